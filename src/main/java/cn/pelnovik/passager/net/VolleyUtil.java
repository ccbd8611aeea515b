/*
 * Builds Volley string requests for paths relative to Constant.HOST and adds them to the shared
 * queue from MyVolley.getRequestQueue(). Each request method reads getT() from MyApp and passes
 * that value to getSecertUrl. It appends both as the t and s query parameters, then wraps the URL
 * in an anonymous MyStringRequest that supplies the form params and a 5000 ms retry policy. The
 * GET variants also add a fixed header set with Basic authorization; the POST variants add none.
 * getDataFromService and getDataGetFromService choose a variant by Android API level, and every
 * response body is decoded as UTF-8 before it reaches the caller's listener.
 */
package cn.pelnovik.passager.net;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.utils.Tools;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Lazy singleton reached through getDefaultVolleyUtil(), since the constructor is private. It
 * holds no per-request state: each method reads MyApp, Constant and Tools afresh and shares only
 * the MyVolley queue.
 */
public class VolleyUtil {

    private VolleyUtil() {
    }

    /**
     * Public and mutable, so other code can replace it or set it to null; after null, the next
     * getDefaultVolleyUtil() call builds a new instance.
     */
    public static VolleyUtil mVolleyUtil = null;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static VolleyUtil getDefaultVolleyUtil() {
        if (mVolleyUtil == null) {
            mVolleyUtil = new VolleyUtil();
        }
        return mVolleyUtil;
    }

