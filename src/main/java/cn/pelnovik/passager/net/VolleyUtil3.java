/*
 * Sends HTTP requests through the shared Volley queue from MyVolley and passes each response body,
 * decoded as UTF-8, to the caller's listener. Callers get the single instance from
 * getDefaultVolleyUtil and then call one of the GET or POST methods. Most methods put
 * Constant.HOST in front of the path, and most add the same header set, including a Basic
 * Authorization value built from Constant.KEY. Each request gets a DefaultRetryPolicy with no
 * retries and is then added to the queue, which runs it asynchronously and calls the listeners
 * later. Only httpGet tags its request, so cancelNet can cancel only those requests by path.
 */
package cn.pelnovik.passager.net;

import android.os.Build;
import android.util.Base64;
import android.util.Log;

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

public class VolleyUtil3 {
	/**
	 * Created on the first call to getDefaultVolleyUtil and returned by every later call.
	 */
	public static VolleyUtil3 mVolleyUtil;
	/**
	 * Timeout in milliseconds: 30 * 1000 = 30000. With backoff multiplier 1.0 and maxRetries 0, a
	 * request that gets no answer fails once after a single 30 s wait.
	 */
	private int timeOut = 30 * 1000;// 默认30s
	private int maxRetries = 0;// 默认超时后没有重发
	/**
	 * Private, so instances come only from getDefaultVolleyUtil.
	 */
	private VolleyUtil3() {
	}

	public static VolleyUtil3 getDefaultVolleyUtil() {
		if (mVolleyUtil == null) {
			mVolleyUtil = new VolleyUtil3();

			// Runs only when the instance is first created. It empties the shared queue's response
			// cache once, before this class sends anything. Later calls leave the cache alone.
			MyVolley.getRequestQueue().getCache().clear();
		}
		return mVolleyUtil;
	}

