/**
 * Stand-in for ViseLog's log configuration (the ViseLog library is not served here; small working
 * replacement): whether to log, borders, tag prefix and tag pattern, and the lowest level logged.
 * Every setter returns this config so calls can be chained.
 */
package com.vise.log.config;

import android.util.Log;

public class LogConfig {

    private boolean allowLog = true;
    private boolean showBorders;
    private String tagPrefix;
    private String formatTag;
    private int level = Log.VERBOSE;

    public LogConfig configAllowLog(boolean allowLog) {
        this.allowLog = allowLog;
        return this;
    }

    public LogConfig configShowBorders(boolean showBorders) {
        this.showBorders = showBorders;
        return this;
    }

    public LogConfig configTagPrefix(String tagPrefix) {
        this.tagPrefix = tagPrefix;
        return this;
    }

    /**
     * Tag pattern: %d{date pattern} is the time, %t the thread name and %c{n} the calling class's
     * simple name (n &gt; 0: its first n characters; n &lt; 0: from its |n|-th character on).
     */
    public LogConfig configFormatTag(String formatTag) {
        this.formatTag = formatTag;
        return this;
    }

    /** Lowest android.util.Log priority that is logged. */
    public LogConfig configLevel(int level) {
        this.level = level;
        return this;
    }

    public boolean isEnable() {
        return allowLog;
    }

    public boolean isShowBorder() {
        return showBorders;
    }

    public String getTagPrefix() {
        return tagPrefix;
    }

    public String getFormatTag() {
        return formatTag;
    }

    public int getLogLevel() {
        return level;
    }
}
