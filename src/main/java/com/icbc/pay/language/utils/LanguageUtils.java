/*
 * Builds the translation dictionary and serves lookups from it. reqPostLanguageJsonData reads the
 * asset transList.json and parses it into a TransListBean. It then joins every entry into one
 * pipe-separated request string and records each entry's desc in the static dictMap. Finally it
 * sends the string through LanguageLoader, whose callback reports back to the caller's Listener.
 * All state is static, so every caller shares one dictionary and one cached-language marker.
 */
package com.icbc.pay.language.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.common.utils.JsonUtils;
import com.icbc.pay.common.utils.Logger;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.language.bean.TransList;
import com.icbc.pay.language.bean.TransListBean;
import com.icbc.pay.language.loader.LanguageLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * 1. 从本地文件获取所有需要翻译的字段列表
 * 2. 异步请求所有字段的多语言键值对数据
 * 3. 根据key获取对应的多语言value
 */
public class LanguageUtils {
    /**
     * Checked in reqPostLanguageJsonData: while it is empty or differs from the stored "lang_icbc"
     * preference, the full request runs again.
     */
    private static String isHavaLanguage;
    /**
     * The keys are "_" plus the entry position. A duplicate position overwrites the earlier desc,
     * and entries are never cleared between requests.
     */
    public static Map<String, String> dictMap = new HashMap<>();

    public LanguageUtils() {
        JniLib1693289771.cV(this, 2460);
    }

    /**
     * 从JSon文件中获取需要翻译字段的列表的json数据
     * @param context
     * @param fileName
     * @return
     */
    public static String getTransListJsonData(Context context, String fileName) {
        // The lines are appended without separators, so line breaks are dropped from the returned
        // JSON text.
        StringBuilder jsonData = new StringBuilder();
        InputStream inputStream;
        try {
            inputStream = context.getResources().getAssets().open(fileName);
            // No charset is given, so Android's default charset, UTF-8, decodes the asset.
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String jsonLine = "";
            while ((jsonLine = bufferedReader.readLine()) != null) {
                jsonData.append(jsonLine);
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, such as a missing asset, yields an empty string, which the caller
            // treats as having no language data.
            return "";
        }
        return jsonData.toString();
    }

    /**
     * 获取后端的多语言的json数据
     */
    public static void reqPostLanguageJsonData(Context context, final Listener listener) {
        Logger.e("LanguageUtils", "isHavaLanguage = " + isHavaLanguage);
        if (!TextUtils.isEmpty(isHavaLanguage) && isHavaLanguage.equals(OperateSharePreferences.getInstance().getString("lang_icbc"))) {
            //多语言数据已获取， 直接使用
            Logger.e("LanguageUtils", "listener.onSuccess..........");
            // With a null listener the early return is skipped, so the whole request runs again
            // even on a cache hit.
            if (listener != null) {
                listener.isSuccess(true, "");
                return;
            }
        }

        //获取本地的transList.json字段列表
        String jsonData = getTransListJsonData(context, "transList.json");
        // The listener is not called on this path.
        if (TextUtils.isEmpty(jsonData)) {
            //无多语言数据
            return;
        }

        //解析transList.json数据
        TransListBean transListBean = JsonUtils.fromJson(jsonData, TransListBean.class);
        if (transListBean == null) {
            if (listener != null) {
                listener.isSuccess(false, "数据错误");
            }
            return;
        }

        //组装需翻译的字段列表
        StringBuilder language = new StringBuilder();
        // For dataName "amount", appendcolon 1 and position 3, the entry appends "amount_1_3|", so
        // the string also ends with a trailing pipe.
        for (TransList transList : transListBean.transList) {
            //获取字段名、 字段类型
            language.append(transList.dataName).append("_").append(transList.appendcolon).append("_").append(transList.position).append("|");
            //暂时用一个Map保存
            dictMap.put("_" + transList.position, transList.desc);
        }

        LanguageLoader languageLoader = new LanguageLoader();
        languageLoader.getLanguageValue(language.toString(), new BaseLoader.Listener<String>() {
            {
                // This initializer block runs once when the callback is constructed, before
                // getLanguageValue receives it, and passes it the outer listener.
                JniLib1693289771.cV(this, listener, 2459);
            }

            @Override
            public void onFailure(int code, String error) {
                JniLib1693289771.cV(this, code, error, 2457);
            }

            @Override
            public void onSuccess(String result) {
                JniLib1693289771.cV(this, result, 2458);
            }
        });
    }

    //根据key值获取value值
    public static String getTrans(String key) {
        return (String) JniLib1693289771.cL(key, 2461);
    }

    /**
     * 获取多语言数据
     */
    public static String getTrans(String key, String msg) {
        // Every label in SingWithHoldSuccessActivity uses this overload with an empty msg.
        return (String) JniLib1693289771.cL(key, msg, 2462);
    }

    public static String getString(int resId) {
        // Resolves through the ContextProvider context's Android resources rather than dictMap.
        return com.icbc.pay.common.utils.ContextProvider.getContext().getString(resId);
    }

    /**
     * It receives true with an empty message on a cache hit, and false with an error message when
     * transList.json cannot be parsed.
     */
    public interface Listener {
        void isSuccess(boolean isSuccess, String msg);
    }
}
