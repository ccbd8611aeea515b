/**
 * Stand-in for the bank SDK's IMLitePluginLoader, the loader of its message-centre plug-in (not
 * in the tree; plain stand-in): the plug-in never phases in, so callers take their error path;
 * restarting changes nothing.
 */
package com.icbc.pay.imlite;

public class IMLitePluginLoader {

    public static final int STATUS_PHASEDIN = 1;
    public static final int STATUS_FAILED = -1;

    private static final IMLitePluginLoader INSTANCE = new IMLitePluginLoader();

    public static IMLitePluginLoader getInst() {
        return INSTANCE;
    }

    public int getPhase() {
        return STATUS_FAILED;
    }

    public String getErrorCode() {
        return String.valueOf(STATUS_FAILED);
    }

    public void reStart(boolean force) {
    }
}
