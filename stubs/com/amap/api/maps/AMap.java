/**
 * Stand-in for the AMap 3D map SDK's AMap (not served here: the real map renders with native
 * code). Nothing is drawn: markers, lines, areas, the camera and the listeners are kept in
 * memory. Camera moves are reported to OnCameraChangeListener on the main looper. With
 * setMyLocationEnabled(true) the device location comes from Android's LocationManager (GPS and
 * network providers, plus the last known fix at once) and each fix goes to
 * OnMyLocationChangeListener.
 */
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private static final String[] LOCATION_PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private final List<Polyline> polylines = new ArrayList<Polyline>();
    private final List<Polygon> polygons = new ArrayList<Polygon>();

    /** Where a new map looks before the app moves it. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);

    private OnCameraChangeListener cameraChangeListener;
    private OnMapTouchListener mapTouchListener;
    private OnMyLocationChangeListener myLocationChangeListener;

    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private boolean myLocationEnabled;
    private LocationListener locationListener;

    /** Last touch point while the map is dragged. */
    private float lastTouchX;
    private float lastTouchY;
    private boolean dragged;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, markers, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(polygons, options);
        polygons.add(polygon);
        return polygon;
    }

    /** Removes every marker, line and area. */
    public void clear() {
        markers.clear();
        polylines.clear();
        polygons.clear();
    }

    /** The visible markers now on the map. */
    public List<Marker> getMapScreenMarkers() {
        // Every marker that is visible is returned here, wherever it lies, unlike AMap, which
        // returns only the markers inside the current screen.
        List<Marker> shown = new ArrayList<Marker>();
        for (Marker marker : markers) {
            if (marker.isVisible()) {
                shown.add(marker);
            }
        }
        return shown;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        int[] size = viewSize();
        camera = update.apply(camera, size[0], size[1]);
        reportCamera(camera, true, true);
    }

    public Projection getProjection() {
        int[] size = viewSize();
        return new Projection(camera, size[0], size[1]);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        this.mapTouchListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
        if (myLocationEnabled) {
            stopLocation();
            startLocation();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            startLocation();
        } else {
            stopLocation();
        }
    }

    /** MapView.onDestroy: location updates stop and pending callbacks are dropped. */
    void destroy() {
        myLocationEnabled = false;
        stopLocation();
        handler.removeCallbacksAndMessages(null);
        clear();
    }

    /**
     * Touches on the MapView: each goes to the OnMapTouchListener; a one-finger drag moves the
     * camera with the finger while scroll gestures are on, and lifting the finger ends the move.
     */
    boolean onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a one-finger drag moves the camera in this stub. Pinch, rotate and tilt
                // gestures change nothing, unlike AMap, which by default zooms, rotates and tilts
                // the map with them.
                if (uiSettings.isScrollGesturesEnabled() && event.getPointerCount() == 1) {
                    double scale = Projection.worldPixels(camera.zoom);
                    // The finger's offset is applied as if the map were north-up and flat, with
                    // the camera's bearing and tilt left out, unlike AMap, which pans along the
                    // rotated and tilted view.
                    double x = Projection.worldX(camera.target.longitude) - (event.getX() - lastTouchX) / scale;
                    double y = Projection.worldY(camera.target.latitude) - (event.getY() - lastTouchY) / scale;
                    camera = new CameraPosition(new LatLng(Projection.latitudeOf(y), Projection.longitudeOf(x)),
                            camera.zoom, camera.tilt, camera.bearing);
                    dragged = true;
                    reportCamera(camera, true, false);
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged) {
                    dragged = false;
                    reportCamera(camera, false, true);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Tells the camera listener on the main looper, as the map's render thread would: moving
     * reports onCameraChange, coming to rest onCameraChangeFinish.
     */
    private void reportCamera(final CameraPosition position, final boolean moving, final boolean finished) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                OnCameraChangeListener listener = cameraChangeListener;
                if (listener == null) {
                    return;
                }
                if (moving) {
                    listener.onCameraChange(position);
                }
                if (finished) {
                    listener.onCameraChangeFinish(position);
                }
            }
        });
    }

    /** The view's size in pixels, or the screen's while the view has not been laid out. */
    private int[] viewSize() {
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        if (width <= 0 || height <= 0) {
            DisplayMetrics metrics = mapView.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        return new int[]{width, height};
    }

    private void startLocation() {
        final LocationManager manager = (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                deliverLocation(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        Location lastKnown = null;
        for (String provider : LOCATION_PROVIDERS) {
            try {
                manager.requestLocationUpdates(provider, myLocationStyle.getInterval(), 0f, locationListener, Looper.getMainLooper());
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (lastKnown == null || last.getTime() > lastKnown.getTime())) {
                    lastKnown = last;
                }
            } catch (SecurityException e) {
                // No location permission: no fixes, as on a device.
            } catch (IllegalArgumentException e) {
                // The device has no such provider.
            }
        }
        if (lastKnown != null) {
            final Location first = lastKnown;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliverLocation(first);
                }
            });
        }
    }

    private void stopLocation() {
        if (locationListener == null) {
            return;
        }
        LocationManager manager = (LocationManager) mapView.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(locationListener);
        }
        locationListener = null;
    }

    private void deliverLocation(Location location) {
        if (myLocationEnabled && myLocationChangeListener != null) {
            myLocationChangeListener.onMyLocationChange(location);
        }
    }
}
