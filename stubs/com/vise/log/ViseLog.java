/**
 * Stand-in for the ViseLog library's ViseLog facade (not served here; small working replacement):
 * formats a message (any object, or a format string with arguments), builds the tag from the
 * configured prefix and tag pattern, optionally draws a border, and hands the lines to every
 * planted tree (LogcatTree writes them to android.util.Log).
 */
package com.vise.log;

import android.util.Log;

import com.vise.log.config.LogConfig;
import com.vise.log.inner.Tree;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Builds each message from an object or a format string, then drops it if logging is off, its
 * priority is below the configured level, or no tree is planted. Otherwise it builds a tag from
 * the prefix and the %d, %t and %c tokens of the tag pattern. It can frame the lines in a border,
 * and passes the text in pieces of at most 4000 characters to every planted tree. The config and
 * tree list are shared static state, so nothing is written until a tree has been planted.
 */
public final class ViseLog {

    /** android.util.Log drops what is past about 4 KB in one entry. */
    private static final int MAX_CHUNK = 4000;
    private static final Pattern TAG_TOKEN = Pattern.compile("%([dtc])(\\{([^}]*)\\})?");

    private static final LogConfig CONFIG = new LogConfig();
    private static final List<Tree> TREES = new CopyOnWriteArrayList<>();

    private ViseLog() {
    }

    public static LogConfig getLogConfig() {
        return CONFIG;
    }

    public static void plant(Tree tree) {
        TREES.add(tree);
    }

    public static void d(Object message) {
        log(Log.DEBUG, toText(message));
    }

    public static void e(Object message) {
        log(Log.ERROR, toText(message));
    }

    /** A format string with arguments; with no format specifier the arguments are appended. */
    public static void e(String message, Object... args) {
        log(Log.ERROR, format(message, args));
    }

    private static String format(String message, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(message);
        }
        if (message != null && message.indexOf('%') >= 0) {
            try {
                return String.format(Locale.getDefault(), message, args);
            } catch (RuntimeException ignored) {
                // falls through to plain joining
            }
        }
        StringBuilder sb = new StringBuilder(String.valueOf(message));
        for (Object arg : args) {
            sb.append(' ').append(toText(arg));
        }
        return sb.toString();
    }

    private static String toText(Object o) {
        if (o == null) {
            return "null";
        }
        if (o instanceof Object[]) {
            return Arrays.deepToString((Object[]) o);
        }
        return o.toString();
    }

    private static void log(int priority, String message) {
        if (!CONFIG.isEnable() || priority < CONFIG.getLogLevel() || TREES.isEmpty()) {
            return;
        }
        String tag = buildTag();
        StringBuilder body = new StringBuilder();
        if (CONFIG.isShowBorder()) {
            body.append("╔════════════════════════════════════════\n");
            for (String line : message.split("\n", -1)) {
                body.append("║ ").append(line).append('\n');
            }
            body.append("╚════════════════════════════════════════");
        } else {
            body.append(message);
        }
        String text = body.toString();
        int start = 0;
        do {
            String chunk = text.substring(start, Math.min(text.length(), start + MAX_CHUNK));
            for (Tree tree : TREES) {
                tree.log(priority, tag, chunk);
            }
            start += MAX_CHUNK;
        } while (start < text.length());
    }

    private static String buildTag() {
        String prefix = CONFIG.getTagPrefix() == null ? "" : CONFIG.getTagPrefix();
        String pattern = CONFIG.getFormatTag();
        if (pattern == null || pattern.length() == 0) {
            return prefix.length() == 0 ? callerClassName() : prefix;
        }
        Matcher m = TAG_TOKEN.matcher(pattern);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String arg = m.group(3);
            String value;
            switch (m.group(1).charAt(0)) {
                case 'd':
                    value = new SimpleDateFormat(arg == null || arg.isEmpty() ? "HH:mm:ss" : arg,
                            Locale.getDefault()).format(new Date());
                    break;
                case 't':
                    value = Thread.currentThread().getName();
                    break;
                default:
                    value = cut(callerClassName(), arg);
                    break;
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        String formatted = sb.toString().trim();
        return prefix.length() == 0 ? formatted : prefix + "-" + formatted;
    }

    private static String cut(String name, String arg) {
        if (arg == null || arg.isEmpty()) {
            return name;
        }
        try {
            int n = Integer.parseInt(arg.trim());
            if (n > 0) {
                return name.substring(0, Math.min(n, name.length()));
            } else if (n < 0) {
                return name.substring(Math.min(-n - 1, name.length()));
            }
        } catch (NumberFormatException ignored) {
            // an unknown argument leaves the name whole
        }
        return name;
    }

    private static String callerClassName() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            String cls = element.getClassName();
            if (!cls.equals(ViseLog.class.getName())) {
                String simple = cls.substring(cls.lastIndexOf('.') + 1);
                int inner = simple.indexOf('$');
                return inner > 0 ? simple.substring(0, inner) : simple;
            }
        }
        return "ViseLog";
    }
}
