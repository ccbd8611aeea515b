/*
 * Books a taxi pick-up at the airport: the passenger supplies a flight, a destination, a car kind,
 * a taxi group and optionally another passenger and a passenger count, then submits a new-order
 * request. Flight and address choices arrive as EventBus events from other screens and fill
 * mFlightInformationModel, the address labels and the end coordinates, while the passenger choice
 * comes back through onActivityResult. changeCarType and setTaxiType keep carKindId, taxiType and
 * the selection styling in step, and every car change clears the passenger count choice. On submit
 * the pick-up time is the flight's ready arrival time plus the chosen delay minutes; orderTaxi
 * sends the collected values as query parameters, and a successful reply posts the route and opens
 * TaxiWaitActivity. setCouponPayment stores the coupon preference that orderTaxi later sends.
 */
package cn.pelnovik.passager.activity.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.SelectAddressActivity;
import cn.pelnovik.passager.activity.TaxiWaitActivity;
import cn.pelnovik.passager.activity.VerifyLoginActiity;
import cn.pelnovik.passager.activity.flight.model.FlightInformationModel;
import cn.pelnovik.passager.activity.selectPassenger.SelectPassengerActivity;
import cn.pelnovik.passager.activity.selectPassenger.model.ContactBean;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.CallTaxiModel;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.model.event.AddressPointModel;
import cn.pelnovik.passager.model.event.AddressSelectModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.AppManager;
import cn.pelnovik.passager.utils.DateUtil;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.SharedPreferencesHelper;
import cn.pelnovik.passager.utils.TaxiUtils;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.widgets.DateSelect;
import cn.pelnovik.passager.widgets.OptionPickModel;
import cn.pelnovik.passager.widgets.OptionsPickerHelper;
import cn.pelnovik.passager.widgets.dialogFragment.CouponRuleDialog;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;
import com.vise.log.ViseLog;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * @class描述 接机
 */
public class AirportPickupActivity extends BaseActivity {

