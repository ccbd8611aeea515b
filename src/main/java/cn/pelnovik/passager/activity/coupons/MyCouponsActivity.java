/*
 * Shows the user's coupons in three tabs, and each tab has its own refresh layout, recycler view,
 * adapter and list. getData builds the tabs and adapters, then asks for the first page of all
 * three lists. When the user loads more in a tab, loadData keeps that tab's list, and
 * getUserCoupons sends the list size as the offset so the next page of ten follows on. Each
 * response is appended to its tab's list and its adapter is notified. The layout is marked as
 * having no more data once the list reaches the server's total.
 */
package cn.pelnovik.passager.activity.coupons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.CouponBean;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.widgets.TabEntity;
import cn.pelnovik.passager.widgets.adapter.BaseRecyclerAdapter;
import cn.pelnovik.passager.widgets.adapter.CouponAdapter;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 我的优惠券
 */
public class MyCouponsActivity extends BaseActivity {

    @BindView(R.id.commonTabLayout)
    CommonTabLayout commonTabLayout;
    @BindView(R.id.refreshLayout_1)
    SmartRefreshLayout refreshLayout1;
    @BindView(R.id.recycler_view_1)
    RecyclerView recyclerView1;
    @BindView(R.id.refreshLayout_2)
    SmartRefreshLayout refreshLayout2;
    @BindView(R.id.recycler_view_2)
    RecyclerView recyclerView2;
    @BindView(R.id.refreshLayout_3)
    SmartRefreshLayout refreshLayout3;
    @BindView(R.id.recycler_view_3)
    RecyclerView recyclerView3;

    /**
     * Index 0, 1 and 2 in loadData, getUserCoupons and the tab listener always map to adapter,
     * list and layout 1, 2 and 3 in that order.
     */
    private BaseRecyclerAdapter<CouponBean> adapter1, adapter2, adapter3;
    private int page1, page2, page3;
    /**
     * Each list's size doubles as the paging offset sent to the server, so it must hold exactly
     * the coupons already received for that tab.
     */
    private ArrayList<CouponBean> models1 = new ArrayList<>(),
            models2 = new ArrayList<>(),
            models3 = new ArrayList<>();
    /**
     * Index of the selected tab, set by onTabSelect and used for the tab shown at startup; the
     * network callbacks use their own type parameter instead.
     */
    private int type = 0;

    /**
     * Launches the screen with no extras; it reads its data from UserInfo and the server.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MyCouponsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Binding fills the @BindView fields, so it must happen before initTab and initAdapter
        // touch them in getData.
        ButterKnife.bind(this);
        tb_tv.setText(getResources().getString(R.string.my_coupons_title));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_my_coupons;
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        // Tabs and adapters are set up before the three loads so the adapters and layouts exist
        // when the responses arrive.
        super.getData(savedInstanceState);
        initTab();
        initAdapter();
        loadData(0, true);
        loadData(1, true);
        loadData(2, true);
    }

    /**
     * With refresh true the tab's list is cleared, so the offset drops to 0 and the first page is
     * fetched. With refresh false the list is kept and its size becomes the next offset.
     */
    private void loadData(int type, boolean refresh) {
        if (type == 0 && refresh) {
            models1.clear();
        } else if (type == 1 && refresh) {
            models2.clear();
        } else if (type == 2 && refresh) {
            models3.clear();
        }
        getUserCoupons(type);
    }

