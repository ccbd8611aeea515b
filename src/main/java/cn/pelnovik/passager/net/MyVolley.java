/*
 * Holds one process-wide Volley request queue and an image loader backed by an LRU bitmap cache.
 * init must run before either getter, or the getters throw IllegalStateException.
 */
package cn.pelnovik.passager.net;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.tencent.bugly.crashreport.CrashReport;

public class MyVolley {

    private static RequestQueue mRequestQueue;
    private static ImageLoader mImageLoader;

    private static Context mContext;

    /**
     * 私有的构造函数
     */
    private MyVolley() {

    }

    /**
     * 初始化volley
     *
     * @param context
     */
    public static void init(Context context) {
        mContext = context;
        mRequestQueue = Volley.newRequestQueue(context);

        // The cache size is one eighth of the app's memory class, in bytes. For example, a memory
        // class of 64 gives 1024*1024*64/8 = 8,388,608 bytes.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        int maxSize = 1024 * 1024 * memoryClass/8;

        mImageLoader = new ImageLoader(mRequestQueue, new BitmapLruCache(maxSize));
    }

    public static RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Before throwing, sends a crash report whose message ends with three true/false flags
            // showing whether the context, the queue and the loader are null.
            CrashReport.postCatchedException(new Throwable("RequestQueue 获取异常，初始化失败"+(mContext == null )+(mRequestQueue == null)+(mImageLoader==null)));
            throw new IllegalStateException("RequestQueue not initialized");
        }
        return mRequestQueue;
    }

    public static ImageLoader getImageLoader() {
        if (mImageLoader != null) {
            return mImageLoader;
        } else {
            throw new IllegalStateException("ImageLoader not initialized");
        }
    }
}
