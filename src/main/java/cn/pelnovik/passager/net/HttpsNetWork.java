/*
 * Runs HTTP requests described by a ProtocolBase on a pool of ten threads that all instances
 * share, and hands the outcome back to that same ProtocolBase. send wraps the protocol, a verb and
 * a charset name in a NetWork task. The task takes its URL from getUrl(). For POST it writes the
 * packageProtocol() text, and for POST_UPLOADIMAGE it writes the imageByte() bytes with a Basic
 * Authorization header. It reads the body only on status 200, then calls parseProtocol with the
 * decoded text, or with null for a non-200 status, a caught exception, an empty body or a verb
 * with no request. The callback runs on the pool thread, not on the caller's thread.
 */
package cn.pelnovik.passager.net;

import android.util.Base64;
import android.util.Log;

import cn.pelnovik.passager.api.Constant;

import com.vise.log.ViseLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;

public class HttpsNetWork {
    private static HttpsNetWork netWork;
    private static ExecutorService executorService;
    HttpResponse response;

    private final int TIMEOUT_CONNECTION = 60000;
    private final int TIMEOUT_SOCKET = 10000;

    public static final int GET = 0;
    public static final int POST = 1;
    public static final int PUT = 2;
    public static final int DELETE = 3;
    public static final int POST_UPLOADIMAGE =4;

    public static final String UTF = "utf-8";
    static DefaultHttpClient httpClient = new DefaultHttpClient();
    String url = null;

    /**
     * The first construction creates the static pool shared by all instances; later ones reuse it.
     */
    public HttpsNetWork() {
        // Locking on the class keeps two constructors running on different threads from each
        // creating a pool.
        synchronized (HttpsNetWork.class) {
            if (executorService == null) {
                executorService = Executors.newFixedThreadPool(10);
            }
        }
    }

    public HttpsNetWork setURL(String url) {
        this.url = url;
        return this;
    }

    /**
     * Returns at once. The result arrives later through protocol.parseProtocol on a pool thread.
     * code names the charset used both to encode request text and to decode the response.
     */
    public void send(ProtocolBase base, int verb, String code) {
        executorService.submit(new NetWork(base, verb, code));
    }

    /**
     * Lazily creates a shared instance. Because the constructor is public, other instances can
     * still exist, but they reuse the same executorService.
     */
    public static HttpsNetWork getInstance() {
        if (netWork == null) {
            netWork = new HttpsNetWork();
        }
        return netWork;
    }

    public void send(ProtocolBase base, int verb) {
        send(base, verb, UTF);
    }

    /**
     * An inner (non-static) class, so each task reads the outer instance's timeout constants.
     */
    class NetWork implements Runnable {
        private int verb;
        private ProtocolBase protocol;
        private String code;

        public NetWork(ProtocolBase protocol, int verb, String code) {
            this.protocol = protocol;
            this.verb = verb;
            this.code = code;
        }

