/*
 * Builds and removes the map objects for one driving route from the route search. addToMap joins
 * the start point, every point of each step's polyline and the end point into one polyline, and
 * adds a marker at each step, at each via point, at the start and at the end. Every object it adds
 * is kept in a field so removeFromMap can take it off again. getLatLngBounds and zoomToSpan read
 * the same routePoints list, so the camera covers the whole drawn line only after addToMap has
 * run. All four marker icons come from protected methods.
 */
package cn.pelnovik.passager.activity;

import android.content.Context;
import android.graphics.Color;

import cn.pelnovik.passager.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层: draws a driving route on the map as a line from start to end through the path's
 * steps, with start and end markers, optional markers at each step and at the via points. The
 * start and end icons can be replaced by overriding getStartBitmapDescriptor and
 * getEndBitmapDescriptor.
 */
public class DrivingRouteOverlay {

    /**
     * Width of the route line, passed to PolylineOptions.width in addToMap.
     */
    private static final int ROUTE_WIDTH = 18;
    /** 路线颜色 */
    private static final int ROUTE_COLOR = Color.parseColor("#537edc");
    /** 路况路线颜色(无路况数据时为畅通色) */
    private static final int ROUTE_COLOR_SMOOTH = Color.parseColor("#00b514");

    private final AMap mAMap;
    private final DrivePath drivePath;
    /**
     * Start and end are converted once in the constructor. Either is null when the given point is
     * null, and every method then skips it.
     */
    private final LatLng startPoint;
    private final LatLng endPoint;
    /**
     * Via points stay as the search's LatLonPoint values and are converted on each use. A null
     * list counts as no via points in addToMap and getLatLngBounds.
     */
    private final List<LatLonPoint> throughPointList;

    /**
     * Applied to step markers as addToMap creates them, and by setNodeIconVisibility to those
     * already on the map. Start, end and via markers ignore it.
     */
    private boolean nodeIconVisible = true;
    /**
     * Read only when addToMap builds the polyline: true gives ROUTE_COLOR_SMOOTH and false gives
     * ROUTE_COLOR. Changing it later does not recolour a line already drawn.
     */
    private boolean isColorfulline = true;

    /**
     * Handles to every map object this overlay added. removeFromMap removes each one and empties
     * these fields.
     */
    private Marker startMarker;
    private Marker endMarker;
    private final List<Marker> stationMarkers = new ArrayList<>();
    private final List<Marker> throughPointMarkers = new ArrayList<>();
    private final List<Polyline> allPolyLines = new ArrayList<>();
    /**
     * Points of the drawn line in drawing order. addToMap rebuilds it, and getLatLngBounds also
     * reads it.
     */
    private final List<LatLng> routePoints = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.mAMap = amap;
        this.drivePath = path;
        this.startPoint = toLatLng(start);
        this.endPoint = toLatLng(end);
        this.throughPointList = throughPointList;
    }

    /**
     * 是否显示路段节点图标
     */
    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
        for (Marker marker : stationMarkers) {
            marker.setVisible(visible);
        }
    }

    /**
     * 是否用颜色展示交通拥堵情况. The route search gives no traffic state here, so a colourful
     * line is drawn all in the free-flow colour.
     */
    public void setIsColorfulline(boolean iscolorfulline) {
        this.isColorfulline = iscolorfulline;
    }

    /**
     * 添加路线到地图
     */
    public void addToMap() {
        // Without a map or a path there is nothing to draw, and no field changes.
        if (mAMap == null || drivePath == null) {
            return;
        }
        // Cleared so that the line holds only the current path's points, not those of an earlier
        // call.
        routePoints.clear();
        if (startPoint != null) {
            routePoints.add(startPoint);
        }
        List<DriveStep> steps = drivePath.getSteps();
        if (steps != null) {
            for (DriveStep step : steps) {
                List<LatLonPoint> polyline = step.getPolyline();
                // A step with no polyline points gets neither a step marker nor any points on the
                // line.
                if (polyline == null || polyline.isEmpty()) {
                    continue;
                }
                // The step marker sits at the step's first point, and its title is the step's
                // instruction.
                LatLng stepStart = toLatLng(polyline.get(0));
                Marker station = mAMap.addMarker(new MarkerOptions().position(stepStart)
                        .title(step.getInstruction())
                        .icon(getDriveBitmapDescriptor()));
                station.setVisible(nodeIconVisible);
                stationMarkers.add(station);
                // Example: start S, steps with points [a,b] and [c,d], and end E give the line
                // S,a,b,c,d,E.
                for (LatLonPoint point : polyline) {
                    routePoints.add(toLatLng(point));
                }
            }
        }
        if (endPoint != null) {
            routePoints.add(endPoint);
        }
        // One polyline for the whole route, in the single colour chosen by isColorfulline.
        Polyline polyline = mAMap.addPolyline(new PolylineOptions().addAll(routePoints)
                .width(ROUTE_WIDTH).color(isColorfulline ? ROUTE_COLOR_SMOOTH : ROUTE_COLOR));
        allPolyLines.add(polyline);

        // Via markers are added in list order and have no title.
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                throughPointMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(point))
                        .icon(getThroughPointBitDes())));
            }
        }
        if (startPoint != null) {
            startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                    .icon(getStartBitmapDescriptor()));
        }
        if (endPoint != null) {
            endMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                    .icon(getEndBitmapDescriptor()));
        }
    }

    /**
     * 去掉路线上的所有标记和线
     */
    public void removeFromMap() {
        // Each handle is removed from the map and dropped, so a second call finds nothing and does
        // nothing.
        if (startMarker != null) {
            startMarker.remove();
            startMarker = null;
        }
        if (endMarker != null) {
            endMarker.remove();
            endMarker = null;
        }
        for (Marker marker : stationMarkers) {
            marker.remove();
        }
        stationMarkers.clear();
        for (Marker marker : throughPointMarkers) {
            marker.remove();
        }
        throughPointMarkers.clear();
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        allPolyLines.clear();
    }

    /**
     * 移动镜头到路线的范围
     */
    public void zoomToSpan() {
        // Returns without moving the camera when the start or end is missing, even if the line has
        // points.
        if (mAMap == null || startPoint == null || endPoint == null) {
            return;
        }
        // 50 is the padding, in pixels, that newLatLngBounds keeps around the bounds.
        mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(), 50));
    }

    /**
     * 路线范围: the start, the end, the via points and every point of the drawn line.
     */
    public LatLngBounds getLatLngBounds() {
        // Every line point is included, so a route that bends outside the start-to-end box still
        // fits. Before addToMap, routePoints is empty and only the start, end and via points
        // count.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (startPoint != null) {
            builder.include(startPoint);
        }
        if (endPoint != null) {
            builder.include(endPoint);
        }
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                builder.include(toLatLng(point));
            }
        }
        for (LatLng point : routePoints) {
            builder.include(point);
        }
        return builder.build();
    }

    protected BitmapDescriptor getStartBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.dw_ren);
    }

    protected BitmapDescriptor getEndBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.dw_end);
    }

    /**
     * Icon for every step marker.
     */
    protected BitmapDescriptor getDriveBitmapDescriptor() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.route_node);
    }

    /**
     * Via-point icon; by default it uses the same image as the step markers.
     */
    protected BitmapDescriptor getThroughPointBitDes() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.route_node);
    }

    /**
     * Null in gives null out, so a missing start or end becomes a null field instead of an
     * exception in the constructor.
     */
    private static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }
}
