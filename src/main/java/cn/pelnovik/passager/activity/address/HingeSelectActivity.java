/*
 * Lists transport hubs fetched from the server and lets the user pick one as an address. getData
 * reads the type and from extras and loads the saved address history for the user's phone.
 * initViews builds the adapter over mModels and starts the request, whose response refills
 * mModels. A click posts an AddressSelectModel through EventBus and records the choice in a
 * per-phone history kept in SharedPreferences as JSON. It then closes both this screen and
 * SelectAddressActivity.
 */
package cn.pelnovik.passager.activity.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.SelectAddressActivity;
import cn.pelnovik.passager.activity.address.model.HingeSelectModel;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.model.event.AddressSelectModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.NewToast;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.SharedPreferencesHelper;
import cn.pelnovik.passager.utils.StringUtil;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.widgets.CommonRecycleAdapter;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.vise.log.ViseLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HingeSelectActivity extends BaseActivity {

    RecyclerView recyclerView;

    /**
     * Wraps mModels itself, so the response handler changes mModels in place and then notifies the
     * adapter.
     */
    private CommonRecycleAdapter<HingeSelectModel> mAdapter;

    private ArrayList<HingeSelectModel> mModels;
    /**
     * mType and mFrom are copied unchanged into each posted AddressSelectModel, so the receiver
     * can tell which selection this answers.
     */
    private int mType;
    private int mFrom;

    @SuppressWarnings("unchecked")
    private List<AddressSelectModel> mAddressHistoryList;
    private String mPhone;

    public static void start(Context context, int type, int from) {
        Intent intent = new Intent(context, HingeSelectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        tb_tv.setText(getString(R.string.hinge_select_title));
        initAdapter();
        getHingeListByHttp();
    }

    private void initAdapter() {
        mModels = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonRecycleAdapter<HingeSelectModel>(R.layout.item_hinge_select, mModels) {
            @Override
            public void convert(BaseViewHolder baseViewHolder, HingeSelectModel model) {
                // Each row shows the hub name and address, each passed through isEmpty before
                // display.
                baseViewHolder.setText(R.id.tv_title, isEmpty(model.name));
                baseViewHolder.setText(R.id.tv_subTitle, isEmpty(model.adress));
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mModels, the same list the adapter displays.
                HingeSelectModel model = mModels.get(position);
                // The hub's disorder value is posted as the place id.
                setPostEvent(model.name, model.lat, model.lon, model.disorder,model.getonpalce);
                SelectAddressActivity.finishActivity();
                HingeSelectActivity.this.finish();
            }
        });
    }

    private void setPostEvent(String address, double lat, double lng, String place_id,String getonpalce) {
        AddressSelectModel model = new AddressSelectModel();
        // The event carries the address converted by Tools.s2t, while the history below stores the
        // address as given.
        model.setAddress(Tools.s2t(address, this));
        model.setLatitude(lat);
        model.setLongitude(lng);
        model.setPlace_id(place_id);
        model.setType(mType);
        model.setFrom(mFrom);
        model.setGetonpalce(getonpalce);
        EventBus.getDefault().post(model);
        ViseLog.d(model);
        //存储到本地
        saveHistory(address, lat, lng,getonpalce);
    }
    //存放地址信息
    @SuppressWarnings("unchecked")
    public void saveHistory(String address, double latitude, double longitude , String getonpalce) {
        // History is keyed by phone number, so nothing is stored without one, or when no history
        // list was loaded.
        if (TextUtils.isEmpty(mPhone) || mAddressHistoryList == null) {
            return;
        }
        // Removes the first entry matching the address, or matching both coordinates, so a place
        // appears once and moves to the end. Breaking right after remove ends the loop before its
        // iterator sees the changed list.
        for (AddressSelectModel model : mAddressHistoryList) {
            if (address.equals(model.getAddress()) || (latitude == model.getLatitude() && longitude == model.getLongitude())) {
                mAddressHistoryList.remove(model);
                break;
            }
        }
        // A full list drops its oldest entry at index 0 before appending, so the size stays at
        // historyAddressMax. Example with a max of 10: ten entries with no match drop to nine,
        // then return to ten with the new entry last. After a match the list is already below the
        // max, so the entry is just appended.
        if (mAddressHistoryList.size() == MyApp.historyAddressMax) {
            mAddressHistoryList.remove(0);
            mAddressHistoryList.add(new AddressSelectModel(address, latitude, longitude,getonpalce));
        } else {
            mAddressHistoryList.add(new AddressSelectModel(address, latitude, longitude, getonpalce));
        }
        // Writes the whole list back as JSON under the phone, replacing what was stored.
        SharedPreferencesHelper.setInfoHistory(this, SharedPreferencesHelper.TYPE_ADDRESS, mPhone, JSON.toJSONString(mAddressHistoryList));
    }

    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        mType = getIntent().getIntExtra("type", 0);
        mFrom = getIntent().getIntExtra("from", 0);
        // mPhone is set even when the checks below return early.
        mPhone = UserInfo.getInstance(this).getPhone();

        if (StringUtil.isEmpty(UserInfo.getInstance(this).getToken())) {
            return;
        }
        if (StringUtil.isEmpty(UserInfo.getInstance(this).getPhone())) {
            return;
        }
        String historyListStr = SharedPreferencesHelper.getInfoHistory(this, SharedPreferencesHelper.TYPE_ADDRESS, mPhone);
        // With nothing stored yet, the history starts as an empty list.
        if (TextUtils.isEmpty(historyListStr)) {
            mAddressHistoryList = new ArrayList<>();
        } else {
            mAddressHistoryList = JSON.parseArray(historyListStr, AddressSelectModel.class);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_hinge_select;
    }

    public void getHingeListByHttp() {

        Map<String, String> map = new TreeMap<>();
        // The hub request carries only the token.
        map.put("token", UserInfo.getInstance(this).getToken());
        String uRl = Api.getTipInfo(Constant.hingeList, map);
        XLog.e("枢纽列表。uRl：" + Constant.HOST + uRl);

        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(uRl, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                Logger.e("交通枢纽。 " + s);
                DefaultModel defaultModel = PullParse.getXmlObject(s, DefaultModel.class);
                // The same body is parsed twice: once for result and message, and once for the hub
                // list under "searchtraffichub".
                List<HingeSelectModel> searchTrafficHubModels = PullParse.getXmlList(s, HingeSelectModel.class, "searchtraffichub");
                if (defaultModel != null) {
                    if (defaultModel.result == 0) {
                        // With result 0 but an empty or absent list, the current rows are kept and
                        // a no-result toast is shown.
                        if (searchTrafficHubModels != null && searchTrafficHubModels.size() > 0) {
                            mModels.clear();
                            mModels.addAll(searchTrafficHubModels);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast(getString(R.string.no_result));
                        }
                    } else {
                        // A non-zero result shows the server message, converted by Tools.s2t, in a
                        // warning toast for 2000 ms.
                        android.widget.Toast toast = NewToast.makeText(HingeSelectActivity.this, R.mipmap.toast_warning, Tools.s2t(defaultModel.message, HingeSelectActivity.this), 0);
                        showMyToast(toast, 2000);
                    }
                } else {
                    showToast(getString(R.string.no_result));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network failure keeps the current rows and shows a bad-network toast.
                showToast(getString(R.string.badnetwork));
                dismissLoadDialog();
            }
        }, null);
    }
}
