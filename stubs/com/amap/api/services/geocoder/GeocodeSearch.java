/**
 * Stand-in for the AMap search SDK's GeocodeSearch (not served here: it asks AMap's servers).
 * Answers from PlaceList: a reverse geocode gives the region and street of the nearest place, the
 * places within the query's radius (nearest first) and the areas the point lies in; a geocode
 * gives the places whose names or streets contain the text. Answers arrive on the main looper,
 * never during the *Asyn call, as the SDK's do.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {

    /** Coordinates in AMap's system. */
    public static final String AMAP = "autonavi";

    /** A point farther than this from every place lies outside every known region. */
    private static final double REGION_RADIUS = 3000;
    /** The nearest place names the street and ends the formatted address only this close. */
    private static final double STREET_RADIUS = 500;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Reverse geocode: the address at query's point. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = query.point == null ? null : new RegeocodeResult(reverse(query.point, query.radius));
        final int code = result == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, code);
                }
            }
        });
    }

    /** Geocode: the places for query's name, exact names first, then those in query's city. */
    public void getFromLocationNameAsyn(GeocodeQuery query) {
        final GeocodeResult result;
        final int code;
        if (query.locationName == null || query.locationName.trim().length() == 0) {
            result = null;
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else {
            List<PlaceList.Place> named = new ArrayList<PlaceList.Place>();
            List<PlaceList.Place> inCity = new ArrayList<PlaceList.Place>();
            List<PlaceList.Place> others = new ArrayList<PlaceList.Place>();
            for (PlaceList.Place place : PlaceList.PLACES) {
                if (PlaceList.isNamed(place, query.locationName)) {
                    named.add(place);
                } else if (PlaceList.matches(place, query.locationName)) {
                    (PlaceList.inCity(place, query.city) ? inCity : others).add(place);
                }
            }
            named.addAll(inCity);
            named.addAll(others);
            List<GeocodeAddress> addresses = new ArrayList<GeocodeAddress>();
            for (PlaceList.Place place : named) {
                addresses.add(new GeocodeAddress(place.getPoint()));
            }
            result = new GeocodeResult(addresses);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(result, code);
                }
            }
        });
    }

    private static RegeocodeAddress reverse(LatLonPoint point, float radius) {
        List<PoiItem> pois = new ArrayList<PoiItem>();
        for (PlaceList.Place place : PlaceList.byDistance(point, radius)) {
            pois.add(place.toPoiItem());
        }
        List<AoiItem> aois = new ArrayList<AoiItem>();
        for (PlaceList.Place place : PlaceList.byDistance(point, REGION_RADIUS)) {
            if (PlaceList.distance(place, point) <= place.areaRadius) {
                aois.add(new AoiItem(place.name));
            }
        }
        PlaceList.Place nearest = PlaceList.nearest(point);
        double distance = PlaceList.distance(nearest, point);
        if (distance > REGION_RADIUS) {
            return new RegeocodeAddress("", "", "", "", "", null, pois, aois);
        }
        StringBuilder format = new StringBuilder(nearest.province);
        if (!nearest.city.equals(nearest.province)) {
            format.append(nearest.city);
        }
        format.append(nearest.district);
        StreetNumber street = null;
        if (distance <= STREET_RADIUS) {
            street = new StreetNumber(nearest.address);
            format.append(nearest.address).append(nearest.name);
        }
        return new RegeocodeAddress(format.toString(), nearest.province, nearest.city, nearest.district,
                nearest.adcode, street, pois, aois);
    }
}
