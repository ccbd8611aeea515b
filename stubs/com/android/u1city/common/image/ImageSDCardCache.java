/**
 * Stand-in for the u1city common library's ImageSDCardCache (a private library, not served; small
 * working replacement): an image cache on the SD card. get(url, view) tells the listener at once
 * when the URL's file is in the cache folder and still valid (isInCache true) and returns true;
 * otherwise it downloads the URL with HttpURLConnection in the background into the cache folder
 * and then tells the listener on the main thread (isInCache false), once for every view that
 * asked for that URL meanwhile, and returns false. A failed download tells nobody. With the
 * waiting queue on, downloads run one after another instead of all at once. When more than
 * DEFAULT_MAX_SIZE files are held, the one the remove type sorts first is deleted.
 */
package com.android.u1city.common.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImageSDCardCache {

    private static final String TAG = "ImageSDCardCache";
    public static final int DEFAULT_MAX_SIZE = 256;

    public interface OnImageSDCallbackListener extends Serializable {
        /**
         * @param imageUrl  the URL asked for
         * @param imagePath the cached file
         * @param view      the view it was asked for
         * @param isInCache true when it came from the cache without a download
         */
        void onImageLoaded(String imageUrl, String imagePath, View view, boolean isInCache);
    }

    /** One cached file (data is its path). */
    public static class CacheObject<V> {
        public final V data;
        public long lastUsedTime;

        CacheObject(V data) {
            this.data = data;
            this.lastUsedTime = System.currentTimeMillis();
        }
    }

    private final Map<String, CacheObject<String>> entries = new HashMap<>();
    private final Map<String, List<View>> waiting = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ThreadFactory daemonThreads = new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ImageSDCardCache");
            thread.setDaemon(true);
            return thread;
        }
    };

    private Context context;
    private OnImageSDCallbackListener listener;
    private Comparator<CacheObject<String>> removeType;
    private String cacheFolder;
    private FileNameRuleImageUrl fileNameRule = new FileNameRuleImageUrl();
    private int httpReadTimeOut = 10 * 1000;
    private ExecutorService queue;
    private long validTime = -1;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setOnImageSDCallbackListener(OnImageSDCallbackListener listener) {
        this.listener = listener;
    }

    public void setCacheFullRemoveType(Comparator<CacheObject<String>> removeType) {
        this.removeType = removeType;
    }

    public void setCacheFolder(String cacheFolder) {
        this.cacheFolder = cacheFolder;
    }

    public void setFileNameRule(FileNameRuleImageUrl fileNameRule) {
        this.fileNameRule = fileNameRule;
    }

    public void setHttpReadTimeOut(int readTimeOutMillis) {
        this.httpReadTimeOut = readTimeOutMillis;
    }

    public synchronized void setOpenWaitingQueue(boolean isOpen) {
        queue = isOpen ? Executors.newSingleThreadExecutor(daemonThreads) : null;
    }

    /** How long a cached file stays valid in milliseconds; -1 for ever. */
    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

    private File fileOf(String imageUrl) {
        String folder = cacheFolder != null ? cacheFolder
                : new File(context.getCacheDir(), "images").getPath();
        return new File(folder, fileNameRule.getFileName(imageUrl));
    }

    private boolean isValid(File file) {
        return file.exists()
                && (validTime < 0 || file.lastModified() + validTime > System.currentTimeMillis());
    }

    public boolean get(final String imageUrl, View view) {
        final File file = fileOf(imageUrl);
        if (isValid(file)) {
            remember(imageUrl, file);
            if (listener != null) {
                listener.onImageLoaded(imageUrl, file.getPath(), view, true);
            }
            return true;
        }
        synchronized (this) {
            List<View> views = waiting.get(imageUrl);
            if (views != null) {
                views.add(view);
                return false;
            }
            views = new ArrayList<>();
            views.add(view);
            waiting.put(imageUrl, views);
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    final boolean ok = download(imageUrl, file);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            List<View> asked;
                            synchronized (ImageSDCardCache.this) {
                                asked = waiting.remove(imageUrl);
                            }
                            if (!ok) {
                                return;
                            }
                            remember(imageUrl, file);
                            if (listener != null && asked != null) {
                                for (View v : asked) {
                                    listener.onImageLoaded(imageUrl, file.getPath(), v, false);
                                }
                            }
                        }
                    });
                }
            };
            if (queue != null) {
                queue.execute(task);
            } else {
                daemonThreads.newThread(task).start();
            }
        }
        return false;
    }

    private synchronized void remember(String imageUrl, File file) {
        CacheObject<String> entry = entries.get(imageUrl);
        if (entry == null) {
            entries.put(imageUrl, new CacheObject<>(file.getPath()));
        } else {
            entry.lastUsedTime = System.currentTimeMillis();
        }
        while (entries.size() > DEFAULT_MAX_SIZE && removeType != null) {
            Map.Entry<String, CacheObject<String>> first = null;
            for (Map.Entry<String, CacheObject<String>> e : entries.entrySet()) {
                if (first == null || removeType.compare(e.getValue(), first.getValue()) < 0) {
                    first = e;
                }
            }
            entries.remove(first.getKey());
            new File(first.getValue().data).delete();
        }
    }

    private boolean download(String imageUrl, File file) {
        File tmp = new File(file.getPath() + ".tmp");
        HttpURLConnection connection = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(httpReadTimeOut);
            connection.setReadTimeout(httpReadTimeOut);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return (!file.exists() || file.delete()) && tmp.renameTo(file);
        } catch (IOException e) {
            Log.w(TAG, "image download failed: " + imageUrl, e);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (tmp.exists()) {
                tmp.delete();
            }
        }
    }
}