	/**
	 * Get方式
	 * 
	 * @param reStrurl
	 * @param listener
	 * @param params
	 */
	public void httpGet(final String reStrurl,
			Response.Listener<String> listener, Response.ErrorListener errorListener,
			final Map<String, String> params) {
		RequestQueue queue = MyVolley.getRequestQueue();
		// The URL is a plain concatenation: a path such as "user/info" is appended directly to
		// Constant.HOST, so the path must supply any separator that HOST lacks.
		MyStringRequest request = new MyStringRequest(Request.Method.GET,
				Constant.HOST + reStrurl, listener,errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// Returns the caller's map as it is. Volley reads getParams only when it builds a
				// request body.
				return params;
			}

			/**
			 * Passing some request headers
			 */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// A new map is built each time Volley asks for headers, so the language value
				// reflects the setting when the request is sent, not when it was queued.
				HashMap<String, String> headers = new HashMap<String, String>();
				String key = Constant.KEY;
				// Encodes the key's bytes in the platform default charset. NO_WRAP keeps the
				// Base64 output on one line, because a line break inside a header value would
				// split the header.
				String base64encoder = Base64.encodeToString(key.getBytes(),
						Base64.NO_WRAP);
				headers.put("Accept-Language", "zh-cn");
				headers.put("Authorization", "Basic " + base64encoder);
				headers.put("Charset", "UTF-8");
				headers.put("Source-Type", "1");
				headers.put("language", Tools.getLanguageByNormal());
				return headers;
			}
		};
		// 设置超时时间
		request.setRetryPolicy(new DefaultRetryPolicy(timeOut, maxRetries, 1.0f));
		// The tag is the path without HOST, so cancelNet must receive that same path string to
		// cancel this request.
		request.setTag(reStrurl);
		queue.add(request);
	}

	/**
	 * Get方式
	 * 
	 * @param reStrurl
	 * @param listener
	 * @param params
	 */
	public void httpGetAd(final String reStrurl,
			Response.Listener<String> listener, Response.ErrorListener errorListener,
			final Map<String, String> params) {
		// Logs the full URL at error level before the request is queued.
		Log.e("httpGet", Constant.HOST + reStrurl);
		RequestQueue queue = MyVolley.getRequestQueue();
		MyStringRequest request = new MyStringRequest(Request.Method.GET,
				Constant.HOST + reStrurl, listener,
				errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			/**
			 * Passing some request headers
			 */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				String key = Constant.KEY;
				String base64encoder = Base64.encodeToString(key.getBytes(),
						Base64.NO_WRAP);
				headers.put("Accept-Language", "zh-cn");
				headers.put("Authorization", "Basic " + base64encoder);
				headers.put("Charset", "UTF-8");
				headers.put("Source-Type", "1");
				headers.put("language", Tools.getLanguageByNormal());
				return headers;
			}
		};
		// 设置超时时间
		request.setRetryPolicy(new DefaultRetryPolicy(timeOut, maxRetries, 1.0f));
		// No tag is set here, so cancelNet cannot cancel this request by path.
		queue.add(request);
	}

	/**
	 * 根据Android版本获取数据(Post方式)
	 * 
	 * @param reStrurl
	 * @param params
	 */
	public void getDataPostFromService(String reStrurl,
			Response.Listener<String> listener, Map<String, String> params,Response.ErrorListener errorListener) {
		// Both branches go to httpDefaultPost. Note the argument order here, with params before
		// errorListener, matches httpDefaultPost.
		if (Build.VERSION.SDK_INT <= 10) {
			httpDefaultPost(reStrurl, listener, params,errorListener);
		} else {
			httpDefaultPost(reStrurl, listener, params,errorListener);
		}
	}

	/**
	 * 根据Android版本获取数据(Get方式)
	 * 
	 * @param reStrurl
	 * @param params
	 */
	public void getDataGetFromService(String reStrurl,
			Response.Listener<String> listener, Response.ErrorListener errorListener,
			Map<String, String> params) {
		// SDK 10 and below use httpDefaultGet, which sets no tag. SDK 11 and above use httpGet,
		// whose request is tagged with the path.
		if (Build.VERSION.SDK_INT <= 10) {
			httpDefaultGet(reStrurl, listener, errorListener, params);
		} else {
			if (Build.VERSION.SDK_INT >= 11) {
				httpGet(reStrurl, listener, errorListener, params);
			}
		}
	}

	public void httpPost01(final String requestStr,
			Response.Listener<String> listener,
			final Map<String, String> params, Response.ErrorListener errorListener) {
		RequestQueue queue = MyVolley.getRequestQueue();
		// No getHeaders override, so none of the custom headers are sent. Volley encodes params as
		// a form body in its default UTF-8 parameter encoding.
		MyStringRequest request = new MyStringRequest(Request.Method.POST,
				Constant.HOST + requestStr, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			// Returns a new DefaultRetryPolicy on every call, with the same 30 s and zero-retry
			// values as the policy set below.
			public RetryPolicy getRetryPolicy() {
				return new DefaultRetryPolicy(timeOut, maxRetries, 1.0f);
			}
		};
		// 设置超时时间
		request.setRetryPolicy(new DefaultRetryPolicy(timeOut, maxRetries, 1.0f));
		queue.add(request);
	}

	public void httpDefaultPost01(final String requestStr,
			Response.Listener<String> listener,
			final Map<String, String> params, Response.ErrorListener errorListener) {
		RequestQueue queue = MyVolley.getRequestQueue();
		// Builds the same request as httpPost01: a POST with a form body from params, no custom
		// headers, and the 30 s policy.
		MyStringRequest request = new MyStringRequest(Request.Method.POST, Constant.HOST
				+ requestStr, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			public RetryPolicy getRetryPolicy() {
				return new DefaultRetryPolicy(timeOut, maxRetries, 1.0f);
			}
		};
		// 设置超时时间
		request.setRetryPolicy(new DefaultRetryPolicy(timeOut, maxRetries, 1.0f));
		queue.add(request);
	}

	public void httpPost(final String reStrurl,
			Response.Listener<String> listener, final byte[] bLocation,
			Response.ErrorListener errorListener) {
		RequestQueue queue = MyVolley.getRequestQueue();
		Log.e("httpPost", Constant.HOST + reStrurl);
		// The body is the caller's byte array and no params are used. The content type stays
		// Volley's default form type because getBodyContentType is not overridden.
		MyStringRequest request = new MyStringRequest(Request.Method.POST,
				Constant.HOST + reStrurl, listener, errorListener) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				String key = Constant.KEY;
				String base64encoder = Base64.encodeToString(key.getBytes(),
						Base64.NO_WRAP);
				headers.put("Accept-Language", "zh-cn");
				headers.put("Authorization", "Basic " + base64encoder);
				headers.put("Charset", "UTF-8");
				headers.put("Source-Type", "1");
				headers.put("language", Tools.getLanguageByNormal());
				return headers;
			}

			@Override
			protected Response<String> parseNetworkResponse(
					NetworkResponse response) {
				// Decodes the bytes as UTF-8 whatever charset the response headers name. The cache
				// entry comes from the response headers, so the queue caches according to the
				// server.
				String parsed = null;
				try {
					parsed = new String(response.data, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return Response.success(parsed,
						HttpHeaderParser.parseCacheHeaders(response));
			}

			@Override
			public byte[] getBody() throws AuthFailureError {
				// Returns the caller's array itself. Any change the caller makes to it before the
				// request runs is what gets sent.
				return bLocation;
			}
		};
		// 设置超时时间
		request.setRetryPolicy(new DefaultRetryPolicy(300 * 1000, maxRetries, 1.0f));
		queue.add(request);
	}
	
	public void httpImagePost(final String reStrurl,
			Response.Listener<String> listener, final byte[] bLocation,
			Response.ErrorListener errorListener) {
		RequestQueue queue = MyVolley.getRequestQueue();
		Log.e("httpPost", Constant.HOST + reStrurl);
		// Uses reStrurl as the whole URL with no HOST prefix, so the caller must pass an absolute
		// URL. The log line above prints HOST plus reStrurl.
		MyStringRequest request = new MyStringRequest(Request.Method.POST,
				 reStrurl, listener, errorListener) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				String key = Constant.KEY;
				String base64encoder = Base64.encodeToString(key.getBytes(),
						Base64.NO_WRAP);
				headers.put("Accept-Language", "zh-cn");
				headers.put("Authorization", "Basic " + base64encoder);
				headers.put("Charset", "UTF-8");
				headers.put("Source-Type", "1");
				headers.put("language", Tools.getLanguageByNormal());
				return headers;
			}

			@Override
			protected Response<String> parseNetworkResponse(
					NetworkResponse response) {
				String parsed = null;
				try {
					parsed = new String(response.data, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return Response.success(parsed,
						HttpHeaderParser.parseCacheHeaders(response));
			}

			@Override
			public byte[] getBody() throws AuthFailureError {
				return bLocation;
			}
		};
		// 设置超时时间
		request.setRetryPolicy(new DefaultRetryPolicy(timeOut, maxRetries, 1.0f));
		queue.add(request);
	}

	public void httpDefaultPost(String reStrurl,
			Response.Listener<String> listener,
			final Map<String, String> params, Response.ErrorListener errorListener) {
		RequestQueue queue = MyVolley.getRequestQueue();
		// POST that combines a form body from params with the full header set and UTF-8 parsing.
		MyStringRequest request = new MyStringRequest(Request.Method.POST, Constant.HOST
				+ reStrurl, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				String key = Constant.KEY;
				String base64encoder = Base64.encodeToString(key.getBytes(),
						Base64.NO_WRAP);
				headers.put("Accept-Language", "zh-cn");
				headers.put("Authorization", "Basic " + base64encoder);
				headers.put("Charset", "UTF-8");
				headers.put("Source-Type", "1");
				headers.put("language", Tools.getLanguageByNormal());
				return headers;
			}

			@Override
			protected Response<String> parseNetworkResponse(
					NetworkResponse response) {
				String parsed = null;
				try {
					parsed = new String(response.data, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return Response.success(parsed,
						HttpHeaderParser.parseCacheHeaders(response));
			}
		};
		// 设置超时时间
		request.setRetryPolicy(new DefaultRetryPolicy(timeOut, maxRetries, 1.0f));
		queue.add(request);
	}

	public void httpDefaultGet(final String requestStr,
			Response.Listener<String> listener, Response.ErrorListener errorListener,
			final Map<String, String> params) {
		RequestQueue queue = MyVolley.getRequestQueue();
		Log.e("httpDefaultGet", Constant.HOST + requestStr);
		// The constructor that takes only a URL leaves the method at StringRequest's default,
		// which is GET.
		MyStringRequest request = new MyStringRequest(Constant.HOST
				+ requestStr, listener, errorListener) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return params;
			}

			/**
			 * Passing some request headers
			 */
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				HashMap<String, String> headers = new HashMap<String, String>();
				String key = Constant.KEY;
				String base64encoder = Base64.encodeToString(key.getBytes(),
						Base64.NO_WRAP);
				headers.put("Accept-Language", "zh-cn");
				headers.put("Authorization", "Basic " + base64encoder);
				headers.put("Charset", "UTF-8");
				headers.put("Source-Type", "1");
				headers.put("language", Tools.getLanguageByNormal());
				return headers;
			}
		};
		// 设置超时时间
		request.setRetryPolicy(new DefaultRetryPolicy(timeOut, maxRetries, 1.0f));
		queue.add(request);
	}

	/**
	 * 按标签取消网络请求
	 * 
	 * @param TAG
	 */
	public void cancelNet(String TAG) {
		// Cancels every queued or running request whose tag equals TAG. Its listeners are then not
		// called. Only requests from httpGet carry a tag: their path without HOST.
		MyVolley.getRequestQueue().cancelAll(TAG);
	}

	/**
	 * A StringRequest whose only change is the UTF-8 parsing below. It is an inner class, so each
	 * instance belongs to the VolleyUtil3 that created it. The constructors simply pass their
	 * arguments on.
	 */
	public class MyStringRequest extends StringRequest {
		public MyStringRequest(int method, String url,
				Response.Listener<String> listener, Response.ErrorListener errorListener) {
			super(method, url, listener, errorListener);
		}

		public MyStringRequest(String url, Response.Listener<String> listener,
				Response.ErrorListener errorListener) {
			super(url, listener, errorListener);
		}

		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse response) {
			String parsed = null;
			try {
				// UTF-8 is a charset every Java platform must support. If decoding did throw,
				// parsed would stay null and the listener would receive null as a success.
				parsed = new String(response.data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Wraps the decoded text as a success, so non-error responses reach the listener and
			// never the error listener.
			return Response.success(parsed,
					HttpHeaderParser.parseCacheHeaders(response));
		}
	}

}