    private void initAdapter() {
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        recyclerView3.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new CouponAdapter(this, models1, 0);
        adapter2 = new CouponAdapter(this, models2, 1);
        adapter3 = new CouponAdapter(this, models3, 2);
        adapter1.setEmptyView(getLayoutInflater().inflate(R.layout.empty_list, null));
        adapter2.setEmptyView(getLayoutInflater().inflate(R.layout.empty_list, null));
        adapter3.setEmptyView(getLayoutInflater().inflate(R.layout.empty_list, null));
        recyclerView1.setAdapter(adapter1);
        recyclerView2.setAdapter(adapter2);
        recyclerView3.setAdapter(adapter3);
        // Pull-to-refresh is switched off, so in this screen new pages arrive through onLoadMore.
        refreshLayout1.setEnableRefresh(false);
        refreshLayout2.setEnableRefresh(false);
        refreshLayout3.setEnableRefresh(false);
        //优惠券列表刷新加载监听
        refreshLayout1.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
              // Keeps the existing items so the request asks for the page after them.
              loadData(0,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(0,true);
            }
        });
        refreshLayout2.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(1,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1,true);
            }
        });
        refreshLayout3.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData(2,false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(2,true);
            }
        });
    }

    private void initTab() {
        ArrayList<CustomTabEntity> arrayList = new ArrayList<>();
        // This order fixes the tab positions: 0, 1 and 2 match refreshLayout1 to 3 and the
        // statuses "00", "01" and "02".
        arrayList.add(new TabEntity(getString(R.string.my_coupons_tab_1)));
        arrayList.add(new TabEntity(getString(R.string.my_coupons_tab_2)));
        arrayList.add(new TabEntity(getString(R.string.my_coupons_tab_3)));
        commonTabLayout.setTabData(arrayList);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Switching tabs only swaps visibility and never reloads, since all three lists
                // are fetched in getData.
                type = position;
                if (position == 0) {
                    refreshLayout1.setVisibility(View.VISIBLE);
                    refreshLayout2.setVisibility(View.GONE);
                    refreshLayout3.setVisibility(View.GONE);
                } else if (position == 1) {
                    refreshLayout1.setVisibility(View.GONE);
                    refreshLayout2.setVisibility(View.VISIBLE);
                    refreshLayout3.setVisibility(View.GONE);
                } else {
                    refreshLayout1.setVisibility(View.GONE);
                    refreshLayout2.setVisibility(View.GONE);
                    refreshLayout3.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Starts on the tab held in type, which is 0 unless it was changed before initTab.
        commonTabLayout.setCurrentTab(type);
    }

    // 获取用户优惠券列表
    private void getUserCoupons(final int type) {
        // The dialog is dismissed in both the success and the error callback.
        showLoadDialog();
        // A TreeMap iterates its parameters sorted by key name.
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("userNo", UserInfo.getInstance(this).getUserNo());
        // Any type other than 0 or 1 falls through to status "02", matching the else branch that
        // picks models3.
        if (type == 0) {
            params.put("couponStatus", "00");
        } else if (type == 1) {
            params.put("couponStatus", "01");
        } else {
            params.put("couponStatus", "02");
        }
        params.put("detailForbid", "1");
        ArrayList<CouponBean> models;
        if (type == 0) {
            models = models1;
        } else if (type == 1) {
            models = models2;
        } else {
            models = models3;
        }
        // The offset is the count already held. For example, after two pages models1 has 20 items,
        // so the request sends downloads=20 and persize=10 and gets items 21 to 30.
        params.put("downloads", String.valueOf(models.size()));
        params.put("persize", "10");
        String url = Api.getTipInfo(Constant.macaogetusercoupon, params);
        // The url is relative, so the host is prepended only for the log line.
        XLog.e("获取优惠券列表url：" + Constant.HOST + url);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.e("获取优惠券列表返回：" + response);
                dismissLoadDialog();
                // A null response skips parsing, but the layout is still finished below.
                if (response != null) {
                    DefaultModel model = PullParse.getXmlObject(response, DefaultModel.class);
                    List<CouponBean> mList = PullParse.getXmlList(response, CouponBean.class, "couponInfoObj");
                    // A result of 0 is treated as success. Any other result shows the server's
                    // message and leaves the list unchanged.
                    if (model != null && model.result == 0) {
                        if (type == 0) {
                            models1.addAll(mList);
                            adapter1.notifyDataSetChanged();
                            // Example: with total 25, the third page brings models1 to 25, and 25
                            // >= 25 stops further load-more. Because a refresh clears the list
                            // first, the same check holds after a refresh.
                            if (models1.size() >= model.total) {
                                refreshLayout1.finishLoadMoreWithNoMoreData();
                            }
                        } else if (type == 1) {
                            models2.addAll(mList);
                            adapter2.notifyDataSetChanged();
                            if (models2.size() >= model.total) {
                                refreshLayout2.finishLoadMoreWithNoMoreData();
                            }
                        } else if (type == 2) {
                            models3.addAll(mList);
                            adapter3.notifyDataSetChanged();
                            if (models3.size() >= model.total) {
                                refreshLayout3.finishLoadMoreWithNoMoreData();
                            }
                        }
                    } else if (model != null) {
                        MyCouponsActivity.this.showToast(model.message);
                    }
                }
                // Ends both the refresh and load-more animations whatever the outcome, so the
                // layout does not stay in a loading state.
                if (type == 0) {
                    refreshLayout1.finishRefresh();
                    refreshLayout1.finishLoadMore();
                } else if (type == 1) {
                    refreshLayout2.finishRefresh();
                    refreshLayout2.finishLoadMore();
                } else {
                    refreshLayout3.finishRefresh();
                    refreshLayout3.finishLoadMore();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the list is untouched, so the next load-more sends the same offset
                // and retries that page.
                dismissLoadDialog();
                if (type == 0) {
                    refreshLayout1.finishRefresh();
                    refreshLayout1.finishLoadMore();
                } else if (type == 1) {
                    refreshLayout2.finishRefresh();
                    refreshLayout2.finishLoadMore();
                } else {
                    refreshLayout3.finishRefresh();
                    refreshLayout3.finishLoadMore();
                }
                MyCouponsActivity.this.showToast(MyCouponsActivity.this.getResources().getString(R.string.badnetwork));
            }
        }, null);
    }

}
