/*
 * Lets the user choose a passenger's name and phone number and returns the choice to the calling
 * activity. The number can be typed in with an area code chosen from a popup, picked from the
 * device contacts, or tapped from a stored history list. Every choice first goes through
 * getBlacklistByHttp, and only a reply that is not a blacklist hit leads to selectForResult, which
 * sets RESULT_OK and finishes. History is kept oldest-first in mContactHistoryList, saved as JSON
 * in shared preferences under the current user's phone, and shown newest-first through the
 * reversed copy mModels. initViews must run before getData, because getData fills the adapter that
 * initAdapter creates.
 */
package cn.pelnovik.passager.activity.selectPassenger;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.selectPassenger.model.ContactBean;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.BlacklistModel;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PermissionHelper2;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.SharedPreferencesHelper;
import cn.pelnovik.passager.utils.StrUtil;
import cn.pelnovik.passager.widgets.CommonRecycleAdapter;
import cn.pelnovik.passager.widgets.SelectPicPopupWindow;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SelectPassengerActivity extends BaseActivity implements View.OnClickListener {
    EditText etName;
    EditText etPhone;
    TextView tvAreaCode;
    RecyclerView recyclerView;

    //对应页面类型，预约，调度
    private int mUserType;
    //当前用户的号码
    private String mPhone;
    /**
     * Both contacts permissions are requested together before the picker opens on API 23 and
     * later.
     */
    private String[] permissionList = {"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"};
    /**
     * mAreaCode and mArea are always changed together in onClick, so the dial code that is sent
     * matches the region rule that isPhoneSure checks.
     */
    private int mAreaCode = 853;//区号853,852,86
    private String mArea = "MC";//地区MC,HK,CN
    //弹出框页面
    private PopupWindow myPopupWindow;
    /**
     * Saved contact history, oldest first: new entries are appended at the end and the oldest is
     * dropped from index 0.
     */
    private List<ContactBean> mContactHistoryList;
    /**
     * 历史联系人
     */
    private CommonRecycleAdapter<ContactBean> mAdapter;
    /**
     * Reversed copy of mContactHistoryList that backs mAdapter, so the newest contact is shown at
     * the top.
     */
    private ArrayList<ContactBean> mModels;
    /**
     * The caller gets this request code back together with the name, tel and area_code extras.
     */
    public static final int REQUEST_CODE = 1116;

    /**
     * @param type     1预约，2调度
     */
    public static void start(Activity activity, int type) {
        // The type extra is read in getData, where type 1 shows an extra hint dialog.
        Intent intent = new Intent(activity, SelectPassengerActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Fills etName, etPhone, tvAreaCode and recyclerView and wires their clicks; these fields
        // are null until this call.
        ButterKnife.bind(this);
        //设置标题
        tb_tv.setText(getString(R.string.select_passenger_title));
        //确定按钮
        tb_btn_right.setVisibility(View.VISIBLE);
        tb_btn_right.setText(getString(R.string.app_finish));
        tb_btn_right.setTextColor(ContextCompat.getColor(this, R.color.yellow_BE995C));
        tb_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tel = etPhone.getText().toString().trim();
                // Only a phone that passes the check for the selected area starts the blacklist
                // query; isSave is true so that a typed contact is added to history on success.
                if (isPhoneSure(mArea, tel)) {
                    String name = etName.getText().toString().trim();
                    // Puts 00 in front of the dial code, e.g. 853 becomes "00853" and 86 becomes
                    // "0086"; history stores this form and the query sends it as
                    // passengerareacode.
                    String areaCode = "00" + mAreaCode;
                    getBlacklistByHttp(true, name, areaCode, tel);
                }
            }
        });
        //历史联系人
        initAdapter();
    }

    /**
     * Hands the chosen passenger to the caller as RESULT_OK with name, tel and area_code extras,
     * then closes this screen.
     */
    public void selectForResult(String name, String areaCode, String phone) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("tel", phone);
        intent.putExtra("area_code", areaCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initAdapter() {
        mModels = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows name and phone. Tapping the text runs the blacklist query again without
        // saving (isSave false), and the delete icon removes the entry from history.
        mAdapter = new CommonRecycleAdapter<ContactBean>(R.layout.item_flight_information_history, mModels) {
            @Override
            public void convert(BaseViewHolder helper, final ContactBean item) {
                helper.setText(R.id.tv_flight_no, isEmpty(item.name + "   ") + isEmpty(item.phone));
                helper.setOnClickListener(R.id.tv_flight_no, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //黑名单查询
                        getBlacklistByHttp(false, item.name, item.areaCode, item.phone);
                    }
                });
                helper.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteHistory(item);
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_select_passenger;
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        // mPhone is the key that saveHistory and deleteHistory use to store history, the same key
        // used for reading it below.
        mPhone = UserInfo.getInstance(this).getPhone();
        mUserType = getIntent().getIntExtra("type", 0);
        if (mUserType == 1) {
            NormalDialog.show(this, R.mipmap.login_logo, "", getString(R.string.select_passenger_hint_user_type), getString(R.string.dialog_ok), null);
        }
        //联系人历史
        String jsonStr = SharedPreferencesHelper.getInfoHistory(this, SharedPreferencesHelper.TYPE_CONTACTS, UserInfo.getInstance(this).getPhone());
        // With no stored history the list starts empty but mutable, so saveHistory can append to
        // it.
        if (TextUtils.isEmpty(jsonStr)) {
            mContactHistoryList = new ArrayList<>();
        } else {
            // Uses mModels and mAdapter from initAdapter, so initViews must already have run; the
            // reversed copy puts the last saved contact first.
            mContactHistoryList = JSON.parseArray(jsonStr, ContactBean.class);
            mModels.clear();
            mModels.addAll(mContactHistoryList);
            Collections.reverse(mModels);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_address_book: {// 通讯录
                // From API 23 on, contacts access needs a runtime grant; if it is refused nothing
                // happens and the picker stays closed.
                if (Build.VERSION.SDK_INT >= 23) {
                    PermissionHelper2.applyPermission(this, permissionList, getString(R.string.apply_for_permission_contacts), new PermissionHelper2.PermissionHelperCallBack() {
                        @Override
                        public void permissionSuccessListen() {
                            intentToContact();
                        }

                        @Override
                        public void permissionFailListen() {
                        }

                        @Override
                        public void permissionIntengToSystemSettingListen() {
                        }
                    });
                } else {
                    intentToContact();
                }
                break;
            }
            case R.id.tv_area_code://选择区号
                showAreaCodeSelect();
                break;
            // Each area row sets the region, the dial code, the shown +code and the phone hint,
            // then closes the popup; myPopupWindow is non-null here because these rows exist only
            // inside it.
            case R.id.ll_area1: {//选择区号澳门
                mArea = "MC";
                mAreaCode = 853;
                tvAreaCode.setText("+" + mAreaCode);
                etPhone.setHint(getResources().getString(R.string.login_phone1));
                myPopupWindow.dismiss();
                break;
            }
            case R.id.ll_area2://选择区号香港
                mArea = "HK";
                mAreaCode = 852;
                tvAreaCode.setText("+" + mAreaCode);
                etPhone.setHint(getResources().getString(R.string.login_phone2));
                myPopupWindow.dismiss();
                break;
            case R.id.ll_area3://选择区号中国
                mArea = "CN";
                mAreaCode = 86;
                tvAreaCode.setText("+" + mAreaCode);
                etPhone.setHint(getResources().getString(R.string.login_phone3));
                myPopupWindow.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * isSave decides whether a passing number is added to history: true for a typed number, false
     * for a history tap, so the list order stays unchanged. TreeMap keeps the parameters sorted by
     * key when Api.getTipInfo builds the request.
     */
    private void getBlacklistByHttp(final boolean isSave, final String name, final String areaCode, final String phone) {
        showLoadDialog();
        Map<String, String> paramsMap = new TreeMap<>();
        paramsMap.put("token", UserInfo.getInstance(this).getToken());
        paramsMap.put("userNo", UserInfo.getInstance(this).getUserNo());
        paramsMap.put("phoneareacode", UserInfo.getInstance(this).getPhoneAreaCode());
        paramsMap.put("phone", UserInfo.getInstance(this).getPhone());
        paramsMap.put("passengerareacode", areaCode);
        paramsMap.put("passengerphone", phone);
        String requestData = Api.getTipInfo(Constant.blacklist, paramsMap);
        // 请求参数含token，不写入日志
        XLog.e("黑名单查询：" + Constant.HOST);

        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(requestData, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("黑名单查询返回：" + response);
                // With a null response nothing is selected and only the loading dialog is
                // dismissed.
                if (response != null) {
                    DefaultModel result = PullParse.getXmlObject(response, DefaultModel.class);
                    List xmlList = PullParse.getXmlList(response, BlacklistModel.class, "passengerBlackInfo");
                    // A number counts as blacklisted only when result is 0, isBlack is 1 and at
                    // least one passengerBlackInfo entry is present. Any other parsed reply lets the
                    // passenger through; an empty or unparsable reply (null result) selects nothing.
                    if (result != null && result.result == 0 && result.isBlack == 1 && xmlList != null && xmlList.size() > 0) {
                        //提示信息
                        NormalDialog.show(SelectPassengerActivity.this, R.mipmap.dialog_warning, "", getString(R.string.select_passenger_hint_blacklist), getString(R.string.dialog_ok), null);
                    } else if (result != null) {
                        // saveHistory runs before selectForResult finishes the activity, so the
                        // history is stored first.
                        if (isSave) {
                            saveHistory(name, areaCode, phone);
                        }
                        selectForResult(name, areaCode, phone);
                    }
                }
                dismissLoadDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network failure the screen stays open with the entered data, so the user
                // can try again.
                showToast(getResources().getString(R.string.badnetwork));
                dismissLoadDialog();
            }
        }, null);
    }

    /**
     * 验证联系人电话号码
     */
    private boolean isPhoneSure(String area, String phone) {
        // Returns false with a toast when the phone is empty or fails the format check for the
        // area; an area other than MC, HK or CN is not checked and passes.
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.select_passenger_hint_tel));
            return false;
        }
        switch (area) {
            case "MC":
                if (!StrUtil.getInstance().isMCMobileNo(phone)) {
                    showToast(getString(R.string.select_passenger_hint_phone_MC));
                    return false;
                }
                break;
            case "HK":
                if (!StrUtil.getInstance().isHKMobileNo(phone)) {
                    showToast(getString(R.string.select_passenger_hint_phone_HK));
                    return false;

                }
                break;
            case "CN":
                if (!StrUtil.getInstance().isMobileNo(phone)) {
                    showToast(getString(R.string.select_passenger_hint_phone));
                    return false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 选择区号
     */
    private void showAreaCodeSelect() {
        // The popup is built once and then reused; its three rows send their clicks to this
        // activity's onClick.
        if (myPopupWindow == null) {
            View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_choosearea, null);
            popupView.findViewById(R.id.ll_area1).setOnClickListener(this);
            popupView.findViewById(R.id.ll_area2).setOnClickListener(this);
            popupView.findViewById(R.id.ll_area3).setOnClickListener(this);

            myPopupWindow = new SelectPicPopupWindow(this, popupView);
            myPopupWindow.setTouchable(true);
            // 半透明背景
            ColorDrawable dw = new ColorDrawable(0x55000000);
            myPopupWindow.setBackgroundDrawable(dw);
        }
        // Shown at the bottom of the window; tb_img_right only supplies the window token.
        myPopupWindow.showAtLocation(tb_img_right, Gravity.BOTTOM, 0, 0);
    }

    private void intentToContact() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Asks a contacts app for one phone entry; the result arrives in onActivityResult under
        // request code 48.
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, 48);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 48:
                // With null data the name and phone fields stay unchanged.
                if (data != null) {
                    Uri uri = data.getData();
                    String phoneNumber = null;
                    String contactName = null;
                    // 创建内容解析者
                    ContentResolver contentResolver = getContentResolver();
                    Cursor cursor = null;
                    if (uri != null) {
                        // Only the display name and number columns are read from the picked entry.
                        cursor = contentResolver.query(uri, new String[]{"display_name", "data1"}, null, null, null);
                    }
                    // If the cursor holds several rows, the name and number of the last row win.
                    while (cursor != null && cursor.moveToNext()) {
                        contactName = cursor.getString(cursor.getColumnIndex("display_name"));
                        phoneNumber = cursor.getString(cursor.getColumnIndex("data1"));
                    }
                    if (cursor != null) {
                        cursor.close();
                    }

                    // 去掉电话中的横线和空格
                    if (phoneNumber != null) {
                        // Dashes become spaces and then every space is removed, e.g. "+852
                        // 1234-5678" becomes "+85212345678".
                        phoneNumber = phoneNumber.replaceAll("-", " ");
                        phoneNumber = phoneNumber.replaceAll(" ", "");
                    }
                    // 去掉国际区号前缀
                    if (phoneNumber != null) {
                        // Strips a leading +86, +852 or +853, e.g. "+85212345678" becomes
                        // "12345678". +86 is tested first and cannot match a +852 or +853 number,
                        // because the third character differs. A number without a plus prefix is
                        // left as it is.
                        if (phoneNumber.startsWith("+86")) {
                            phoneNumber = phoneNumber.replace("+86", "");
                        } else if (phoneNumber.startsWith("+852")) {
                            phoneNumber = phoneNumber.replace("+852", "");

                        } else if (phoneNumber.startsWith("+853")) {
                            phoneNumber = phoneNumber.replace("+853", "");

                        }
                    }
                    etName.setText(contactName);
                    etPhone.setText(phoneNumber);

                    // The picked number carries no area choice, so the area popup opens for the
                    // user to set one.
                    showAreaCodeSelect();

                }
                break;

        }
    }

    /**
     * 保存历史
     */
    public void saveHistory(String name, String areaCode, String phone) {
        // A number already in history is removed first, so saving it again moves it to the newest
        // position instead of adding a duplicate. Matching is on the phone only, not on the area
        // code.
        for (ContactBean item : mContactHistoryList) {
            if (phone.equals(item.phone)) {
                mContactHistoryList.remove(item);
                break;
            }
        }
        // When the list holds MyApp.historyMax entries, the oldest one (index 0) is dropped to
        // make room; in both branches the new contact goes at the end.
        if (mContactHistoryList.size() == MyApp.historyMax) {
            mContactHistoryList.remove(0);
            mContactHistoryList.add(new ContactBean(name, areaCode, phone));
        } else {
            mContactHistoryList.add(new ContactBean(name, areaCode, phone));
        }
        // The whole list is rewritten to shared preferences on every save, and then mModels is
        // rebuilt in reverse for display.
        String dataStr = JSON.toJSONString(mContactHistoryList);
        SharedPreferencesHelper.setInfoHistory(this, SharedPreferencesHelper.TYPE_CONTACTS, mPhone, dataStr);
        mModels.clear();
        mModels.addAll(mContactHistoryList);
        Collections.reverse(mModels);

        mAdapter.notifyDataSetChanged();
    }

    /**
     * 删除历史
     */
    public void deleteHistory(ContactBean bean) {
        // The bean comes from mModels, whose elements are the same objects as in
        // mContactHistoryList, so both removals find it; mModels keeps its reversed order without
        // a rebuild.
        mModels.remove(bean);
        mContactHistoryList.remove(bean);
        String dataStr = JSON.toJSONString(mContactHistoryList);
        SharedPreferencesHelper.setInfoHistory(this, SharedPreferencesHelper.TYPE_CONTACTS, mPhone, dataStr);
        mAdapter.notifyDataSetChanged();
    }
}
