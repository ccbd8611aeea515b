/**
 * Stand-in for ViseLog's log output base (the ViseLog library is not served here): a place that
 * ViseLog writes finished log lines to once it is planted with ViseLog.plant.
 */
package com.vise.log.inner;

public abstract class Tree {

    /** @param type android.util.Log priority */
    public abstract void log(int type, String tag, String message);
}
