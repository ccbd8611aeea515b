/*
 * Mirrors the string request helper but delivers each response as an XmlPullParser. Each method
 * signs a relative URL with getT() and getSecertUrl and sends it to Constant.HOST through the
 * MyVolley queue. The inner MyStringRequest decodes the body and hands the listener a parser
 * already set on that text, so the caller drives the parsing itself. GET variants attach the Basic
 * authorization header set, while POST variants send only form params. Every method passes null as
 * the ErrorListener, so a ParseError never reaches a caller's listener.
 */
package cn.pelnovik.passager.net;

import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.util.Xml;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.utils.Tools;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Lazy singleton kept apart from VolleyUtil. It has its own static instance and its own inner
 * request class, which has the same name but a different result type.
 */
public class VolleyUtil2 {


    private VolleyUtil2() {

    }

    /**
     * Public and mutable. Setting it to null makes the next getDefaultVolleyUtil() call create a
     * new instance.
     */
    public static VolleyUtil2 mVolleyUtil = null;

    public static VolleyUtil2 getDefaultVolleyUtil() {
        if (mVolleyUtil == null) {
            mVolleyUtil = new VolleyUtil2();
        }
        return mVolleyUtil;
    }

    /**
     * GET with the shared header set. The t and s values are appended exactly as in VolleyUtil.
     */
    public void httpGet(String url, Response.Listener<XmlPullParser> listener,
                        final Map<String, String> params) {
        String timestamp = MyApp.getInstance().getT();
        // The s value is derived from the timestamp read just above, so both are read together per
        // request.
        String signature = MyApp.getInstance().getSecertUrl(timestamp);
        String newUrl = "";
        if (url.contains("?")) {

            // Example: "a?b=1" becomes "a?b=1&t=T&s=S", and "a" becomes "a?t=T&s=S". The result is
            // then prefixed with Constant.HOST, with no separator added.
            newUrl = url + "&t=" + timestamp + "&s=" + signature;
        } else {

            newUrl = url + "?t=" + timestamp + "&s=" + signature;
        }
        MyStringRequest stringRequest = new MyStringRequest(Request.Method.GET, Constant.HOST + newUrl, listener, null) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                // 5000 ms per attempt, with Volley's default retry count and backoff multiplier.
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
                // NO_WRAP prevents line breaks in the encoded key, which the header value cannot
                // contain.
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
        requestQueue.add(stringRequest);
    }

    /**
     * API 10 and below use httpDefaultPost, and later versions use httpPost.
     */
    public void getDataFromService(String url, Response.Listener<XmlPullParser> listener,
                                   Map<String, String> params) {
        // Both branches send a POST to the same signed URL with the same form body; only the
        // variant chosen differs.
        if (Build.VERSION.SDK_INT <= 10) {
            httpDefaultPost(url, listener, params);
        } else {
            httpPost(url, listener, params);
        }
    }

    /**
     * Same API split.
     */
    public void getDataGetFromService(String url, Response.Listener<XmlPullParser> listener,
                                      Map<String, String> params) {

        // Both branches send a GET to the same signed URL with the same header set.
        if (Build.VERSION.SDK_INT <= 10) {
            httpDefaultGet(url, listener, params);
        } else {
            httpGet(url, listener, params);
        }

    }

