/*
 * Formats route durations and distances as short Chinese display text; every unit except the
 * one-decimal kilometre case drops its remainder instead of rounding it.
 */
package cn.pelnovik.passager.utils;

import java.text.DecimalFormat;

/**
 * 路线时间与距离的显示格式
 */
public class AMapUtil {

    /**
     * 秒数转为 "x小时y分钟" / "y分钟" / "z秒"
     */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            // Leftover seconds are dropped: 3725 gives 1小时2分钟.
            return second / 3600 + "小时" + (second % 3600) / 60 + "分钟";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /**
     * 米数转为 "x公里" (one decimal under 10 km) or "y米"
     */
    public static String getFriendlyLength(int lenMeter) {
        if (lenMeter >= 10000) {
            // Whole kilometres only, so 12345 gives 12公里.
            return lenMeter / 1000 + "公里";
        }
        if (lenMeter >= 1000) {
            // 2345 gives 2.3公里.
            return new DecimalFormat("0.0").format(lenMeter / 1000.0) + "公里";
        }
        return lenMeter + "米";
    }
}