    /**
     * Signed GET with the shared header set. It passes null as the ErrorListener, so only
     * successful responses reach the caller.
     */
    public void httpGet(String url, Response.Listener<String> listener,
                        final Map<String, String> params) {
        String timestamp = MyApp.getInstance().getT();
        // The s value is derived from the timestamp read just above, so both are read together for
        // each request instead of being cached.
        String signature = MyApp.getInstance().getSecertUrl(timestamp);
        String newUrl = "";
        // Uses & when url already has a query, otherwise starts one with ?. For example, "a?b=1"
        // becomes "a?b=1&t=T&s=S" and "a" becomes "a?t=T&s=S".
        if (url.contains("?")) {

            newUrl = url + "&t=" + timestamp + "&s=" + signature;
        } else {

            newUrl = url + "?t=" + timestamp + "&s=" + signature;
        }
        // The path is joined to Constant.HOST with no separator added, so url must supply any
        // slash that the host string lacks.
        MyStringRequest stringRequest = new MyStringRequest(Request.Method.GET, Constant.HOST + newUrl, listener, null) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                // Each attempt gets a 5000 ms timeout, with Volley's default retry count and
                // backoff multiplier. A new policy object is built each time Volley calls this
                // method.
                RetryPolicy retryPolicy = new DefaultRetryPolicy(
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                return retryPolicy;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                String key = Constant.KEY;
                // NO_WRAP keeps the encoded value on one line. The DEFAULT flag would add line
                // breaks, and a line break is not valid inside an HTTP header value. getBytes()
                // uses the platform default charset, which is UTF-8 on Android.
                key = Base64.encodeToString(key.getBytes(), Base64.NO_WRAP);
                headers.put("Accept-Language", "zh-cn");
                // The header value is the "Basic" scheme name, one space, then the encoded key.
                headers.put("Authorization", "Basic " + key);
                headers.put("Charset", "UTF-8");
                headers.put("Source-Type", "1");
                // Evaluated each time Volley asks for headers, not when the request object is
                // created.
                headers.put("language", Tools.getLanguageByNormal());
                return headers;
            }

            // Repeats the UTF-8 decoding already in MyStringRequest, so any change to response
            // parsing has to be made in both places.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String mString = null;
                try {
                    // Ignores any charset named in the response headers. If UTF-8 were
                    // unsupported, mString would stay null and the listener would receive null as
                    // a success.
                    mString = new String(response.data,
                            "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // parseCacheHeaders turns the server's caching headers into the cache entry that
                // Volley stores with this response.
                return Response.success(mString,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // Queueing is the last step, after the request is fully configured. The method returns at
        // once, and the listener is called later when the response arrives.
        RequestQueue requestQueue = MyVolley.getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Same request as httpGet, except that it forwards listenerError. It is the only method in
     * this class that lets the caller receive failures.
     */
    public void httpGetAd(String url, Response.Listener<String> listener,
                          Response.ErrorListener listenerError,
                          final Map<String, String> params) {
        String timestamp = MyApp.getInstance().getT();
        String signature = MyApp.getInstance().getSecertUrl(timestamp);
        String newUrl = "";
        if (url.contains("?")) {

            newUrl = url + "&t=" + timestamp + "&s=" + signature;
        } else {

            newUrl = url + "?t=" + timestamp + "&s=" + signature;
        }
        MyStringRequest stringRequest = new MyStringRequest(Request.Method.GET, Constant.HOST + newUrl, listener, listenerError) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                RetryPolicy retryPolicy = new DefaultRetryPolicy(
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                return retryPolicy;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                String key = Constant.KEY;
                key = Base64.encodeToString(key.getBytes(), Base64.NO_WRAP);
                headers.put("Accept-Language", "zh-cn");
                headers.put("Authorization", "Basic " + key);
                headers.put("Charset", "UTF-8");
                headers.put("Source-Type", "1");
                headers.put("language", Tools.getLanguageByNormal());
                return headers;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String mString = null;
                try {
                    mString = new String(response.data,
                            "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return Response.success(mString,
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        RequestQueue requestQueue = MyVolley.getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * API 10 and below go to httpDefaultPost, and later versions go to httpPost.
     */
    public void getDataFromService(String url, Response.Listener<String> listener,
                                   Map<String, String> params) {
        // Both branches send a POST to the same signed URL with the same params as the form body.
        if (Build.VERSION.SDK_INT <= 10) {
            httpDefaultPost(url, listener, params);
        } else {
            httpPost(url, listener, params);
        }
    }

    /**
     * Same API split as getDataFromService.
     */
    public void getDataGetFromService(String url, Response.Listener<String> listener,
                                      Map<String, String> params) {

        // Both branches send a GET to the same signed URL with the same header set.
        if (Build.VERSION.SDK_INT <= 10) {
            httpDefaultGet(url, listener, params);
        } else {
            httpGet(url, listener, params);
        }

    }

    /**
     * Signed POST with no custom headers and no ErrorListener. Volley form-encodes params in
     * UTF-8, and a null or empty map sends no body at all.
     */
    public void httpPost01(String url, Response.Listener<String> listener,
                           final Map<String, String> params) {
        String timestamp = MyApp.getInstance().getT();
        String signature = MyApp.getInstance().getSecertUrl(timestamp);
        String newUrl = "";
        if (url.contains("?")) {
            newUrl = url + "&t=" + timestamp + "&s=" + signature;
        } else {
            newUrl = url + "?t=" + timestamp + "&s=" + signature;
        }
        // Request.Method.POST makes Volley call getParams() to build the request body.
        MyStringRequest stringRequest = new MyStringRequest(Request.Method.POST, Constant.HOST + newUrl, listener, null) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //在这里设置需要post的参数
                return params;
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                RetryPolicy retryPolicy = new DefaultRetryPolicy(
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                return retryPolicy;
            }
        };
        RequestQueue requestQueue = MyVolley.getRequestQueue();
        requestQueue.add(stringRequest);

    }

    /**
     * POST whose body comes from params. No custom headers are added.
     */
    public void httpDefaultPost01(String url, Response.Listener<String> listener,
                                  final Map<String, String> params) {
        String timestamp = MyApp.getInstance().getT();
        String signature = MyApp.getInstance().getSecertUrl(timestamp);
        String newUrl = "";
        if (url.contains("?")) {
            newUrl = url + "&t=" + timestamp + "&s=" + signature;
        } else {
            newUrl = url + "?t=" + timestamp + "&s=" + signature;
        }
        // Builds exactly the same request as httpPost01.
        MyStringRequest stringRequest = new MyStringRequest(Request.Method.POST, Constant.HOST + newUrl, listener, null) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                RetryPolicy retryPolicy = new DefaultRetryPolicy(
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                return retryPolicy;
            }
        };
        RequestQueue requestQueue = MyVolley.getRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Same request as httpPost01, but it also logs the request URL, without the t/s pair, under the
     * tag "httpPost" before queueing.
     */
    public void httpPost(String url, Response.Listener<String> listener,
                         final Map<String, String> params) {
        String timestamp = MyApp.getInstance().getT();
        String signature = MyApp.getInstance().getSecertUrl(timestamp);
        String newUrl = "";
        if (url.contains("?")) {

            newUrl = url + "&t=" + timestamp + "&s=" + signature;
        } else {

            newUrl = url + "?t=" + timestamp + "&s=" + signature;
        }
        MyStringRequest stringRequest = new MyStringRequest(Request.Method.POST, Constant.HOST + newUrl, listener, null) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //在这里设置需要post的参数
                return params;
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                RetryPolicy retryPolicy = new DefaultRetryPolicy(
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                return retryPolicy;
            }
        };
        RequestQueue requestQueue = MyVolley.getRequestQueue();
        // Log.e writes at error priority, so this line appears in logcat as an error even though
        // nothing has failed.
        Log.e("httpPost", Constant.HOST + url);
        requestQueue.add(stringRequest);

    }

    /**
     * Sent as a POST whose body comes from params. Only the
     * library's default headers are sent.
     */
    public void httpDefaultPost(String url, Response.Listener<String> listener,
                                final Map<String, String> params) {
        String timestamp = MyApp.getInstance().getT();
        String signature = MyApp.getInstance().getSecertUrl(timestamp);
        String newUrl = "";
        if (url.contains("?")) {

            newUrl = url + "&t=" + timestamp + "&s=" + signature;
        } else {

            newUrl = url + "?t=" + timestamp + "&s=" + signature;
        }
        // getDataFromService reaches this variant on API 10 and below.
        MyStringRequest stringRequest = new MyStringRequest(Request.Method.POST, Constant.HOST + newUrl, listener, null) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                RetryPolicy retryPolicy = new DefaultRetryPolicy(
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                return retryPolicy;
            }
        };
        RequestQueue requestQueue = MyVolley.getRequestQueue();
        requestQueue.add(stringRequest);

    }

    /**
     * GET carrying the same headers as httpGet, built through the constructor that takes no
     * method. The URL is logged without the t/s pair before queueing.
     */
    public void httpDefaultGet(String url, Response.Listener<String> listener,
                               final Map<String, String> params) {
        String timestamp = MyApp.getInstance().getT();
        String signature = MyApp.getInstance().getSecertUrl(timestamp);
        String newUrl = "";
        if (url.contains("?")) {

            newUrl = url + "&t=" + timestamp + "&s=" + signature;
        } else {

            newUrl = url + "?t=" + timestamp + "&s=" + signature;
        }
        // StringRequest's URL-only constructor uses GET. The request therefore matches httpGet
        // except for the log line.
        MyStringRequest stringRequest = new MyStringRequest(Constant.HOST + newUrl, listener, null) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                RetryPolicy retryPolicy = new DefaultRetryPolicy(
                        5000,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                return retryPolicy;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                String key = Constant.KEY;
                key = Base64.encodeToString(key.getBytes(), Base64.NO_WRAP);
                headers.put("Accept-Language", "zh-cn");
                headers.put("Authorization", "Basic " + key);
                headers.put("Charset", "UTF-8");
                headers.put("Source-Type", "1");
                headers.put("language", Tools.getLanguageByNormal());
                return headers;
            }

        };
        RequestQueue requestQueue = MyVolley.getRequestQueue();
        // The log line is written before queueing, so it appears whether or not the request later
        // succeeds.
        Log.e("httpDefaultGet", Constant.HOST + url);
        requestQueue.add(stringRequest);
    }

    /**
     * Non-static inner class, so each instance holds a reference to the enclosing VolleyUtil. It
     * overrides StringRequest's parsing, which would otherwise use the charset from the
     * Content-Type header and fall back to ISO-8859-1, so that every body is read as UTF-8.
     */
    public class MyStringRequest extends StringRequest {

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String mString = null;
            try {
                mString = new String(response.data,
                        "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return Response.success(mString,
                    HttpHeaderParser.parseCacheHeaders(response));
        }

        /**
         * Passes all four arguments straight to StringRequest, which stores both listeners.
         */
        public MyStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(method, url, listener, errorListener);
        }

        /**
         * Delegates to StringRequest's constructor without a method argument, which makes the
         * request a GET.
         */
        public MyStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(url, listener, errorListener);
        }
    }
}
