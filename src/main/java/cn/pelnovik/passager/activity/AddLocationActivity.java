/*
 * Lets the user pick a place from a map and a POI list, and returns its address and coordinates to
 * the caller. The first location fix centres the map under a fixed marker. Each time the camera
 * settles, a POI search is run within 5000 m of the centre. Typing runs a keyword search within
 * cityCode instead. startLatitude and startLongitude hold the current search centre, query holds
 * the latest search so that stale replies are dropped, and endAddressList backs both the adapter
 * and the row clicks. isCaMove lets one camera move made by code pass without starting a nearby
 * search.
 */
package cn.pelnovik.passager.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.model.EndAddressModel;
import cn.pelnovik.passager.utils.StringUtil;
import cn.pelnovik.passager.utils.ToastUtil;
import cn.pelnovik.passager.utils.ToastUtilold;
import cn.pelnovik.passager.utils.Tools;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增加一个地点
 */
public class AddLocationActivity extends BaseActivity implements View.OnClickListener, Inputtips.InputtipsListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    public static final int PLACE_PICKER_REQUEST = 1;

    private Button sel_top_cancel_btn;
    private MapView mapView;
    private AMap aMap;
    private EditText sel_address_et;

    private String city;
    private String cityCode;
    private String searchTxt;
    private ListView sel_suggestion_result_lv;
    private AddressAdapter addressAdapter;
    private Location mLastLocation;
    private LatLonPoint lp;
    /**
     * Only the first fix with a non-zero latitude centres the map. Later fixes just update
     * mLastLocation.
     */
    private volatile boolean isFristLocation = true;
    /**
     * Boxed so that null can mean no centre yet. Both fields are set together.
     */
    private Double startLongitude = null;
    private Double startLatitude = null;
    private List<EndAddressModel> endAddressList = new ArrayList<>();



    /**
     * On RESULT_OK the caller finds the extras "address", "mlat" and "mlon" in the returned
     * intent.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, AddLocationActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_locationadd;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        city = getResources().getString(R.string.selectcity);
        // Keyword searches and geocoding are restricted to this city code.
        cityCode = "820000";

        /**
         * 设置tb_layout的标题
         * */
        tb_tv.setText(getResources().getString(R.string.addlocation));

        /**
         * 获取list地址list集合
         * */
        sel_suggestion_result_lv = (ListView) findViewById(R.id.sel_suggestion_result_lv);
        sel_suggestion_result_lv.setOnItemClickListener(itemClickListener);
        addressAdapter = new AddressAdapter();
        sel_suggestion_result_lv.setAdapter(addressAdapter);
        //获取list集合结束



        /**
         *
         * 地址搜索框点击
         * */
        sel_address_et = (EditText) findViewById(R.id.sel_address_et);
        //设置 地址搜索框点击开始
        sel_address_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                searchTxt = charSequence.toString();
                // Non-empty text runs a keyword search. Empty text falls back to a nearby search,
                // which needs startLatitude/startLongitude set. Both stay null until the first
                // location fix or search result, and until then there is no point to search around.
                if (searchTxt.length() > 0 && !StringUtil.isEmpty(searchTxt)) {
                    doSearchQuery(searchTxt);
                } else if (startLatitude != null) {
                    //输入框查询为空，则使用移动加载逻辑
                    doSearchQuery(startLatitude, startLongitude);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        //设置 地址搜索框点击结束
        sel_top_cancel_btn = (Button) findViewById(R.id.sel_top_cancel_btn);
        sel_top_cancel_btn.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView needs each lifecycle call forwarded: onCreate here, and onResume, onPause
        // and onDestroy further down.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Location updates arrive every 2000 ms. The blue dot is hidden because fixedMarker draws
        // its own centre icon.
        myLocationStyle.interval(2000);
        myLocationStyle.showMyLocation(false);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(17));

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                if (location != null) {
                    mLastLocation = location;
                    // A fix with latitude 0 is skipped and the next fix is tried instead.
                    if (isFristLocation && mLastLocation.getLatitude() != 0) {
                        isFristLocation = false;
                        startLatitude = mLastLocation.getLatitude();
                        startLongitude = mLastLocation.getLongitude();
                        // Passing true makes the camera move below start a nearby search at the
                        // fix.
                        fixedMarker(true);
                    }
                } else {
                    // The list and map are left as they were.
                    ToastUtilold.showToast("定位失败，请检查您的定位权限");
                }
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // false means the camera was just moved by fixedMarker(false) after a keyword
                // result. That one move skips the search, which would otherwise replace the
                // keyword list, and re-arms the flag for the user's drags.
                if (isCaMove) {
                    LatLng target = cameraPosition.target;
                    startLatitude = target.latitude;
                    startLongitude = target.longitude;
                    doSearchQuery(startLatitude, startLongitude);
                } else {
                    isCaMove = true;
                }
            }
        });
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    private boolean isCaMove = false;

    /**
     * 响应逆地理编码
     */
    private void getAddressByLatlng(double startLatitude, double startLongitude) {
        // 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        LatLonPoint latLonPoint = new LatLonPoint(startLatitude, startLongitude);
        // Looks within 200 m of the point, in AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // Asynchronous; the reply arrives in onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(query);
    }

    /**
     * 响应地理编码
     */
    private void getAddressByName(String endAddress) {
        GeocodeQuery query = new GeocodeQuery(endAddress, cityCode);
        // Asynchronous; the reply arrives in onGeocodeSearched.
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
    }

    /**
     * 设置地址搜索栏的清空样式
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sel_top_cancel_btn:
                // Clearing the text fires onTextChanged with an empty string, which runs a nearby
                // search when a centre is known.
                sel_address_et.setText("");
                break;
        }
    }



    /**
     * 地理编码查询回调
     */
    private GeocodeSearch geocoderSearch;

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A missing result leaves the list untouched.
        if (result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        endAddressList.clear();
        EndAddressModel addressModel = new EndAddressModel();
        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        String formatAddress = regeocodeAddress.getFormatAddress();
        String city = regeocodeAddress.getCity();
        // Removes the province and city names from the formatted address. For example,
        // "ProvinceCityStreet 1" becomes "Street 1".
        formatAddress = formatAddress.replace(regeocodeAddress.getProvince(), "").replace(city, "");
        addressModel.setAddress(formatAddress);
        addressModel.setLat(startLatitude);
        addressModel.setLon(startLongitude);
        endAddressList.add(addressModel);
        addressAdapter.notifyDataSetChanged();
        // The nearby search that follows clears the list again when it returns any POIs.
        doSearchQuery(startLatitude, startLongitude);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                if (address != null) {
                    // On success with at least one address, only the list is emptied and the
                    // adapter refreshed.
                    endAddressList.clear();
                    addressAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 输入关键字,自动提示功能
     * 1.根据关键字查
     * 2.根据中心点查
     */

    private PoiResult poiResult; // poi返回的结果
    /**
     * Reset to 0 by both searches, so only the first page is ever requested.
     */
    private int currentPage = 0;// 当前页面，从0开始计数
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    private List<PoiItem> poiItems;// poi数据
    /**
     * 100 means keyword search and 101 means nearby search. It decides the filtering and whether
     * the first result recentres the map.
     */
    private int searchType = 101;

    protected void doSearchQuery(String searchTxt) {
        searchType = 100;
        currentPage = 0;
        query = new PoiSearch.Query(searchTxt, "", cityCode);// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        // A new PoiSearch and query on each call; onPoiSearched accepts only replies to the latest
        // query.
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    protected void doSearchQuery(double startLatitude, double startLongitude) {
        searchType = 101;
        currentPage = 0;
        query = new PoiSearch.Query("", "", "");// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，第三个参数表示POI搜索区域（空字符串代表全国）
        // Twice the keyword page size. The area comes from the bound below, not from a keyword or
        // city.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页
        poiSearch = new PoiSearch(this, query);
        lp = new LatLonPoint(startLatitude, startLongitude);
        // 设置搜索区域为以lp点为圆心，其周围5000米范围
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                // Drops replies to earlier searches. Typing "a" and then "ab" quickly replaces
                // query, so a late reply for "a" is ignored.
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    this.poiResult = poiResult;
                    poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    List<SuggestionCity> suggestionCities = this.poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    // With no POIs the list keeps its previous rows.
                    if (poiItems != null && poiItems.size() > 0) {
                        endAddressList.clear();
                        for (int i = 0; i < poiItems.size(); i++) {
                            PoiItem poiItem = poiItems.get(i);
                            String code = poiItem.getAdCode();
                            String address = poiItem.getTitle();
                            // Nearby results are all kept. A keyword result is kept only if its ad
                            // code starts with "82", its title contains one of add_limit_1 to
                            // add_limit_4, or its title equals add_limit_5 or add_limit_6.
                            if (searchType == 101 || code.startsWith("82") || address.contains(getString(R.string.add_limit_1)) || address.contains(getString(R.string.add_limit_2)) || address.contains(getString(R.string.add_limit_3)) || address.contains(getString(R.string.add_limit_4)) || address.equals(getString(R.string.add_limit_5)) || address.equals(getString(R.string.add_limit_6))) {
                                EndAddressModel addressModel = new EndAddressModel();
                                addressModel.setAddress(poiItem.getTitle());
                                addressModel.setLat(poiItem.getLatLonPoint().getLatitude());
                                addressModel.setLon(poiItem.getLatLonPoint().getLongitude());
                                endAddressList.add(addressModel);
                                // Only when the first POI passes the filter. If it is filtered
                                // out, the map is not recentred.
                                if (i == 0 && searchType == 100) {// 设置起点定位
                                    startLatitude = poiItem.getLatLonPoint().getLatitude();
                                    startLongitude = poiItem.getLatLonPoint().getLongitude();
                                    // false makes the camera-finish listener skip the nearby
                                    // search this move would otherwise start.
                                    fixedMarker(false);
                                }
                            }
                        }
                        addressAdapter.notifyDataSetChanged();
                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                    } else {
                        ToastUtil.show(this, getString(R.string.no_result));
                    }
                }
            } else {
                // A null result or query shows the toast. A non-success rCode shows nothing.
                ToastUtil.show(this, getString(R.string.no_result));
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * 输入关键字,自动提示功能
     */
    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // A successful reply clears the list even when it holds no tips.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && list != null) {// 正确返回
            int size = list.size();
            endAddressList.clear();
            for (int i = 0; i < size; i++) {
                Tip tip = list.get(i);
                EndAddressModel addressModel = new EndAddressModel();
                addressModel.setAddress(tip.getName());
                addressModel.setLat(tip.getPoint().getLatitude());
                addressModel.setLon(tip.getPoint().getLongitude());
                endAddressList.add(addressModel);
                // The first tip becomes the new centre, using the same non-searching camera move
                // as keyword results.
                if (i == 0) {// 设置起点定位
                    startLatitude = tip.getPoint().getLatitude();
                    startLongitude = tip.getPoint().getLongitude();
                    fixedMarker(false);
                }
            }
            addressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 固定十字标
     *
     * @param isCaMove
     */
    private void fixedMarker(boolean isCaMove) {
        // Read by onCameraChangeFinish when the move below settles.
        this.isCaMove = isCaMove;
        // This move fires onCameraChangeFinish, which is why isCaMove is set first.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(startLatitude, startLongitude)));
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(startLatitude, startLongitude));
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_center)));
        // Pinned to the view's pixel centre so it stays in the middle while the map pans. Each
        // call adds another marker.
        aMap.addMarker(options).setPositionByPixels(mapView.getWidth() / 2, mapView.getHeight() / 2);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The position indexes endAddressList directly, matching the adapter's rows.
            EndAddressModel addressModel = endAddressList.get(position);
            // The launching intent is reused as the result data.
            Intent intent = getIntent();
            intent.putExtra("address", addressModel.getAddress());
            intent.putExtra("mlat", addressModel.getLat());
            intent.putExtra("mlon", addressModel.getLon());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    private class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (endAddressList != null) {
                return endAddressList.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return endAddressList.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Row ids are just positions.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // Inflates only when there is no recycled row; otherwise the holder stored in the tag
            // is reused.
            if (convertView == null) {
                convertView = View.inflate(AddLocationActivity.this, R.layout.item_sel_address, null);
                viewHolder = new ViewHolder();
                viewHolder.textview = (TextView) convertView.findViewById(R.id.item_sel_address_name_tv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            EndAddressModel addressModel = endAddressList.get(i);
            // Only the displayed text goes through Tools.s2t. The returned address stays as
            // stored.
            viewHolder.textview.setText(Tools.s2t(addressModel.getAddress(), AddLocationActivity.this));
            return convertView;
        }

        class ViewHolder {
            TextView textview;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Location updates run only while the activity is resumed and are turned off again in
        // onPause.
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        aMap.setMyLocationEnabled(false);
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
