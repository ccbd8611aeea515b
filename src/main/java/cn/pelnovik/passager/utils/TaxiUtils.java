/*
 * Static, stateless helpers: one fills a passenger-count option list for a car type, one opens the
 * device location settings, and two place car markers on an AMap. addCarOverlay picks each
 * marker's bitmap through getTaxiIconOnMap from the car's kind id and colour.
 */
package cn.pelnovik.passager.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.model.carInfo;
import cn.pelnovik.passager.widgets.OptionPickModel;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class TaxiUtils {


    /**
     * Replaces the contents of the caller's passengers list in place and empties the TextView, so
     * a count chosen for an earlier car type is not kept; the hint is reset from resources.
     */
    public static  void setPassengerNumByCarType(TextView tv_passenger_num,ArrayList<OptionPickModel> passengers,String carTypeId){
        ArrayList<OptionPickModel> items = new ArrayList<>();
        // Type 12 offers three options, 15 two, 13 only one, and any other id the same two as 15.
        if("12".equals(carTypeId)){
            items.add(new OptionPickModel("5","1-5"));
            items.add(new OptionPickModel("6","6"));
            items.add(new OptionPickModel("7","7"));
        }else if("15".equals(carTypeId)){
            items.add(new OptionPickModel("5","1-5"));
            items.add(new OptionPickModel("6","6"));
        }else if("13".equals(carTypeId)) {
            items.add(new OptionPickModel("5","1-5"));
        }else{
            items.add(new OptionPickModel("5","1-5"));
            items.add(new OptionPickModel("6","6"));
        }
        String unit = MyApp.getInstance().getString(R.string.home_select_passenger_option_unit);
        // Each option name gets the unit string from resources appended, e.g. "1-5" followed by
        // that unit text.
        for(OptionPickModel pm:items){
            pm.name = pm.name+unit;
        }
        tv_passenger_num.setText("");
        tv_passenger_num.setHint(MyApp.getInstance().getString(R.string.home_select_passenger_hint));
        passengers.clear();
        passengers.addAll(items);
    }


    /**
     * 打开GPS设置界面
     */
    public static void intent2SetGPS(Activity activity) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no activity handles the location-settings action, the same intent is retried with the
        // general settings action; that second start is not caught.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            intent.setAction(Settings.ACTION_SETTINGS);
            activity.startActivity(intent);
        }
    }

    /**
     * 根据车型和车身颜色返回地图上的车辆图标
     *
     * @return cardrawable
     */




    public static int getTaxiIconOnMap(String carKindId, String carColor) {

        //carColor 1蓝色2红色
        if("2".equals(carColor)){
            // Colour "2" selects the red icon set and any other colour, including null, the blue
            // one. carKindId must not be null, since switching on a null String throws
            // NullPointerException; unknown ids fall back to the putong icon.
            switch (carKindId){
                case "11":
                    return R.mipmap.main_car_putong_red;
                case "12":
                    return R.mipmap.main_car_daxing_red;
                case "13":
                    return R.mipmap.barrierfree_red;
                case "15":
                    return R.mipmap.main_car_diandong_red;
                default:
                    return R.mipmap.main_car_putong_red;
            }
        }else{
            switch(carKindId){
                case "11":
                    return R.mipmap.main_car_putong_blue;
                case "12":
                    return R.mipmap.main_car_daxing_blue;
                case "13":
                    return R.mipmap.barrierfree_blue;
                case "15":
                    return R.mipmap.main_car_diandong_blue;
                default:
                    return R.mipmap.main_car_putong_blue;
            }
        }
    }

    /**
     * 在地图上添加车辆标记
     */
    public static List<Marker> addCarOverlay(AMap mAmap, List<carInfo> results) {

        List<Marker> markerList = new ArrayList<>();
        for (carInfo data : results) {
            // lat and lon are strings; a null or non-numeric value throws here and stops the loop,
            // leaving markers already added on the map but not returned.
            double lat_car = Double.parseDouble(data.lat);
            double lon_car = Double.parseDouble(data.lon);
            LatLng latlng = new LatLng(lat_car, lon_car);

            int carIcon = getTaxiIconOnMap(data.carKindId,data.vehicle_color);
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(carIcon);
            Marker marker = mAmap.addMarker(new MarkerOptions().position(latlng).icon(bitmapDescriptor));

            // Markers are returned in the same order as results.
            markerList.add(marker);
        }
        return markerList;
    }



}
