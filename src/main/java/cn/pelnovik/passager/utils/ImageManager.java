/*
 * Loads images into ImageViews through an SD-card image cache that a static block configures once,
 * and offers helpers that pick a BitmapFactory sample size so large files decode into smaller
 * bitmaps. show hands a URL and a view to the cache; when the cache reports a file, the static
 * listener decodes it with a power-of-two sample size from getImageScale and sets it on the view.
 * The size bounds start at 480 by 960 in the static block and are replaced by the screen size when
 * getInstance first builds the instance, which is also the only place the cache receives its
 * context.
 */
package cn.pelnovik.passager.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.pelnovik.passager.MyApp;

import com.android.u1city.common.image.FileNameRuleImageUrl;
import com.android.u1city.common.image.ImageSDCardCache;
import com.android.u1city.common.image.RemoveTypeLastUsedTimeFirst;
import com.android.u1city.common.util.ObjectUtils;
import com.android.u1city.common.util.StringUtils;

import java.io.ByteArrayOutputStream;

public class ImageManager {
	
	public static ImageSDCardCache IMAGE_SD_CACHE = new ImageSDCardCache();

	private static int IMAGE_MAX_WIDTH;
	private static int IMAGE_MAX_HEIGHT;
	
	public static ImageManager imageManager = null;
	
	/**
	 * Creates the instance on the first call; that call also overwrites the static size bounds
	 * with the display size.
	 */
	public static ImageManager getInstance(){
		if(imageManager == null){
			imageManager = new ImageManager();
		}
		return imageManager;
	}
	
	private ImageManager(){
		IMAGE_MAX_WIDTH = MyApp.getContext().getResources().getDisplayMetrics().widthPixels;
		IMAGE_MAX_HEIGHT = MyApp.getContext().getResources().getDisplayMetrics().heightPixels;
		IMAGE_SD_CACHE.setContext(MyApp.getContext());
	}
	
	static {

		ImageSDCardCache.OnImageSDCallbackListener o = new ImageSDCardCache.OnImageSDCallbackListener() {

			private static final long serialVersionUID = 1L;

			@Override
			public void onImageLoaded(String cachename, String imagefile, View showview, boolean isFromMem) {
				// show passes only ImageViews to the cache, so the listener casts the view back to
				// ImageView.
				ImageView img = (ImageView) showview;
				BitmapFactory.Options opt = new BitmapFactory.Options();
				opt.inSampleSize = getImageScale(imagefile);
				Bitmap bitmap = BitmapFactory.decodeFile(imagefile, opt);
				if (bitmap != null) {
					img.setScaleType(ImageView.ScaleType.FIT_XY);
					// 如果showview的tag有url，就比较这个url和下载的url

					if (img.getTag() instanceof String) {
						String url = (String) img.getTag();
						if (!StringUtils.isEmpty(url)) {
							if (ObjectUtils.isEquals(url, cachename)) {
								img.setImageBitmap(bitmap);
							}
						} else {
							img.setImageBitmap(bitmap);
						}
					} else {
						img.setImageBitmap(bitmap);
					}
					// The 1.5-second fade-in runs only for images that did not come from memory.
					if (!isFromMem) {
						img.startAnimation(getInAlphaAnimation(1500));
					}
				} else {
					Log.d("bitmap:", "bitmap is null............onImageLoaded.................>");
				}
			}
		};

		IMAGE_SD_CACHE.setOnImageSDCallbackListener(o);
		IMAGE_SD_CACHE.setCacheFullRemoveType(new RemoveTypeLastUsedTimeFirst<>());
		IMAGE_SD_CACHE.setCacheFolder(DownloadImage.CACHE_DIR);// 设置缓存目录
		IMAGE_SD_CACHE.setFileNameRule(new FileNameRuleImageUrl());// 设置图片imageurl与缓存文件名匹配规则，必须是FileNameRuleImageUrl
		IMAGE_SD_CACHE.setHttpReadTimeOut(10 * 1000);// 读取图片超时时间
		IMAGE_SD_CACHE.setOpenWaitingQueue(true);// 设置打开等待队列，防止网络拥挤
		IMAGE_SD_CACHE.setValidTime(-1);// 设置图片长期有效
		// These defaults bound getImageScale and calculateInSampleSize until the constructor
		// replaces them with the display size.
		IMAGE_MAX_WIDTH = 480;
		IMAGE_MAX_HEIGHT = 960;

	}
	
