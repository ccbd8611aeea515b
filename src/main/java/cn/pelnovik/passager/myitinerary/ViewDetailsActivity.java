/*
 * Shows the fare breakdown for the order whose orderNo arrives in the intent, and links to the
 * pricing-rule web page in the device language. initViews reads orderNo and binds the views, and
 * getData wires the rule row and calls orderfee. orderfee sends one request and fills the
 * payment-type label and four amounts from the reply. Amounts arrive as integers in hundredths and
 * are divided by 100 before display. A null token sends the user to login and closes the screen
 * instead.
 */
package cn.pelnovik.passager.myitinerary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.Html5CostAndLoseAndScoreActivity;
import cn.pelnovik.passager.activity.VerifyLoginActiity;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.OrderFeeModel;
import cn.pelnovik.passager.net.VolleyUtil;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.utils.Util;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;

import java.util.Map;
import java.util.TreeMap;

/**
 * 查看车费明细界面
 */
public class ViewDetailsActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_type;
	private TextView tv_type_price;
	private TextView tv_other_price;
	private TextView tv_coupon_price;
	private TextView tv_vouchers_price;
	private TextView tv_fare_price;
	private TextView tv_tip_price;
	private TextView tv_price;
	private TextView tv_call_price;
	private String orderNo;

	@Override
	public int getLayout() {
		return R.layout.activity_itineraty_fare;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		tb_tv.setText(getResources().getString(R.string.mingxi));
		// orderNo is read here and used later by orderfee.
		orderNo = getIntent().getStringExtra("orderNo");
		tv_type = (TextView) findViewById(R.id.tv_type);
		tv_type_price = (TextView) findViewById(R.id.tv_type_price);
		tv_other_price = (TextView) findViewById(R.id.tv_other_price);
		tv_coupon_price = (TextView) findViewById(R.id.tv_coupon_price);
		tv_vouchers_price = (TextView) findViewById(R.id.tv_vouchers_price);
		tv_fare_price = (TextView) findViewById(R.id.tv_fare_price);
		tv_tip_price = (TextView) findViewById(R.id.tv_tip_price);
		tv_price = (TextView) findViewById(R.id.tv_price);
		tv_call_price = (TextView) findViewById(R.id.tv_call_price);
	}

	@Override
	public void getData(Bundle savedInstanceState) {
		super.getData(savedInstanceState);
		//计价规则
		findViewById(R.id.rlyt_rule).setOnClickListener(this);
		orderfee();
	}

	/**
	 * 查询订单费用
	 */
	private void orderfee() {
		String token = UserInfo.getInstance(this).getToken();
		// Only a null token triggers login; any other value is sent to the server as is.
		if (token == null) {
			startActivity(new Intent(this, VerifyLoginActiity.class));
			finish();
		} else {
			showLoadDialog();
			Map<String, String> map = new TreeMap<String, String>();
			map.put("token", token);
			map.put("orderNo", orderNo + "");
			String regionurl = Api.getTipInfo(Constant.orderfee, map);
			XLog.e("查看车费明细url：" + Constant.HOST + regionurl);
			VolleyUtil.getDefaultVolleyUtil().httpGetAd(regionurl, new Response.Listener<String>() {
				public void onResponse(String arg0) {
					Logger.e("查看车费明细返回：" + arg0);
					// The dialog is dismissed before any check, so every reply path, including a
					// null body or a parse failure, closes it.
					dismissLoadDialog();
					if (arg0 == null) return;
					OrderFeeModel orderFeeModel = PullParse.getXmlObject(arg0, OrderFeeModel.class);
					if (orderFeeModel == null) {
						showToast(getResources().getString(R.string.getorderfeefaild));
						return;
					}
					// A result of 0 means success; any other code shows the fee-failed toast and
					// leaves the views as laid out.
					if (orderFeeModel.result == 0) {//成功
						int payType = orderFeeModel.payType;
						// Payment codes 1 to 10 each map to their own label string; any other
						// value shows R.string.zt_weizhi.
						switch (payType) {
							case 1:
								tv_type_price.setText(getResources().getString(R.string.xianjin));
								break;
							case 2:
								tv_type_price.setText(getResources().getString(R.string.weixin));
								break;
							case 3:
								tv_type_price.setText(getResources().getString(R.string.zhifubao));
								break;
							case 4:
								tv_type_price.setText(getResources().getString(R.string.yinlian));
								break;
							case 5:
								tv_type_price.setText(getResources().getString(R.string.aomentong));
								break;
							case 6:// 易支付
								tv_type_price.setText(getResources().getString(R.string.pay_type_yizhifu));
								break;
							case 7:// 二维码
								tv_type_price.setText(getResources().getString(R.string.pay_type_erweima));
								break;
							case 8:// 集团结算
								tv_type_price.setText(getResources().getString(R.string.pay_type_jituan));
								break;
							case 9:// 易支付中行
								tv_type_price.setText(getResources().getString(R.string.pay_type_zhonghang));
								break;
							case 10:// 易支付工行
								tv_type_price.setText(getResources().getString(R.string.pay_type_gonghang));
								break;
							default:
								tv_type_price.setText(getResources().getString(R.string.zt_weizhi));
								break;
						}
						// Amounts are in hundredths: an orderAllAmt of 2550 becomes 25.5 and then
						// the string "25.5" before Util.RoundingDouble formats it. The total is
						// the only amount shown without the "MOP " prefix.
						tv_price.setText(Util.RoundingDouble(String.valueOf(orderFeeModel.orderAllAmt / 100.00)));
						tv_fare_price.setText("MOP " + Util.RoundingDouble(String.valueOf(orderFeeModel.orderFareAmt / 100.00)));
						tv_other_price.setText("MOP " + Util.RoundingDouble(String.valueOf(orderFeeModel.orderOtherAmt / 100.00)));
						tv_coupon_price.setText("MOP " + Util.RoundingDouble(String.valueOf(orderFeeModel.discAmt / 100.00)));
					} else {
						showToast(getResources().getString(R.string.getorderfeefaild));
					}
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError arg0) {
					dismissLoadDialog();
					showToast(getResources().getString(R.string.badnetwork));
				}
			}, null);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rlyt_rule:
				int index = -1;
				// The language tag maps to an index; a tag not listed leaves -1.
				switch (Tools.getLanguageEnv()) {
					case "zh-CN":
						index = 3;
						break;
					case "zh-TW":
						index = 0;
						break;
					case "zh-HK":
						index = 1;
						break;
					case "en":
						index = 2;
						break;
					case "pt":
						index = 4;
						break;
				}
				String url = null;
				// zh-TW and zh-HK share the cost1T page, and an unmatched language (-1) falls to
				// the default, which is also cost1T.
				switch (index) {
					case 0:
					case 1:
						url = Constant.HOST + Constant.cost1T;
						break;
					case 2:
						url = Constant.HOST + Constant.cost1E;
						break;
					case 3:
						url = Constant.HOST + Constant.cost1;
						break;
					case 4://葡语
						url = Constant.HOST + Constant.cost1Pt;
						break;
					default:
						url = Constant.HOST + Constant.cost1T;
				}
				// The chosen URL opens in the HTML page screen with R.string.main_top_rules as its
				// title.
				Html5CostAndLoseAndScoreActivity.intentActivity(ViewDetailsActivity.this, url, getResources().getString(R.string.main_top_rules));
				break;
		}
	}
}
