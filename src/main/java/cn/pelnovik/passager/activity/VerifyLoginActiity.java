/*
 * Verifies a passenger's phone number by SMS code and logs them in. The user picks an area code
 * from a popup and enters a number; the verify button locks the inputs, requests a code and starts
 * a 120-second countdown on a Handler. The commit button sends the number and code; on success it
 * stores the returned token and user number, fetches saved home and work addresses into
 * preferences, and opens MainActivity. The flags isVerify and flag, plus time, are shared by the
 * click handler, the countdown Runnable and the network callbacks, which all restore the same
 * unlocked layout.
 */
package cn.pelnovik.passager.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.api.AccessUserInfoKeeper;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.CommonAddressModel;
import cn.pelnovik.passager.model.GetCode;
import cn.pelnovik.passager.model.PaxRegist;
import cn.pelnovik.passager.net.VolleyUtil;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.SharedPreferencesUtils;
import cn.pelnovik.passager.utils.StrUtil;
import cn.pelnovik.passager.utils.StringUtil;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.utils.Util;
import cn.pelnovik.passager.widgets.SelectPicPopupWindow;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;

import java.util.Map;
import java.util.TreeMap;

/**
 * describe ：验证手机
 */

public class VerifyLoginActiity extends BaseActivity implements View.OnClickListener {

    private EditText et_phone;
    private Button btn_verify;
    private Button btn_commit;
    private LinearLayout ll_noview;
    private EditText et_verify_num;

    /**
     * Set true together with flag when a code is requested and set false together when the
     * countdown ends or the send fails; while true, typing does not repaint the verify button.
     */
    private boolean isVerify = false;
    private String mobile;
    private boolean flag = false;

    /**
     * Selected region, one of "MC", "HK" or "CN"; it picks the validator in updateVerifyButton and
     * must match quhao, which defaults to 853 for "MC".
     */
    private String area = "MC";

    /**
     * Dialing code without prefix; requests send it as "00" + quhao, so 853 becomes "00853" and 86
     * becomes "0086".
     */
    private int quhao = 853;
    private TextView tv_quhao;
    private PopupWindow myPopupWindow;
    private TextView txt_statement;
    private int type;

