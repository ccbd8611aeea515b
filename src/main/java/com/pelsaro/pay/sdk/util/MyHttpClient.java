/*
 * Sends JSON requests through one shared OkHttp client and builds the encoded form of request
 * fields. setProduct swaps three static URLs between environments 0, 1 and 2; post, postOpen and
 * getServerUserUrl read those fields when called, so the environment must be set first. Requests
 * are enqueued and complete asynchronously through the caller's Callback.
 */
package com.pelsaro.pay.sdk.util;

import com.pelsaro.pay.sdk.define.MPaySDKBaseUrl;
import com.pelsaro.pay.sdk.define.OpenSDKBaseUrl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 配置okhttp3客户端
 */
public class MyHttpClient
{
	public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	public final static MediaType JSON2 = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
	private static String ASLServerUrl = "https://uat.payhost.example/asl/bill/aliNoAccPay";
	private static String serverUserUrl = "https://uat.payhost.example/payment/";
	private static String openUrl = OpenSDKBaseUrl.OPEN_URL_UAT;
	private static OkHttpClient mOkHttpClient;
	private static final int DelayTime = 35;
	
	/**
	 * Values other than 0, 1 and 2 match no case and leave the current URLs as they are; until the
	 * first call the fields hold the UAT set.
	 */
	public static void setProduct(int selectKey)
	{
		switch(selectKey)
		{
		case 0: //PRD网络地址
			serverUserUrl = "https://payhost.example/payment/";
			ASLServerUrl = "https://payhost.example/asl/bill/aliNoAccPay";
			openUrl = OpenSDKBaseUrl.OPEN_URL_PRD;
			break;
			
		case 1: //SIT网络地址
			serverUserUrl = "http://203.0.113.10:40001/payment/";
			ASLServerUrl = "http://203.0.113.10:40001/asl/bill/aliNoAccPay";
			openUrl = OpenSDKBaseUrl.OPEN_URL_SIT;
			break;
			
		case 2: //UAT网络地址
			serverUserUrl = "https://uat.payhost.example/payment/";
			ASLServerUrl = "https://uat.payhost.example/asl/bill/aliNoAccPay";
			openUrl = OpenSDKBaseUrl.OPEN_URL_UAT;
			break;
		}
	}
	
	static {
		// Built once when the class loads; only the connect timeout is changed, to 35 seconds, and
		// every request shares this client.
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder = builder.connectTimeout(DelayTime, TimeUnit.SECONDS);
		mOkHttpClient = builder.build();
	}

	/**
	 * Turns the fields into a key=value string, Base64-encodes its bytes, removes line breaks,
	 * then URL-encodes so Base64 characters '+', '/' and '=' become %2B, %2F and %3D.
	 */
	public static String toRequest(HashMap<String,String> reqFields)
	{
		String tempReqData = toUrl(reqFields);
		String retStr = Base64Util.encode(tempReqData.toString().getBytes());
		
		try
		{
			retStr = filter(retStr);
			retStr = URLEncoder.encode(retStr, "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		
		return retStr;
	}
	
    /**
     * Copies every character except '\n' and '\r', so the result is one unbroken line.
     */
    private static String filter(String base64str) throws UnsupportedEncodingException
    {
        int len = base64str.length();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++)
        {
            char c = base64str.charAt(i);
            if (c == '\n' || c == '\r')
            {
                continue;
            }
            sb.append(base64str.subSequence(i, i + 1));
        }
        base64str = new String(sb.toString().getBytes(), "UTF-8");
        return base64str ;
    }

	/****
	 * 转换成Key=Value格式的字符串
	 * @param paramsMap
	 * @return
	 */
	public static String toUrl(HashMap<String,String> paramsMap) {
		// An empty map gives null, not an empty string.
		if (paramsMap.isEmpty()) {
			return null;
		}
		StringBuilder builder = new StringBuilder();
		Set<Map.Entry<String, String>> entrys = paramsMap.entrySet();
		// Order follows HashMap iteration, not insertion, and keys and values go in unencoded;
		// each pair gets a leading '&' that replaceFirst drops once, e.g. {a=1, b=2} gives
		// "&a=1&b=2" and then "a=1&b=2".
		for(Map.Entry<String, String> entry : entrys) {
			builder.append('&');
			builder.append(entry.getKey());
			builder.append('=');
			builder.append(entry.getValue());
		}
		return builder.toString().replaceFirst("&", "");
	}

	/****
	 * 发布POST方法
	 * @param json 数据
	 * @param callback 回调
	 * @throws Exception
	 */
	public static void post(String json, final Callback callback) throws Exception
	{
		// The default User-Agent is removed and replaced, and the body goes to ASLServerUrl as it
		// stands at this call.
		RequestBody body = RequestBody.create(JSON, json);
		Request request = new Request.Builder()
				.url(ASLServerUrl)
				.post(body)
				.removeHeader("User-Agent")
				.addHeader("User-Agent", "macaupay")
				.addHeader("Content-Type", "application/json")
				.addHeader("accept", "*/*")
				.addHeader("connection", "Keep-Alive")
				.build();

		Call call = mOkHttpClient.newCall(request);
		call.enqueue(callback);
	}

	/****
	 * 发布post方法(open)
	 * @param json
	 * @param callback
	 */
	public static void postOpen(String json, final Callback callback)
	{
		// Same request shape as post, but sent to openUrl.
		RequestBody body = RequestBody.create(JSON, json);
		Request request = new Request.Builder()
				.url(openUrl)
				.post(body)
				.removeHeader("User-Agent")
				.addHeader("User-Agent", "macaupay")
				.addHeader("Content-Type", "application/json")
				.addHeader("accept", "*/*")
				.addHeader("connection", "Keep-Alive")
				.build();

		Call call = mOkHttpClient.newCall(request);
		call.enqueue(callback);
	}

	public static String getServerUserUrl() {
		return serverUserUrl + MPaySDKBaseUrl.BILL_CREATE;
	}
}
