/**
 * Stand-in for the bank e-pay SDK's LocationUtil (not in the tree): only its listener type is
 * named in Java; the scan-to-pay web screen's native code uses it.
 */
package com.icbc.pay.common.utils;

import android.location.Location;

public class LocationUtil {
    public interface OnLocationResultListener {
        void OnLocationChange(Location location);

        void onLocationResult(Location location);
    }
}
