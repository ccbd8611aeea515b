/**
 * Stand-in for the protection library's JniLib1578277021 (the native library behind
 * com.utils.BindDevice; plain stand-in). Its bodies are hidden native code: cV does nothing, cZ
 * gives false, cI 0 and cL null, whatever the index (the last argument). Like the bank SDK's
 * com.fort.andJni.JniLib1693289771 (its cV does this work) it only fills the first argument's this$N / val$... fields that are still
 * unset from the other arguments, by type, in the order they come.
 */
package com.bangcle.andJni;

import com.fort.andJni.JniLib1693289771;

public class JniLib1578277021 {

    public static void cV(Object... args) {
        JniLib1693289771.cV(args);
    }

    public static boolean cZ(Object... args) {
        return false;
    }

    public static int cI(Object... args) {
        return 0;
    }

    public static Object cL(Object... args) {
        return null;
    }
}
