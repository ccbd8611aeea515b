/** Stand-in for the AMap search SDK's DriveStep (not served here): one stretch of a driving route, its line and what to do on it. */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {

    private final String instruction;
    private final List<LatLonPoint> polyline;

    DriveStep(String instruction, List<LatLonPoint> polyline) {
        this.instruction = instruction;
        this.polyline = polyline;
    }

    /** E.g. "向东北行驶800米" (drive 800 m north-east). */
    public String getInstruction() {
        return instruction;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }
}