    @Bind(R.id.tv_start_address)
    TextView tvStartAddress;
    @Bind(R.id.tv_end_address)
    TextView tvEndAddress;
    @Bind(R.id.tv_input_fly_no)
    TextView tvInputFlyNo;
    @Bind(R.id.tv_input_fly_no_time)
    TextView tvInputFlyNoTime;
    @Bind(R.id.iv_common_taxi)
    ImageView ivCommonTaxi;
    @Bind(R.id.tv_common_taxi)
    TextView tvCommonTaxi;
    @Bind(R.id.iv_dx_taxi)
    ImageView ivDxTaxi;
    @Bind(R.id.tv_dx_taxi)
    TextView tvDxTaxi;
    @Bind(R.id.iv_electric_taxi)
    ImageView ivElectricTaxi;
    @Bind(R.id.tv_electric_taxi)
    TextView tvElectricTaxi;
    @Bind(R.id.iv_nobarrier_taxi)
    ImageView ivNobarrierTaxi;
    @Bind(R.id.tv_nobarrier_taxi)
    TextView tvNobarrierTaxi;
    @Bind(R.id.iv_taxi_type_all)
    ImageView ivTaxiTypeAll;
    @Bind(R.id.iv_taxi_type_red)
    ImageView ivTaxiTypeRed;
    @Bind(R.id.iv_taxi_type_red_icon)
    ImageView ivTaxiTypeRedIcon;
    @Bind(R.id.iv_taxi_type_blue)
    ImageView ivTaxiTypeBlue;
    @Bind(R.id.iv_taxi_type_blue_icon)
    ImageView ivTaxiTypeBlueIcon;
    @Bind(R.id.fl_taxi_type_all)
    FrameLayout flTaxiTypeAll;
    @Bind(R.id.fl_taxi_type_red)
    FrameLayout flTaxiTypeRed;
    @Bind(R.id.fl_taxi_type_blue)
    FrameLayout flTaxiTypeBlue;
    @Bind(R.id.tv_passenger)
    TextView tvPassenger;
    @Bind(R.id.tv_input_time)
    TextView tvInputTime;
    @Bind(R.id.ll_passenger_num)
    LinearLayout llPassengerNum;
    @Bind(R.id.tv_passenger_num)
    TextView tvPassengerNum;
    @Bind(R.id.ll_taxi_type)
    LinearLayout llTaxiType;
    /**
     * The start point is never reassigned after this initializer, so every order and the route
     * handed to the wait screen use the airport coordinates from MyApp; the end point starts from
     * MyApp's defaults and changes only when a destination event brings non-zero coordinates.
     */
    private double startLatitude = MyApp.airportStartLat;
    private double startLongitude = MyApp.airportStartLng;
    private double endLatitude = MyApp.endLat;
    private double endLongitude = MyApp.endLon;
    /**
     * Sent as car_kind_id. changeCarType maps its argument 0, 1, 2, 3 to "11", "12", "15", "13",
     * and "11" here matches the changeCarType(0) call in getData.
     */
    private String carKindId = "11";
    /**
     * Sent as group_id: "0" for the all frame, "2" for red and "1" for blue, as wired in onClick.
     * It survives car changes except a switch to kind "15", which forces "2".
     */
    private String taxiType = "0";
    private AddressSelectModel mAddressSelectModel;
    /**
     * Set only by the flight event handler; the submit branch and orderTaxi read its arrival and
     * plan dates, so a flight has to be chosen before either runs.
     */
    private FlightInformationModel mFlightInformationModel;
    private String mFlightEndAfterMin;//机场接单延迟分钟数
    private int mUserType;//0为个人，1为企业
    /**
     * Filled on submit in yyyyMMddHHmmss form and passed to TaxiWaitActivity; it is not part of
     * the order query.
     */
    private String mTaxiStartTime;//叫车的起始时间
    private String mInputFlyNoTimeFormat;//输入的航班号预计到达时间转化格式
    /**
     * Set in orderTaxi before the request goes out and read in its reply callback to decide
     * whether a ContactBean is handed to the wait screen.
     */
    private int mIsCallOther;//1为呼他用车,0为自己用车
    private String mPassengerName;
    private String mPassengerPhone;
    private String mAreaCode;
    /**
     * Owned by this screen and refilled for each car kind by TaxiUtils.setPassengerNumByCarType;
     * the count picker in onClick reads its entries' name and id.
     */
    private final ArrayList<OptionPickModel> passengerNumList = new ArrayList();//可选乘车人数
    /**
     * A null value blocks submission when the count is enabled. It is set only by the passenger
     * count picker and cleared on every car change.
     */
    private String selectPassengerNumId = null;
    
    /**
     * The user type travels under the "type" extra and is read back in getData, where a missing
     * extra counts as 0.
     */
    public static void start(Context context, int userType) {
        Intent intent = new Intent(context, AirportPickupActivity.class);
        intent.putExtra("type", userType);
        context.startActivity(intent);
    }
    
