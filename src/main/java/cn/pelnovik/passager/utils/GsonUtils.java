/*
 * Converts lists and single objects to and from JSON with one shared Gson instance, built once
 * when the class loads with HTML escaping turned off, so characters such as < and & are written as
 * they are.
 */
package cn.pelnovik.passager.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 解析封装工具类
 * 
 */
public class GsonUtils {

	private static Gson gson = null;
	static {
		if (gson == null) {
			gson = new GsonBuilder().disableHtmlEscaping().create();
		}
	}
	/**
	 * Private so the class is used only through its static methods.
	 */
	private GsonUtils() {
	}
	/**
	 * List转换成Gson字符串
	 * 
	 * @param object
	 * @return
	 */

	public static <T> String ListToGson(List<T> object) {
		String gsonString = null;
		if (gson != null) {
			gsonString = gson.toJson(object);
		}
		return gsonString;
	}

	/**
	 * Gson串转成List对象
	 * 
	 * @param gsonString
	 * @param type
	 * @return
	 */
	
	public static <T> List<T> GsonToListBean(String gsonString, Type type) {
		List<T> list = null;
		if (gson != null) {
			// The caller supplies the full generic list type so Gson can build elements of the
			// right class; a raw List type would make Gson produce its own map objects instead.
			list = gson.fromJson(gsonString, type);
		}
		return list;
	}

	/**
	 * Gson串转成Object对象
	 * 
	 * @param <T>
	 * 
	 * @param gsonString
	 * @param cls
	 * @return
	 */

	public static <T> T GsonToBean(String gsonString, Class<T> cls) {
		T t = null;
		if (gson != null) {
			t = gson.fromJson(gsonString, cls);
		}
		return t;
	}

	public static <T> String BeanToGson(Object object) {
		String gsonString = null;
		if (gson != null) {
			gsonString = gson.toJson(object);
		}
		return gsonString;
	}
}
