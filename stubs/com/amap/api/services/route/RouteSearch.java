/**
 * Stand-in for the AMap search SDK's RouteSearch (not served here: it asks AMap's servers).
 * Plans a driving route without a road map: one path whose length is the great-circle distance
 * times a road factor and whose time follows from a fixed urban speed, split into steps of at most
 * 1 km of straight line that run from start to end. The answer arrives on the main looper, never
 * during calculateDriveRouteAsyn, as the SDK's does.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {

    /** Driving mode: the default (fastest) route. */
    public static final int DrivingDefault = 0;
    /** Driving mode: a single route, the default strategy. */
    public static final int DRIVING_SINGLE_DEFAULT = 0;

    /** Roads are longer than the straight line by about this much in a city. */
    private static final double ROAD_FACTOR = 1.3;
    /** Urban driving speed in metres per second (25 km/h). */
    private static final double SPEED = 25 / 3.6;
    /** Longest straight stretch of one step, in metres. */
    private static final double STEP_LENGTH = 1000;
    private static final String[] COMPASS = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /** The route's ends, mode, points to pass, areas and road to avoid; the plan has no roads, so only the ends count. */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        FromAndTo ends = query.fromAndTo;
        final DriveRouteResult result = ends == null || ends.from == null || ends.to == null ? null : plan(ends.from, ends.to);
        final int code = result == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriveRouteSearched(result, code);
                }
            }
        });
    }

    private static DriveRouteResult plan(LatLonPoint from, LatLonPoint to) {
        double line = PlaceList.distance(from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude());
        float distance = (float) (line * ROAD_FACTOR);
        int count = Math.max(1, (int) Math.ceil(line / STEP_LENGTH));
        List<DriveStep> steps = new ArrayList<DriveStep>();
        for (int i = 0; i < count; i++) {
            List<LatLonPoint> polyline = new ArrayList<LatLonPoint>();
            polyline.add(between(from, to, (double) i / count));
            polyline.add(between(from, to, (double) (i + 1) / count));
            String instruction = "向" + heading(polyline.get(0), polyline.get(1)) + "行驶" + Math.round(distance / count) + "米";
            steps.add(new DriveStep(instruction, polyline));
        }
        List<DrivePath> paths = new ArrayList<DrivePath>();
        paths.add(new DrivePath(distance, Math.round(distance / SPEED), steps));
        return new DriveRouteResult(from, to, paths);
    }

    /** The compass direction, in eight points, from a to b. */
    private static String heading(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dLon) * Math.cos(lat2),
                Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLon)));
        int index = (int) Math.round((bearing + 360) % 360 / 45) % 8;
        return COMPASS[index];
    }

    /** The point a fraction of the way from a to b. */
    private static LatLonPoint between(LatLonPoint a, LatLonPoint b, double fraction) {
        return new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * fraction,
                a.getLongitude() + (b.getLongitude() - a.getLongitude()) * fraction);
    }
}