    private Handler handler = new Handler();
    /**
     * One tick per second: shows time, decrements it and reposts itself. Starting at 120 it shows
     * 120 down to 0, then on the next tick sees -1 and restores the unlocked layout, about 121
     * seconds after countTime.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (time < 0) {
                // Reset so the next countdown starts from 120 even without countTime.
                time = 120;
                flag = false;
                isVerify = false;
                btn_verify.setText(R.string.login_verify);
                btn_verify.setEnabled(true);
                btn_verify.setBackgroundResource(R.drawable.button_jin);
                ll_noview.setBackgroundResource(R.drawable.bg_kuang);
                et_phone.setEnabled(true);
                tv_quhao.setEnabled(true);
                et_verify_num.setBackgroundResource(R.drawable.bg_kuang_faild);
                et_verify_num.setEnabled(false);
                btn_commit.setEnabled(true);
            } else {
                btn_verify.setText(time + "秒");
                time--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    private int time = 120;

    /**
     * Starts this screen with the type extra that initViews reads back, defaulting to 0 when
     * absent.
     */
    public static void intentActivity(Context context, int type) {
        Intent intent = new Intent(context, VerifyLoginActiity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_verify_login;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        tb_tv.setText(R.string.verify_mobile);
        et_phone = findViewById(R.id.et_phone);
        // 8 digits matches the default "MC" area; choosing an area later replaces this filter.
        et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
        btn_verify = findViewById(R.id.btn_verify);
        btn_commit = findViewById(R.id.btn_commit);
        et_verify_num = findViewById(R.id.et_verify_num);
        txt_statement = findViewById(R.id.txt_statement);
        btn_verify.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        et_verify_num.setText("");
        // The watcher is attached before the prefill below, so that setText already runs
        // updateVerifyButton.
        et_phone.addTextChangedListener(watcher1);
        txt_statement.setOnClickListener(this);
        tv_quhao = findViewById(R.id.tv_quhao);
        tv_quhao.setOnClickListener(this);
        et_phone.setText(UserInfo.getInstance(this).getPhone());

        // Set after the prefill, so the verify button starts gray even if the watcher found the
        // prefilled number valid.
        btn_verify.setBackgroundResource(R.drawable.button_hui);
        ll_noview = findViewById(R.id.ll_noview);
    }

    TextWatcher watcher1 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String phone = s.toString().trim();
            updateVerifyButton(phone);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Changes only the verify button's background, not whether it is enabled; clicks are validated
     * again in onClick. An area with no case leaves the background unchanged.
     */
    private void updateVerifyButton(String phone) {
        if (isVerify) {
            return;
        }
        switch (area) {
            case "CN":
                if (StrUtil.getInstance().isMobileNo(phone)) {
                    // flag is true after a code was requested, so a valid number does not make the
                    // button look active again.
                    if (!flag) {
                        btn_verify.setBackgroundResource(R.drawable.button_jin);
                    }
                } else {
                    btn_verify.setBackgroundResource(R.drawable.button_hui);
                }
                break;
            case "HK":
                if (StrUtil.getInstance().isHKMobileNo(phone)) {
                    if (!flag) {
                        btn_verify.setBackgroundResource(R.drawable.button_jin);
                    }
                } else {
                    btn_verify.setBackgroundResource(R.drawable.button_hui);
                }
                break;
            case "MC":
                if (StrUtil.getInstance().isMCMobileNo(phone)) {
                    if (!flag) {
                        btn_verify.setBackgroundResource(R.drawable.button_jin);
                    }
                } else {
                    btn_verify.setBackgroundResource(R.drawable.button_hui);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both fields are read on every click, including clicks on the area rows and the statement
        // link.
        mobile = et_phone.getText().toString().trim();
        String verify = et_verify_num.getText().toString().trim();
        switch (v.getId()) {
            case R.id.btn_verify:
                // Any of the three formats is accepted here, whatever area is selected, so a valid
                // "CN" number passes while "MC" is chosen.
                if (StrUtil.getInstance().isMobileNo(mobile) || StrUtil.getInstance().isHKMobileNo(mobile) || StrUtil.getInstance().isMCMobileNo(mobile)) {
                    btn_verify.setEnabled(false);
                    btn_verify.setBackgroundResource(R.drawable.button_hui);
                    ll_noview.setBackgroundResource(R.drawable.bg_kuang_faild);
                    et_phone.setEnabled(false);
                    tv_quhao.setEnabled(false);
                    et_verify_num.setEnabled(true);
                    // Set before the request so commit is allowed at once; the send callback
                    // clears these if the server refuses.
                    isVerify = true;
                    flag = true;
                    getVerify(mobile);
                    // The countdown starts without waiting for the send result.
                    countTime();
                } else {
                    showErrorToast(R.string.errorNo);
                }

                break;
            case R.id.btn_commit:
                if (TextUtils.isEmpty(mobile)) {
                    showErrorToast(R.string.nophone);
                } else if (!isVerify) {
                    showErrorToast(R.string.firstverify);
                } else if (TextUtils.isEmpty(verify)) {
                    showErrorToast(R.string.noverify);
                } else if (flag) {
                    showSuccessToast(getString(R.string.loginok));
                    paxRegist(mobile, "01", verify, Util.getVersionName(this));
                    // Disabled until paxRegist's response or error callback re-enables it,
                    // blocking duplicate submissions.
                    btn_commit.setEnabled(false);
                } else {
                    showErrorToast(R.string.outverify);
                }
                break;
            case R.id.tv_quhao:
                // The popup is built once and reused; its three area rows route back to this
                // onClick.
                if (myPopupWindow == null) {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View popupWindow = inflater.inflate(R.layout.dialog_choosearea, null);
                    popupWindow.findViewById(R.id.ll_area1).setOnClickListener(this);
                    popupWindow.findViewById(R.id.ll_area2).setOnClickListener(this);
                    popupWindow.findViewById(R.id.ll_area3).setOnClickListener(this);
                    myPopupWindow = new SelectPicPopupWindow(this, popupWindow);
                    myPopupWindow.setTouchable(true);
                    ColorDrawable cd = new ColorDrawable(0x55000000);
                    myPopupWindow.setBackgroundDrawable(cd);
                }
                //设置窗口在父界面上的位置,依附布局view
                myPopupWindow.showAtLocation(tb_img_right, Gravity.BOTTOM, 0, 0);
                // Hides the keyboard so it does not cover the popup.
                Util.closeSoftKeyboard(this, tv_quhao);
                break;
            case R.id.ll_area1:
                area = "MC";
                // Runs after area changes, so the check uses the area just chosen.
                updateVerifyButton(et_phone.getText().toString());
                tv_quhao.setText("+853");
                quhao = 853;
                et_phone.setHint(getResources().getString(R.string.login_phone1));
                // Replacing the filters is what changes the allowed length: 8 digits for "MC" and
                // "HK", 11 for "CN".
                et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                myPopupWindow.dismiss();
                break;
            case R.id.ll_area2:
                area = "HK";
                updateVerifyButton(et_phone.getText().toString());
                tv_quhao.setText("+852");
                quhao = 852;
                et_phone.setHint(getResources().getString(R.string.login_phone2));
                et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
                myPopupWindow.dismiss();
                break;
            case R.id.ll_area3:
                area = "CN";
                updateVerifyButton(et_phone.getText().toString());
                quhao = 86;
                tv_quhao.setText("+86");
                et_phone.setHint(getResources().getString(R.string.login_phone3));
                et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                myPopupWindow.dismiss();
                break;
            case R.id.txt_statement:
                String url;
                // Chooses the traditional-Chinese statement page when the device language calls
                // for it, otherwise the default page, and opens it in the web view screen.
                if (Tools.isTraditionalChinese()) {
                    url = Constant.HOST + Constant.xieyi1T;
                }else{
                    url = Constant.HOST + Constant.xieyi1;
                }
                Html5CostAndLoseAndScoreActivity.intentActivity(this, url, getResources().getString(R.string.falvtiaoli));
                break;
        }
    }

    /**
     * 获取验证码接口
     *
     * @param phone
     */
    private void getVerify(String phone) {
        // TreeMap keeps the parameters ordered by key.
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("phoneAreaCode", "00" + quhao);

        final String url = Api.getTipInfo(Constant.sendmsg, map);
        XLog.e("获取验证码url：" + Constant.HOST + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("获取验证码返回");
                GetCode getCodeResponse = PullParse.getXmlObject(response, GetCode.class);
                if (getCodeResponse != null) {
                    // Result 0 means the code was sent; the code field is focused and shown as
                    // active.
                    if (getCodeResponse.getResult() == 0) {
                        showSuccessToast(getString(R.string.sendok));
                        et_verify_num.requestFocus();
                        et_verify_num.setEnabled(true);
                        et_verify_num.setBackgroundResource(R.drawable.bg_kuang);
                    } else {
                        // Any other result stops the countdown and restores the same unlocked
                        // layout as the Runnable's end branch; time is left as is because
                        // countTime resets it.
                        handler.removeCallbacks(runnable);
                        showErrorToast(isEmpty(getCodeResponse.message));
                        flag = false;
                        isVerify = false;
                        btn_verify.setText(R.string.login_verify);
                        btn_verify.setEnabled(true);
                        btn_verify.setBackgroundResource(R.drawable.button_jin);
                        ll_noview.setBackgroundResource(R.drawable.bg_kuang);
                        et_phone.setEnabled(true);
                        tv_quhao.setEnabled(true);
                        et_verify_num.setBackgroundResource(R.drawable.bg_kuang_faild);
                        et_verify_num.setEnabled(false);
                        btn_commit.setEnabled(true);
                    }
                } else {
                    // When the response cannot be parsed, only a toast is shown; the inputs stay
                    // locked until the countdown ends.
                    showErrorToast(R.string.timeout);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the countdown also keeps running, so the user can retry only
                // after it expires.
                showErrorToast(R.string.timeout);
            }
        }, null);
    }

    /**
     * 乘客 登录接口
     *
     * @param phone
     * @param termType
     * @param verifyCode
     * @param appVersion
     */
    private void paxRegist(final String phone, String termType, String verifyCode, String appVersion) {

        // The server receives the same area-code form as getVerify, so the verified number and
        // area must not change between the two calls; the inputs are disabled during the countdown
        // for this reason.
        Map<String, String> map = new TreeMap<>();
        map.put("phone", phone);
        map.put("termType", termType);
        map.put("verifyCode", verifyCode);
        map.put("phoneAreaCode", "00" + quhao);
        map.put("appVersion", appVersion);

        final String url = Api.getTipInfo(Constant.paxregist, map);
        // the full url carries the verification code, so only the endpoint is logged
        XLog.e("登录url：" + Constant.HOST + Constant.paxregist);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("登录返回");
                PaxRegist getLoginResponse = PullParse.getXmlObject(response, PaxRegist.class);
                // Re-enabled before the result is checked, so a rejected code can be corrected and
                // submitted again.
                btn_commit.setEnabled(true);
                if (getLoginResponse != null) {
                    int result = getLoginResponse.getResult();
                    // Any nonzero result is reported as a wrong verification code.
                    if (result != 0) {
                        showErrorToast(R.string.yzmerror);
                    } else if (result == 0) {
                        // Phone, token, user number and area code are stored together and
                        // persisted before leaving the screen.
                        UserInfo userInfo = UserInfo.getInstance(VerifyLoginActiity.this);
                        userInfo.setPhone(phone);
                        userInfo.setToken(getLoginResponse.getToken());
                        userInfo.setUserNo(getLoginResponse.getUserNo());
                        userInfo.setPhoneAreaCode("00" + quhao);
                        AccessUserInfoKeeper.writeUserInfo(VerifyLoginActiity.this, userInfo);
                        // Fired without waiting for its result; MainActivity opens and this screen
                        // finishes while the address request may still be running.
                        getCommonAddress(getLoginResponse.getToken(), getLoginResponse.getUserNo());
                        startActivity(new Intent(VerifyLoginActiity.this, MainActivity.class));
                        finish();
                    }
                } else {
                    showErrorToast(R.string.loginerror);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                btn_commit.setEnabled(true);
                showErrorToast(R.string.timeout);
            }
        }, null);
    }

