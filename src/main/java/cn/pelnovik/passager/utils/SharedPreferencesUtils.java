/*
 * Stores and reads single values in one private SharedPreferences file, picking the typed put or
 * get from the runtime class of the value or default passed in. A key must be written and read
 * with the same type, because getParam chooses its typed read from the default's class. clean
 * wipes every key in that same file.
 */
package cn.pelnovik.passager.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.pelnovik.passager.MyApp;

public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_date";

    /**
     * 存储方法
     *
     * @param context 上下文
     * @param key 主键
     * @param object 值
     */

    public static void setParam(Context context, String key, Object object) {
        // A null object throws NullPointerException here. Only String, Integer, Boolean, Float and
        // Long are written; any other type, such as Double, writes nothing but still commits.
        String type = object.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();

        if ("String".equals(type)) {
            edit.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            edit.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            edit.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            edit.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            edit.putLong(key, (Long) object);
        }
        // commit writes synchronously before returning.
        edit.commit();
    }

    /**
     * 获取方法
     *
     * @param context 上下文
     * @param key 主键
     * @param dObject 默认值
     */
    public static Object getParam(Context context, String key, Object dObject) {
        // The default also fixes the read type: passing 0 reads an int, 0L a long. An unsupported
        // default type returns null.
        String type = dObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sp.getString(key, (String) dObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) dObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) dObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) dObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) dObject);
        }
        return null;
    }


    public static void clean() {
       // Uses the application context from MyApp, so no Context argument is needed.
       MyApp.context.getSharedPreferences("share_date", Context.MODE_PRIVATE).edit().clear().commit();
    }



}
