/*
 * Shows the user's bill list as a month-grouped RecyclerView, or a not-bound notice when
 * UserStatusManager.realNameFlg is not 1. With realNameFlg 1, initView builds the list, creates a
 * BillListPresenter, shows a progress dialog, requests the first page and registers on the
 * EventBus. The presenter answers through the BillContract.View callbacks. setPayDetail appends
 * each page to the shared items list, adding a month header whenever the month changes, and
 * ignores later pages once a short page has arrived. Scrolling, refresh, paging, onDestroy and
 * several callbacks pass their arguments to JniLib1693289771.cV.
 */
package com.icbc.pay.function.bill.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.manager.UserStatusManager;
import com.icbc.pay.common.utils.ContextProvider;
import com.icbc.pay.function.bill.bean.BillBean;
import com.icbc.pay.function.bill.bean.BillDetailBean;
import com.icbc.pay.function.bill.bean.IcollMonthOder;
import com.icbc.pay.function.bill.binder.BillListBinder;
import com.icbc.pay.function.bill.binder.BillStringToastBinder;
import com.icbc.pay.function.bill.contract.BillContract;
import com.icbc.pay.function.bill.presenter.BillListPresenter;
import com.icbc.pay.function.pay.bean.InfoAAConfig;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;
import com.widget.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单
 */
public class BillActivity extends BaseActivity implements BillContract.View {

    private TextView noBind;
    private BillContract.Presenter mPresenter;

    private RecyclerView mRecyclerView;
    private MultiTypeAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    private boolean loading;
    /**
     * Mixed list of month header strings, BillDetailBean rows and an end-of-list note; it is
     * created in onCreate and grows across pages.
     */
    private List<Object> items;
    /**
     * Month of the last header added. It starts empty, so a non-empty first month gets a header;
     * access$002 can overwrite it.
     */
    private String isLastMonth = "";
    private int queType = 1;
    /**
     * Set once a page reports fewer than 10 rows; setPayDetail then only refreshes the AA config
     * and closes the refresh for later pages.
     */
    private boolean isLastNum;
    private InfoAAConfig infoAAConfig = new InfoAAConfig();//AA分账配置

    // accessors used by the listener classes and native code
    static String access$002(BillActivity activity, String isLastMonth) {
        activity.isLastMonth = isLastMonth;
        return isLastMonth;
    }

    static void access$100(BillActivity activity) {
        activity.toRefresh();
    }

    static boolean access$200(BillActivity activity) {
        return activity.isLastNum;
    }

