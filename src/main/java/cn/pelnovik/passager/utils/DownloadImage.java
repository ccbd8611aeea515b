/*
 * Downloads one image over HTTP on its own thread into a fixed folder on external storage and
 * reports the outcome to a Handler. Creating an instance starts the thread at once. run calls
 * loadImageFromUrl, then sends one Message with arg1 set to 1 on success or 0 on failure and obj
 * set to the requested url, so the receiver can match results to requests.
 */
package cn.pelnovik.passager.utils;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class DownloadImage implements Runnable {
    // 下载图片到本地目录
    public static final String CACHE_DIR = Environment.getExternalStorageDirectory().getPath() + "/MicroHome/Mini";
    private Handler handler;
    private String url;                // 要下载的图片的远程地址

    DownloadImage(Handler handler, String url) {
        this.handler = handler;
        this.url = url;
        // The thread starts inside the constructor, so callers never call run or start themselves.
        new Thread(this).start();
    }

    @Override
    public void run() {
        Message msg = new Message();
        // 下载成功
        if (loadImageFromUrl(url)) {
            msg.arg1 = 1;
        } else {
            // 下载失败
            msg.arg1 = 0;
        }
        msg.obj = url;
        handler.sendMessage(msg);
    }

    /**
     * 根据URL从远程获取图片
     */
    private boolean loadImageFromUrl(String url) {
        File file = new File(CACHE_DIR);
        if (!file.exists()) {                                // 缓存目录不存在，就先创建目录
            file.mkdirs();
        }

        InputStream is = null;
        FileOutputStream fos = null;
        HttpGet mHttpGet = new HttpGet(url);
        HttpResponse mResponse;
        HttpClient mClient = new DefaultHttpClient();
        try {
            mResponse = mClient.execute(mHttpGet);            // 从远程获取图片数据输入流
            // Any status other than 200 counts as failure, and no file is created.
            if (mResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
                return false;
            }
            HttpEntity entity = mResponse.getEntity();
            is = entity.getContent();
            // The local name is everything after the last slash of the url, e.g. "pic.jpg" for
            // ".../img/pic.jpg"; a later download with the same name overwrites that file.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            File tempFile = new File(CACHE_DIR, fileName);
            fos = new FileOutputStream(tempFile);
            byte[] b = new byte[1024];
            int j = 0;
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((j = is.read(b)) > 0) {
                fos.write(b, 0, j);
            }
            fos.close();
            is.close();
            return true;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The client's connection manager is shut down after every attempt, whether it
            // succeeded or failed.
            mClient.getConnectionManager().shutdown();
        }
        return false;
    }
}
