/**
 * Stand-in for the IBM JCE's trace logger com.ibm.misc.Debug (not served; small working
 * replacement): getInstance gives a logger for a component only while tracing is asked for with
 * the system property ibm.debug naming that component (or "all"); it prints the trace points to
 * System.err. Otherwise it gives null and the callers skip tracing.
 */
package com.ibm.misc;

import java.util.Arrays;

public class Debug {

    private final String component;

    private Debug(String component) {
        this.component = component;
    }

    public static Debug getInstance(String component) {
        String wanted = System.getProperty("ibm.debug");
        if (wanted == null || !(wanted.equals("all") || Arrays.asList(wanted.split(",")).contains(component))) {
            return null;
        }
        return new Debug(component);
    }

    public void entry(long type, String className, String methodName, Object... args) {
        print(className, methodName, "entry " + Arrays.deepToString(args));
    }

    public void exit(long type, String className, String methodName) {
        print(className, methodName, "exit");
    }

    public void exit(long type, String className, String methodName, Object result) {
        print(className, methodName, "exit " + (result instanceof byte[] ? ((byte[]) result).length + " bytes" : result));
    }

    public void text(long type, String className, String methodName, String text) {
        print(className, methodName, text);
    }

    public void exception(long type, String className, String methodName, Throwable thrown) {
        print(className, methodName, "exception " + thrown);
    }

    private void print(String className, String methodName, String what) {
        System.err.println("[" + component + "] " + className + "." + methodName + " " + what);
    }
}
