package cn.pelnovik.passager.widgets;

import android.content.Context;
import android.widget.ImageView;

import cn.pelnovik.passager.model.Advertisementinfo;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: each banner item is an Advertisementinfo, whose image address (already
 * URL-decoded by the caller) is loaded into the page's ImageView with Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Advertisementinfo advertisementinfo = (Advertisementinfo) path;
        Glide.with(context).load(advertisementinfo.getImgPath()).into(imageView);
    }
}