	/**
	 * 显示图片
	 * @param imageView
	 * @param url
	 * @return
	 */
	public boolean show(ImageView imageView, String url){
		boolean cache = false;
		// Nothing is requested for a null or empty URL or a null view, and false is returned;
		// otherwise the result is whatever the cache's get reports.
		if(url != null && !StringUtil.isEmpty(url) && imageView != null){
			cache = IMAGE_SD_CACHE.get(url, imageView);
		}
		return cache;
	}
	
	public Bitmap getBitmapFromFile(String filePath, int width, int height) {
		if(!StringUtils.isEmpty(filePath)){
			BitmapFactory.Options opts = null;
			// A width or height of zero or less leaves opts null, so the file decodes at full
			// size.
			if (width > 0 && height > 0) {
				opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(filePath, opts);
				// Calculate inSampleSize
				opts.inSampleSize = computeSampleSize(opts, Math.min(width, height), width * height);
				// Decode bitmap with inSampleSize set
				opts.inJustDecodeBounds = false;
				opts.inInputShareable = true;
				opts.inPurgeable = true;
			}
			try {
				// An OutOfMemoryError while decoding gives null instead of crashing the caller.
				return BitmapFactory.decodeFile(filePath, opts);
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				return null;
			}
		}else{
			return null;
		}
	}
	
	/**
	 * Rounds the initial factor up to a power of two when it is at most 8, and otherwise up to a
	 * multiple of 8; for example 5 becomes 8, 6 becomes 8 and 11 becomes 16.
	 */
	public static int computeSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {
		int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}
	
	/**
	 * lowerBound is the smallest factor that keeps the pixel count within maxNumOfPixels, and
	 * upperBound is the largest that keeps both sides at least minSideLength, with -1 disabling a
	 * limit. For 4000x3000 with 600 and 480000, lowerBound is ceil(sqrt(25)) = 5 and upperBound is
	 * min(6, 5) = 5, so 5 is returned; when the bounds cross, lowerBound wins.
	 */
	private static int computeInitialSampleSize(BitmapFactory.Options options,int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),Math.floor(h / minSideLength));
		if (upperBound < lowerBound) {
			// return the larger one when there is no overlapping zone.
			return lowerBound;
		}
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}
	
	public static AlphaAnimation getInAlphaAnimation(long duration) {
		AlphaAnimation anim;
		anim = new AlphaAnimation(0F, 1F);
		anim.setDuration(duration);
		return anim;
	}
	
	/**
	 * Uses the smaller of the two rounded ratios, so the result need not be a power of two; a
	 * 1200-wide, 2000-high file against 480 by 960 gives widthRatio 3 and heightRatio 2, so it
	 * returns 2.
	 */
	public static int calculateInSampleSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > IMAGE_MAX_HEIGHT || width > IMAGE_MAX_WIDTH) {
			final int heightRatio = Math.round((float) height / (float) IMAGE_MAX_HEIGHT);
			final int widthRatio = Math.round((float) width / (float) IMAGE_MAX_WIDTH);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}
	
	private static Bitmap getBitmapScale(String path){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		Matrix matrix = new Matrix();
		float scaleFactor = options.outHeight / options.outWidth; // 图像的长宽比例
		matrix.postScale((float) options.outWidth * scaleFactor, (float) options.outHeight * scaleFactor);
		Bitmap scale = Bitmap.createBitmap(bitmap, 0, 0, options.outWidth, options.outHeight, matrix, false);
		bitmap.recycle();
		return scale;
	}
	
	private static int getImageScale(String path){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		// Doubles until both sides fall below the bounds; a 1920-wide image against 480 goes 1, 2,
		// 4 (480 is still not below) and stops at 8.
		while(options.outWidth / inSampleSize >= IMAGE_MAX_WIDTH || options.outHeight / inSampleSize >= IMAGE_MAX_HEIGHT){
			inSampleSize *= 2;
		}
		return inSampleSize;
	}
	
	public String BitmapToString(Bitmap bitmap){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Compresses at JPEG quality 50 and encodes as one Base64 line with no breaks.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
		byte[] array = baos.toByteArray();
		return Base64.encodeToString(array, 0 , array.length, Base64.NO_WRAP);
	}
}