        @Override
        public void run() {
            int responseCode;
            // The buffer starts with a capacity of 4000 bytes and grows as each GET chunk of up to
            // 1024 bytes is appended.
            ByteArrayBuffer buffer = new ByteArrayBuffer(4*1000);
            // Set to true only after a 200 status. While it stays false, parseProtocol receives
            // null whatever else happened.
            boolean rcb = false;
            String responseData = null;

            HttpURLConnection conn = null;
            String url = null;
            String download = null;
                switch (verb) {
                    case GET:
                        // Trims the URL and escapes only spaces as %20, so a URL with spaces can
                        // still open; no other characters are escaped.
                        url = protocol.getUrl().trim().replace(" ", "%20");
                        try {
                            conn = (HttpURLConnection) new URL(url).openConnection();
                            conn.setConnectTimeout(TIMEOUT_CONNECTION);
                            conn.setReadTimeout(TIMEOUT_SOCKET);
                            // getResponseCode connects and sends the GET, then reads the status
                            // line.
                            responseCode = conn.getResponseCode();
                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                rcb = true;
                                InputStream is = conn.getInputStream();
                                byte[] data = new byte[1024];
                                int len = 0;
                                while ((len = is.read(data)) != -1) {
                                    buffer.append(data, 0, len);
                                }
                                // An unknown charset name in code throws
                                // UnsupportedEncodingException, which is an IOException. It is
                                // caught below after rcb is already true, so the protocol then
                                // gets null.
                                responseData = new String(buffer.toByteArray(),0,buffer.length(), code);
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            // Every IOException logs this message, including refused connections
                            // and unknown charsets, not only timeouts.
                            Log.e("network","1time out---------");
                            e.printStackTrace();
                        } finally {
                            // The finally block disconnects after success and after each caught
                            // failure alike.
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                        break;
                    case POST:
                        url = protocol.getUrl().trim().replace(" ", "%20");
                        try {
                            conn = (HttpURLConnection) new URL(url).openConnection();
                            conn.setDoInput(true);
                            conn.setDoOutput(true);
                            // POST waits 10 s to connect, while GET and the upload wait
                            // TIMEOUT_CONNECTION (60 s). The read timeout is 10 s for all three.
                            conn.setConnectTimeout(10 * 1000);
                            conn.setReadTimeout(TIMEOUT_SOCKET);
                            conn.setUseCaches(false);
                            conn.setRequestMethod("POST");
                            conn.setRequestProperty("content-type", "text/html");
                            conn.connect();
                            String data = protocol.packageProtocol();
                            // An empty string skips writing, so the POST goes out with no body.
                            if (!"".equals(data)) {
                                byte[] inputdata = data.getBytes(code);//根据特定字符集数据转换为字节数据
                                DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
                                dos.write(inputdata);
                                dos.flush();
                                dos.close();
                            }
                            // Asked only after the output stream is closed, so the whole body has
                            // been sent before the status is read.
                            responseCode = conn.getResponseCode();
                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                rcb = true;
                                InputStream is = new BufferedInputStream(conn.getInputStream(), 4000);
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                BufferedOutputStream bos = new BufferedOutputStream(baos, 4000);
                                byte[] data1 = new byte[4000];
                                int len = 0;
                                // Stops when read returns 0 or -1 and copies only the len bytes
                                // actually read from each chunk.
                                while ((len = is.read(data1)) > 0) {
                                    bos.write(data1, 0, len);
                                }
                                is.close();
                                bos.flush();
                                bos.close();
                                byte[] bt = baos.toByteArray();
                                // Trimming turns a body made only of whitespace into "", which the
                                // final step maps to null. GET responses are not trimmed.
                                responseData = new String(bt ,code).trim();
                                ViseLog.d(responseData);
                            }
                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("network","1time out---------");
                        } finally {
                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                        break;

                    case PUT:
                        break;
                    case DELETE:
                        break;
                    case POST_UPLOADIMAGE:
                        // Same space escaping as GET and POST, kept in a separate local.
                        download = protocol.getUrl().trim().replace(" ", "%20");
                        try {
                            conn = (HttpURLConnection) new URL(download).openConnection();
                            conn.setDoInput(true);
                            conn.setDoOutput(true);

                            conn.setConnectTimeout(TIMEOUT_CONNECTION);
                            conn.setReadTimeout(TIMEOUT_SOCKET);
                            conn.setUseCaches(false);
                            conn.setRequestMethod("POST");
                            conn.setRequestProperty("content-type", "text/html");
                            conn.setRequestProperty("AcceptLanguage", "zh-cn");
                            String key = Constant.KEY;
                            // The header value is "Basic " plus the Base64 of Constant.KEY in the
                            // platform default charset. NO_WRAP keeps line breaks out of the
                            // header.
                            conn.setRequestProperty("Authorization", "Basic "+new String(Base64.encode(key .getBytes(), Base64.NO_WRAP)));
                            conn.connect();
                            // A null array skips the write, so the upload POST goes out with no
                            // body.
                            byte[] inputData = protocol.imageByte();
                            if(inputData!=null){
                                DataOutputStream dos1 = new DataOutputStream(conn.getOutputStream());
                                dos1.write(inputData);
                                dos1.flush();
                                dos1.close();
                            }

                            responseCode = conn.getResponseCode();
                            if (responseCode == HttpURLConnection.HTTP_OK) {
                                rcb = true;
                                InputStream is = new BufferedInputStream(conn.getInputStream(), 4000);
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                BufferedOutputStream bos = new BufferedOutputStream(baos, 4000);
                                byte[] data1 = new byte[4000];
                                int len = 0;
                                while ((len = is.read(data1)) > 0) {
                                    bos.write(data1, 0, len);
                                }
                                is.close();
                                bos.flush();
                                bos.close();
                                byte[] bt = baos.toByteArray();
                                responseData = new String(bt ,code).trim();
                            }

                        } catch (MalformedURLException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("network","1time out---------");
                        } finally {

                            if (conn != null) {
                                conn.disconnect();
                            }
                        }
                        break;
                }
                // Maps the outcome to one callback. For example, status 200 with body "  " on POST
                // gives "" after trimming and then null here, and status 500 also gives null.
                if (rcb) {
                    protocol.parseProtocol("".equals(responseData)?null:responseData);
                } else {
                    protocol.parseProtocol(null);
                }
            }

    }
}
