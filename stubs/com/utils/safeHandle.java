/**
 * Part of the bank SDK's device-binding helpers (com.utils) that the tree lacks: whether the
 * encryption library has been set up in this process, so BindDevice sets it up once.
 */
package com.utils;

public class safeHandle {

    private static boolean loadLibraryState;

    public static boolean getLoadLibraryState() {
        return loadLibraryState;
    }

    public static void setIsLoadLibraryState(boolean state) {
        loadLibraryState = state;
    }
}