    /**
     * Signed POST with no custom headers. A null or empty params map makes Volley send no body.
     */
    public void httpPost01(String url, Response.Listener<XmlPullParser> listener,
                           final Map<String, String> params) {
        String timestamp = MyApp.getInstance().getT();
        String signature = MyApp.getInstance().getSecertUrl(timestamp);
        String newUrl = "";
        if (url.contains("?")) {
            newUrl = url + "&t=" + timestamp + "&s=" + signature;
        } else {
            newUrl = url + "?t=" + timestamp + "&s=" + signature;
        }
        // With POST, Volley calls getParams() and form-encodes the result in UTF-8.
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
     * POST with params as a form body. No custom headers are added.
     */
    public void httpDefaultPost01(String url, Response.Listener<XmlPullParser> listener,
                                  final Map<String, String> params) {
        String timestamp = MyApp.getInstance().getT();
        String signature = MyApp.getInstance().getSecertUrl(timestamp);
        String newUrl = "";
        if (url.contains("?")) {
            newUrl = url + "&t=" + timestamp + "&s=" + signature;
        } else {
            newUrl = url + "?t=" + timestamp + "&s=" + signature;
        }
        // Builds the same request as httpPost01.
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
     * Same request as httpPost01, plus a log of the URL without the t/s pair before queueing.
     */
    public void httpPost(String url, Response.Listener<XmlPullParser> listener,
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
        // Logged at error priority before queueing, whether or not the request later succeeds.
        Log.e("httpPost", Constant.HOST + url);
        requestQueue.add(stringRequest);

    }

    /**
     * POST with params as a form body, with library default headers only.
     */
    public void httpDefaultPost(String url, Response.Listener<XmlPullParser> listener,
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
     * GET with the same headers as httpGet. The URL is logged without the t/s pair before queueing.
     */
    public void httpDefaultGet(String url, Response.Listener<XmlPullParser> listener,
                               final Map<String, String> params) {
        String timestamp = MyApp.getInstance().getT();
        String signature = MyApp.getInstance().getSecertUrl(timestamp);
        String newUrl = "";
        if (url.contains("?")) {

            newUrl = url + "&t=" + timestamp + "&s=" + signature;
        } else {

            newUrl = url + "?t=" + timestamp + "&s=" + signature;
        }
        // This constructor delegates with Method.GET, so the request matches httpGet apart from
        // the log line.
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
        Log.e("httpDefaultGet", Constant.HOST + url);
        requestQueue.add(stringRequest);
    }

    /**
     * Extends Request directly rather than StringRequest. Request stores only the ErrorListener,
     * so this class keeps its own success listener and implements deliverResponse.
     */
    public class MyStringRequest extends Request<XmlPullParser> {

        /**
         * Set once in the four-argument constructor. deliverResponse calls it without a null
         * check, so callers must pass a non-null listener.
         */
        private final Response.Listener<XmlPullParser> mListener;

        @Override
        protected Response<XmlPullParser> parseNetworkResponse(NetworkResponse response) {

            // parseCharset reads the charset parameter of Content-Type and falls back to
            // ISO-8859-1 when there is none. For example, "text/xml; charset=UTF-8" yields UTF-8.
            try {

                //使用响应头中的字符集解析
                String data = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

                //使用PullParser解析
                XmlPullParser parser = Xml.newPullParser();
                // setInput only attaches the reader. The document is read as the caller advances
                // the parser, so errors in its body show up in the caller's next() calls.
                parser.setInput(new StringReader(data));

                // The parser starts at START_DOCUMENT; the listener must call next() to move
                // through the tags.
                return Response.success(parser, HttpHeaderParser.parseCacheHeaders(response));

            } catch (UnsupportedEncodingException uee) {

                // A charset name in the header that the platform does not know ends up here. It is
                // reported as a ParseError rather than a success.
                return Response.error(new ParseError(uee));
            } catch (XmlPullParserException xppe) {

                // Parser setup failures are also turned into a ParseError, so Volley treats them
                // like any other failed response.
                return Response.error(new ParseError(xppe));
            }
        }

        @Override
        protected void deliverResponse(XmlPullParser response) {

            // Called by Volley with the parser built in parseNetworkResponse.
            mListener.onResponse(response);
        }

        /**
         * The ErrorListener goes to Request, and the success listener is kept in mListener.
         */
        public MyStringRequest(int method, String url, Response.Listener<XmlPullParser> listener,
                               Response.ErrorListener errorListener) {
            super(method, url, errorListener);

            this.mListener = listener;

        }

        public MyStringRequest(String url, Response.Listener<XmlPullParser> listener,
                               Response.ErrorListener errorListener) {

            // Delegates with Method.GET, so the URL-only form is always a GET.
            this(Method.GET, url, listener, errorListener);
        }

    }
}
