/*
 * Lets the passenger look up flights by number and date, and keeps a short per-phone history of
 * searched flight numbers. Tapping the toolbar button sends a GET request with token, flight
 * number and date, and a successful reply with flights opens FlightInformationListActivity. After
 * every parsed reply the number moves to the end of mFlightHistoryList, which is oldest first and
 * capped at five, and is saved as JSON in shared preferences under the phone. mModels is the
 * adapter's newest-first copy of that list, so both are rebuilt or edited together. getData needs
 * mModels and mAdapter, which initAdapter creates during initViews.
 */
package cn.pelnovik.passager.activity.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.flight.model.FlightHistoryBean;
import cn.pelnovik.passager.activity.flight.model.FlightInformationModel;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.DateUtil;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.SharedPreferencesHelper;
import cn.pelnovik.passager.utils.Util;
import cn.pelnovik.passager.widgets.CommonRecycleAdapter;
import cn.pelnovik.passager.widgets.DateSelect;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class FlightInformationActivity extends BaseActivity {
    EditText etInputFlyNo;
    TextView tvInputTime;
    RecyclerView recyclerView;

    /**
     * Holds a yyyy-MM-dd string: today's date from getData, or data_str2 from the date picker.
     */
    private String mFlightDate;//选择日期，用于请求特参
    /**
     * Set from the picker's month_day and passed to the list screen as its subtitle.
     */
    private String mFlightDateFormat;//选择日期，用于显示
    private String mFlightNo;//用户输入的航班号
    private String mPhone;//用户手机号，用于存在本地的key
    private CommonRecycleAdapter<FlightHistoryBean> mAdapter;
    /**
     * Backs the adapter and holds the same history entries as mFlightHistoryList in reverse order,
     * newest first.
     */
    private ArrayList<FlightHistoryBean> mModels;
    /**
     * Reused buffer for the flights of the latest reply, cleared before each fill and sent to the
     * list screen.
     */
    private ArrayList<FlightInformationModel> mIntentList;
    /**
     * Stored order, oldest first, at most five entries; index 0 is the first to drop.
     */
    private List<FlightHistoryBean> mFlightHistoryList;

    public static void start(Context context){
        Intent starter = new Intent(context,FlightInformationActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        tb_tv.setText(getResources().getString(R.string.flight_information_title));
        tb_btn_right.setVisibility(View.VISIBLE);
        tb_btn_right.setText(getString(R.string.app_finish));
        tb_btn_right.setTextColor(ContextCompat.getColor(this, R.color.yellow_BE995C));
        tb_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank entry only shows a toast. Otherwise the number is upper-cased
                // so that "mu123" and "MU123" match the same case-sensitive history entry.
                mFlightNo = etInputFlyNo.getText().toString().trim();
                if (TextUtils.isEmpty(mFlightNo)){
                    showToast(getString(R.string.fly_text_input_fly_no));
                }else {
                    mFlightNo = mFlightNo.toUpperCase();
                    getFlightInformationByHttp(mFlightNo,mFlightDate);
                }
            }
        });

        initAdapter();
    }

    private void initAdapter() {
        mModels = new ArrayList<>();
        mIntentList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonRecycleAdapter<FlightHistoryBean>(R.layout.item_flight_information_history,mModels) {

            @Override
            public void convert(BaseViewHolder helper, final FlightHistoryBean item) {
                helper.setText(R.id.tv_flight_no,FlightInformationActivity.this.isEmpty(item.flightNo));
                helper.setOnClickListener(R.id.tv_flight_no, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only fills the input field; the search runs when the toolbar button is
                        // tapped.
                        etInputFlyNo.setText(item.flightNo);
                    }
                });
                helper.setOnClickListener(R.id.iv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's own object, which is also held in mFlightHistoryList,
                        // so deleteHistory can remove it from both lists.
                        deleteHistory(item);
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        mPhone = UserInfo.getInstance(this).getPhone();
        // The date field shows today until the user picks another day.
        mFlightDate = DateUtil.getInstance().getNowTime("yyyy-MM-dd");
        if (MyApp.language == Locale.ENGLISH){
            mFlightDateFormat = DateUtil.getInstance().getNowTime("MMM d");
        }else {
            mFlightDateFormat = DateUtil.getInstance().getNowTime("MM月dd日");
        }
        tvInputTime.setText(mFlightDateFormat + " " +getString(R.string.today));
        // Read with the phone from UserInfo; saves use mPhone, which getData sets from the same
        // call.
        String json = SharedPreferencesHelper.getInfoHistory(this, SharedPreferencesHelper.TYPE_FLIGHT_NO, UserInfo.getInstance(this).getPhone());
        if (TextUtils.isEmpty(json)){
            mFlightHistoryList = new ArrayList<>();
        }else {
            // Stored JSON is oldest first; it is copied into mModels and reversed so the newest
            // search shows at the top.
            mFlightHistoryList = JSON.parseArray(json,FlightHistoryBean.class);
            mModels.clear();
            mModels.addAll(mFlightHistoryList);
            Collections.reverse(mModels);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reached through the debounced listener set in the view binding, and only for the date field.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_input_time:
                Util.closeSoftKeyboard(this,tvInputTime);
                DateSelect dateSelect = new DateSelect(this, new DateSelect.DateSelecterListener() {
                    @Override
                    public void dateSelect(String month_day, String data_str, String work_day, String data_str2, boolean isToday) {
                        // data_str2 goes into the request and month_day into the label and
                        // subtitle, so the two formats stay separate.
                        mFlightDate = data_str2;
                        mFlightDateFormat = month_day;
                        tvInputTime.setText(month_day + " " + work_day);
                    }
                });
                dateSelect.showWeekDay();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mModels.clear();
        mFlightHistoryList.clear();
        mIntentList.clear();
    }

    /**
     * 获取航班信息，请求结束后保存历史纪录
     */
    private void getFlightInformationByHttp(final String flightNo,String flightDate) {
        showLoadDialog(false);
        Map<String,String> paramsMap = new TreeMap<>();//TreeMap会自动将key排序
        paramsMap.put("token",UserInfo.getInstance(this).getToken());
        paramsMap.put("flightno",flightNo);
        paramsMap.put("flightdate",flightDate);
        // The sorted map and the endpoint constant go to Api.getTipInfo, which returns the path
        // that is logged after Constant.HOST and fetched by GET.
        final String s = Api.getTipInfo(Constant.flightInformation,paramsMap);
        XLog.e("航班信息页面。url："+Constant.HOST+s);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(s, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("航班信息页面。：" + response);
                // Both the status model and the flight list are parsed from the same XML reply,
                // the list from its "flightobj" elements.
                DefaultModel defaultModel = PullParse.getXmlObject(response, DefaultModel.class);
                List<FlightInformationModel> list = PullParse.getXmlList(response, FlightInformationModel.class, "flightobj");
                // Result 0 with flights opens the list screen; result 0 with no flights, or an
                // unparsable reply, shows the no-data toast; any other result shows the server's
                // message.
                if (defaultModel != null){
                    if(defaultModel.result == 0){
                        if (list != null && list.size() > 0){
                            mIntentList.clear();
                            mIntentList.addAll(list);
                            // Uses the mFlightNo field, which was set to the same upper-cased
                            // value just before the request.
                            FlightInformationListActivity.start(FlightInformationActivity.this,mFlightNo,mFlightDateFormat,mIntentList);
                        }else {
                            showErrorToast(R.string.flight_information_hint_no_data);
                        }
                    }else {
                        showErrorToast(defaultModel.message);
                    }
                }else {
                    showErrorToast(R.string.flight_information_hint_no_data);
                }
                dismissLoadDialog();
                // History is saved after every reply that reaches this listener, even on no data
                // or a server error.
                saveHistory(flightNo);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure saves no history.
                showErrorToast(R.string.badnetwork);
                dismissLoadDialog();
            }
        },null);
    }

    /**
     * 保存历史纪录，新的历史纪录提前
     */
    public void saveHistory(String flightNo){
        // Removing an existing match first moves a repeated number to the newest position.
        // Breaking right after remove keeps the for-each iterator from advancing over the changed
        // list.
        for (FlightHistoryBean model: mFlightHistoryList) {
            if (flightNo.equals(model.flightNo)){
                mFlightHistoryList.remove(model);
                break;
            }
        }
        // At five entries the oldest is dropped before adding, e.g. [A,B,C,D,E] plus F becomes
        // [B,C,D,E,F], shown F,E,D,C,B. Searching C again gives [A,B,D,E] and then [A,B,D,E,C].
        if (mFlightHistoryList.size() == MyApp.historyMax){
            mFlightHistoryList.remove(0);
            mFlightHistoryList.add(new FlightHistoryBean(flightNo));
        }else{
            mFlightHistoryList.add(new FlightHistoryBean(flightNo));
        }

        // The whole list is rewritten under the "type_flight_no" key and the phone each time.
        String json = JSON.toJSONString(mFlightHistoryList);
        SharedPreferencesHelper.setInfoHistory(this,SharedPreferencesHelper.TYPE_FLIGHT_NO,mPhone,json);

        mModels.clear();
        mModels.addAll(mFlightHistoryList);
        Collections.reverse(mModels);
        mAdapter.notifyDataSetChanged();
    }

    public void deleteHistory(FlightHistoryBean model){
        // Removes the item from both the displayed and the stored list, then saves the stored list
        // as JSON.
        mModels.remove(model);
        mFlightHistoryList.remove(model);
        String json = JSON.toJSONString(mFlightHistoryList);
        SharedPreferencesHelper.setInfoHistory(this,SharedPreferencesHelper.TYPE_FLIGHT_NO,mPhone,json);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayout() {
        return R.layout.activity_flight_information;
    }
}
