/*
 * Computes, for each integer from 0 to 1000, its value divided by a fixed density, written with at
 * most three decimals.
 */
package cn.pelnovik.passager.utils;

/**
 * 用于安卓里不同UI尺寸的转化的工具类
 */

public class AndroidUIUtils {
    public static void getUIDimens() {
        // sqrt(1334² + 750²) ≈ 1530.4, divided by 4.7 ≈ 325.6, divided by 160 ≈ 2.035. So i = 100
        // gives about 49.14.
        float density = (float) Math.sqrt(1334 * 1334 + 750 * 750) / 4.7F / 160.0F;
        for (int i = 0; i <= 1000; i++) {
            String val = (i * 1f / density) + "";
            if (val.indexOf(".") + 4 < val.length()) {
                val = val.substring(0, val.indexOf(".") + 4);
            }
            String key = i + "";
        }
    }
}