    static void access$300(BillActivity activity) {
        activity.onLoadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icbc_bill);
        // items is created before initView, so the list exists before the first request is issued
        // there.
        items = new ArrayList<>();
        initView();
    }

    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 1166);
    }

    private void initView() {

        ((TextView) findViewById(R.id.tv_title)).setText(LanguageUtils.getTrans("77295P",""));

        findViewById(R.id.iv_back).setOnClickListener(new BillActivity$1(this));

        // Only realNameFlg 1 sets up the list, presenter and event subscription. Any other value
        // shows the not-bound view with its translated text and leaves mPresenter, adapter and
        // swipeRefreshLayout null.
        if (UserStatusManager.realNameFlg == 1) {
            mRecyclerView = findViewById(R.id.rv_dataList);
            swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
            initList();
            mPresenter = new BillListPresenter(this);
            loading = true;
            PromptManager.getInstance().showProgressDialog(BillActivity.this);
            // queType 1 is sent as "1", with an empty second argument for the first page.
            mPresenter.getPayDetail(queType + "", "");
            // Registration happens only in this branch, so getBillDetailBeanEvent receives events
            // only when realNameFlg is 1.
            EventBus.get().register(this);
        } else {
            findViewById(R.id.vs_no_bind).setVisibility(View.VISIBLE);
            noBind = findViewById(R.id.nobind);
            if (noBind != null) {
                String noBindStr = LanguageUtils.getTrans("77328P","");
                noBind.setText(noBindStr);
            }
        }

    }

    private void initList() {
        adapter = new MultiTypeAdapter();
        adapter.register(BillDetailBean.class, new BillListBinder());
        adapter.register(String.class, new BillStringToastBinder());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Looks the views up if initList runs from setPayDetail before initView has found them.
        if (mRecyclerView == null) {
            mRecyclerView = findViewById(R.id.rv_dataList);
            swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);
        }
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adapter);

        swipeRefreshLayout.setOnRefreshListener(new BillActivity$2(this));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                JniLib1693289771.cV(this, recyclerView, newState, 1161);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                JniLib1693289771.cV(this, recyclerView, dx, dy, 1162);
            }
        });
    }

    private void closeRefresh() {
        JniLib1693289771.cV(this, 1169);
    }

    private String getLastTime(int lastPostion) {
        return (String) JniLib1693289771.cL(this, lastPostion, 1170);
    }

    private void onLoadMore() {
        JniLib1693289771.cV(this, 1171);
    }

    private void toRefresh() {
        JniLib1693289771.cV(this, 1172);
    }

    @Override
    public void setPayDetail(BillBean value) {
        // The AA config is rebuilt from every response, with an empty third argument, before the
        // isLastNum check, so it is updated even for ignored pages.
        infoAAConfig = new InfoAAConfig(value.getIsShowAAFlag(), value.getAASaveDataKey(), "", value.getAAFuncId(), value.getAppDownloadURL());
        closeRefresh();
        if (this.isLastNum) return;

        //填入数据
        ArrayList<IcollMonthOder> list = value.getRe();

        if (list != null) {
            for (IcollMonthOder oder : list) {
                String month = oder.getMonth();
                // A header is added only when the month differs from the previous one, including
                // across pages: a page continuing month M adds no second M header.
                if (!isLastMonth.equals(month)) {
                    items.add(month);
                    isLastMonth = month;
                }
                items.addAll(oder.getData());
            }
        }

        // Empty items here means no page has added any header or row yet, so the empty view is
        // shown instead of the list.
        if (items == null || items.size() == 0) {
            this.noBill();
            return;
        }

        // A rowNum under 10 marks the last page: "7" adds the end note and sets isLastNum, while
        // "10" or an empty rowNum leaves paging open. A non-numeric rowNum makes Integer.valueOf
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(value.getRowNum()) && Integer.valueOf(value.getRowNum()) < 10) {
            String transStr = LanguageUtils.getTrans("77563P","");
            // A translation containing "_" gets "6" in place of its first underscore, so "a_b"
            // becomes "a6b". With "a_b_c" the result is also "a6b", because only split[0] and
            // split[1] are used.
            if (transStr.contains("_") && !TextUtils.isEmpty(transStr)) {
                String[] split = transStr.split("_", -1);
                String translat = split[0] + "6" + split[1];
                items.add(translat);
            } else {
                // Without an underscore, the bill_toast string resource is used, loaded through
                // getContext.
                items.add(getContext().getResources().getText(R.string.bill_toast));
            }
            isLastNum = true;
        }

        // Builds the adapter if initList has not run yet, so setItems has a target.
        if(adapter == null){
            initList();
        }
        // The same items instance is passed on each page and the whole list is redrawn.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();

    }


    @Override
    public void setBillDetail(BillDetailBean billDetailBean, BillBean billBean) {
        JniLib1693289771.cV(this, billDetailBean, billBean, 1167);
    }

    @Override
    public void showToast(String msg) {
        JniLib1693289771.cV(this, msg, 1168);
    }


    @Subscribe
    public void getBillDetailBeanEvent(BillDetailBean billDetailBean) {
        JniLib1693289771.cV(this, billDetailBean, 1163);
    }


    /**
     * 无记录提示
     */
    @Override
    public void noBill() {
        // Dismisses the progress dialog shown in initView, passing the application context from
        // ContextProvider rather than this activity.
        PromptManager.getInstance().dismissProgressDialog(ContextProvider.getContext());
        View viewStub = this.findViewById(R.id.vs_no_detail);
        // Falls back to ll_no_detail when no view with id vs_no_detail is found.
        if (viewStub != null)
            viewStub.setVisibility(View.VISIBLE);
        else this.findViewById(R.id.ll_no_detail).setVisibility(View.VISIBLE);
        TextView tv = this.findViewById(R.id.nodetail);
        if (tv != null) {
            String noDetailStr = LanguageUtils.getTrans("77301P","");
            tv.setText(noDetailStr);
        }
        // swipeRefreshLayout must be non-null here, which holds once initView or initList has
        // looked it up.
        swipeRefreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void noBillDetail() {
        JniLib1693289771.cV(this, 1165);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void loadingOver(int size) {
        JniLib1693289771.cV(this, size, 1164);
    }


}
