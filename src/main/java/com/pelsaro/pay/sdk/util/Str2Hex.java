/*
 * Static helpers for the payment flow that convert between text forms (hex, query strings, field
 * maps, sorted quoted parameter strings) and query or bind the installed payment app. They share
 * no state except that bindService takes its package from ConstantBase, and
 * convertResultStringToMap hands its work to parseQString.
 */
package com.pelsaro.pay.sdk.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.pelsaro.pay.sdk.base.ConstantBase;
import com.pelsaro.pay.sdk.server.BineConnection;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Str2Hex
{

	/**
	 * Display messages for payment outcomes, kept in public mutable fields.
	 */
	public static String pay_success = "支付成功";
	public static String pay_error = "支付失敗";
	public static String paystatus_unknown = "支付結果未知";
	public static String sign_error = "簽名失敗";
	public static String network_error = "網絡錯誤";
	public static String pay_exception = "支付異常";
	public static String user_colse_pay = "用戶取消支付";

	public static String invalid_order = "無效訂單";

	private static final String startService = "android.openapi.macaupay.cashier.service" ;

	private static String hexString = "0123456789ABCDEF" ;	

	/****
	 * 把字符串按UTF-8转成十六进制字符串
	 * @param str 需要转换的字符串
	 * @return 十六进制字符串
	 */
	public static String GetEncodeStr(String str)
	{
		byte[] keyBytes = null ;

		try 
		{
			keyBytes = str.getBytes("UTF-8");
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// Each byte becomes two uppercase hex digits, high half first; masking before the shift
		// keeps a sign-extended byte in 0..15, e.g. 0xC3 (-61) gives 0xC0 >> 4 = 12, 'C', then
		// '3', so "é" encodes as "C3A9".
		StringBuilder sb = new StringBuilder(keyBytes.length * 2);

		for (int i = 0; i < keyBytes.length; i++)
		{
			sb.append(hexString.charAt((keyBytes[i] & 0xf0) >> 4));
			sb.append(hexString.charAt((keyBytes[i] & 0x0f) >> 0));
		}

		return sb.toString();
	}



	/****
	 * 把十六进制字符串还原成UTF-8字符串
	 * @param encrypted 十六进制字符串
	 * @return 还原后的字符串
	 */
	public static String GetDecodeStr(String encrypted)
	{
		// Reads two digits per byte, e.g. "41" gives 4 << 4 | 1 = 65, the byte for "A"; input
		// needs even length and the uppercase digits GetEncodeStr writes, since indexOf finds only
		// those.
		ByteArrayOutputStream baos = new ByteArrayOutputStream(encrypted.length() / 2);

		for (int i = 0; i < encrypted.length(); i += 2)
			baos.write((hexString.indexOf(encrypted.charAt(i)) << 4 | hexString.indexOf(encrypted.charAt(i + 1))));

		byte[] keyBytes = baos.toByteArray();

		try {
			return new String(keyBytes, "UTF-8");	// 转成常用的字符串
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}


	/***
	 * 将一个对象转成一个HashMap
	 * @param obj  需要转成HashMap的对象
	 * @return 一个Map对象
	 */
	public static HashMap<String, String> ConvertObjToMap(Object obj)
	{
		HashMap<String, String> map = new HashMap<String, String>();
		if (obj == null)
		{
			return null;
		}
		// Every declared field, static ones included, is read by reflection; a value that is not a
		// String fails the cast, is printed and left out, while a null value is stored as null.
		Field[] fields = obj.getClass().getDeclaredFields();
		Field f;
		String str = null;
		try 
		{
			for (int i = 0; i < fields.length; i++) 
			{
				try 
				{
					f = obj.getClass().getDeclaredField(fields[i].getName());
					f.setAccessible(true);
					Object obj2 = f.get(obj);
					str = (String) obj2;
					map.put(fields[i].getName(), str);
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}	
			}
		} 
		catch (SecurityException e)
		{
			e.printStackTrace();
		}

		return map;
	}

	/**
	 * Convert result to Map<String, Object> if it's not null and not empty.
	 * 
	 * @param result
	 * @return
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static Map<String, Object> convertResultStringToMap(String result) 
	{ 
		// Outer braces are stripped first, e.g. "{a=1&b=2}" becomes "a=1&b=2"; blank input returns
		// null. Only UnsupportedEncodingException is caught, so a RuntimeException from a
		// malformed pair reaches the caller.
		try 
		{
			if (isNotBlank(result)) 
			{
				// 去掉首尾的大括号
				if (result.startsWith("{") && result.endsWith("}")) 
				{
					result = result.substring(1, result.length() - 1);
				}
				Map<String, Object> map = (Map<String, Object>) (Map) parseQString(result);
				return map;
			}
		} 
		catch (UnsupportedEncodingException e) 
		{
			// 解析失败时返回null
		}

		return null;
	}

	/**
	 * Return true if str is Blank.
	 * @param str
	 * @return
	 */
	public static boolean isBlank(String str) 
	{
		return !isNotBlank(str);
	}

	/**
	 * Return true if str is not null and has length greater than zero.
	 * @param str
	 * @return
	 */
	public static boolean isNotBlank(String str) 
	{
		return str != null && str.trim().length() > 0;
	}

	/**
	 * Parse query string to a param map.
	 * 
	 * @param qstr
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static Map<String, String> parseQString(String qstr) throws UnsupportedEncodingException 
	{
		// A pair's key ends at its first '=' (a '&' before it stays in the key) and its value ends
		// at a '&' outside braces or brackets; later '=' stay in the value. "a=1&b={x=1&y=2}&c"
		// gives a="1", b="{x=1&y=2}", c="", and a repeated key keeps its last value.
		Map<String, String> map = new HashMap<String, String>();

		int len = qstr.length();

		StringBuilder temp = new StringBuilder();

		char curChar;

		String key = null;
		boolean isKey = true;
		boolean isOpen = false;

		char openName = 0;

		if (len > 0) 
		{

			for (int i = 0; i < len; i++) 
			{

				curChar = qstr.charAt(i);

				if (isKey) 
				{
					if (curChar == '=') 
					{

						key = temp.toString();
						temp.setLength(0);
						isKey = false;

					} 
					else
					{

						temp.append(curChar);

					}
					continue;
				}

				// While a group opened by '{' or '[' is open, '&' is kept as text; the next
				// matching '}' or ']' closes it, and the brackets stay in the value.
				if (isOpen)
				{

					if (curChar == openName) 
					{

						isOpen = false;

					}

				} 
				else
				{

					if (curChar == '{') 
					{

						isOpen = true;
						openName = '}';

					}

					if (curChar == '[') 
					{

						isOpen = true;
						openName = ']';

					}

				}

				if (curChar == '&' && !isOpen) 
				{

					putKeyValueToMap(temp, isKey, key, map);
					temp.setLength(0);
					isKey = true;

				} 
				else 
				{

					temp.append(curChar);
				}

			}

			// The last pair has no '&' after it, so it is stored once the loop ends.
			putKeyValueToMap(temp, isKey, key, map);

		}

		return map;
	}

	private static void putKeyValueToMap(StringBuilder temp, boolean isKey, String key, Map<String, String> map) throws UnsupportedEncodingException 
	{

		// A final name without '=' is stored with an empty value; an empty key, as in "=1" or the
		// trailing '&' of "a=1&", throws.
		if (isKey) 
		{
			String tmpkey = temp.toString();

			if (tmpkey.length() == 0) 
			{
				throw new RuntimeException("QString format illegal");
			}

			map.put(tmpkey, "");
		} 
		else 
		{
			if (key.length() == 0)
			{
				throw new RuntimeException("QString format illegal");
			}
			map.put(key, temp.toString());

		}
	}

	/**
	 * 	判断指定包名应用是否已安装
	 * @param context 应用上下文对象context
	 * @param pkg 需判断应用的包名
	 * @return true-已安装或false未安装
	 */
	public static boolean isAppInstalled(Context context,String pkg){
		// NameNotFoundException means the package is not installed, so the result is false.
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
		}
		if(packageInfo == null){
			return false;
		}
		else{
			return true;
		}
	}

	/**
	* 	绑定支付服务
	* @param activity 当前活动
	* @param bineCon 绑定监听器
	* @return true-绑定成功或false绑定失败
	*/
	public static boolean bindService(Activity activity,BineConnection bineCon){
		// Package and component both come from ConstantBase, so setMPayPackageName must run first;
		// BIND_AUTO_CREATE starts the service if needed, and true only means the bind was
		// accepted, with the connection delivered later to bineCon.
		boolean bindStatus = false;
		Intent service = new Intent();
		service.setAction(startService);
		service.setPackage(ConstantBase.getMPayPackageName());
		ComponentName successComponentName = new ComponentName(ConstantBase.getMPayPackageName(),ConstantBase.startServiceName);

		service.setComponent(successComponentName);
		bindStatus = activity.bindService(service, bineCon, Context.BIND_AUTO_CREATE);
		return bindStatus;
	}

	/**
	 * 获取指定包名的应用版本号，获取失败返回0
	 *
	 * @param context
	 * @param packageName
	 * @return versionCode
	 */
	public static int getVersion(Context context, String packageName)
	{
		// Any failure, including a missing package, leaves 0.
		int versionCode = 0;
		try
		{
			versionCode = context.getPackageManager().getPackageInfo(packageName,
					0).versionCode;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return versionCode;
	}

	/**
	 * 把JSON字符串按key排序，拼成key="value"&...格式的支付宝参数字符串
	 *
	 * @param jsonString JSON字符串
	 * @return String 失败时返回空字符串
	 */
	public static String getAliPayData(final String jsonString)
	{
		// Keys sort in String.compareTo order, empty keys and null or empty values are skipped,
		// and values are wrapped in double quotes, e.g. {"b":"2","a":"1","c":""} gives
		// a="1"&b="2".
		Gson gson = new Gson();
		Map<String, String> map = gson.fromJson(jsonString, Map.class);
		try
		{
			List<Map.Entry<String,String>> infoIds = new ArrayList<Map.Entry<String, String>>(map.entrySet());

			//排序
			Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>(){
				public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2)
				{
					return (o1.getKey().toString().compareTo(o2.getKey()));
				}
			});
			StringBuilder builder = new StringBuilder();
			for (Map.Entry<String, String> stringStringEntry : infoIds)
			{
				if (stringStringEntry.getKey() == null || "".equals(stringStringEntry.getKey()))
				{
					continue;
				}

				String key = stringStringEntry.getKey();

				// Gson reads JSON numbers and booleans as non-String objects, so such a value
				// fails this cast and the method returns "".
				String value = stringStringEntry.getValue();

				if (!"".equals(value) && value != null)
				{
					builder.append(key).append("=").append("\"" + value + "\"").append("&");
				}
			}
			// With no pair appended, cutting the trailing '&' throws, and the caught exception
			// also yields "".
			String temString = builder.toString();
			return temString.substring(0, temString.length() - 1);
		}catch (Exception ex)
		{
		}
		return "";
	}

}
