/*
 * Runs the passenger home screen: an AMap map whose centre or last fix becomes the pickup point, a
 * five-second poll for nearby empty taxis, car-kind and order-type choosers, and a call button
 * that checks every input and then opens CheckTaxiInfoActivity. Start and end coordinates are
 * shared fields written by location fixes, finished camera drags, EventBus address events and
 * forward geocoding, and the ischangestart and isfromstart flags decide which camera moves may
 * overwrite the start. Volley requests load the config, user info, unfinished order, adverts,
 * blacklist, fully booked times and bound cards, and their callbacks update views and fields in
 * place. A successful config response rebuilds the tabs and toggles optional rows, and a non-null
 * blacklist record blocks most actions. The lifecycle methods forward to the MapView, and the
 * polling handler is started in onResume and stopped in onPause, onStop and onDestroy.
 */
package cn.pelnovik.passager.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.QRCode.QRCodeActivity;
import cn.pelnovik.passager.activity.chartered.TaxiCharteredActivity;
import cn.pelnovik.passager.activity.coupons.MyCouponsActivity;
import cn.pelnovik.passager.activity.coupons.inviteFriends.InviteFriendsActivity;
import cn.pelnovik.passager.activity.flight.AirportPickupActivity;
import cn.pelnovik.passager.adapter.HomeMenuAdapter;
import cn.pelnovik.passager.api.AccessUserInfoKeeper;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.me.MySettingActivity;
import cn.pelnovik.passager.me.PersonalInfoActivity;
import cn.pelnovik.passager.model.Advertisementinfo;
import cn.pelnovik.passager.model.AlternateHourBean;
import cn.pelnovik.passager.model.AlternateMinBean;
import cn.pelnovik.passager.model.BlacklistModel;
import cn.pelnovik.passager.model.Config;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.model.EmptyCarModel;
import cn.pelnovik.passager.model.ResultBeanAndList;
import cn.pelnovik.passager.model.UnfinishedOrderModel;
import cn.pelnovik.passager.model.UserInfoModel;
import cn.pelnovik.passager.model.carInfo;
import cn.pelnovik.passager.model.event.AddressSelectModel;
import cn.pelnovik.passager.model.event.EndOrder;
import cn.pelnovik.passager.myitinerary.MyItineratyActivity;
import cn.pelnovik.passager.net.VolleyUtil;
import cn.pelnovik.passager.net.VolleyUtil2;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.pay.CommonWebActivity;
import cn.pelnovik.passager.pay.PayActivity;
import cn.pelnovik.passager.pay.PaySelectActivity;
import cn.pelnovik.passager.pay.model.CardInfoModel;
import cn.pelnovik.passager.utils.ActionSheetFare;
import cn.pelnovik.passager.utils.CheckVersionHelper;
import cn.pelnovik.passager.utils.DisplayUtil;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.Maphelper;
import cn.pelnovik.passager.utils.PermissionHelper;
import cn.pelnovik.passager.utils.PermissionHelper2;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.SharedPreferencesHelper;
import cn.pelnovik.passager.utils.SharedPreferencesUtils;
import cn.pelnovik.passager.utils.StrUtil;
import cn.pelnovik.passager.utils.StringUtil;
import cn.pelnovik.passager.utils.TaxiUtils;
import cn.pelnovik.passager.utils.TextViewUtil;
import cn.pelnovik.passager.utils.ToastUtil;
import cn.pelnovik.passager.utils.ToastUtilold;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.widgets.DateSelect;
import cn.pelnovik.passager.widgets.GlideImageLoader;
import cn.pelnovik.passager.widgets.OptionPickModel;
import cn.pelnovik.passager.widgets.OptionsPickerHelper;
import cn.pelnovik.passager.widgets.TabEntity;
import cn.pelnovik.passager.widgets.dialogFragment.AdvertisingDialog;
import cn.pelnovik.passager.widgets.dialogFragment.BlacklistDialog;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.vise.log.ViseLog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * Acts as its own listener for view clicks, drawer item clicks, fare sheet results and geocode
 * results, so geocoderSearch reports both reverse and forward lookups back into
 * onRegeocodeSearched and onGeocodeSearched below.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ActionSheetFare.ActionSheetFareListener,
		GeocodeSearch.OnGeocodeSearchListener{
	/**
	 * URL of the last fully-booked-times request, which also serves as the key that cancelNet uses
	 * to drop that request before a newer one starts.
	 */
	String httpFullDate;
	/**
	 * URL of the last alternate-slot request, kept so that picking a time or starting a new query
	 * can cancel it.
	 */
	String httpAlternate;

	private MapView mapView;
	private MyLocationStyle myLocationStyle;
	private AMap aMap;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private HomeMenuAdapter mAdapter;
	private TextView main_tv, user_telnum,tvTypeGroup;
	private ImageView main_tv_left,main_btn_right, headImg;
	private View headerView;
	/**
	 * Last non-null fix from the map location listener; it stays null until the first fix, so the
	 * QR code and locate actions check it before use.
	 */
	private Location mLastLocation;
	/**
	 * Start address text recorded from the first reverse geocode after a location reset, and
	 * handed to QRCodeActivity.
	 */
	private String mCurrentAddress;
	/**
	 * Tip parsed from the fare sheet text after its last character is dropped; it falls back to 0
	 * when that text is not a number.
	 */
	private double mTip = 0;
	public TextView main_add_fare_tv;
	public TextView main_start_position_tv;
	public TextView main_end_position_tv;
	public TextView tv_main_common_taxi;
	public LinearLayout ll_main_common_taxi;
	public TextView tv_main_common_taxi_passengers;
	public TextView tv_main_dx_taxi_passengers;
	public TextView tv_main_electric_taxi_passengers;
	public TextView tv_main_nobarrier_taxi_passengers;
	public TextView tv_main_dx_taxi;
	public LinearLayout ll_main_dx_taxi;
	public TextView tv_main_nobarrier_taxi;
	public LinearLayout ll_main_nobarrier_taxi;
	public TextView tv_main_electric_taxi;
	public LinearLayout ll_main_electric_taxi;
	public Button main_call_taxi_btn;
	public CommonTabLayout commonTabLayout;
	public ImageView imgv_main_common_taxi;
	public ImageView imgv_main_dx_taxi;
	public ImageView imgv_main_electric_taxi;
	public ImageView imgv_main_nobarrier_taxi;
	public ImageView main_location_iv;
	TextView tv_start_position_hint;
	TextView tv_end_position_hint;
	private GeocodeSearch geocoderSearch;
	private GeocodeSearch geocoderInMacao;
	/**
	 * While true, the next non-zero location fix sets the start point and recentres the map, and
	 * the next reverse geocode result records mCurrentAddress and then clears the flag. It is
	 * volatile because map callbacks and UI handlers both read and write it.
	 */
	private volatile boolean isFristLocation = true;
	/**
	 * Built once in initGPSDialog; the locate button, detectionGPS and the call button show it
	 * only when it is not already showing.
	 */
	private Dialog gpsDialog;
	private boolean isGpsCheck = true;
	/**
	 * Start and end coordinates stay null until set; the call button refuses to order while both
	 * end values or both start values are null.
	 */
	private Double startLongitude = null;
	private Double startLatitude = null;
	private Double endLongitude = null;
	private Double endLatitude = null;
	public TextView carNumTv;
	/**
	 * When false, the next onCameraChangeFinish does not touch the start point and only resets
	 * both flags to true. It is cleared before a programmatic camera move so that the move does
	 * not reverse geocode over a chosen address.
	 */
	private boolean ischangestart = true;
	/**
	 * Cleared when an address event brings its own start coordinates, so that the camera move that
	 * follows keeps those coordinates and the chosen label.
	 */
	private boolean isfromstart = true;
	/**
	 * Reservation time built as date + hour + minute + "00" by the time picker; it is null while
	 * no time is chosen and is reset when the real-time tab is picked.
	 */
	private String selTime = null;
	private List<carInfo> emptyCarList = new ArrayList<carInfo>();

	/**
	 * Markers for the last empty-car result; each successful poll removes all of them and replaces
	 * the list with the one returned by TaxiUtils.addCarOverlay.
	 */
	private List<Marker> markerList = new ArrayList<Marker>();
	/**
	 * Index of the last order-type tab (0 or 1); the airport and charter tabs open other screens
	 * and put the selection back on this index.
	 */
	private int mCurrentTab;
	/**
	 * Order type sent with the call: 1 from the real-time tab, 2 from the reservation tab or a
	 * normal time pick, 14 when an alternate slot is picked. The button label checks also accept
	 * 11.
	 */
	private int ordertype = 1;
	/**
	 * Car kind id, 11 by default and 12, 13 or 15 after onClickTopCarType; it is sent with the
	 * empty-car, fully-booked and alternate queries and passed to CheckTaxiInfoActivity.
	 */
	private int carKindId = 11;
	LinearLayout llAppointmentTime,llPassengerNum;
	TextView tvAppointmentTime,tvPassengerNum;
	private DateSelect mDateSelects;
	private final ArrayList<OptionPickModel> passengerNumList = new ArrayList<>();
	/**
	 * Id of the chosen passenger count, or null until the picker is used; it is static, so every
	 * instance shares it, and it is cleared in initViews and on each car-kind change.
	 */
	private static String selectPassengerNumId;//选中的乘车人数的id

	/**
	 * Last parsed unfinished-order response; the dialog's OK handler reads this field at click
	 * time, so it acts on the latest response.
	 */
	private UnfinishedOrderModel model;

	/**
	 * isunfinish is true after a response reports an open order; while it is set, the call button
	 * re-runs the unfinished-order query instead of ordering.
	 */
	private boolean isEmptyCar, isEmptyCordertypear = false, isunfinish = false;
	/**
	 * Built lazily on the first unfinished order and reused after that.
	 */
	private Dialog unfinishDialog, updateDialog;
	/**
	 * Camera target used by initMap before any location fix arrives.
	 */
	private LatLng mNormalLatlng = new LatLng(22.186895, 113.543057);//地图默认定位的经纬度
	/**
	 * Time of the last back press that showed the exit toast; onKeyDown compares against it.
	 */
	private long mExitTime;
	/**
	 * 0 or 1 from the segment tab; 1 stays only when the user model allows group calls. It decides
	 * whether the charter tab is built and is passed to the airport, charter and confirmation
	 * screens.
	 */
	private int mCurrentUserType;

	/**
	 * Last address event from this screen; onGeocodeSearched reads its type to decide whether a
	 * forward geocode fills the start or the end.
	 */
	private AddressSelectModel addressBean = null;

	Banner banner;
	LinearLayout llBanner;
	private List<Advertisementinfo> mAdvertisementList = new ArrayList<>();
	private List<Advertisementinfo> mTopAdvertisementList = new ArrayList<>();
	/**
	 * Banner and dialog display times in milliseconds, 3000 by default; a server value is used
	 * only when it is above 3 seconds, so 5 becomes 5000 and 2 keeps 3000.
	 */
	private int topAdvertisStaySecond = 3000;
	private int centerdvertisStaySecond = 3000;
	ImageView ivQrcode;
	/**
	 * Non-null means the user is blacklisted; it is set or cleared by getBlacklistByHttp, and
	 * isBlacklist shows it in a dialog.
	 */
	private BlacklistModel mBlicklistModel;
	/**
	 * Cleared and refilled by refreshTaxiTabEntity each time tabs are rebuilt.
	 */
	private ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
	SegmentTabLayout segmentTabLayout;

	// 每5秒查询一次附近空车
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Each message runs one empty-car query and posts the next one 5000 ms later, so the
			// chain keeps going until removeCallbacksAndMessages(null) clears it; callers clear
			// pending messages before posting so only one chain runs.
			queryEmptycar();
			handler.sendEmptyMessageDelayed(0, 5 * 1000);
		}
	};

	/**
	 * Sets the screen up once: it asks for location permission, restores the destination from
	 * MyApp, registers for EventBus events (unregistered in onDestroy), builds the GPS dialog, the
	 * map, the widgets and the banner, then starts the user info, advert and tab setup that
	 * depends on the cached config.
	 */
	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		ButterKnife.bind(this);

		PermissionHelper2.applyPermission(this, PermissionHelper2.PERMISSION_LOCATION, getString(R.string.apply_for_permission_detail), null);

		endLatitude = MyApp.endLat;
		endLongitude = MyApp.endLon;
		// The destination label and coordinates come from the values MyApp holds, so a destination
		// set earlier survives the activity being recreated.
		main_end_position_tv.setText(MyApp.endAddressName);
		EventBus.getDefault().register(this);

		initGPSDialog();
		initMap(savedInstanceState);
		initWidget();
		initBanner();
		// The stored "ischeckupdate" flag is cleared right after the check, so the update check
		// runs once each time something sets the flag again.
		if ((Boolean) SharedPreferencesUtils.getParam(MainActivity.this,
				"ischeckupdate", false)) {
			CheckVersionHelper.mainCheckUpdate(this, false);
			SharedPreferencesUtils
					.setParam(MainActivity.this, "ischeckupdate", false);
		}
		// User info is fetched when either the token or the user number is present, which also
		// sets the push alias and the group-user UI.
		if (!TextUtils.isEmpty(UserInfo.getInstance(MainActivity.this)
				.getToken())
				|| !TextUtils.isEmpty(UserInfo.getInstance(MainActivity.this)
						.getUserNo())) {
			getUserInfo(UserInfo.getInstance(MainActivity.this).getToken(),
					UserInfo.getInstance(MainActivity.this).getUserNo(),
					UserInfo.getInstance(MainActivity.this).getPhoneAreaCode(),
					UserInfo.getInstance(MainActivity.this).getPhone());
		}

		advertisementinfo();
		getTopAdvertisementinfo();
		// The QR code entry follows the config's enableScanCodeCall; getConfig applies the same
		// rule again after a fresh config arrives.
		if (MyApp.getConfig().enableScanCodeCall == 1) {
			ivQrcode.setVisibility(View.VISIBLE);
		} else {
			ivQrcode.setVisibility(View.GONE);
		}
		initTabLayout();
		// The passenger count row appears only when the config enables it; the selection is
		// cleared and the options are rebuilt for the current car kind.
		llPassengerNum.setVisibility(MyApp.getConfig().isEnablePassengerNum==1? View.VISIBLE : View.GONE);
		selectPassengerNumId = null;
		TaxiUtils.setPassengerNumByCarType(tvPassengerNum, passengerNumList, String.valueOf(carKindId));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (TextUtils.isEmpty(UserInfo.getInstance(MainActivity.this)
				.getToken())
				&& TextUtils.isEmpty(UserInfo.getInstance(MainActivity.this)
				.getUserNo())) {
			tvTypeGroup.setVisibility(View.GONE);
			segmentTabLayout.setVisibility(View.GONE);
			segmentTabLayout.setCurrentTab(0);
			mCurrentUserType = 0;
		} else {
			getUserInfo(UserInfo.getInstance(MainActivity.this).getToken(),
					UserInfo.getInstance(MainActivity.this).getUserNo(),
					UserInfo.getInstance(MainActivity.this).getPhoneAreaCode(),
					UserInfo.getInstance(MainActivity.this).getPhone());
		}
	}

	/**
	 * Called from initViews and again after every successful config fetch, so both listeners are
	 * set again and the tabs are rebuilt from the latest config.
	 */
	private void initTabLayout() {
		segmentTabLayout.setTabData(new String[]{getString(R.string.user_type1), getString(R.string.user_type2)});
		segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				mCurrentUserType = position;
				// Group calling (position 1) is refused when the user model has enable_group_call
				// 0: the tab goes back to 0 and a warning dialog shows status_desc.
				if (position == 1 && MyApp.getUserInfoModel().enable_group_call == 0) {
					segmentTabLayout.setCurrentTab(0);
					mCurrentUserType = 0;
					NormalDialog.show(MainActivity.this, R.mipmap.dialog_warning, "", isEmpty(MyApp.getUserInfoModel().status_desc), getString(R.string.dialog_ok), null);
					return;
				}
				// Whether the charter tab appears depends on mCurrentUserType, so the order tabs
				// are rebuilt after each accepted change.
				refreshTaxiTabEntity();
			}

			@Override
			public void onTabReselect(int position) {
			}
		});
		refreshTaxiTabEntity();
		commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// Positions follow the tab order built in refreshTaxiTabEntity. Without the
				// airport tab, the charter tab sits one position earlier.
				if (position >= 2 && MyApp.getConfig().enableAirportCall != 1) {
					position++;
				}
				// Example: airport off and charter on give three tabs, so tapping the third gives
				// position 2, which is bumped to 3 and opens the charter screen.
				switch (position) {
					case 0://实时派车
						mCurrentTab = 0;
						ordertype = 1;
						llAppointmentTime.setVisibility(View.GONE);
						main_call_taxi_btn.setText(getResources().getString(
								R.string.main_call_taxi_txt));
						selTime = null;
						tvAppointmentTime.setText("");
						break;
					case 1://预约用车
						mCurrentTab = 1;
						ordertype = 2;
						llAppointmentTime.setVisibility(View.VISIBLE);
						main_call_taxi_btn.setText(getResources().getString(
								R.string.calltimecar));
						break;
					case 2://接机服务
						// The airport and charter tabs only launch another screen, so the
						// highlight goes back to the last order-type tab before login and
						// blacklist are checked.
						commonTabLayout.setCurrentTab(mCurrentTab);
						// The token, phone and user number must all be present; if one is missing,
						// the login screen opens with argument 1 instead.
						if (TextUtils.isEmpty(UserInfo.getInstance(
								MainActivity.this).getToken())
								|| TextUtils.isEmpty(UserInfo.getInstance(
								MainActivity.this).getPhone())
								|| TextUtils.isEmpty(UserInfo.getInstance(
								MainActivity.this).getUserNo())) {
							VerifyLoginActiity.intentActivity(MainActivity.this, 1);
						} else {
							if (isBlacklist())
								return;
							AirportPickupActivity.start(MainActivity.this, mCurrentUserType);
						}
						break;
					case 3://包车
						commonTabLayout.setCurrentTab(mCurrentTab);
						if (TextUtils.isEmpty(UserInfo.getInstance(
								MainActivity.this).getToken())
								|| TextUtils.isEmpty(UserInfo.getInstance(
								MainActivity.this).getPhone())
								|| TextUtils.isEmpty(UserInfo.getInstance(
								MainActivity.this).getUserNo())) {
							VerifyLoginActiity.intentActivity(MainActivity.this, 1);
						} else {
							if (isBlacklist())
								return;
							TaxiCharteredActivity.start(MainActivity.this, mCurrentUserType);
						}
						break;
					default:
						break;
				}

			}

			@Override
			public void onTabReselect(int position) {
				// Tapping the airport tab while it is already selected opens the airport screen,
				// but only when the airport tab exists in the current layout.
				if (position== 2 && MyApp.getConfig().enableAirportCall == 1) {
					AirportPickupActivity.start(MainActivity.this, mCurrentUserType);
				}
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// AMap's MapView must get the saved state here so it can restore its own state later in
		// onCreate.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// After a return from the background, the next fix is treated as the first one again, and
		// the map recentres on the last known fix right away if there is one.
		if (MyApp.isBackground()) {
			isFristLocation = true;
			if (mLastLocation != null) {
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude())));
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		//在activity执行onResume时必须调用mapView. onResume ()
		mapView.onResume();

		// The unfinished-order check is skipped while the drawer is open.
		if (!mDrawerLayout.isDrawerOpen(Gravity.START)) {
			unfinishedorder();
		}
		// Pending messages are cleared before posting, so resuming several times still leaves a
		// single polling chain.
		handler.removeCallbacksAndMessages(null);
		handler.sendEmptyMessageDelayed(0, 5 * 1000);
		// The config is fetched again on each resume until a successful response has marked it
		// with isNow.
		if (!MyApp.getConfig().isNow) {
			getConfig();
		}
		// The blacklist is refreshed on every resume, so a status change takes effect without
		// restarting the app.
		getBlacklistByHttp();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Polling stops while the screen is not in the foreground and restarts in onResume.
		handler.removeCallbacksAndMessages(null);
		mapView.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		EventBus.getDefault().unregister(this);
		handler.removeCallbacksAndMessages(null);
		// Clears the stored user info when the screen is destroyed.
		UserInfo.clearUserInfo();
	}

	/**
	 * Highlights the tapped car kind (text colours and the selected image), sets carKindId to 11,
	 * 12, 13 or 15, and hides the car count label until the next poll fills it for the new kind.
	 */
	public void onClickTopCarType(View v) {
		switch (v.getId()) {
		case R.id.ll_main_common_taxi:
			isEmptyCar = false;
			carKindId = 11;
			checkInColor(tv_main_common_taxi);
			checkInColor(tv_main_common_taxi_passengers);
			checkOutColor(tv_main_dx_taxi);
			checkOutColor(tv_main_dx_taxi_passengers);
			checkOutColor(tv_main_nobarrier_taxi);
			checkOutColor(tv_main_nobarrier_taxi_passengers);
			checkOutColor(tv_main_electric_taxi);
			checkOutColor(tv_main_electric_taxi_passengers);
			imgv_main_common_taxi.setImageResource(R.mipmap.car1);
			imgv_main_dx_taxi.setImageResource(R.mipmap.car2_u);
			imgv_main_electric_taxi.setImageResource(R.mipmap.car4_u);
			imgv_main_nobarrier_taxi.setImageResource(R.mipmap.car3_u);
			carNumTv.setVisibility(View.GONE);
			break;
		case R.id.ll_main_dx_taxi:
			isEmptyCar = false;
			carKindId = 12;
			checkOutColor(tv_main_common_taxi);
			checkOutColor(tv_main_common_taxi_passengers);
			checkInColor(tv_main_dx_taxi);
			checkInColor(tv_main_dx_taxi_passengers);
			checkOutColor(tv_main_nobarrier_taxi);
			checkOutColor(tv_main_nobarrier_taxi_passengers);
			checkOutColor(tv_main_electric_taxi);
			checkOutColor(tv_main_electric_taxi_passengers);
			imgv_main_common_taxi.setImageResource(R.mipmap.car1_u);
			imgv_main_dx_taxi.setImageResource(R.mipmap.car2);
			imgv_main_electric_taxi.setImageResource(R.mipmap.car4_u);
			imgv_main_nobarrier_taxi.setImageResource(R.mipmap.car3_u);
			carNumTv.setVisibility(View.GONE);
			break;
		case R.id.ll_main_nobarrier_taxi:
			carKindId = 13;
			checkOutColor(tv_main_common_taxi);
			checkOutColor(tv_main_common_taxi_passengers);
			checkOutColor(tv_main_dx_taxi);
			checkOutColor(tv_main_dx_taxi_passengers);
			checkOutColor(tv_main_electric_taxi);
			checkOutColor(tv_main_electric_taxi_passengers);
			checkInColor(tv_main_nobarrier_taxi);
			checkInColor(tv_main_nobarrier_taxi_passengers);
			imgv_main_common_taxi.setImageResource(R.mipmap.car1_u);
			imgv_main_dx_taxi.setImageResource(R.mipmap.car2_u);
			imgv_main_electric_taxi.setImageResource(R.mipmap.car4_u);
			imgv_main_nobarrier_taxi.setImageResource(R.mipmap.car3);
			carNumTv.setVisibility(View.GONE);
			break;
		case R.id.ll_main_electric_taxi:
			carKindId = 15;
			checkOutColor(tv_main_common_taxi);
			checkOutColor(tv_main_common_taxi_passengers);
			checkOutColor(tv_main_dx_taxi);
			checkOutColor(tv_main_dx_taxi_passengers);
			checkInColor(tv_main_electric_taxi);
			checkInColor(tv_main_electric_taxi_passengers);
			checkOutColor(tv_main_nobarrier_taxi);
			checkOutColor(tv_main_nobarrier_taxi_passengers);
			imgv_main_common_taxi.setImageResource(R.mipmap.car1_u);
			imgv_main_dx_taxi.setImageResource(R.mipmap.car2_u);
			imgv_main_electric_taxi.setImageResource(R.mipmap.car4);
			imgv_main_nobarrier_taxi.setImageResource(R.mipmap.car3_u);
			carNumTv.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		// Passenger count options depend on the car kind, so the old choice is dropped and the
		// list is rebuilt for the new carKindId.
		selectPassengerNumId = null;
		TaxiUtils.setPassengerNumByCarType(tvPassengerNum,passengerNumList,String.valueOf(carKindId));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.main_tv_left:
				// The drawer opens only for a logged-in user, and the header shows the phone
				// number as returned by getVagueMobile.
				if (TextUtils.isEmpty(UserInfo.getInstance(this).getToken()) || TextUtils.isEmpty(UserInfo.getInstance(this).getUserNo())) {
					VerifyLoginActiity.intentActivity(this, 0);
				} else {
					mDrawerLayout.openDrawer(Gravity.START);
					user_telnum.setText(StringUtil.getVagueMobile(UserInfo.getInstance(this).getPhone()));
				}
				break;
			case R.id.iv_qrcode:
				if (TextUtils.isEmpty(UserInfo.getInstance(this).getToken()) || TextUtils.isEmpty(UserInfo.getInstance(this).getUserNo())) {
					VerifyLoginActiity.intentActivity(this, 0);
					return;
				}
				if (isBlacklist())
					return;
				// A start label still showing one of the placeholder strings means no pickup
				// address is known yet, so scanning is refused.
				if (main_start_position_tv.getText().toString().equals(getString(R.string.caraddress)) || main_start_position_tv.getText().toString().equals(getString(R.string.main_current_position))) {
					showErrorToast(R.string.caraddress);
					return;
				}
				// The success and fail callbacks both open the QR screen, and only when a fix
				// exists; nothing happens when the user is sent to system settings.
				PermissionHelper2.applyPermission(this, PermissionHelper2.PERMISSION_CAMERA, getString(R.string.apply_for_permission_camera), new PermissionHelper2.PermissionHelperCallBack() {
					@Override
					public void permissionSuccessListen() {
						if (mLastLocation != null)
							QRCodeActivity.start(MainActivity.this, mCurrentAddress, mLastLocation.getLatitude(), mLastLocation.getLongitude());
					}

					@Override
					public void permissionFailListen() {
						if (mLastLocation != null)
							QRCodeActivity.start(MainActivity.this, mCurrentAddress, mLastLocation.getLatitude(), mLastLocation.getLongitude());
					}

					@Override
					public void permissionIntengToSystemSettingListen() {

					}
				});


				break;
			case R.id.ll_passenger_num:
				// The chosen option's name is shown, its id is stored for the order, and the hint
				// is cleared so it does not show behind the text.
				OptionsPickerHelper.optionsPickerShow(this, "", passengerNumList, new OptionsPickerHelper.SelectListen() {
					@Override
					public void onOptionsSelect(OptionPickModel options1Item, OptionPickModel options2Item, OptionPickModel options3Item) {
						tvPassengerNum.setText(options1Item.name);
						selectPassengerNumId = options1Item.id;
						tvPassengerNum.setHint("");
					}
				});

				break;
			case R.id.main_top_rules_tv:
				ViseLog.d(Tools.getLanguageEnv());
				String url = Constant.HOST;
				switch (Tools.getLanguageEnv()) {
					case "zh-TW":
					case "zh-HK":
						url += Constant.cost1T;
						break;
					case "zh-CN":
						url += Constant.cost1;
						break;
					case "en":
						url += Constant.cost1E;
						break;
					case "pt":
						url += Constant.cost1Pt;
						break;
					default:
						url += Constant.cost1T;
				}
				// Opens the rules page at the config's serviceDetails address, titled with the
				// main_top_rules string.
				Html5CostAndLoseAndScoreActivity.intentActivity(this, MyApp.getConfig().serviceDetails, getString(R.string.main_top_rules));
				break;
			case R.id.main_btn_right:
				// The advert dialog opens only when the centre advert list loaded with at least
				// one item; otherwise a "no ad" toast appears.
				if (mAdvertisementList != null && mAdvertisementList.size() > 0) {
					showAdvertisementDialog();
				} else {
					showErrorToast(R.string.noad);
				}

				break;
			case R.id.main_location_iv:
				// Asks again for location permission, checks GPS, then forces the next fix to
				// reset the start point and recentres on the last fix.
				PermissionHelper2.applyPermission(this, PermissionHelper2.PERMISSION_LOCATION, getString(R.string.apply_for_permission_detail), null);
				detectionGPS();
				isFristLocation = true;
				if (mLastLocation != null) {
					aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude())));
				}
				break;
			case R.id.main_call_taxi_btn:
				// Checks run in this order: login, blacklist, open order, reservation time, end
				// point, start point, start label, location validity, passenger count, and last
				// the service-area check; the first one that fails shows its message and stops.
				if (!TextUtils.isEmpty(UserInfo.getInstance(MainActivity.this).getToken()) && !TextUtils.isEmpty(UserInfo.getInstance(MainActivity.this).getUserNo())) {
					if (isBlacklist())
						return;
					// With an open order, the button re-queries it and stays disabled until that
					// response or its error listener enables it again.
					if (isunfinish) {
						unfinishedorder();
						main_call_taxi_btn.setClickable(false);
						return;
					} else if (ordertype == 2 || ordertype == 14) {
						if (selTime == null) {
							showErrorToast(R.string.check_taxi_hint_time_no_null);
							return;
						}
					}
					{
						// Both end values null means no destination; the label is cleared so the
						// end field shows empty.
						if (endLatitude == null  && endLongitude == null) {
							showErrorToast(R.string.noendaddress);
							main_end_position_tv.setText("");
							return;
						}
						if (startLatitude == null && startLongitude == null) {
							showErrorToast(R.string.caraddress2);
							return;
						}
						if (main_start_position_tv.getText().toString().equals(getString(R.string.caraddress)) || main_start_position_tv.getText().toString().equals(getString(R.string.main_current_position))) {
							showErrorToast(R.string.caraddress);
							return;
						}
						// The location-fail label or a start of exactly 0,0 means there is no
						// usable fix, so the GPS dialog opens instead of an order.
						if (main_start_position_tv.getText().toString().equals(getString(R.string.location_fail)) || (startLatitude == 0.0 && startLongitude == 0.0)) {
							if (gpsDialog != null && !gpsDialog.isShowing()) {
								gpsDialog.show();
							}
							return;
						}
						// A passenger count is required only when the config enables it.
						if (MyApp.getConfig().isEnablePassengerNum == 1 && selectPassengerNumId == null) {
							showErrorToast(R.string.home_select_passenger_hint);
							return;
						}
						// The order continues asynchronously in the geocoderInMacao callback,
						// which opens the confirmation screen only for a start inside the service
						// area.
						startAddressIsInMacao();

					}
				} else {
					VerifyLoginActiity.intentActivity(this, 0);
				}

				break;
			case R.id.rl_start_position:
				if (isBlacklist())
					return;
				// Opens address selection for the start; the chosen address comes back as an
				// AddressSelectModel event handled in onEventMainThread.
				SelectAddressActivity.start(this, 0, 0);

				break;
			case R.id.rl_end_position:
				if (isBlacklist())
					return;
				SelectAddressActivity.start(this, 1, 0);
				break;
			case R.id.tv_appointment_time:
					setTimeOptions();
					break;
				default:
					break;
			}

	}

	/**
	 * Creates the map, forwards the saved state to the MapView, sets location and gesture options,
	 * and installs the listeners that turn fixes and finished camera moves into start coordinates.
	 */
	private void initMap(Bundle savedInstanceState) {
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		if (aMap == null) {
			aMap = mapView.getMap();
		}
		isFristLocation = true;
		myLocationStyle = new MyLocationStyle();
		// Location updates are requested every 2000 ms; the blue dot is hidden, but the location
		// layer stays on so that fixes still arrive.
		myLocationStyle.interval(2000);
		myLocationStyle.showMyLocation(false);//不显示定位蓝点
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.getUiSettings().setZoomControlsEnabled(false);
		// Clearing ischangestart makes the onCameraChangeFinish after this default-position move
		// skip the reverse geocode and reset the flags.
		ischangestart = false;
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mNormalLatlng, 17));//初始化时移动到默认位置
		//纠正拖动时的冲突问题
		aMap.getUiSettings().setGestureScaleByMapCenter(true);
		aMap.getUiSettings().setRotateGesturesEnabled(false);//禁止地图旋转手势
		aMap.getUiSettings().setTiltGesturesEnabled(false);//禁止地图倾斜手势
		aMap.setOnMapTouchListener(new AMap.OnMapTouchListener() {
			@Override
			public void onTouch(MotionEvent motionEvent) {
				// 双指按下时禁止拖动，抬起后恢复
				if (motionEvent.getAction() == 261) {
					aMap.getUiSettings().setScrollGesturesEnabled(false);
		} else if (motionEvent.getAction() == 1){
			if (!aMap.getUiSettings().isScrollGesturesEnabled()) {
				aMap.getUiSettings().setScrollGesturesEnabled(true);
			}
		}
			}
		});
		aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
			@Override
			public void onMyLocationChange(Location location) {
				if (location != null) {// 获取到位置信息
					mLastLocation = location;
					// A fix updates the start point only on a first location or while the label
					// shows the location-fail text, and only when its latitude is non-zero; it
					// then reverse geocodes, zooms to 17 and restarts the five-second poll.
					if ((isFristLocation||getString(R.string.location_fail).equals(main_start_position_tv.getText().toString()))&&mLastLocation.getLatitude()!=0) {
						startLatitude = mLastLocation.getLatitude();
						startLongitude = mLastLocation.getLongitude();
						getAddressByLatlng(new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()));
						aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude()), 17));
						handler.removeCallbacksAndMessages(null);
						handler.sendEmptyMessageDelayed(0, 5 * 1000);
					}
				} else {
					showErrorToast(R.string.location_hint);
				}
			}
		});
		aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

			}

			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				LatLng latLng = cameraPosition.target;
				// After a user drag both flags are true, so the new map centre becomes the start
				// and is reverse geocoded; after a programmatic move one flag is false, so this
				// pass only resets them.
				if (ischangestart && isfromstart) {
					startLatitude = latLng.latitude;
					startLongitude = latLng.longitude;
					getAddressByLatlng(latLng);
					tv_start_position_hint.setVisibility(View.GONE);
				} else {
					ischangestart = true;
					isfromstart = true;
				}
				// The car count label shows the searching text until the next poll replaces it.
				carNumTv.setText(R.string.searchcar);
			}
		});

	}


	/**
	 * 获取地图中心坐标
	 *
	 * @return 地图中心坐标
	 */
	public LatLng getMapCenterPoint() {
		// The centre pixel is the view's position plus half its size: a view at x 0 that is 1080
		// px wide gives x 540. The projection then converts that pixel to coordinates.
		int left = mapView.getLeft();
		int top = mapView.getTop();
		int right = mapView.getRight();
		int bottom = mapView.getBottom();
		// Point对象封装了坐标点的x，y
		Point mCenterPoint = new Point((int) (mapView.getX() + (right - left) / 2),
				(int) (mapView.getY() + (bottom - top) / 2));
		// 返回中心点经纬度坐标
		return aMap.getProjection().fromScreenLocation(mCenterPoint);
	}

	//根据经纬度获取地址
	private void getAddressByLatlng(LatLng requestLatlng) {
		//逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
		geocoderSearch = new GeocodeSearch(this);
		LatLonPoint latLonPoint = new LatLonPoint(requestLatlng.latitude,
				requestLatlng.longitude);
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
		geocoderSearch.setOnGeocodeSearchListener(this);
		geocoderSearch.getFromLocationAsyn(query);
	}

	/**
	 * 根据地址获取经纬度
	 */
	public void getLatlon(final String name) {
		// Reuses the GeocodeSearch made by the last reverse lookup, or makes one if none ran yet.
		// The city hint comes from R.string.selectcity.
		if (geocoderSearch == null) {
			// The result comes back in onGeocodeSearched, which uses addressBean's type to fill
			// either the start or the end.
			geocoderSearch = new GeocodeSearch(this);
		}
		geocoderSearch.setOnGeocodeSearchListener(this);
		GeocodeQuery query = new GeocodeQuery(name, getString(R.string.selectcity));// 第一个参数表示地址，第二个参数表示查询城市，中文或者中文全拼，citycode、adcode，
		geocoderSearch.getFromLocationNameAsyn(query);// 异步地理编码请求
	}

	// 检测GPS是否打开
	private void detectionGPS() {
		// The "don't remind" checkbox in the GPS dialog turns this check off completely.
		if (UserInfo.getInstance(MainActivity.this).isGpsRemindOff()) {
			return;
		}
		if (Tools.isOPenGPS(MainActivity.this)) {
			Logger.e("lzy", "MainActivity+++=====detectionGPS===GPS已开启");
		} else {
			// With GPS off, the start label shows the location-fail text, which the call button
			// rejects and which lets the next fix set the start again.
			main_start_position_tv.setText(getString(R.string.location_fail));
			if (gpsDialog != null && !gpsDialog.isShowing()) {
				gpsDialog.show();
			}
		}
	}

	private void initGPSDialog() {
		gpsDialog = new Dialog(this, R.style.custom_dialog_dim_enabled);
		gpsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
		View view = LayoutInflater.from(this).inflate(
				R.layout.dialog_set_gps, null);
		// The dialog is 9/11 of the screen width: a 1100 px screen gives 1100 * 9 / 11 = 900 px.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				DisplayUtil.getDisplayMetrics().x * 9 / 11,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		gpsDialog.setContentView(view, params);
		gpsDialog.findViewById(R.id.cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						gpsDialog.dismiss();
					}
				});
		gpsDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TaxiUtils.intent2SetGPS(MainActivity.this);
				gpsDialog.dismiss();
			}
		});
		CheckBox cb = (CheckBox) gpsDialog.findViewById(R.id.dialog_gps_cb);
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The choice is saved as soon as the box is toggled, with the user info ("userinfo").
				UserInfo.getInstance(MainActivity.this).setGpsRemindOff(isChecked);
				AccessUserInfoKeeper.writeUserInfo(MainActivity.this, UserInfo.getInstance(MainActivity.this));
			}
		});
		// Touching outside does not close it; only the cancel or settings button does.
		gpsDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * 空车查询
	 */
	private void queryEmptycar() {
		// Returns early until a start point exists; the query covers 1000 m around the start for
		// the current car kind, and the XML response is parsed into a bean and a car list.
		if (startLatitude == null || startLongitude == null)
			return;
		Map<String, String> map = new TreeMap<>();
		map.put("phone", UserInfo.getInstance(this).getPhone());
		map.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
		map.put("lat", startLatitude + "");
		map.put("lon", startLongitude + "");
		map.put("search_redius", "1000");
		map.put("taxitype", "1");
		map.put("car_kind_id", carKindId + "");
		String url = Api.getTipInfo(Constant.query_emptycar, map);
		ViseLog.e("空车查询url：" + Constant.HOST + url);
		VolleyUtil2.getDefaultVolleyUtil().getDataGetFromService(url,
				new Response.Listener<XmlPullParser>() {

					@Override
					public void onResponse(XmlPullParser parser) {
						ResultBeanAndList reb;
						try {
							reb = (ResultBeanAndList) PullParse.getBeanByParseXml(parser, "carInfo", carInfo.class, "response",EmptyCarModel.class);
							EmptyCarModel carfo = (EmptyCarModel) reb.bean;
							ArrayList<carInfo> list = reb.getList();
							if (carfo != null) {
								// Result "0" means success; the old markers are replaced only when
								// a car list came back, but the count label is updated either way.
								if (carfo.result.equals("0")) {
									if(list != null) {
										emptyCarList.clear();
										emptyCarList.addAll(list);
										if (markerList != null) {
											for (Marker marker : markerList) {
												marker.remove();
											}
										}
										markerList = TaxiUtils.addCarOverlay(aMap, emptyCarList);
									}
									carNumTv.setVisibility(View.VISIBLE);
									// The highlight covers the carCount characters, starting at a
									// fixed offset after the prefix: 14 for English, 16 for
									// Portuguese and 9 otherwise. For example, count "12" in
									// English colours characters 14 to 16.
									int length = carfo.carCount.length();
									String carNum = getResources().getString(R.string.fujin1) + carfo.carCount + getResources().getString(R.string.fujin2);
									if ("en".equals(Tools.getLanguageEnv())) {
										carNumTv.setText(TextViewUtil.getForegroundColorSpan(MainActivity.this, carNum, 14, 14 + length, 0xff3d3c40));
									} else if ("pt".equals(Tools.getLanguageEnv())) {
										carNumTv.setText(TextViewUtil.getForegroundColorSpan(MainActivity.this, carNum, 16, 16 + length, 0xff3d3c40));
									} else {
										carNumTv.setText(TextViewUtil.getForegroundColorSpan(MainActivity.this, carNum, 9, 9 + length, 0xff3d3c40));
									}
									// 只展示其中一种车辆类型的空车查询
									isEmptyCar = new BigDecimal(carfo.carCount).intValue() > 0;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, null);

	}

	/**
	 * 未完成订单显示
	 */
	private void unfinishedorder() {
		// Runs only for a logged-in user; the button shows the "not finished" text and is disabled
		// until the response or error listener restores the label for the current ordertype.
		Map<String, String> map = new TreeMap<>();
		if (!TextUtils.isEmpty(UserInfo.getInstance(MainActivity.this).getToken()) && !TextUtils.isEmpty(UserInfo.getInstance(MainActivity.this).getUserNo())) {
			main_call_taxi_btn.setText(getResources().getString(R.string.nofinish));
			main_call_taxi_btn.setClickable(false);
			map.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
			map.put("token", UserInfo.getInstance(MainActivity.this).getToken());
			map.put("userNo", UserInfo.getInstance(MainActivity.this).getUserNo());
			String url = Api.getTipInfo(Constant.unfinishedorder, map);
			XLog.e("获取未完成订单，首页。url：" + Constant.HOST + Constant.unfinishedorder);
			VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Logger.e("获取未完成的订单，首页。icon_yellow_back：" + response);
						if (ordertype == 1 || ordertype == 11)
							main_call_taxi_btn.setText(getResources().getString(R.string.main_call_taxi_txt));
						else if (ordertype == 2 || ordertype == 14)
							main_call_taxi_btn.setText(getResources().getString(R.string.calltimecar));
						main_call_taxi_btn.setClickable(true);
						model = PullParse.getXmlObject(response, UnfinishedOrderModel.class);
						// A null model, a non-zero result, or an empty or "0" orderId all mean
						// there is no open order.
						if (model == null || model.result != 0 || TextUtils.isEmpty(model.orderId) || "0".equals(model.orderId)) {
							isunfinish = false;
							return;
						}
						isunfinish = true;
						// The dialog is built once; its OK handler reads the model field when
						// clicked, so it always acts on the latest response.
						if (unfinishDialog == null) {
							unfinishDialog = new Dialog(MainActivity.this, R.style.custom_dialog_dim_enabled);
							unfinishDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题栏
							View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.dialog_unfinish, null);
							ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DisplayUtil.getDisplayMetrics().x * 9 / 11, ViewGroup.LayoutParams.WRAP_CONTENT);
							unfinishDialog.setContentView(view, params);
							unfinishDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									unfinishDialog.dismiss();
								}
							});
							unfinishDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									// Status 3 opens the waiting-for-taxi screen, status 4 opens
									// the taxi-arrived screen only if startTime parses as
									// yyyyMMddHHmmss, and status 5 opens payment only when
									// paystatus is 2; any other status just closes the dialog.
									switch (model.newstatus) {
										case 3:
											MyApp.isNotifity = 0;
											TaxiComeBeforeActivity.startIntentActivity(MainActivity.this, model.grouporder, model.orderId, model.taxiCallType,
													model.callother, model.driverId, model.lon, model.lat, model.toLon, model.toLat, model.driver_name,
													model.carnum, model.company, model.simnum, model.address, model.toAddress, model.group_id,String.valueOf(model.carKindId));
											break;
										case 4:
											String take_time = model.startTime;
											SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
											try {
												sdf.parse(take_time);//解析订单下单时间
												TaxiComedActivity.startIntentActivity(MainActivity.this, model.grouporder,
														model.orderId, model.taxiCallType, model.callother,
														model.driverId, model.lon, model.lat, model.toLon, model.toLat, model.driver_name,
														model.carnum, model.company, model.simnum, model.address, model.toAddress,
														 model.group_id,String.valueOf(model.carKindId));
												ViseLog.d(model.orderId);
											} catch (ParseException e) {
												e.printStackTrace();
											}
											break;
										case 5:
											//调起服务费页面
											if (model.paystatus == 2)
												PayActivity.intentActivity(MainActivity.this, model.grouporder, model.callother, model.orderId, model.taxiCallType,
														model.driverId, model.driver_name, model.carnum, model.company, model.simnum, 0, 0,
														model.address, model.toAddress, model.group_id,String.valueOf(model.carKindId));
											break;
									}
									unfinishDialog.dismiss();
								}
							});
							unfinishDialog.setCanceledOnTouchOutside(false);
						}

						unfinishDialog.show();
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						ViseLog.e("http", getResources().getString(R.string.badnetwork));
						showErrorToast(R.string.badnetwork);
						main_call_taxi_btn.setClickable(true);
						if (ordertype == 1 || ordertype == 11)
							main_call_taxi_btn.setText(getResources().getString(R.string.main_call_taxi_txt));
						else if (ordertype == 2 || ordertype == 14)
							main_call_taxi_btn.setText(getResources().getString(R.string.calltimecar));
					}
				}, null);
		}
	}

	private void checkInColor(TextView textView) {
		textView.setTextColor(getResources().getColor(R.color.font_color_1));
	}

	private void checkOutColor(TextView textView) {
		textView.setTextColor(getResources().getColor(R.color.font_color_2));
	}

	/**
	 * Fetches the config for the current language; on a result of 0 it marks the config as fresh,
	 * stores it in MyApp and, as the raw response, in preferences, then refreshes user info and
	 * the config-driven views. Errors are ignored, so the next resume tries again.
	 */
	private void getConfig() {
		//查询配置信息
		Map<String, String> map = new TreeMap<>();
		map.put("languageType", String.valueOf(Tools.getLanguage()));
		String url = Api.getTipInfo(Constant.config, map);
		VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Config config = PullParse.getXmlObject(response, Config.class);
						ViseLog.d(config);
						if (config != null && config.result == 0) {
							config.isNow = true;
							MyApp.setConfig(config);
							SharedPreferencesHelper.setConfig(MainActivity.this,response);
							if (!TextUtils.isEmpty(UserInfo.getInstance(
									MainActivity.this).getToken())
									&& !TextUtils.isEmpty(UserInfo.getInstance(
									MainActivity.this).getUserNo())) {
								getUserInfo(UserInfo.getInstance(MainActivity.this).getToken(),
										UserInfo.getInstance(MainActivity.this).getUserNo(),
										UserInfo.getInstance(MainActivity.this).getPhoneAreaCode(),
										UserInfo.getInstance(MainActivity.this).getPhone());
							}
							if (MyApp.getConfig().enableScanCodeCall==1) {
								ivQrcode.setVisibility(View.VISIBLE);
							} else {
								ivQrcode.setVisibility(View.GONE);
							}
							// Rebuilding the tabs here applies the new airport and charter
							// switches.
							initTabLayout();
							llPassengerNum.setVisibility(MyApp.getConfig().isEnablePassengerNum==1? View.VISIBLE : View.GONE);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				}, null);

	}

	/**
	 * 查询主页广告图片
	 */
	private void advertisementinfo() {

		// Fetches the centre adverts (type "10"), takes the display time from the first item,
		// URL-decodes each image and jump address as gb2312, and opens the dialog by itself when
		// isAutoPop is 1.
		Map<String, String> map = new TreeMap<>();
		map.put("adType", "10");
		String url = Api.getTipInfo(Constant.advertisementinfo, map);
		XLog.e("主页广告图片url：" + Constant.HOST + url);
		VolleyUtil.getDefaultVolleyUtil().getDataGetFromService(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Logger.e("主页广告图片返回：" + response);
						if (response != null) {
							DefaultModel defaultModel = PullParse.getXmlObject(response, DefaultModel.class);
							mAdvertisementList = PullParse.getXmlList(response, Advertisementinfo.class, "adImageInfoObj");
							if (defaultModel != null && defaultModel.result == 0 && mAdvertisementList != null && mAdvertisementList.size() > 0) {
								try {
									// The display time is taken only when above 3 seconds; an
									// exception while decoding ends the loop early, but the list
									// and the auto-pop still go ahead.
									if (mAdvertisementList.get(0).getStaySecond() > 3) {
										centerdvertisStaySecond = mAdvertisementList.get(0).getStaySecond() * 1000;
									}
									//gb2312 url解码
									for (Advertisementinfo advertisement : mAdvertisementList) {
										if (!TextUtils.isEmpty(advertisement.getImgPath()))
											advertisement.setImgPath(URLDecoder.decode(advertisement.getImgPath(), "gb2312"));
										if (!TextUtils.isEmpty(advertisement.getSkipUrl()))
											advertisement.setSkipUrl(URLDecoder.decode(advertisement.getSkipUrl(), "gb2312"));
									}
								} catch (Exception e) {
									//UnsupportedEncodingException
								}
								if (defaultModel.isAutoPop == 1) {
										showAdvertisementDialog();
								}
							}
						}
					}
				}, null);
	}

	private void showAdvertisementDialog() {
		// An advert with skip type "30" starts the bound-card check, or the login screen when
		// logged out; any other advert opens in Html5Activity.
		AdvertisingDialog.show(MainActivity.this, mAdvertisementList, centerdvertisStaySecond, new AdvertisingDialog.onAdvertisingSelectListen() {
			@Override
			public void onAdvertisingSelect(Advertisementinfo advertisementinfo) {
				if ("30".equals(advertisementinfo.getSkipType())) {
					if (TextUtils.isEmpty(UserInfo.getInstance(MainActivity.this).getToken()) || TextUtils.isEmpty(UserInfo.getInstance(MainActivity.this).getUserNo())) {
						VerifyLoginActiity.intentActivity(MainActivity.this, 0);
					} else {
						//查询用户是否有绑定卡
						queryBindCardList();
					}
				} else {
					Html5Activity.intentActivity(MainActivity.this, advertisementinfo, "from_activity_main");
				}
			}
		});
	}

	/**
	 * 查询顶部广告图片
	 */
	private void getTopAdvertisementinfo() {

		// Fetches the top banner adverts (type "30") and decodes them like the centre adverts; the
		// banner delay is updated only for display times above 3 seconds.
		Map<String, String> map = new TreeMap<>();
		map.put("adType", "30");
		String url = Api.getTipInfo(Constant.advertisementinfo, map);
		XLog.e("页内广告图片url：" + Constant.HOST + url);
		VolleyUtil.getDefaultVolleyUtil().getDataGetFromService(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Logger.e("页内广告图片返回：" + response);
						if (response != null) {
							DefaultModel defaultModel = PullParse.getXmlObject(response, DefaultModel.class);
							mTopAdvertisementList = PullParse.getXmlList(response, Advertisementinfo.class, "adImageInfoObj");
							if (defaultModel != null && defaultModel.result == 0 && mTopAdvertisementList != null && mTopAdvertisementList.size() > 0) {
								try {
									if (mTopAdvertisementList.get(0).getStaySecond() > 3) {
										topAdvertisStaySecond = mTopAdvertisementList.get(0).getStaySecond() * 1000;
										banner.setDelayTime(topAdvertisStaySecond);
									}
									//gb2312 url解码
									for (Advertisementinfo advertisement : mTopAdvertisementList) {
										if (!TextUtils.isEmpty(advertisement.getImgPath()))
											advertisement.setImgPath(URLDecoder.decode(advertisement.getImgPath(), "gb2312"));
										if (!TextUtils.isEmpty(advertisement.getSkipUrl()))
											advertisement.setSkipUrl(URLDecoder.decode(advertisement.getSkipUrl(), "gb2312"));
									}
								} catch (Exception e) {
									//UnsupportedEncodingException
								}
							}
					// The banner is shown whenever the parsed list is non-empty, even if the
					// result code was not 0, and is hidden otherwise.
					if (mTopAdvertisementList != null&&mTopAdvertisementList.size()!=0) {
						banner.setImages(mTopAdvertisementList);
						banner.start();
						llBanner.setVisibility(View.VISIBLE);
					} else {
						llBanner.setVisibility(View.GONE);
					}
						}
					}
				}, null);
	}

	/**
	 * Sets up the top banner with Glide loading, autoplay and the default delay; a click looks up
	 * the item at that position in mTopAdvertisementList.
	 */
	private void initBanner() {
		//设置图片加载器
		banner.setImageLoader(new GlideImageLoader());
		// 设置是否允许自动轮播
		banner.isAutoPlay(true);
		//设置轮播时间
		banner.setDelayTime(topAdvertisStaySecond);
		//设置点击事件
		banner.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick( int position) {
				Advertisementinfo advertisementinfo = mTopAdvertisementList.get(position);
				if ("30".equals(advertisementinfo.getSkipType())){
					if (TextUtils.isEmpty(UserInfo.getInstance(MainActivity.this).getToken())||TextUtils.isEmpty(UserInfo.getInstance(MainActivity.this).getUserNo())){
						VerifyLoginActiity.intentActivity(MainActivity.this,0);
					} else {
						//查询用户是否有绑定卡
						queryBindCardList();
					}
				} else {
					Html5Activity.intentActivity(MainActivity.this, advertisementinfo, "from_activity_main");
				}
			}
		});
	}

	/**
	 *  查询黑名单
	 */
	private void getBlacklistByHttp() {
		Map<String, String> map = new TreeMap<>();
		map.put("userNo", UserInfo.getInstance(this).getUserNo());
		map.put("token", UserInfo.getInstance(this).getToken());
		map.put("phoneareacode", UserInfo.getInstance(this).getPhoneAreaCode());
		map.put("phone", UserInfo.getInstance(this).getPhone());
		String url = Api.getTipInfo(Constant.blacklist, map);
		XLog.e("黑名单查询：" + Constant.HOST + Constant.blacklist);
		VolleyUtil.getDefaultVolleyUtil().getDataGetFromService(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Logger.e("黑名单查询返回：" + response);
						if (response != null) {
							try {
								DefaultModel defaultModel = PullParse.getXmlObject(response, DefaultModel.class);
								List<BlacklistModel> xmlList = PullParse.getXmlList(response, BlacklistModel.class, "passengerBlackInfo");
								// The user counts as blacklisted only when the result is 0,
								// isBlack is 1 and at least one record came back; any parse
								// exception, including a null model, leaves the previous value.
								if (defaultModel.result == 0 && defaultModel.isBlack == 1 && xmlList != null && xmlList.size() > 0) {
									mBlicklistModel = xmlList.get(0);
								} else {
											mBlicklistModel = null;
								}
							} catch (Exception e) {
							}
						}
					}
				}, null);
	}

	/**
	 * 呼叫时判断是否在黑名单中，是则弹出提示
	 */
	private boolean isBlacklist() {
		// Shows the block dialog and returns true while a blacklist record is held, so callers can
		// return at once.
		if (mBlicklistModel != null) {
			BlacklistDialog.show(this, mBlicklistModel);
		}
		return mBlicklistModel != null;
	}

	/**
	 * 弹出时间选择框
	 */
	private void setTimeOptions() {
		// Picking a time cancels both pending availability requests, sets selTime (hour "09" and
		// minute "30" give date + "0930" + "00"), shows the time and sets ordertype to 14 for an
		// alternate slot or 2 otherwise.
		mDateSelects = new DateSelect(MainActivity.this, new DateSelect.DateSelecterListener() {
			@Override
			public void dateSelect(String date, String showDate, String hour, String minute, boolean alternate) {
				//取消网络。不然旧的网络结果，覆盖了新的网络结果
				VolleyUtil3.getDefaultVolleyUtil().cancelNet(isEmpty(httpFullDate));
				VolleyUtil3.getDefaultVolleyUtil().cancelNet(isEmpty(httpAlternate));
				String time = showDate + " " + hour + ":" + minute ;
				selTime = date + hour + minute + "00";
				tvAppointmentTime.setText(time);
				ordertype = alternate ? 14 : 2;
			}
		}).getDate(DateSelect.TYPE_TAXI).show();
		//刷新时间控件
		getQueryFullyBookedByHttp();
	}

	private void getQueryFullyBookedByHttp() {
		//取消网络。不然旧的网络结果，覆盖了新的网络结果
		VolleyUtil3.getDefaultVolleyUtil().cancelNet(isEmpty(httpFullDate));
		Map<String, String> map = new TreeMap<>();
		map.put("token", UserInfo.getInstance(MainActivity.this).getToken());
		map.put("carKindId",String.valueOf(carKindId));
		httpFullDate = Api.getTipInfo(Constant.queryfullybooked, map);
		XLog.e("查询预约单数量已满的时间点。url：" + Constant.HOST + Constant.queryfullybooked);
		VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(httpFullDate,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Logger.e("查询预约单数量已满的时间点。：" + response);
						DefaultModel defaultModel = PullParse.getXmlObject(response, DefaultModel.class);
						final List<String> hourlist = PullParse.getXmlStringList(response, "hour");
						final List<String> minlist = PullParse.getXmlStringList(response, "minute");
						// With alternates enabled, the full hours and minutes are passed on to the
						// alternate query, which refreshes the picker with both sets; otherwise
						// the picker is refreshed at once with null alternates.
						if (defaultModel != null && defaultModel.result == 0) {
							if (MyApp.getConfig().isEnableAlternate == 1) {
								//查询后补单。
								getAlternateForFully(hourlist, minlist);
							} else {
								// The refresh is skipped if the picker was closed before the
								// response came back.
								if (mDateSelects != null && mDateSelects.isShowing()) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											mDateSelects.refreshFull(hourlist, minlist, null, null);
										}
									});
								}
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showErrorToast(R.string.badnetwork);
						dismissLoadDialog();
					}
				}, null);
	}

	private void getAlternateForFully(final List<String> fullHoursList, final List<String> fullMinutesList) {
		//取消网络。不然旧的网络结果，覆盖了新的网络结果
		VolleyUtil3.getDefaultVolleyUtil().cancelNet(isEmpty(httpAlternate));
		Map<String, String> map = new TreeMap<>();
		map.put("token", UserInfo.getInstance(MainActivity.this).getToken());
		map.put("carKindId", String.valueOf(carKindId));
		httpAlternate = Api.getTipInfo(Constant.alternate, map);
		XLog.e("查询预约时间可后补订单。url：" + Constant.HOST + Constant.alternate);
		VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(httpAlternate,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Logger.e("查询预约时间可后补订单。：" + response);
						DefaultModel defaultModel = PullParse.getXmlObject(response, DefaultModel.class);
						final List<AlternateHourBean> hourlist = PullParse.getXmlList(response, AlternateHourBean.class, "hour");
						final List<AlternateMinBean> minlist = PullParse.getXmlList(response, AlternateMinBean.class, "minute");
						if (defaultModel != null && defaultModel.result == 0) {
							if (mDateSelects != null && mDateSelects.isShowing()) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// Refreshes the still-open picker with the full slots from
										// the first query and the alternate hours and minutes from
										// this one.
										mDateSelects.refreshFull(fullHoursList, fullMinutesList, hourlist, minlist);
									}
								});
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showErrorToast(R.string.badnetwork);
						dismissLoadDialog();
					}
				}, null);

	}

	private void initWidget() {
		// Hides the base toolbar and binds the drawer, whose list gets the header view with
		// avatar, phone and group label before its adapter is set.
		tb_rl.setVisibility(View.GONE);
		main_tv_left = (ImageView) findViewById(R.id.main_tv_left);
		main_tv = (TextView) findViewById(R.id.main_tv);

		main_btn_right = (ImageView) findViewById(R.id.main_btn_right);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);

		mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow,
				Gravity.START);

		// 添加一个Header 获取头像
		headerView = getLayoutInflater().inflate(
				R.layout.e_main_listview_header, null);
		headImg = (ImageView) headerView.findViewById(R.id.e_main_menu_head);
		user_telnum = (TextView) headerView.findViewById(R.id.user_telnum);
		tvTypeGroup = (TextView) headerView.findViewById(R.id.tv_type_group);
		mDrawerList.addHeaderView(headerView);
		mAdapter = new HomeMenuAdapter(this);
		mDrawerList.setAdapter(mAdapter);
		mDrawerList.setOnItemClickListener(this);
		// The drawer starts locked closed, so it cannot be swiped open; it opens only from the
		// left button for a logged-in user.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		mDrawerLayout.setDrawerListener(new ActionBarDrawerToggle(this,
				mDrawerLayout, R.drawable.ic_logo, R.string.hello_world,
				R.string.hello_world) {
			@Override
			public void onDrawerClosed(View drawerView) {
				// 这里写关闭一个抽屉的监听
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
			}
			// The drawer is unlocked while open so it can be swiped shut, and locked again when it
			// closes.
			public void onDrawerOpened(View drawerView) {
				// 这里写打开一个抽屉的监听
				mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
			}
		});

		main_tv.setText(R.string.app_name);
	}

	private void getUserInfo(String token, String userNo, String phoneAreaCode, String phone) {
		// Sets the push alias to the area code, "_" and the phone, then queries the profile,
		// sending the area code and phone joined together.
		JPushInterface.setAlias(this, 1, phoneAreaCode + "_" + phone);
		//查询用户信息
		Map<String, String> map = new TreeMap<>();
		map.put("token", token);
		map.put("userNo", userNo);
		map.put("Phone", phoneAreaCode+phone);
		String url = Api.getTipInfo(Constant.paxsearch, map);
		XLog.e("首页侧拉个人信息url：" + Constant.HOST + Constant.paxsearch);
		VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {
						Logger.e("侧拉个人信息返回" + response);
						UserInfoModel userInfoModel = PullParse.getXmlObject(response, UserInfoModel.class);
						if (userInfoModel != null) {
							// The model is stored in MyApp even when the result is not 0, and the
							// group-call tab check reads it from there.
							MyApp.setUserInfoModel(userInfoModel);
							if (userInfoModel.result == 0) {
								UserInfo.getInstance(MainActivity.this).setName(userInfoModel.nickname);
								if (userInfoModel.isgroup == 1) {
									tvTypeGroup.setVisibility(View.VISIBLE);
									// The user-type tabs appear only for group users when the
									// config also enables group calls; the selection resets to 0
									// each time.
									if (MyApp.getConfig().enableGroupCall == 1) {
										segmentTabLayout.setVisibility(View.VISIBLE);
										segmentTabLayout.setCurrentTab(0);
										mCurrentUserType = 0;
									}
								} else {
									tvTypeGroup.setVisibility(View.GONE);
									segmentTabLayout.setVisibility(View.GONE);
									segmentTabLayout.setCurrentTab(0);
									mCurrentUserType = 0;
								}
							} else if (userInfoModel.result == -1) {
									VerifyLoginActiity.intentActivity(MainActivity.this, 1);
							}
						}
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						showErrorToast(R.string.badnetwork);
					}
				}, null);
	}

	@Override
	public int getLayout() {
		return R.layout.e_main_content;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent mIntent;
		// Positions include the header view added in initWidget, so position 0 is the header and
		// opens the personal info screen.
		switch (position) {
		case 0:
			mIntent = new Intent(MainActivity.this, PersonalInfoActivity.class);
			startActivity(mIntent);
			break;
		case 1:
			mIntent = new Intent(MainActivity.this, MyItineratyActivity.class);
			startActivity(mIntent);
			break;
		case 2:
			mIntent = new Intent(MainActivity.this, MyCouponsActivity.class);
			startActivity(mIntent);
			break;
		case 3:
			//乘客支付
			PaySelectActivity.start(this);
			break;
		case 4:
			mIntent = new Intent(MainActivity.this, CommonLocationActivity.class);
			startActivity(mIntent);
			break;
		case 5:
			String serviceDetailsUrl = Constant.HOST;
			switch (Tools.getLanguageEnv()) {
				case "zh-TW":
				case "zh-HK":
					serviceDetailsUrl += Constant.cost1T;
					break;
				case "zh-CN":
					serviceDetailsUrl += Constant.cost1;
					break;
				case "en":
					serviceDetailsUrl += Constant.cost1E;
					break;
				case "pt":
					serviceDetailsUrl += Constant.cost1Pt;
					break;
				default:
					serviceDetailsUrl += Constant.cost1T;
			}
			// Opens the same config serviceDetails page as the rules link at the top.
			Html5CostAndLoseAndScoreActivity.intentActivity(this, MyApp.getConfig().serviceDetails, getResources().getString(R.string.main_top_rules));
			break;
		case 6:
			// Only the settings entry closes the drawer before leaving.
			mDrawerLayout.closeDrawers();
			mIntent = new Intent(MainActivity.this, MySettingActivity.class);
			startActivity(mIntent);
			break;
		case 7:
			InviteFriendsActivity.start(this);
			break;
		default:
			break;
		}
	}

	@Override
	public void scrollIng(ActionSheetFare sheet, String str) {

	}

	@Override
	public void onDismiss(ActionSheetFare sheet, int resKey, String str,
			boolean isCancel) {
		// A confirmed pick shows the text and parses it without its last character, so "20"
		// followed by one suffix character gives a tip of 20.0; a non-number gives 0.
		if (!isCancel) {
			main_add_fare_tv.setText(str);
			StringBuffer buffer = new StringBuffer(str);
			buffer.deleteCharAt(str.length() - 1);
			try {
				mTip = Double.parseDouble(buffer.toString());
			} catch (NumberFormatException e) {
				mTip = 0;
			}
		}
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// A missing result or address is ignored, and the start label keeps its current text.
		if (result == null || result.getRegeocodeAddress() == null) {
			return;
		}
		String str = result.getRegeocodeAddress().getFormatAddress();
		//去掉市区
		final String tempStr = delCity(str);
		RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
		StringBuffer sb = new StringBuffer();
		sb.append(regeocodeAddress.getDistrict());
		sb.append(regeocodeAddress.getTownship());
		StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
		if (streetNumber != null) {
			sb.append(streetNumber.getStreet()).append(streetNumber.getNumber());
		}

		final List<PoiItem> list = regeocodeAddress.getPois();
		if (list.size() > 0) {
			String address = list.get(0).toString();
			//澳门机场使用配置中的坐标
			if ((address.equals("澳门国际机场") || address.equals("澳門國際機場")) && MyApp.getConfig().isResetMacaoAirportLngLat == 1) {
				startLatitude = Double.parseDouble(MyApp.getConfig().macaoAirportLat);
				startLongitude = Double.parseDouble(MyApp.getConfig().macaoAirportLng);
				aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(startLatitude, startLongitude)));
			}
			main_start_position_tv.setText(address);
		} else {
			main_start_position_tv.setText(tempStr);
		}
		// On the first result, the address is recorded for the QR screen and the flag cleared;
		// with GPS off, the label is then overwritten with the location-fail text.
		if (isFristLocation) {
			isFristLocation = false;
			mCurrentAddress = main_start_position_tv.getText().toString().trim();
			if (!Tools.isOPenGPS(this))
				main_start_position_tv.setText(getString(R.string.location_fail));
		} else if ("".equals(main_start_position_tv.getText().toString())) {
			//获取不到地址时重新按首次定位处理
			isFristLocation = true;
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
		// 1000 is the AMap search success code; any other code means no result.
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getGeocodeAddressList() != null
					&& result.getGeocodeAddressList().size() > 0) {
				GeocodeAddress address = result.getGeocodeAddressList().get(0);
				if (address != null) {
					// Type 0 fills the start, clears ischangestart so the camera move below does
					// not reverse geocode over the chosen label, and zooms to 15; type 1 fills
					// only the end coordinates.
					if (addressBean.getType() == 0) {
						startLatitude = address.getLatLonPoint().getLatitude();
						startLongitude = address.getLatLonPoint().getLongitude();
						ischangestart = false;
						aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(startLatitude, startLongitude), 15));
						address.getLatLonPoint().getLatitude();
					} else if (addressBean.getType() == 1) {
						endLatitude = address.getLatLonPoint().getLatitude();
						endLongitude = address.getLatLonPoint().getLongitude();
					}
				}
			} else {
				ToastUtil.show(this, getString(R.string.no_result));
			}
		} else {
			ToastUtil.show(this, getString(R.string.no_result));
		}
	}

	/**
	 * Back does not close the screen on the first press; a second press within 2000 ms finishes
	 * it.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(this, getResources().getString(R.string.exit),
						Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Only events with from == 0, meaning selections made for this screen, are handled. The
	 * address is passed through Tools.s2t and delCity before display, and coordinates are used
	 * when both are non-zero; otherwise the converted text is forward geocoded.
	 */
	public void onEventMainThread(AddressSelectModel addressBean) {
		if (addressBean != null && addressBean.getFrom()==0) {
		this.addressBean = addressBean;
		ViseLog.d(addressBean);
			if (this.addressBean.getType() == 0) {
				// A boarding-place note, if the event carries one, is shown under the start label.
				if (!TextUtils.isEmpty(addressBean.getGetonpalce())) {
					tv_start_position_hint.setText(addressBean.getGetonpalce());
					tv_start_position_hint.setVisibility(View.VISIBLE);
				} else {
					tv_start_position_hint.setVisibility(View.GONE);
				}
				String str = this.addressBean.getAddress();
				str = Tools.s2t(str, this);
				final String tempStr = delCity(str);
				main_start_position_tv.setText(tempStr);
				if (this.addressBean.getLatitude() != 0 && this.addressBean.getLongitude() != 0) {
					// Clearing isfromstart makes the camera change from the move below keep the
					// chosen coordinates instead of reading the map centre.
					isfromstart = false;
					startLatitude = this.addressBean.getLatitude();
					startLongitude = this.addressBean.getLongitude();
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(startLatitude, startLongitude), 15));

				} else {
					getLatlon(str);
				}
			} else if (this.addressBean.getType() == 1) {
				String str = this.addressBean.getAddress();
				str = Tools.s2t(str, this);
				final String tempStr = delCity(str);
				main_end_position_tv.setText(tempStr);
				if (this.addressBean.getLatitude() != 0 && this.addressBean.getLongitude() != 0) {
					endLatitude = this.addressBean.getLatitude();
					endLongitude = this.addressBean.getLongitude();

				} else {
					getLatlon(str);
				}
			}
		}
	}

	/**
	 * 清空终点
	 * @param event
	 */
	public void onEventMainThread(EndOrder event) {
		// Clearing both end coordinates makes the call button ask for a destination again.
		endLatitude = null;
		endLongitude = null;
		main_end_position_tv.setText("");
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results are forwarded to the PermissionHelper singleton.
		PermissionHelper.getInstance().requestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * 更新选项卡类型
	 */
	private void refreshTaxiTabEntity() {
		// Tabs are built in a fixed order: real-time, reservation, airport when enabled, and
		// charter for user type 0 with the switch on. The click handler's position shift depends
		// on this order.
		tabEntityList.clear();
		tabEntityList.add(new TabEntity(getString(R.string.check_order_type1)));
		tabEntityList.add(new TabEntity(getString(R.string.check_order_type2)));
		if (MyApp.getConfig().enableAirportCall == 1) {
			tabEntityList.add(new TabEntity(getString(R.string.check_order_type3)));
		}
		if (mCurrentUserType == 0 && MyApp.getConfig().charterCarSwitchForAndroid == 1) {
			tabEntityList.add(new TabEntity(getString(R.string.check_order_type4)));
		}
		commonTabLayout.setTabData(tabEntityList);
	}

	//起点是否在服务范围内
	private void startAddressIsInMacao() {
		// Reverse geocodes the start with a separate GeocodeSearch, made once, whose own listener
		// decides whether ordering may go on.
		LatLonPoint latLonPoint = new LatLonPoint(startLatitude, startLongitude);
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
		if (geocoderInMacao == null) {
			geocoderInMacao = new GeocodeSearch(this);
			geocoderInMacao.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
				@Override
				public void onRegeocodeSearched(RegeocodeResult result, int i) {
					// A failed lookup shows the network error and does not order.
					if (result == null || result.getRegeocodeAddress() == null) {
						showErrorToast(R.string.badnetwork);
						return;
					}
					RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
					String adCode = regeocodeAddress.getAdCode();
					String createPoiTitle = "";
					final List<PoiItem> list = regeocodeAddress.getPois();
					if (list.size() > 0) {
						createPoiTitle = list.get(0).getTitle();
					}
					// The start is accepted when its adCode starts with one of these prefixes,
					// when its first POI title contains one of the limit strings, or when
					// Maphelper's area contains it; only then does the confirmation screen open
					// with all the order fields.
					if (adCode.startsWith("3502")
							|| adCode.startsWith("82")
							|| adCode.startsWith("900000")
							|| adCode.startsWith("100000")
							|| createPoiTitle.contains(getString(R.string.add_limit_1))
							|| createPoiTitle.contains(getString(R.string.add_limit_2))
							|| createPoiTitle.contains(getString(R.string.add_limit_3))
							|| createPoiTitle.contains(getString(R.string.add_limit_4))
							|| Maphelper.areaContainsPoint(MainActivity.this, new LatLng(startLatitude, startLongitude))) {
						if (startLatitude != null && startLongitude != null
								&& endLatitude != null && endLongitude != null) {
							CheckTaxiInfoActivity.start(MainActivity.this, mCurrentUserType, ordertype, main_start_position_tv.getText().toString(),
									main_end_position_tv.getText().toString(), startLongitude, startLatitude, endLongitude, endLatitude,
									selTime, tvAppointmentTime.getText().toString(), false, String.valueOf(carKindId), selectPassengerNumId);
						}
					} else {
						showErrorToast(R.string.select_address_start_hint);
					}
				}

				@Override
				public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

				}
			});
		}
		geocoderInMacao.getFromLocationAsyn(query);
	}

	/**
	 * 查看是否绑定了卡
	 */
	private void queryBindCardList() {
		// Shows the loading dialog and lists the user's cards; any card of type "1" opens payment
		// selection, otherwise, including when the list is missing, binding of type "1" starts.
		showLoadDialog();
		Map<String, String> map = new TreeMap<>();
		map.put("token", UserInfo.getInstance(this).getToken());
		map.put("phone", UserInfo.getInstance(this).getPhone());
		map.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
		map.put("lang", Tools.getLanguageByPay());
		String url = Api.getTipInfo(Constant.queryBindCardList, map);
		XLog.e("查询已绑定卡：" + Constant.HOST + Constant.queryBindCardList);
		VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Logger.e("查询已绑定卡返回：" + response);
						dismissLoadDialog();
						List<CardInfoModel> xmlList = PullParse.getXmlList(response, CardInfoModel.class, "card");
						if (xmlList != null) {
							for (CardInfoModel model : xmlList) {
								if ("1".equals(model.cardType)) {
									PaySelectActivity.start(MainActivity.this);
									return;
								}
							}
						}
						//去绑定
						cardBinding("1");
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						showErrorToast(R.string.badnetwork);
						dismissLoadDialog();
					}
				}, null);
	}

	/**
	 * 卡片绑定
	 * @param type 卡片类型
	 */
	private void cardBinding(final String type) {
		// Requests a binding page, sending the device IMEI; on result 0 the returned URL opens in
		// CommonWebActivity for a result, otherwise the server message is shown. The loading
		// dialog closes in every case.
		showLoadDialog();
		Map<String, String> map = new TreeMap<>();
		map.put("token", UserInfo.getInstance(this).getToken());
		map.put("phone", UserInfo.getInstance(this).getPhone());
		map.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
		map.put("deviceId", StrUtil.getInstance().getIMEICode(this));
		map.put("type", type);
		map.put("lang", Tools.getLanguageByPay());
		String url = Api.getTipInfo(Constant.cardBinding, map);
		XLog.e("卡片绑定：" + Constant.cardBinding);
		VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Logger.e("卡片绑定返回：" + response);
						DefaultModel defaultModel = PullParse.getXmlObject(response, DefaultModel.class);
						if (defaultModel != null) {
							if (defaultModel.result == 0) {
								CommonWebActivity.startForResult(MainActivity.this, defaultModel.url, getString(R.string.pay_check_pay_title2),type);
							} else {
								showErrorToast(defaultModel.message);
							}
						}
						dismissLoadDialog();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						showErrorToast(R.string.badnetwork);
						dismissLoadDialog();
					}
				}, null);
	}

}
