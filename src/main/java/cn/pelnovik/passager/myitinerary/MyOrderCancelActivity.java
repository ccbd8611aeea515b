/*
 * Shows the detail screen for an order that was cancelled (newstatus 1) or is waiting on a booked
 * time (newstatus 7). It first fills the driver, plate, car-type and status text from the
 * launching intent. It then fires up to three network requests whose replies may arrive in any
 * order and overwrite shared fields (driverId, telephoneNo, carKindId, groupId) and views. getData
 * runs getDriverInfo and then getMyItineraty. onClick later reads those fields: the title bar's
 * right button opens a complaint only once a driver id is known, and the ring button offers a dial
 * dialog only once a phone number is known.
 */
package cn.pelnovik.passager.myitinerary;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.ComplainDriverActivity;
import cn.pelnovik.passager.activity.VerifyLoginActiity;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.model.SearchResultModel;
import cn.pelnovik.passager.model.VehicleModel;
import cn.pelnovik.passager.myitinerary.model.MyItineratyModel;
import cn.pelnovik.passager.myitinerary.model.OrderDetailsModel;
import cn.pelnovik.passager.net.VolleyUtil;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.DisplayUtil;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.Tools;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MyOrderCancelActivity extends BaseActivity implements View.OnClickListener {
	private ImageView riv;
	private TextView tv_name;
	private TextView tv_license_plate;
	private TextView tv_company;
	private RatingBar ratingbar;
	private String orderNo;
	private int orderType;
	/**
	 * Starts empty so the ring button shows the no-number toast until the vehicle reply fills in
	 * simnum.
	 */
	private String telephoneNo = "";
	private Dialog telDialog;
	/**
	 * Starts from the intent and is replaced by the order-detail reply; onClick needs it non-empty
	 * to open the complaint screen.
	 */
	private String driverId;
	private TextView tvCancelContent;
	/**
	 * Selects the status texts: 1 shows the cancel reason, 7 shows the booked time, and any other
	 * value leaves the layout's own text.
	 */
	private int newstatus;
	private String cancalreason;
	private String booktime;
	private TextView tv_pingjia;
	private TextView textView1;
	/**
	 * Together with groupId, this is passed to Tools.getCarTypeById for the company label; both
	 * start from the intent and are replaced by the vehicle reply.
	 */
	private String carKindId;
	private String groupId;

	@Override
	public int getLayout() {
		return R.layout.activity_itinerary_cancel;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		tb_tv.setText(getResources().getString(R.string.xingchengdetail));
		tb_btn_right.setVisibility(View.VISIBLE);
		tb_btn_right.setText(getResources().getString(R.string.yijian));
		tb_btn_right.setOnClickListener(this);
		riv = (ImageView) findViewById(R.id.riv);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_license_plate = (TextView) findViewById(R.id.tv_license_plate);
		tv_company = (TextView) findViewById(R.id.tv_company);
		ratingbar = (RatingBar) findViewById(R.id.ratingbar);
		findViewById(R.id.tv_ring).setOnClickListener(this);
		riv.setOnClickListener(this);
		tvCancelContent = (TextView) findViewById(R.id.tv_cancel_content);
		tv_pingjia = (TextView) findViewById(R.id.tv_pingjia);
		textView1 = (TextView) findViewById(R.id.textView1);
	}

	@Override
	public void getData(Bundle savedInstanceState) {
		super.getData(savedInstanceState);
		orderNo = getIntent().getStringExtra("orderNo");
		// A missing extra defaults to 1, which later selects the realtime_search query in
		// getDriverInfo.
		orderType = getIntent().getIntExtra("orderType", 1);
		driverId = getIntent().getStringExtra("driverId");
		String driver_name = getIntent().getStringExtra("driver_name");
		if (!TextUtils.isEmpty(driver_name)) {
			// Only the first character of the name is kept, followed by the R.string.shifu text;
			// the empty check keeps substring(0, 1) from going out of range.
			tv_name.setText(driver_name.substring(0, 1) + getResources().getString(R.string.shifu));
		}
		tv_license_plate.setText(getIntent().getStringExtra("carnum"));
		newstatus = getIntent().getIntExtra("newstatus", 1);
		cancalreason = getIntent().getStringExtra("cancelreason");
		booktime = getIntent().getStringExtra("booktime");
		groupId = getIntent().getStringExtra("groupId");
		carKindId = getIntent().getStringExtra("carKindId");
		// The cancel reason shown here comes from the intent; getMyItineraty may later replace it
		// with the server's reason, but only in this status.
		if (newstatus == 1) {
			tv_pingjia.setText(getResources().getString(R.string.cancel2));
			textView1.setText(getResources().getString(R.string.cancel3));
			tvCancelContent.setText(getResources().getString(R.string.cancelresaon) + cancalreason);
		} else if (newstatus == 7) {
			tv_pingjia.setText(getResources().getString(R.string.cancel5));
			textView1.setText(getResources().getString(R.string.cancel6));
			tvCancelContent.setText(getResources().getString(R.string.cancel7) + booktime + "");
		}
		// Provisional label from intent values; the vehicle reply recomputes it with the server's
		// car kind and group.
		tv_company.setText(Tools.getCarTypeById(carKindId, groupId));
		//网络请求司机信息
		getDriverInfo();
		// Runs even if getDriverInfo has just sent the user to login, but it returns early on its
		// own when the token or orderNo is empty.
		getMyItineraty();
	}

	/**
	 * Sends two requests at once, and either may answer first. The loading dialog is closed only
	 * by the order-detail reply or its failure. A null token opens the login screen and closes this one.
	 */
	private void getDriverInfo() {
		String token = UserInfo.getInstance(this).getToken();
		if (token == null) {
			startActivity(new Intent(this, VerifyLoginActiity.class));
			finish();
		} else {
			showLoadDialog();
			// TreeMap hands the parameters to Api.getTipInfo in sorted key order.
			Map<String, String> map = new TreeMap<String, String>();
			map.put("token", token);
			// Concatenating with "" turns a null orderNo into the text "null" rather than a null
			// value.
			map.put("orderNo", orderNo + "");
			String regionurl = Api.getTipInfo(Constant.orderdetail, map);
			XLog.e("获取驾驶员信息，行程详情-订单取消页面url：" + Constant.HOST + regionurl);
			VolleyUtil.getDefaultVolleyUtil().httpGetAd(regionurl, new Response.Listener<String>() {
				public void onResponse(String arg0) {
					Logger.e("行程详情返回：" + arg0);
					dismissLoadDialog();
					if (arg0 == null) return;
					OrderDetailsModel detailsModel = PullParse.getXmlObject(arg0, OrderDetailsModel.class);
					if (detailsModel == null) return;
					// Overwrites the intent's driver id, so a complaint becomes possible even when
					// the launching screen sent none.
					driverId = detailsModel.getDriverId();
					ratingbar.setRating(detailsModel.getMemberLev());
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					dismissLoadDialog();
				}
			}, null);


			// Second request: the order/vehicle search, which supplies the phone number, driver
			// name and car type.
			Map<String, String> map2 = new TreeMap<String, String>();
			map2.put("token", UserInfo.getInstance(this).getToken());
			map2.put("id", orderNo);
			String url = null;
			// Types 1 and 11 use realtime_search, and 2 and 14 use schedule_search; any other type
			// leaves url null, and it is still logged and passed on.
			switch (orderType) {
				case 1://实时
					url = Api.getTipInfo(Constant.realtime_search, map2);
					break;
				case 2://约车
				case 14://候补预约
					url = Api.getTipInfo(Constant.schedule_search, map2);
					break;
				case 11:
					url = Api.getTipInfo(Constant.realtime_search, map2);
					break;
			}
			XLog.e("订单信息查询，行程详情-订单取消页面。url：" + Constant.HOST + url);
			VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
				@Override
				public void onResponse(String arg0) {
					SearchResultModel model = null;
					InputStream inputStream = null;
					Logger.e("订单信息返回：" + arg0);
					inputStream = PullParse.getStringStream(arg0);
					try {
						// A parse failure shows a toast and leaves model null, so the update block
						// below is skipped.
						model = PullParse.getSearchResultModel(inputStream);
					} catch (Exception e) {
						showToast(getResources().getString(R.string.parsingerror));
					}
					if (model != null && model.vehicles != null && model.vehicles.size() > 0) {
						// Only the first vehicle in the result is used.
						VehicleModel vehicles = model.vehicles.get(0);
						if (vehicles != null) {
							// This number is what the ring dialog dials.
							telephoneNo = vehicles.simnum;
							if (!Tools.isEmpty(vehicles.driver_name)) {
								tv_name.setText(vehicles.driver_name.substring(0, 1) + getResources().getString(R.string.shifu));
							}
							carKindId = vehicles.car_kind_id;
							groupId = vehicles.group_id;
							tv_company.setText(Tools.getCarTypeById(carKindId, groupId));
						}
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					// Failure is only logged; the fields keep their intent values, so the ring
					// button keeps showing the no-number toast.
					Log.e("http", "连接超时");
				}
			}, null);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tb_btn_right:
				if (!TextUtils.isEmpty(driverId)) {
					ComplainDriverActivity.intentActivity(this, orderNo, driverId);
				} else {
					showToast(getResources().getString(R.string.driveridnull));
				}
				break;
			case R.id.tv_ring:
				if (!TextUtils.isEmpty(telephoneNo)) {
					// A new dialog is built on every tap and kept in a field so the inner button
					// listeners can dismiss it.
					telDialog = new Dialog(this, R.style.custom_dialog_dim_enabled);
					telDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					View v1 = LayoutInflater.from(this).inflate(R.layout.dialog_calldriver, null);
					// The width is 9/11 of the display width in integer math, e.g. 1080 px gives
					// 9720 / 11 = 883 px.
					ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtil.getDisplayMetrics().x * 9 / 11, ViewGroup.LayoutParams.WRAP_CONTENT);
					telDialog.setContentView(v1, layoutParams);
					telDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							telDialog.dismiss();
						}
					});
					telDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// ACTION_DIAL only opens the dialer with the number filled in; the
							// user still has to place the call.
							Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephoneNo));
							startActivity(intent);
							telDialog.dismiss();
						}
					});
					// Taps outside do not close it, so it ends through the cancel or ok buttons.
					telDialog.setCanceledOnTouchOutside(false);
					telDialog.show();
				} else {
					showToast(getResources().getString(R.string.notel));
				}
				break;
		}
	}

	private void getMyItineraty() {
		String token = UserInfo.getInstance(this).getToken();
		// Quietly skips the request when the token or orderNo is missing; the intent's cancel
		// reason then stays on screen.
		if (TextUtils.isEmpty(token) || TextUtils.isEmpty(orderNo)) return;
		Map<String, String> map = new TreeMap<String, String>();
		map.put("token", token);
		map.put("phone", UserInfo.getInstance(this).getPhone());
		map.put("phoneAreaCode", UserInfo.getInstance(this).getPhoneAreaCode());
		map.put("id", orderNo);
		String url = Api.getTipInfo(Constant.search, map);
		XLog.e("我的行程url：" + Constant.HOST + url);
		VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String arg0) {
				Logger.e("我的行程返回：" + arg0);
				if (arg0 == null) return;
				DefaultModel defaultModel = PullParse.getXmlObject(arg0, DefaultModel.class);
				List historyList = PullParse.getXmlList(arg0, MyItineratyModel.class, "record");
				// Needs a result code of 0 and at least one record; in any other case the screen
				// is left unchanged.
				if (defaultModel == null || defaultModel.result != 0 || historyList == null || historyList.size() <= 0)
					return;
				MyItineratyModel myItineratyModel = (MyItineratyModel) historyList.get(0);
				if (myItineratyModel.getCancelreason() != null) {
					//如果订单状态是取消改为行程状态，显示取消原因
					if (newstatus == 1) {
						String cancelreason = myItineratyModel.getCancelreason();
						tvCancelContent.setText(getResources().getString(R.string.cancelresaon) + cancelreason);
					}
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				// No loading dialog belongs to this request, so failure only shows the network
				// toast.
				showToast(getResources().getString(R.string.badnetwork));
			}
		}, null);

	}
}
