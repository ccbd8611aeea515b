/*
 * Names xLog log files from the local month, day, hour and minute of the timestamp, e.g. 14:07 on
 * 5 March gives "0305_1407".
 */
package cn.pelnovik.passager.utils;

import com.elvishew.xlog.printer.file.naming.FileNameGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 按时间生成日志文件名
 */
public class DateFileNameGenerator1 implements FileNameGenerator {

    /**
     * SimpleDateFormat is not thread-safe, so each logging thread gets its own instance.
     */
    ThreadLocal<SimpleDateFormat> mLocalDateFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MMdd_HHmm", Locale.CHINA);
        }
    };

    /**
     * Returning true marks the name as time-dependent, so it is regenerated instead of staying
     * fixed.
     */
    @Override public boolean isFileNameChangeable() {
        return true;
    }

    @Override public String generateFileName(int logLevel, long timestamp) {
        SimpleDateFormat sdf = mLocalDateFormat.get();
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(new Date(timestamp));
    }
}