    /**
     * 取得常用地址(家和公司的地址和经纬度）
     */
    private void getCommonAddress(String token, String userNo) {
        Map<String, String> map = new TreeMap<>();
        map.put("token", token);
        map.put("userNo", userNo);

        String url = Api.getTipInfo(Constant.getcommonaddress, map);

        // No error listener is given, so a failed request leaves previously stored addresses
        // unchanged.
        VolleyUtil.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("获取常用地址返回：");
                XLog.e(response);
                if (response != null) {
                    CommonAddressModel addr = PullParse.getXmlObject(response, CommonAddressModel.class);
                    // result is compared as text here, unlike the integer results of the other two
                    // responses.
                    if (addr != null && addr.result.equals("0")) {
                        // Appending "" turns each field into a string before storing; setSP skips
                        // values it judges empty.
                        setSP("homeLocation", addr.homeAddress + "");
                        setSP("homeLocationLat", addr.homeLat + "");
                        setSP("homeLocationLon", addr.homeLon + "");
                        setSP("workLocation", addr.companyAddress + "");
                        setSP("workLocationLat", addr.companyLat + "");
                        setSP("workLocationLon", addr.companyLon + "");
                    }
                }
            }
        }, null);
    }

    /**
     * 判空写入
     *
     * @param key
     * @param value
     */
    private void setSP(String key, String value) {
        // Skipping empty values keeps any value already stored under that key.
        if (!StringUtil.isEmpty(value)) {
            SharedPreferencesUtils.setParam(this, key, value);
        }
    }

    private void countTime() {
        // Clears pending ticks first so a second request never runs two countdowns at once.
        handler.removeCallbacksAndMessages(null);
        time = 120;
        // Zero delay shows "120秒" right away.
        handler.postDelayed(runnable, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so the Runnable does not touch views after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
