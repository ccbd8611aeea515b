/*
 * Screen that lists withholding agreements in a RecyclerView inside a pull-to-refresh layout. A
 * presenter feeds it through setList, or through noList when there is nothing to show. onCreate
 * registers on the event bus, builds the views and then starts loading. The page number and
 * scroll-direction flag live here, and nested listeners read them through static accessors to
 * decide when to load more.
 */
package com.icbc.pay.function.withhold.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.withhold.bean.AgreementBean;
import com.icbc.pay.function.withhold.bean.AgreementListBean;
import com.icbc.pay.function.withhold.binder.AgreementListBinder;
import com.icbc.pay.function.withhold.contract.AgreementListContract;
import com.icbc.pay.function.withhold.event.UpDataEvent;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;
import com.widget.MultiTypeAdapter;

import java.util.List;

public class AgreementListActivity extends BaseActivity implements AgreementListContract.View {


    private AgreementListContract.Presenter mPresenter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MultiTypeAdapter adapter;
    private List<AgreementBean> items;
    /**
     * Page numbering starts at 1.
     */
    private int page = 1;
    /**
     * Starts as true. The nested scroll listener reads this flag through access$100.
     */
    private boolean isSlidingUpward = true;

    /**
     * Static accessors let the anonymous scroll listener read the direction flag and trigger
     * onLoadMore, which are both private.
     */
    static boolean access$100(AgreementListActivity activity) {
        return activity.isSlidingUpward;
    }

    static void access$200(AgreementListActivity activity) {
        activity.onLoadMore();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_list_acitvity);
        // Registered before the views are built. From then on, UpDataEvent posts reach
        // getWithHoldSuccessEvent.
        EventBus.get().register(this);
        initView();
        initData();
    }


    private void initView() {
        // The back button gets its own listener class instead of the activity itself.
        findViewById(R.id.iv_back).setOnClickListener(new AgreementListActivity$1(this));
        ((TextView) findViewById(R.id.tv_title)).setText(LanguageUtils.getTrans("77531P",""));
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_dataList);
        initList();
    }

    private void initList() {
        adapter = new MultiTypeAdapter();
        // Each AgreementBean in the adapter's items is drawn by AgreementListBinder.
        adapter.register(AgreementBean.class, new AgreementListBinder());
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(this);
        // Guard that looks up both views again if initList runs before initView has set them.
        if (mRecyclerView == null) {
            mRecyclerView = (RecyclerView) findViewById(R.id.rv_dataList);
            swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        }
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(adapter);
        // 绑定下拉刷新事件
        swipeRefreshLayout.setOnRefreshListener(new AgreementListActivity$2(this));


        // Scroll state changes and scroll deltas are both handed to JniLib1693289771.cV, each with
        // its own number.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                JniLib1693289771.cV(this, recyclerView, newState, 2426);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                JniLib1693289771.cV(this, recyclerView, dx, dy, 2427);
            }
        });
    }

    @Override
    public void setList(AgreementListBean bean) {
        JniLib1693289771.cV(this, bean, 2430);
    }

    /**
     * Empty state: hides the whole refreshable list and shows the no-data view instead.
     */
    @Override
    public void noList() {
        swipeRefreshLayout.setVisibility(View.GONE);
        findViewById(R.id.vs_no_detail).setVisibility(View.VISIBLE);
        // The message view is looked up only after the no-data view is visible, and its text is
        // set only if it was found.
        TextView viewById = (TextView) findViewById(R.id.nodetail);
        if(viewById != null)
            viewById.setText(LanguageUtils.getTrans("77829P",""));
    }

    @Override
    public void showToast(String msg) {
        JniLib1693289771.cV(this, msg, 2431);
    }

    private void closeRefresh(){
        JniLib1693289771.cV(this, 2432);
    }

    private void initData() {
        JniLib1693289771.cV(this, 2433);
    }

    private void onLoadMore() {
        JniLib1693289771.cV(this, 2434);
    }

    /**
     * Package-private and final, so other classes in this package can start a refresh.
     */
    final void toRefresh() {
        JniLib1693289771.cV(this, 2435);
    }



    /**
     * Called on the bus only while this activity is registered, which starts in onCreate.
     */
    @Subscribe
    public void getWithHoldSuccessEvent(UpDataEvent event) {
        JniLib1693289771.cV(this, event, 2428);
    }

    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 2429);
    }
}
