/*
 * Tests whether a coordinate lies in either of two fixed areas by adding a hidden AMap polygon for
 * each area and asking it whether it contains the point. areaContainsPoint builds a throwaway
 * MapView only to obtain an AMap, runs both checks, then destroys the view. Each area's corners
 * live in a list on the app instance that is filled with hard-coded corners only while it is
 * empty, so later calls reuse it.
 */
package cn.pelnovik.passager.utils;

import android.content.Context;

import cn.pelnovik.passager.MyApp;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.List;

public class Maphelper {

	public static  boolean areaContainsPoint(Context context,LatLng mLatlng) {
		MapView mapView = new MapView(context);
		AMap aMap = mapView.getMap();
		boolean pointHQKA = areaContainsPointForHQKA(aMap,
				mLatlng);
		boolean pointGZA = areaContainsPointForGZA(aMap,
				mLatlng);
		
		mapView.onDestroy();
		// Both checks finish before the MapView is destroyed, since each one needs its map.
		return pointHQKA || pointGZA ;
	}

	public static  boolean areaContainsPointForHQKA(AMap aMap,
			LatLng mLatlng) {
		// The corners are added only when the list is empty, so any points already placed in the
		// shared list are used instead of these.
		if (MyApp.getInstance().mAreaLatlngList.size() == 0) {
			List<LatLng> mList = new ArrayList<LatLng>();
			mList.add(new LatLng(22.141342, 113.544398));
			mList.add(new LatLng(22.141620, 113.553088));
			mList.add(new LatLng(22.133610, 113.552831));
			mList.add(new LatLng(22.133332, 113.544548));
			MyApp.getInstance().mAreaLatlngList.addAll(mList);
		}
		PolygonOptions mPolygonOptions = new PolygonOptions();
		for (LatLng point : MyApp.getInstance().mAreaLatlngList) {
			mPolygonOptions.add(point);

		}
		mPolygonOptions.visible(false);
		// The polygon is added hidden only for the contains test and removed right after, so
		// repeated checks leave no shapes on the map.
		Polygon mPolygon = aMap.addPolygon(mPolygonOptions);
		boolean boo = mPolygon.contains(mLatlng);
		mPolygon.remove();
		return boo;
	}

	public static  boolean areaContainsPointForGZA(AMap aMap,
			LatLng mLatlng) {
		if (MyApp.getInstance().mAreaLatlngList2.size() == 0) {
			List<LatLng> mList = new ArrayList<LatLng>();
			mList.add(new LatLng(22.211536, 113.576901));
			mList.add(new LatLng(22.211931, 113.586940));
			mList.add(new LatLng(22.209308, 113.590889));
			mList.add(new LatLng(22.193575, 113.585739));
			mList.add(new LatLng(22.194053, 113.575957));
			mList.add(new LatLng(22.205895, 113.576214));
			mList.add(new LatLng(22.208279, 113.574413));
			MyApp.getInstance().mAreaLatlngList2.addAll(mList);
		}
		PolygonOptions mPolygonOptions = new PolygonOptions();
		for (LatLng point : MyApp.getInstance().mAreaLatlngList2) {
			mPolygonOptions.add(point);

		}
		mPolygonOptions.visible(false);
		Polygon mPolygon = aMap.addPolygon(mPolygonOptions);
		boolean boo2 = mPolygon.contains(mLatlng);
		mPolygon.remove();
		return boo2;

	}
}