    @Override
    public int getLayout() {
        return R.layout.activity_airport_pickup;
    }
    
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        // Views are bound on the line above first, because sticky registration can hand a stored
        // flight or address event to the handlers at once, and those handlers write to the bound
        // views. Unregistered in onDestroy.
        EventBus.getDefault().registerSticky(this);
        tb_tv.setText(getResources().getString(R.string.fly_title));
        tvEndAddress.setText(MyApp.endAddressName);
    }
    
    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        // Defaults to 0 when the extra is missing; 1 marks the order as a group order and enables
        // the balance check in orderTaxi.
        mUserType = getIntent().getIntExtra("type", 0);
        //根据云端配置初始化延迟出发时间选项
        mFlightEndAfterMin =
                String.valueOf(MyApp.getConfig().flightOrderGetOnDefaultMin);
        // The label is hint, minutes and suffix joined by spaces; with a configured default of 30
        // the number 30 sits between the two strings. The time picker callback rebuilds the same
        // label.
        StringBuffer stringBuffer = new StringBuffer()
                .append(getString(R.string.fly_text_appointment_time_hint))
                .append(" ")
                .append(mFlightEndAfterMin)
                .append(" ")
                .append(getString(R.string.in_advance_text_success_subtitle3));
        tvInputTime.setText(stringBuffer.toString());
        // Until another passenger is picked the line shows the self label; onActivityResult
        // rewrites it with the same markup.
        tvPassenger.setText(Html.fromHtml("<font color='#666666'>" + getString(R.string.fly_text_passenger_self) + "</font><font color='#B69659'>  "
                + getString(R.string.fly_text_passenger) + "</font>"));
        // Selects the first car kind, which also refills passengerNumList and clears any count
        // choice; it touches bound views, so it must run after ButterKnife.bind.
        changeCarType(0);
        //是否显示乘车人数选择
        llPassengerNum.setVisibility(MyApp.getConfig().isEnablePassengerNum ==1  ? View.VISIBLE : View.GONE);
    }
    
    /**
     * One handler serves every clickable row; car and group rows change local state only, while
     * the address, flight and passenger rows open other screens whose results come back through
     * events or onActivityResult.
     */
    @OnClick({R.id.tv_end_address, R.id.ll_input_fly_no, R.id.ll_nobarrier_taxi, R.id.ll_dx_taxi,
            R.id.ll_electric_taxi, R.id.ll_common_taxi, R.id.fl_taxi_type_all, R.id.fl_taxi_type_red, R.id.fl_taxi_type_blue,
            R.id.cv_passenger, R.id.tv_input_time, R.id.tv_submit,R.id.ll_coupons_config,R.id.ll_passenger_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_end_address:
                //去选地址
                SelectAddressActivity.start(this, 1, 1);
                break;
            case R.id.ll_input_fly_no:
                //输入航班号
                FlightInformationActivity.start(this);
                break;
            case R.id.ll_nobarrier_taxi:
                changeCarType(3);
                break;
            case R.id.ll_dx_taxi:
                changeCarType(1);
                break;
            case R.id.ll_electric_taxi:
                changeCarType(2);
                break;
            case R.id.ll_common_taxi:
                changeCarType(0);
                break;
            case R.id.cv_passenger:
                SelectPassengerActivity.start(this, mUserType);
                break;
            case R.id.fl_taxi_type_all:
                // carKindId is passed unchanged so setTaxiType applies the current car's rules;
                // for kind "15" the all and blue frames are non-clickable, so only the red frame
                // reaches this switch.
                setTaxiType(carKindId, "0");
                break;
            case R.id.fl_taxi_type_red:
                setTaxiType(carKindId, "2");
                break;
            case R.id.fl_taxi_type_blue:
                setTaxiType(carKindId, "1");
                break;
            case R.id.tv_input_time:
                //选择出发时间
                DateSelect dateSelect = new DateSelect(this,
                        new DateSelect.DateSelecterListener() {
                            @Override
                            public void dateSelect(String defaultMin, String numHint,
                                    String dateDescription, String dateID,
                                    boolean showTomorrow) {
                                // Only the minutes are kept and the other callback arguments are
                                // ignored; the value feeds both the pick-up time on submit and the
                                // getonmin parameter.
                                mFlightEndAfterMin = defaultMin;
                                StringBuffer stringBuffer = new StringBuffer()
                                        .append(getString(R.string.fly_text_appointment_time_hint))
                                        .append(" ")
                                        .append(mFlightEndAfterMin)
                                        .append(" ")
                                        .append(getString( R.string.in_advance_text_success_subtitle3));
                                tvInputTime.setText(stringBuffer.toString());
                            }
                        });
                dateSelect.showFlightAfterMinute();
                break;
            case R.id.tv_submit:
                //提交
    
                if (TextUtils.isEmpty(tvInputFlyNo.getText().toString().trim())) {
                    // In this class the flight number label is written only by the flight event
                    // handler, so this check also keeps the later reads of mFlightInformationModel
                    // behind a chosen flight.
                    showErrorToast(R.string.fly_text_input_fly_no);
                    return;
                }
                if (TextUtils.isEmpty(tvEndAddress.getText().toString().trim())) {
                    showErrorToast(R.string.fly_hint_end_address);
                    return;
                }
    
                // With the count row enabled, a count has to be picked again after every car
                // change, because changeCarType clears the choice.
                if (MyApp.getConfig().isEnablePassengerNum == 1 && selectPassengerNumId==null){
                    showErrorToast(R.string.home_select_passenger_hint);
                    return;
                }
                
                //接机用车时间为航班实际到达时间加上延迟分钟数
                long flightActualDate = DateUtil.getStringToDate(
                        mFlightInformationModel.flight_arrtime_ready_date,
                        "yyyy-MM-dd HH:mm:ss");
                // Delay minutes become milliseconds added to the arrival time: a delay of "30"
                // adds 30 * 60 * 1000 = 1,800,000 ms, so a 14:20 arrival gives a 14:50 pick-up.
                long pickupTime = Integer.valueOf(mFlightEndAfterMin) * 60 * 1000 + flightActualDate;
                // Formatted before orderTaxi runs so the value is ready to pass to
                // TaxiWaitActivity when the reply arrives.
                mTaxiStartTime =
                        DateUtil.getInstance().getTimeByLongTime("yyyyMMddHHmmss", pickupTime);
                orderTaxi();
                break;
            case R.id.ll_coupons_config:
                //优惠券使用的设置弹窗
                CouponRuleDialog.show(AirportPickupActivity.this, new CouponRuleDialog.CouponChangeListen() {
                    @Override
                    public void couponChange(int coupons) {
                        setCouponPayment(coupons);
                    }
                });
                break;
            case R.id.ll_passenger_num:
                //选择可提供乘车人数
                OptionsPickerHelper.optionsPickerShow(AirportPickupActivity.this, "", passengerNumList, new OptionsPickerHelper.SelectListen() {
                    @Override
                    public void onOptionsSelect(OptionPickModel optionPickModel1,OptionPickModel optionPickModel2,OptionPickModel optionPickModel3) {
                        // Only the first picker column is used; its id is what orderTaxi sends as
                        // passengerNum, and clearing the hint leaves the chosen name as the only
                        // text.
                        tvPassengerNum.setText(optionPickModel1.name);
                        selectPassengerNumId = optionPickModel1.id;
                        tvPassengerNum.setHint("");
                    }
                });
                break;
           
        }
    }
    
    //航班号，带stiky,否则类初始化完成前会丢失返回的数据
    public void onEventMainThread(FlightInformationModel model) {
        // Closes both flight entry screens through AppManager, then shows the flight number and a
        // readable arrival line; the yyyyMMddHHmmss copy of the arrival time built below is what
        // orderTaxi sends as takeofftime.
        mFlightInformationModel = model;
        AppManager.getAppManager().finishActivity(FlightInformationActivity.class);
        AppManager.getAppManager().finishActivity(FlightInformationListActivity.class);
        tvInputFlyNo.setText(mFlightInformationModel.flight_no);
        //转实际到达时间为指定格式
        mInputFlyNoTimeFormat =
                DateUtil.getInstance().getStrToStr(mFlightInformationModel.flight_arrtime_ready_date,
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyyMMddHHmmss");
        
        StringBuffer stringBufferTime = new StringBuffer();
        String flight_arrtime_ready_date = model.flight_arrtime_ready_date;
        String monthDay;
        // Any language other than English gets the Chinese month-day pattern; English gets an
        // abbreviated month name followed by the day.
        if (MyApp.language != Locale.ENGLISH) {
            monthDay = DateUtil.getInstance().getStrToStr(flight_arrtime_ready_date, "yyyy-MM-dd HH:mm:ss", "MM月dd日");
        }else {
            monthDay = DateUtil.getInstance().getStrToStr(flight_arrtime_ready_date, "yyyy-MM-dd HH:mm:ss", "MMM d");
        }
        // The weekday comes from the arrival time in milliseconds; the final line is text1,
        // weekday, month-day, HH:mm and text2 joined by spaces, so an arrival at 14:05 shows 14:05
        // in the time slot.
        String weekTime =
                DateSelect.getWeekByTimeStamp(AirportPickupActivity.this, DateUtil.getStringToDate(
                        flight_arrtime_ready_date, "yyyy-MM-dd HH:mm:ss"));
        String stampHour = DateUtil.getInstance().getStrToStr(flight_arrtime_ready_date, "yyyy-MM-dd HH:mm:ss", "HH:mm");
        stringBufferTime.append(getString( R.string.fly_text_text1))
                .append(" ")
                .append(weekTime)
                .append(" ")
                .append(monthDay)
                .append(" ")
                .append(stampHour)
                .append(" ")
                .append(getString(R.string.fly_text_text2));
        tvInputFlyNoTime.setText(stringBufferTime.toString());
    }
    
    //起始地、目的地，带stiky,否则类初始化完成前会丢失返回的数据
    public void onEventMainThread(AddressSelectModel addressModel) {
        // Only models whose getFrom() is 1 are handled; both labels pass through Tools.s2t and
        // delCity before display. Type 1 also takes the coordinates when both are non-zero,
        // otherwise the previous end point stays.
        if (1 == addressModel.getFrom()) {
            mAddressSelectModel = addressModel;
            ViseLog.d( addressModel);
            // For the start type only the label changes; the empty coordinate branch leaves
            // startLatitude and startLongitude at the airport.
            if (addressModel.getType() == 0) {
                String address=addressModel.getAddress();
                    address=Tools.s2t(address,AirportPickupActivity.this);
                address = delCity(address);
                tvStartAddress.setText(address);
                if (addressModel.getLatitude() != 0 && addressModel.getLongitude() != 0) {
                    //起点坐标保持为机场坐标
                }
                
            } else if (addressModel.getType() == 1) {
                String address=addressModel.getAddress();
                    address=Tools.s2t(address,AirportPickupActivity.this);
                address = delCity(address);
                tvEndAddress.setText(address);
                if (addressModel.getLatitude() != 0 && addressModel.getLongitude() != 0) {
                    endLatitude = addressModel.getLatitude();
                    endLongitude = addressModel.getLongitude();
                }
                
            }
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerSticky in initViews so the destroyed screen receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a null result are ignored, so the earlier passenger choice stays
        // in effect.
        if (requestCode == SelectPassengerActivity.REQUEST_CODE && data != null) {
            mPassengerName = data.getStringExtra("name");
            mPassengerPhone = data.getStringExtra("tel");
            mAreaCode = data.getStringExtra("area_code");
            // Picking the account's own phone restores the self label; orderTaxi makes the same
            // phone comparison to choose between a self order and a call-for-others order. An
            // empty name falls back to the phone in the label.
            if (UserInfo.getInstance(AirportPickupActivity.this).getPhone().equals(mPassengerPhone)) {
                tvPassenger.setText(Html.fromHtml("<font color='#666666'>" + getString(R.string.fly_text_passenger_self) + "</font><font color='#B69659'>  "
                        + getString( R.string.fly_text_passenger) + "</font>"));
                
            } else {
                tvPassenger.setText(Html.fromHtml("<font color='#666666'>" + (
                        TextUtils.isEmpty(mPassengerName) ? mPassengerPhone : mPassengerName)
                        + "</font><font color='#B69659'>  "
                        + getString(R.string.fly_text_passenger)
                        + "</font>"));
            }
        }
    }
    
    /**
     * Builds the new-order query and sends it; the loading dialog shown here is dismissed by the
     * balance-check return and by both request callbacks.
     */
    private void orderTaxi(){
        showLoadDialog();
        MyApp.isNotifity = 0;
        // TreeMap keeps the parameters sorted by key, so Api.getTipInfo receives them in a fixed
        // order.
        Map<String, String> map = new TreeMap<>();
        map.put("token", UserInfo.getInstance(AirportPickupActivity.this).getToken());
        map.put("name", UserInfo.getInstance(AirportPickupActivity.this).getName());
        map.put("userNo", UserInfo.getInstance(AirportPickupActivity.this).getUserNo());
        map.put("phone", UserInfo.getInstance(AirportPickupActivity.this).getPhone());
        map.put("phoneAreaCode", UserInfo.getInstance(AirportPickupActivity.this).getPhoneAreaCode());
        map.put("lat", String.valueOf(startLatitude));
        map.put("lon", String.valueOf(startLongitude));
        map.put("to_lat", String.valueOf(endLatitude));
        map.put("to_lon", String.valueOf(endLongitude));
        // target_type, taxitype, ordertype and airportorder are fixed values for every pick-up
        // order sent from this screen.
        map.put("target_type", "2");
        map.put("taxitype", "1");
        map.put("car_kind_id", carKindId);
        map.put("ordertype", "3");
        // Both addresses are URL-encoded as UTF-8 before going into the map; if encoding throws,
        // the keys not yet put are simply left out.
        try {
            String encode = URLEncoder.encode(tvStartAddress.getText().toString(), "UTF-8");
            map.put("address", encode);
            encode = URLEncoder.encode(tvEndAddress.getText().toString(), "UTF-8");
            map.put("to_address", encode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("airportorder", "1");
        map.put("flightno", tvInputFlyNo.getText().toString());
        //计划到达时间
        String takeOnTime =
                DateUtil.getInstance().getStrToStr(mFlightInformationModel.flight_plan_date,
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyyMMddHHmmss");
        // takeontime comes from the flight's plan date, while takeofftime reuses the arrival time
        // formatted in the flight event handler.
        map.put("takeontime", takeOnTime);
        map.put("takeofftime", mInputFlyNoTimeFormat);
        map.put("getonmin", mFlightEndAfterMin);
        
        // A call-for-others order needs a picked passenger whose phone differs from the account
        // phone; no pick (null phone) or the own phone gives a self order with none of the
        // passenger keys.
        if (mPassengerPhone != null && !mPassengerPhone.equals(UserInfo.getInstance(
                AirportPickupActivity.this).getPhone())) {
            //呼他用车
            mIsCallOther = 1;
            map.put("callother", "1");
            map.put("passengerareacode", mAreaCode);
            map.put("passengerphone", mPassengerPhone);
            map.put("passengername", mPassengerName);
        } else {
            mIsCallOther = 0;//1为呼他用车,0为自己用车
        }
        
        // Group users whose account reports isrich 0 get a warning dialog and no request; the
        // check runs after the map is built, but nothing is sent.
        if (mUserType == 1 && MyApp.getUserInfoModel().isrich == 0) {
            //企业账户余额不足弹窗提示
            dismissLoadDialog();
            String msg = getString(R.string.user_type_group_text_no_rich);
            NormalDialog.show(AirportPickupActivity.this, R.mipmap.dialog_warning, "", msg, getString(R.string.dialog_ok),null);
            return;
        }
        //企业订单
        if (mUserType == 1) {
            map.put("grouporder", "1");
        }
        //优先用车标识
        map.put("group_id", taxiType);
        //优惠券是否使用，1使用 0不使用
        map.put("useCoupon", String.valueOf(MyApp.getUserInfoModel().autoUseCoupon));
        // passengerNum is sent only when the count feature is on, which is also when the submit
        // branch required selectPassengerNumId to be non-null.
        if (MyApp.getConfig().isEnablePassengerNum == 1) {
            map.put("passengerNum", selectPassengerNumId);
        }

        // The logged address is Constant.HOST followed by the path that Api.getTipInfo builds from
        // the endpoint and the map.
        String url = Api.getTipInfo(Constant.new_order, map);
        XLog.e("召车url，首页：" + Constant.HOST + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.e("召车返回：" + response);
                        // The reply is XML parsed into CallTaxiModel; a null parse, or a result
                        // other than 0, -1 or 1, only closes the dialog.
                        CallTaxiModel call = PullParse.getXmlObject(response,
                                CallTaxiModel.class);
                        if (call != null) {
                            // On success the route is posted as a plain, non-sticky event before
                            // the wait screen opens.
                            if (call.result == 0) {
                                //通知起始地、目的地
                                AddressPointModel pointModel = new AddressPointModel();
                                pointModel.setStartAddress(
                                        tvStartAddress.getText().toString());
                                pointModel.setStartLatitude(startLatitude);
                                pointModel.setStartLongitude(startLongitude);
                                pointModel.setEndAddress(tvEndAddress.getText().toString());
                                pointModel.setEndLatitude(endLatitude);
                                pointModel.setEndLongitude(endLongitude);
                                EventBus.getDefault().post(pointModel);
                                // The wait screen gets the order id from the reply, the labels and
                                // coordinates sent with the order, mTaxiStartTime, carKindId and
                                // taxiType; a ContactBean is built only when mIsCallOther is 1.
                                TaxiWaitActivity.startActivityIntent(AirportPickupActivity.this,
                                        TaxiWaitActivity.FROM_AIRPORT,
                                        mUserType,
                                        call.id,
                                        2, mIsCallOther,
                                        mIsCallOther == 0 ? null : new ContactBean(mPassengerName,
                                                mAreaCode, mPassengerPhone),
                                        tvStartAddress.getText().toString(),
                                        tvEndAddress.getText().toString(),
                                        startLongitude, startLatitude,
                                        endLongitude, endLatitude,mTaxiStartTime,
                                        false, carKindId,false,taxiType,false);
                                
                            } else if (call.result == -1) {
                                // -1 sends the user to the login verification screen; 1 shows the
                                // server's message.
                                VerifyLoginActiity.intentActivity(AirportPickupActivity.this, 1);
                            } else if (call.result == 1) {
                                showErrorToast(call.message);
                            }
                        }
                        // Closed after whichever result branch ran, including a null parse.
                        dismissLoadDialog();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        showErrorToast(R.string.badnetwork);
                        dismissLoadDialog();
                    }
                }, null);
    }
    
    /**
     * Each case picks one car kind, highlights its icon and text, dims the other three and
     * reapplies the group styling; an argument outside 0 to 3 changes no styling but still clears
     * and refills the passenger count.
     */
    public void changeCarType(int carKind) {
        switch (carKind) {
            case 0:
                carKindId = "11";
                ivCommonTaxi.setImageResource(R.mipmap.car1);
                tvCommonTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_1));
                ivDxTaxi.setImageResource(R.mipmap.car2_u);
                tvDxTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                ivElectricTaxi.setImageResource(R.mipmap.car4_u);
                tvElectricTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                ivNobarrierTaxi.setImageResource(R.mipmap.car3_u);
                tvNobarrierTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                setTaxiType(carKindId, taxiType);
                break;
            case 1:
                carKindId = "12";
                ivCommonTaxi.setImageResource(R.mipmap.car1_u);
                tvCommonTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                ivDxTaxi.setImageResource(R.mipmap.car2);
                tvDxTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_1));
                ivElectricTaxi.setImageResource(R.mipmap.car4_u);
                tvElectricTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                ivNobarrierTaxi.setImageResource(R.mipmap.car3_u);
                tvNobarrierTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                setTaxiType(carKindId, taxiType);
                break;
            case 2:
                carKindId = "15";
                ivCommonTaxi.setImageResource(R.mipmap.car1_u);
                tvCommonTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                ivDxTaxi.setImageResource(R.mipmap.car2_u);
                tvDxTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                ivElectricTaxi.setImageResource(R.mipmap.car4);
                tvElectricTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_1));
                ivNobarrierTaxi.setImageResource(R.mipmap.car3_u);
                tvNobarrierTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                // The electric kind forces group "2", so switching to it and back to another kind
                // leaves red selected instead of restoring the earlier group.
                setTaxiType(carKindId, "2");
                break;
            case 3:
                carKindId = "13";
                ivCommonTaxi.setImageResource(R.mipmap.car1_u);
                tvCommonTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                ivDxTaxi.setImageResource(R.mipmap.car2_u);
                tvDxTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                ivElectricTaxi.setImageResource(R.mipmap.car4_u);
                tvElectricTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_2));
                ivNobarrierTaxi.setImageResource(R.mipmap.car3);
                tvNobarrierTaxi.setTextColor(ContextCompat.getColor(this, R.color.font_color_1));
                setTaxiType(carKindId, taxiType);
                break;
            
        }
        //每次选车清空上次选择乘车人数缓存，重新设置可选乘车人数列表
        selectPassengerNumId = null;
        // Refills passengerNumList and the count view for the new carKindId; the picker in onClick
        // shows whatever this leaves in the list.
        TaxiUtils.setPassengerNumByCarType(tvPassengerNum,passengerNumList,carKindId);
    }
    
    /**
     * 设置用车类型显示逻辑
     * @param carKind 车型
     * @param id 用车类型
     */
    private void setTaxiType(String carKind, String id) {
        // taxiType is stored before any styling; for kind "15" both callers in this class pass
        // "2", matching the red frame shown as selected.
        taxiType = id;
        // Kind "15" shows red selected, makes the all and blue frames non-clickable and greys both
        // icons; other kinds restore the normal icons and highlight the frame for id. An id other
        // than "0", "1" or "2" leaves the frame styles as they were.
        if ("15".equals(carKind)) {
            //电动车只能选红色用车类型
            setTaxiTypeColor(flTaxiTypeAll, ivTaxiTypeAll,2);
            setTaxiTypeColor(flTaxiTypeRed, ivTaxiTypeRed,0);
            setTaxiTypeColor(flTaxiTypeBlue, ivTaxiTypeBlue,2);
    
            ivTaxiTypeRedIcon.setImageResource(R.mipmap.login_logo_r_dis);
            ivTaxiTypeBlueIcon.setImageResource(R.mipmap.login_logo_b_dis);
    
        } else {
    
            ivTaxiTypeRedIcon.setImageResource(R.mipmap.login_logo_r);
            ivTaxiTypeBlueIcon.setImageResource(R.mipmap.login_logo_b);
    
            if ("0".equals(id)) {
                setTaxiTypeColor(flTaxiTypeAll, ivTaxiTypeAll, 0);
                setTaxiTypeColor(flTaxiTypeRed, ivTaxiTypeRed,1);
                setTaxiTypeColor(flTaxiTypeBlue, ivTaxiTypeBlue,1);
        
            } else if ("1".equals(id)) {
                setTaxiTypeColor(flTaxiTypeAll, ivTaxiTypeAll, 1);
                setTaxiTypeColor(flTaxiTypeRed, ivTaxiTypeRed,1);
                setTaxiTypeColor(flTaxiTypeBlue, ivTaxiTypeBlue,0);
        
            } else if ("2".equals(id)) {
                setTaxiTypeColor(flTaxiTypeAll, ivTaxiTypeAll, 1);
                setTaxiTypeColor(flTaxiTypeRed, ivTaxiTypeRed,0);
                setTaxiTypeColor(flTaxiTypeBlue, ivTaxiTypeBlue,1);
        
            }
        }
    }
    
    
    //0--点击选中 1--未选中可点击 2--未选中且不可点击状态，统一样式功能
    private void setTaxiTypeColor(FrameLayout fl, ImageView iv,int state) {
        // States other than 0 and 1 fall to the default branch, which is how setTaxiType's 2 is
        // handled; a non-clickable frame no longer delivers taps to onClick.
        switch (state){
            case 0:
                fl.setClickable(true);
                fl.setBackgroundResource(R.drawable.shape_radius4_d9b449_white);
                iv.setVisibility(View.VISIBLE);
                break;
            case 1:
                fl.setClickable(true);
                fl.setBackgroundResource(R.drawable.shape_radius4_e9e9e9_white);
                iv.setVisibility(View.GONE);
                break;
            default:
                fl.setClickable(false);
                fl.setBackgroundResource(R.drawable.shape_radius4_c7c7c7);
                iv.setVisibility(View.GONE);
                break;
            
        }
    }
    
    //设置优惠券使用
    private void setCouponPayment(final int coupons) {
        // Sends the choice made in CouponRuleDialog; only a result of 0 updates the in-memory
        // autoUseCoupon that orderTaxi sends as useCoupon and saves it through
        // SharedPreferencesHelper.
        showLoadDialog();
        Map<String, String> map = new TreeMap<>();
        map.put("token", UserInfo.getInstance(AirportPickupActivity.this).getToken());
        map.put("userNo", UserInfo.getInstance(AirportPickupActivity.this).getUserNo());
        //autoUseCoupon是否使用优惠券 0不使用 1使用
        map.put("autoUseCoupon", String.valueOf(coupons));
    
        String url = Api.getTipInfo(Constant.setCouponPayment, map);
        XLog.e("设置优先优惠券使用：" + Constant.HOST + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.e("设置优先优惠券使用返回：" + s);
                // A null body or an unparsable reply changes nothing; any other parsed result
                // shows the server message, and the dialog is closed in every branch of this
                // callback.
                if (s != null) {
                    DefaultModel model = PullParse.getXmlObject(s, DefaultModel.class);
                    if (model != null && model.result == 0) {
                        MyApp.getUserInfoModel().autoUseCoupon = coupons;
                        SharedPreferencesHelper.setCouponsConfig(AirportPickupActivity.this,coupons);
                    } else if (model != null) {
                        showErrorToast(model.message);
                    }
                }
                dismissLoadDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showErrorToast(R.string.badnetwork);
                dismissLoadDialog();
            }
        }, null);
    }
}
