/*
 * Lets the user pick a home or work address and stores it both locally and on the server. A row
 * click records which slot is being set in locationType and opens the place picker.
 * onActivityResult then writes the chosen address and coordinates to SharedPreferences under the
 * home or work keys, and sends them through setCommonAddress. onResume reads those same keys back
 * into the two labels, so a new value shows once the activity is back in the foreground.
 * locationType survives recreation through the saved instance state, which matters if the activity
 * is rebuilt while the picker is open.
 */
package cn.pelnovik.passager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.CommonAddressModel;
import cn.pelnovik.passager.net.VolleyUtil;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.SharedPreferencesUtils;
import cn.pelnovik.passager.utils.Tools;

import com.android.volley.Response;
import com.elvishew.xlog.XLog;
import com.vise.log.ViseLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 常用地址设置
 */

public class CommonLocationActivity extends BaseActivity implements View.OnClickListener {
	private RelativeLayout common_location_add_home_ll, common_location_add_work_ll;
	private TextView       common_location_home_tv, common_location_work_tv;
	/**
	 * Also sent to the server as addType, as the string "0" or "1".
	 */
	private int            locationType; //0 代表家庭模式 1代表 工作模式
	/**
	 * Set by a row click and cleared by onActivityResult; onDestroy reads it to tell whether the
	 * picker never answered.
	 */
	private boolean        awaitingPickerResult = false;

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		tb_tv.setText(getResources().getString(R.string.location));
		common_location_add_home_ll = (RelativeLayout) findViewById(R.id.common_location_add_home_ll);
		common_location_add_home_ll.setOnClickListener(this);
		common_location_add_work_ll = (RelativeLayout) findViewById(R.id.common_location_add_work_ll);
		common_location_add_work_ll.setOnClickListener(this);
		common_location_home_tv     = (TextView) findViewById(R.id.common_location_home_tv);
		common_location_work_tv     = (TextView) findViewById(R.id.common_location_work_tv);
		if (savedInstanceState != null) {
			// Restores the slot chosen before recreation so a pending picker result is filed under
			// the right slot; the fallback is the field's current value, 0 on a fresh instance.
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
		super.getData(savedInstanceState);
	}

	@Override
	public int getLayout() {
		return R.layout.activity_location;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_location_add_home_ll:
				locationType = 0;
				awaitingPickerResult    = true;
				AddLocationActivity.startForResult(this, AddLocationActivity.PLACE_PICKER_REQUEST);
				break;
			case R.id.common_location_add_work_ll:
				locationType = 1;
				awaitingPickerResult    = true;
				AddLocationActivity.startForResult(this, AddLocationActivity.PLACE_PICKER_REQUEST);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The third argument is the text shown when the key is absent; the cast relies on these
		// keys holding strings, as onActivityResult writes them.
		String homeLocation = (String) SharedPreferencesUtils.getParam(this, "homeLocation", "添加家庭地址");
		String workLocation = (String) SharedPreferencesUtils.getParam(this, "workLocation", "添加工作地址");
		common_location_home_tv.setTextColor(getResources().getColor(R.color.font_color_6));
		common_location_work_tv.setTextColor(getResources().getColor(R.color.font_color_6));
		// A stored literal "null" string counts as no address, so the label shows the add prompt
		// in a different color instead.
		if (homeLocation.equals("null")) {
			homeLocation = getResources().getString(R.string.common_location_add_home_txt);
			common_location_home_tv.setTextColor(getResources().getColor(R.color.commontextcolor));
		}
		if (workLocation.equals("null")) {
			workLocation = getResources().getString(R.string.common_location_add_work_txt);
			common_location_work_tv.setTextColor(getResources().getColor(R.color.commontextcolor));
		}
		common_location_home_tv.setText(Tools.s2t(homeLocation, this));
		common_location_work_tv.setText(Tools.s2t(workLocation, this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cleared first so onDestroy stops reporting a failure once any result, including a
		// cancel, has arrived.
		awaitingPickerResult = false;
		common_location_add_work_ll.setEnabled(true);
		common_location_add_home_ll.setEnabled(true);
		if (requestCode == AddLocationActivity.PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
			String address = data.getStringExtra("address");
			// Missing coordinates fall back to these fixed values; only a missing address aborts
			// the save.
			Double mlat    = data.getDoubleExtra("mlat", 24.484832);
			Double mlon    = data.getDoubleExtra("mlon", 118.187285);
			if (address == null) {
				showErrorToast("位置获取失败！");
				return;
			}
			// Preferences are written before the request is sent, so the labels show the new
			// address on the next onResume even if the server call fails. Example: a work pick
			// with mlat 1.5 stores workLocationLat "1.5" and sends addType "1".
			switch (locationType) {
				case 0:
					SharedPreferencesUtils.setParam(this, "homeLocation", address);
					SharedPreferencesUtils.setParam(this, "homeLocationLat", "" + mlat);
					SharedPreferencesUtils.setParam(this, "homeLocationLon", "" + mlon);
					setCommonAddress(locationType + "", mlon + "", mlat + "", address);
					break;
				case 1:
					SharedPreferencesUtils.setParam(this, "workLocation", address);
					SharedPreferencesUtils.setParam(this, "workLocationLat", "" + mlat);
					SharedPreferencesUtils.setParam(this, "workLocationLon", "" + mlon);
					setCommonAddress(locationType + "", mlon + "", mlat + "", address);
					break;
			}
		}
	}

	/**
	 * 设置常用地址
	 */
	private void setCommonAddress(String addType, String lon, String lat, String address) {
		ViseLog.d(lon + " " + lat + " " + address);
		// TreeMap iterates keys in sorted order, so Api.getTipInfo receives the parameters
		// alphabetically rather than in insertion order.
		Map<String, String> params = new TreeMap<>();
		params.put("token", UserInfo.getInstance(this).getToken());
		params.put("userNo", UserInfo.getInstance(this).getUserNo());
		params.put("addType", addType);
		params.put("lon", lon);
		params.put("lat", lat);
		try {
			// The address is percent-encoded as UTF-8 before going into the URL; if that encoding
			// threw, the address parameter would be left out.
			params.put("address", URLEncoder.encode(address, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = Api.getTipInfo(Constant.setcommonaddress, params);
		XLog.e("收藏地址url：" + url);
		VolleyUtil.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				Logger.e("收藏地址返回：");
				// A server result of "0" means saved. A null response, or one PullParse cannot
				// turn into a model, shows nothing, and no error listener is passed for network
				// failures.
				if (response != null) {
					CommonAddressModel commonAddressModel = PullParse.getXmlObject(response, CommonAddressModel.class);
					if (commonAddressModel != null) {
						if (commonAddressModel.result.equals("0")) {
							showSuccessToast(getResources().getString(R.string.saveok));
						} else {
							showErrorToast(R.string.setfaild);
						}
					}
				}
			}
		}, null);
	}

	@Override
	protected void onDestroy() {
		// Still waiting here means the picker was started but no result came back before this
		// activity was destroyed.
		if (awaitingPickerResult)
			showErrorToast("谷歌服务启动失败！");
		super.onDestroy();
	}
}
