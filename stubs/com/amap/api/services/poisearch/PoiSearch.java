/**
 * Stand-in for the AMap search SDK's PoiSearch (not served here: it asks AMap's servers).
 * Answers from PlaceList: a keyword finds the places whose names (simplified or traditional
 * Chinese, English) or streets contain it, ignoring case, those in the query's city first (only
 * those with setCityLimit(true)); a SearchBound keeps the places within its radius, nearest first
 * when asked. Pages are counted from 0. Answers arrive on the main looper, never during
 * searchPOIAsyn, as the SDK's do.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /** What to look for: keyword, category (not used by the place list), city, and the page. */
    public static class Query {
        private final String query;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;
        private boolean cityLimit;

        public Query(String query, String category, String city) {
            this.query = query;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** 0 is the first page. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /** True keeps only the places in the query's city, if it names one. */
        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }
    }

    /** A circle to search in: centre, radius in metres, and whether to sort by distance. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final PoiResult result = search(query, bound);
        final int code = result == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, code);
                }
            }
        });
    }

    /** Null when there is neither a keyword nor a circle to search in. */
    private static PoiResult search(Query query, SearchBound bound) {
        String keyword = query.query == null ? "" : query.query.trim();
        if (keyword.length() == 0 && (bound == null || bound.center == null)) {
            return null;
        }
        boolean limited = query.cityLimit && query.city != null && query.city.trim().length() > 0;
        List<PlaceList.Place> inCity = new ArrayList<PlaceList.Place>();
        List<PlaceList.Place> others = new ArrayList<PlaceList.Place>();
        for (PlaceList.Place place : PlaceList.PLACES) {
            if (keyword.length() > 0 && !PlaceList.matches(place, keyword)) {
                continue;
            }
            if (bound != null && bound.center != null && PlaceList.distance(place, bound.center) > bound.radius) {
                continue;
            }
            if (PlaceList.inCity(place, query.city)) {
                inCity.add(place);
            } else if (!limited) {
                others.add(place);
            }
        }
        List<PlaceList.Place> found = inCity;
        found.addAll(others);
        if (bound != null && bound.center != null && bound.distanceSort) {
            PlaceList.sortByDistance(found, bound.center);
        }
        ArrayList<PoiItem> page = new ArrayList<PoiItem>();
        int from = query.pageNum * query.pageSize;
        for (int i = Math.max(0, from); i < found.size() && i < from + query.pageSize; i++) {
            page.add(found.get(i).toPoiItem());
        }
        return new PoiResult(query, page);
    }
}
