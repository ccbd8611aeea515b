/*
 * Lets the passenger pick a pickup or destination address. Typing in the search box starts an
 * asynchronous AMap POI search, and its filtered results fill the list; an empty box shows the
 * locally saved history, newest first. A choice can come from a list row or from the saved home or
 * work shortcut. Either way it is posted on EventBus as an AddressSelectModel carrying type and
 * from, and then the screen finishes. List picks are also written into a per-phone history capped
 * at 15 entries. The home and work shortcuts are first reverse-geocoded and pass only if the point
 * meets the region rules; when no shortcut is stored yet, AddLocationActivity's result fills it,
 * saves it to SharedPreferences and sends it to the server.
 */
package cn.pelnovik.passager.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.address.HingeSelectActivity;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.CommonAddressModel;
import cn.pelnovik.passager.model.EndAddressModel;
import cn.pelnovik.passager.model.event.AddressSelectModel;
import cn.pelnovik.passager.model.event.MainActivityEventModel;
import cn.pelnovik.passager.net.VolleyUtil;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.Maphelper;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.SharedPreferencesHelper;
import cn.pelnovik.passager.utils.SharedPreferencesUtils;
import cn.pelnovik.passager.utils.StringUtil;
import cn.pelnovik.passager.utils.ToastUtil;
import cn.pelnovik.passager.utils.Tools;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;
import com.vise.log.ViseLog;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SelectAddressActivity extends BaseActivity implements View.OnClickListener, PoiSearch.OnPoiSearchListener {

    private Button sel_top_cancel_btn;     //左上角取消按钮
    private EditText sel_address_et;      //搜索框
    private ListView sel_suggestion_result_lv; //地址搜索结果列表

    /**
     * Read from the "type" extra: 0 selects the pickup hint and title, any other value the
     * destination ones. It is copied into every posted model so receivers know which field to
     * fill.
     */
    private int type = 0;  //用于设置上下车地址
    /**
     * Passed through unchanged into posted models and to HingeSelectActivity.
     */
    private int from = 0;  //用于设置机场订单

    public static final int SELECT_ADDRESS_FROM_MAIN = 0; //用于设置上下车地址
    public static final int SELECT_ADDRESS_FROM_AIRPORT = 1; //用于设置机场订单
    public static final int SELECT_ADDRESS_FROM_QRTAXI = 2; //用于设置扫码叫车

    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    /**
     * Holds the last response whose query matched the current query.
     */
    private PoiResult poiResult; // poi返回的结果
    /**
     * Set once in initViews and used as the city of every PoiSearch.Query.
     */
    private String cityCode;
    private String city;
    /**
     * Latest search-box text; onPoiSearched checks it to choose between search results and
     * history.
     */
    private String searchTxt;//搜索字符串

    private AddressAdapter addressAdapter;

    private GeocodeSearch geocoderSearch;//逆地理编码

    private LinearLayout ll_address_home;
    private TextView tv_home_collections;
    private LinearLayout ll_address_work;
    private TextView tv_work_collections;

    /**
     * Counts requests made by getHistoryAddress, retries included; its error handler uses it to
     * decide whether to try again.
     */
    private int netNum = 0;

    /**
     * Single list backing the adapter. getData and onPoiSearched clear and refill it in place,
     * while getHistoryAddress replaces the reference.
     */
    private List<AddressSelectModel> mModels = new ArrayList<>();

    /**
     * Stored as strings. Coordinates default to "0" but are only parsed when the matching address
     * is non-empty.
     */
    private String homeAddress, homeLatStr, homeLonStr;
    private String workAddress, workLatStr, workLonStr;

    /**
     * Records which shortcut was tapped (0 home, 1 work, 2 hinge). onActivityResult uses it to
     * pick the slot to fill, and it is sent as addType.
     */
    private int locationType;

    /**
     * Kept oldest first: saveHistory appends at the end and evicts index 0, and display code shows
     * a reversed copy.
     */
    private List<AddressSelectModel> mAddressHistoryList;


    /**
     * 搜索地址页面
     * @param context
     * @param type 用于设置上下车地址
     * @param from 用于设置机场订单
     */
    public static void start(Context context, int type, int from) {
        // getData reads both extras back with a default of 0.
        Intent intent = new Intent(context, SelectAddressActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        context.startActivity(intent);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_seclect_address;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Unregistered in onDestroy; onEventMainThread near the end of the class is the handler
        // this registration picks up.
        EventBus.getDefault().register(this);

        city = getResources().getString(R.string.selectcity);
        // Because setCityLimit(false) is used later, results are not confined to this code;
        // onPoiSearched filters them afterwards.
        cityCode = "820000";

        sel_address_et = (EditText) findViewById(R.id.sel_address_et);
        // Every keystroke goes through addressChangedListener and starts a new POI search.
        sel_address_et.addTextChangedListener(addressChangedListener);

        sel_top_cancel_btn = (Button) findViewById(R.id.sel_top_cancel_btn);
        sel_top_cancel_btn.setOnClickListener(this);

        ll_address_home = (LinearLayout) findViewById(R.id.ll_address_home);
        ll_address_home.setOnClickListener(this);
        tv_home_collections = (TextView)findViewById(R.id.tv_home_collections);
        ll_address_work = (LinearLayout) findViewById(R.id.ll_address_work);
        ll_address_work.setOnClickListener(this);
        tv_work_collections = (TextView)findViewById(R.id.tv_work_collections);

        sel_address_hinge_tv = (TextView) findViewById(R.id.sel_address_hinge_tv);

        sel_address_hinge_tv.setOnClickListener(this);

        sel_suggestion_result_lv = (ListView) findViewById(R.id.sel_suggestion_result_lv);
        sel_suggestion_result_lv.setOnItemClickListener(itemClickListener);
        // The adapter reads mModels directly, so every change to that list must be followed by
        // notifyDataSetChanged.
        addressAdapter = new AddressAdapter();
        sel_suggestion_result_lv.setAdapter(addressAdapter);
        if (savedInstanceState != null) {
            locationType = savedInstanceState.getInt("locationType", locationType);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("locationType", locationType);
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        // Static reference that finishActivity uses to close this screen from elsewhere; onDestroy
        // clears it.
        SelectAddressActivity.mActivity = this;
        from = getIntent().getIntExtra("from", 0);

        // The assignment inside the condition both stores type and picks the hint and title.
        if ((type = getIntent().getIntExtra("type", 0)) == 0) {//由设置上下车地址到达
            sel_address_et.setHint(getResources().getString(R.string.sel_top_start_hint_txt));
            tb_tv.setText(getResources().getString(R.string.selectstart));

        } else { //由设置目的地到达
            sel_address_et.setHint(getResources().getString(R.string.sel_top_end_hint_txt));
            tb_tv.setText(getResources().getString(R.string.selectend));

        }

        // getSP turns a stored "null" or empty value into the default, so a missing home address
        // reads as "" and its coordinates as "0".
        homeAddress = getSP("homeLocation", "");
        homeLatStr = getSP("homeLocationLat", "0");
        homeLonStr = getSP("homeLocationLon", "0");
        if(!TextUtils.isEmpty(homeAddress)){
            tv_home_collections.setText(homeAddress);
            tv_home_collections.setVisibility(View.VISIBLE);
        }
        workAddress = getSP("workLocation", "");
        workLatStr = getSP("workLocationLat", "0");
        workLonStr = getSP("workLocationLon", "0");
        if(!TextUtils.isEmpty(workAddress)){
            tv_work_collections.setText(workAddress);
            tv_work_collections.setVisibility(View.VISIBLE);
        }

        // History is keyed by phone, so it is loaded only for a logged-in user. Otherwise an empty
        // list is used, so later code can iterate it without a null check.
        if (StringUtil.isEmpty(UserInfo.getInstance(this).getToken())
                || StringUtil.isEmpty(UserInfo.getInstance(this).getPhone())) {
            mAddressHistoryList = new ArrayList<>();
        } else {
            String getInfoHistory =  SharedPreferencesHelper.getInfoHistory(this,
                    SharedPreferencesHelper.TYPE_ADDRESS,
                    UserInfo.getInstance(this).getPhone());
            if (TextUtils.isEmpty(getInfoHistory)) {
                mAddressHistoryList = new ArrayList<>();
            } else {
                // The stored JSON is oldest first. Only the copy in mModels is reversed, so the
                // newest entry shows on top while mAddressHistoryList keeps storage order.
                mAddressHistoryList = JSON.parseArray(getInfoHistory, AddressSelectModel.class);
                mModels.clear();
                mModels.addAll(mAddressHistoryList);
                Collections.reverse(mModels);
                addressAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sel_top_cancel_btn:
                // Clearing the text fires onTextChanged with an empty string. The resulting search
                // callback sees an empty searchTxt and shows history again.
                sel_address_et.setText("");
                break;
            case R.id.sel_address_hinge_tv:
                locationType = 2;
                // The onActivityResult switch has no case for locationType 2, so this path never
                // touches the home or work slots.
                HingeSelectActivity.start(this,  type,  from);
                break;
            case R.id.ll_address_home:
                locationType = 0;
                // Login needs token, phone and userNo. If any is missing, the login screen opens
                // and this one finishes.
                if (TextUtils.isEmpty(UserInfo.getInstance(this).getToken()) ||
                        TextUtils.isEmpty(UserInfo.getInstance(this).getPhone()) ||
                        TextUtils.isEmpty(UserInfo.getInstance(this).getUserNo())) {
                    VerifyLoginActiity.intentActivity(this, 1);
                    finish();
                }else{
                    if(StringUtil.isEmpty(homeAddress)){
                        // Request code 1 is the one onActivityResult handles; because locationType
                        // is 0, the returned address is saved as home.
                        AddLocationActivity.startForResult(this, AddLocationActivity.PLACE_PICKER_REQUEST);
                    }else {
                        // These strings were written by onActivityResult as a double concatenated
                        // with "", so Double.parseDouble reads them back.
                        double homeLat = Double.parseDouble(homeLatStr);
                        double homeLon = Double.parseDouble(homeLonStr);
                        // Nothing is posted here; the reverse-geocoding callback decides whether
                        // the point is accepted.
                        getProvinceByLatLon(homeAddress, homeLat, homeLon);
                    }
                }
                break;
            case R.id.ll_address_work:
                locationType = 1;
                if (TextUtils.isEmpty(UserInfo.getInstance(this).getToken()) ||
                        TextUtils.isEmpty(UserInfo.getInstance(this).getPhone()) ||
                        TextUtils.isEmpty(UserInfo.getInstance(this).getUserNo())) {
                    VerifyLoginActiity.intentActivity(this, 1);
                    finish();
                    return;
                }else{
                    if(StringUtil.isEmpty(workAddress)){
                        AddLocationActivity.startForResult(this, AddLocationActivity.PLACE_PICKER_REQUEST);
                    }else {
                        double workLat = Double.parseDouble(workLatStr);
                        double workLon = Double.parseDouble(workLonStr);
                        // Same flow as home, with the work slot and locationType 1.
                        getProvinceByLatLon(workAddress, workLat, workLon);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Casts the stored value to String. The literal "null" is treated like a missing value; for
     * example, an absent key with default "0" returns "0".
     */
    private String getSP(String key, String defaultValue) {
        String home = (String) SharedPreferencesUtils.getParam(this, key, defaultValue);
        if (home.equals("null") || StringUtil.isEmpty(home)) {
            home = defaultValue;
        }
        return home;
    }

    /**
     * 发送地址选择事件
     */
    private void setPostEvent(String address, double latitude, double longitude, String place_id, String getonpalce) {
        AddressSelectModel model = new AddressSelectModel();
        // The address is converted with Tools.s2t before posting, so subscribers get the same text
        // the list displays.
        model.setAddress(Tools.s2t(address, this));
        model.setLatitude(latitude);
        model.setLongitude(longitude);
        model.setPlace_id(place_id);
        model.setGetonpalce(getonpalce);
        model.setType(type); //type = 0，用于设置上车地址；否则用于设置目的地.
        model.setFrom(from);
        // Delivered to subscribers of AddressSelectModel; this activity subscribes only to
        // MainActivityEventModel, so it does not receive its own post.
        EventBus.getDefault().post(model);
        ViseLog.d(model);

    }
    
    public void saveHistory(String address, double latitude, double longitude, String getonpalce){
            // An entry counts as a duplicate when its address matches or both coordinates are
            // exactly equal. Only the first match is removed, and the break stops the for-each
            // right after the removal, which would otherwise fail on its next step.
            for(AddressSelectModel mModel : mAddressHistoryList){
                if(address.equals(mModel.getAddress()) || (latitude == mModel.getLatitude() && longitude == mModel.getLongitude())){ //去除列表重复数据
                    mAddressHistoryList.remove(mModel);
                    break;
                }
            }
            // Dedup runs first, so re-picking a known place just moves it to the end. A new place
            // added to a full list of 15 evicts the oldest entry, so the size stays 15.
            if(mAddressHistoryList.size() == MyApp.historyAddressMax){//只保存15条历史记录
                mAddressHistoryList.remove(0);
                mAddressHistoryList.add(new AddressSelectModel(address, latitude, longitude, getonpalce));
            }else {
                mAddressHistoryList.add(new AddressSelectModel(address, latitude, longitude, getonpalce));
            }
            // The whole list is rewritten as JSON under "type_address" for the current phone, the
            // same key getData reads.
            SharedPreferencesHelper.setInfoHistory(this,
                    SharedPreferencesHelper.TYPE_ADDRESS,
                    UserInfo.getInstance(this).getPhone(),
                    JSON.toJSONString(mAddressHistoryList));
    }


    /**
     * 获取历史地址
     */
    private void getHistoryAddress() {
        // Incremented before every attempt, so the first request sees 1 and each retry one more.
        netNum++;
        showLoadDialog();
        // TreeMap keeps the parameters in key order when Api.getTipInfo assembles the URL.
        Map<String, String> maps = new TreeMap<>();
        maps.put("token", UserInfo.getInstance(this).getToken());
        maps.put("phone", UserInfo.getInstance(this).getPhone());
        maps.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
        maps.put("times", "5");
        String url = Api.getTipInfo(Constant.getEndAddrHist, maps);
        XLog.e("历史地址url：" + Constant.HOST + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                if (result != null) {
                    // Replaces the mModels reference with the parsed EndAddressModel list; the
                    // adapter reads the field on each call, so the notify shows the new data.
                    mModels = PullParse.getXmlList(result, EndAddressModel.class, "endpos");
                    Logger.e("历史地址返回：" + result);
                    addressAdapter.notifyDataSetChanged();
                }
                dismissLoadDialog();//取消Loading动画
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                Log.e("http", "连接超时");
                // Failures at netNum 1, 2 and 3 retry; the failure at netNum 4 stops, shows the
                // network toast and closes the dialog, so at most four requests are sent.
                if (netNum <= 3) {
                    getHistoryAddress();
                } else {
                    showErrorToast(R.string.badnetwork);
                    dismissLoadDialog();//取消Loading动画
                }
            }
        }, null);
    }

    /**
     * 搜索搜索结果回调
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Results are processed only for code 1000; any other code goes straight to the display
        // decision at the end.
        if (rcode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Each keystroke creates a new query, so comparing with the current one drops a
                // late response to older text that would otherwise overwrite newer results.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    mModels.clear();
                    // Only the first page is read (page 0, at most 20 items).
                    List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        for (int i = 0; i < poiItems.size(); i++) {
                            AddressSelectModel model = new AddressSelectModel();
                            PoiItem poiItem = poiItems.get(i);
                            String adCode = poiItem.getAdCode();
                            String title = poiItem.getTitle();
                            double lat = poiItem.getLatLonPoint().getLatitude();
                            double lon = poiItem.getLatLonPoint().getLongitude();

                            // When the config flag is 1, the coordinates of either airport title
                            // are replaced by the config values, which are parsed from strings.
                            if (MyApp.getConfig().isResetMacaoAirportLngLat==1) {
                                if (title.equals("澳门国际机场") || title.equals("澳門國際機場")) {
                                    lat = Double.parseDouble(MyApp.getConfig().macaoAirportLat);
                                    lon = Double.parseDouble(MyApp.getConfig().macaoAirportLng);
                                }
                            }

                            // An item is kept only if its adCode starts with "82", its title
                            // contains one of limits 1–4, or its title equals limit 5 or 6. When
                            // every item fails these tests the list ends up empty and no toast
                            // appears.
                            if ((adCode.startsWith("82") || title.contains(getString(R.string.add_limit_1))
                                    || title.contains(getString(R.string.add_limit_2))
                                    || title.contains(getString(R.string.add_limit_3))
                                    || title.contains(getString(R.string.add_limit_4))
                                    || title.equals(getString(R.string.add_limit_5))
                                    || title.equals(getString(R.string.add_limit_6)))) {
                            //只保留澳门地区或限定名称的地点
                            model.setAddress(poiItem.getTitle());
                            model.setLongitude(lon);
                            model.setLatitude(lat);
                            mModels.add(model);
                            }
                        }
                    }else {

                        ToastUtil.show(SelectAddressActivity.this, getResources().getString(R.string.no_result));
                    }
                }
            }else {
                ToastUtil.show(SelectAddressActivity.this, getResources().getString(R.string.no_result));
            }
        }if (!TextUtils.isEmpty(searchTxt)){
            addressAdapter.notifyDataSetChanged();
        }else {
            mModels.clear();
            mModels.addAll(mAddressHistoryList);
            Collections.reverse(mModels);
            addressAdapter.notifyDataSetChanged();
        }

    }


    /**
     * 选择地址
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // Search results never set place_id or getonpalce, so for them those values are passed
            // as they stand on the model.
            AddressSelectModel model = (AddressSelectModel) parent.getAdapter().getItem(pos);
            setPostEvent(model.getAddress(), model.getLatitude(), model.getLongitude(), model.getPlace_id(), model.getGetonpalce());
            // History stores the converted address, the same form the list displays.
            saveHistory(Tools.s2t(model.getAddress(), SelectAddressActivity.this), model.getLatitude(), model.getLongitude(), model.getGetonpalce());
            finish();


        }
    };

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared after super.onDestroy, so finishActivity no longer
        // reaches this instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        SelectAddressActivity.mActivity = null;
    }

    TextWatcher addressChangedListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // searchTxt is stored before searching so onPoiSearched compares against the latest
            // text.
            searchTxt = charSequence.toString();
            doSearchQuery(searchTxt);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };
    private TextView sel_address_hinge_tv;

    /**
     * Reset to 0 on every search; no later page is requested anywhere here.
     */
    private int currentPage = 0;// 当前页面，从0开始计数

    /**
     * 进行poi搜索
     *
     * @param key
     */
    protected void doSearchQuery(String key) {
        // Each call builds a fresh Query and PoiSearch. Earlier asynchronous searches still call
        // back, and the query comparison in onPoiSearched discards them.
        currentPage = 0;
        // Empty category string and the fixed cityCode as the city.
        query = new PoiSearch.Query(key, "", cityCode);
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        // Results may come from outside the city; the adCode and title filter in onPoiSearched
        // narrows them.
        query.setCityLimit(false);

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();// 异步搜索
    }



    private class AddressAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            if (mModels != null) {
                return mModels.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int i) {
            // Returns the live list element, so positions stay valid only until the next data
            // change.
            return mModels.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // ViewHolder pattern: a recycled row keeps its TextView in the tag, so findViewById
            // runs only when a row is inflated.
            ViewHolder holder = null;
            if (view == null) {
                view = View.inflate(SelectAddressActivity.this,
                        R.layout.item_sel_address, null);
                holder = new ViewHolder();
                holder.textview = (TextView) view
                        .findViewById(R.id.item_sel_address_name_tv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            AddressSelectModel model = mModels.get(i);

            // Only the displayed text is converted; the model in mModels stays unchanged.
            holder.textview.setText(Tools.s2t(model.getAddress(), SelectAddressActivity.this));
            return view;
        }

        class ViewHolder {
            TextView textview;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the home and work shortcuts use request code 1, and only RESULT_OK is handled.
        if (requestCode == AddLocationActivity.PLACE_PICKER_REQUEST && resultCode == RESULT_OK ) {
            String address = data.getStringExtra("address");
            // These defaults apply when the extras are missing.
            Double mlat = data.getDoubleExtra("mlat", 24.484832);
            Double mlon = data.getDoubleExtra("mlon", 118.187285);
            // A null address shows a toast and nothing is saved.
            if (address == null) {
                showToast("位置获取失败！");
                return;
            }

            // Values other than 0 and 1 fall through, so a result arriving after the hinge tap
            // changes nothing.
            switch (locationType){
                case 0:
                    // The label shows the address passed through delCity, while the full address
                    // is kept in the field and preferences.
                    tv_home_collections.setText(delCity(address));
                    tv_home_collections.setVisibility(View.VISIBLE);
                    homeAddress = address;
                    homeLatStr = mlat + "";
                    homeLonStr = mlon + "";
                    // Saved under the same keys getSP reads in getData, so the shortcut survives a
                    // restart.
                    SharedPreferencesUtils.setParam(this, "homeLocation", address);
                    SharedPreferencesUtils.setParam(this, "homeLocationLat", mlat + "");
                    SharedPreferencesUtils.setParam(this, "homeLocationLon", mlon + "");
                    // addType becomes "0" for home or "1" for work via String.valueOf.
                    setCommonAddress(String.valueOf(locationType), mlon + "", mlat + "", address);
                    break;
                case 1:
                    tv_work_collections.setText(delCity(address));
                    tv_work_collections.setVisibility(View.VISIBLE);
                    workAddress = address;
                    workLatStr = mlat + "";
                    workLonStr = mlon + "";
                    SharedPreferencesUtils.setParam(this, "workLocation", address);
                    SharedPreferencesUtils.setParam(this, "workLocationLat", mlat + "");
                    SharedPreferencesUtils.setParam(this, "workLocationLon", mlon + "");
                    setCommonAddress(String.valueOf(locationType), mlon + "", mlat + "", address);
                    break;
            }
        }
    }
    /**
     * 设置常用地址
     */
    private void setCommonAddress(String addType, String lon, String lat, String address) {
        ViseLog.d(lon + " " + lat + " " + address);
        Map<String, String> maps = new TreeMap<>();
        maps.put("token", UserInfo.getInstance(this).getToken());
        maps.put("userNo", UserInfo.getInstance(this).getUserNo());
        maps.put("addType", addType);
        maps.put("lon", lon);
        maps.put("lat", lat);
        try {
            // The address is URL-encoded as UTF-8, a charset every Java platform must support.
            maps.put("address", URLEncoder.encode(address, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Sent through VolleyUtil with a null error listener.
        String url = Api.getTipInfo(Constant.setcommonaddress, maps);
        XLog.e("收藏地址url：" + url);
        VolleyUtil.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Logger.e("收藏地址返回：");
                if (result != null) {
                    CommonAddressModel addressModel =
                            PullParse.getXmlObject(result, CommonAddressModel.class);
                    if(addressModel != null){
                        // A result of "0" shows the saved toast and any other value the failure
                        // toast; an unparsable response shows nothing.
                        if(addressModel.result.equals("0")){
                            showToast(getResources().getString(R.string.saveok));
                        }else {
                            showToast(getResources().getString(R.string.setfaild));
                        }
                    }
                }
            }
        }, null);
    }


    /**
     * Set in getData and cleared in onDestroy or finishActivity.
     */
    private static SelectAddressActivity mActivity= null;
    public static void finishActivity(){
        // Finishes only when an instance is set and not already finishing, then clears the
        // reference.
        if(SelectAddressActivity.mActivity!=null && !SelectAddressActivity.mActivity.isFinishing()){
            SelectAddressActivity.mActivity.finish();
            SelectAddressActivity.mActivity = null;
        }
    }

    private void getProvinceByLatLon(String address, double mLat, double mLon){
        LatLonPoint latLonPoint = new LatLonPoint(mLat, mLon);
        // Reverse geocodes within a 200 m radius, with AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        // The geocoder is created on the first call and reused afterwards; the listener is set on
        // every call, so it posts this call's address and point.
        if(geocoderSearch == null){
            geocoderSearch = new GeocodeSearch(SelectAddressActivity.this);
        }
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    String cityCode = "";
                    String title = "";
                    if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getRegeocodeAddress() == null) {
                        return;
                    }
                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    cityCode = regeocodeAddress.getAdCode();
                    List<PoiItem> poiItems = regeocodeAddress.getPois();
                    // The title comes from the first nearby POI and stays empty if there is none.
                    if (poiItems.size() > 0) {
                        PoiItem poiItem = poiItems.get(0);
                        title = poiItem.getTitle();
                    }

                    // The point is rejected only when every test fails: adCode not starting with
                    // 82, 900000 or 100000, a title containing none of limits 1–4, and
                    // Maphelper.areaContainsPoint false. Passing any one test posts the address
                    // and finishes. Unlike the search filter, limits 5 and 6 are not checked here.
                    if (!cityCode.startsWith("82") && !cityCode.startsWith("900000")
                            && !cityCode.startsWith("100000") && !title.contains(getString(R.string.add_limit_1))
                            && !title.contains(getString(R.string.add_limit_2))
                            && !title.contains(getString(R.string.add_limit_3))
                            && !title.contains(getString(R.string.add_limit_4))
                            && !Maphelper.areaContainsPoint(SelectAddressActivity.this, new LatLng(mLat, mLon))) {
                        ToastUtil.show(SelectAddressActivity.this, getString(R.string.select_address_hint));
                    }else{
                        setPostEvent(address, mLat, mLon, "", "");
                        finish();
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                }
            });
        // Runs asynchronously; the result arrives in onRegeocodeSearched above.
        geocoderSearch.getFromLocationAsyn(query);

    }


    /**
     * Empty handler; it exists so the EventBus registration in initViews has a subscriber method.
     */
    public void onEventMainThread(MainActivityEventModel event) {
    }


}
