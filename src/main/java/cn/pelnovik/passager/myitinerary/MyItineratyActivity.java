/*
 * Shows the signed-in passenger's trips in a pull-to-refresh list and routes a tapped trip to the
 * screen that matches its order type and status. Pull-down, pull-up, onResume and a posted
 * Listmodel event all call getMyItineraty. That method builds a paged GET request from the shared
 * fields isNew, pagenum and pageSize. The Volley response either replaces or extends
 * myItineratyList, and it switches the list to pull-down-only when a page comes back short.
 * Without a token, no request is sent and the login screen opens instead.
 */
package cn.pelnovik.passager.myitinerary;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.TaxiComeBeforeActivity;
import cn.pelnovik.passager.activity.TaxiComedActivity;
import cn.pelnovik.passager.activity.TaxiWaitActivity;
import cn.pelnovik.passager.activity.VerifyLoginActiity;
import cn.pelnovik.passager.activity.chartered.CheckTaxiCharteredActivity;
import cn.pelnovik.passager.activity.chartered.TaxiCharteredDetailActivity;
import cn.pelnovik.passager.activity.selectPassenger.model.ContactBean;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.model.event.Listmodel;
import cn.pelnovik.passager.myitinerary.adapter.MyItineratyAdapter;
import cn.pelnovik.passager.myitinerary.model.MyItineratyModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.pay.PayActivity;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.vise.log.ViseLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 我的行程
 */
public class MyItineratyActivity extends BaseActivity {
    /**
     * Starts out pulling in both directions; after a short or empty page, only pull-down stays
     * enabled.
     */
    private PullToRefreshListView listview;



    private TextView tv_withouth_data;
    /**
     * Filled in place by the response handler, which then calls notifyDataSetChanged on the
     * adapter that was built from it.
     */
    private List<MyItineratyModel> myItineratyList = new ArrayList<MyItineratyModel>();
    private MyItineratyAdapter myItineratyAdapter;
    /**
     * Records requested per page, normally 10. A Listmodel event enlarges it so that one request
     * covers several pages. It is also the threshold for deciding that a page was the last one.
     */
    private int pageSize = 10;
    /**
     * While true, getMyItineraty forces pagenum to 1 and the response handler clears the list
     * before adding.
     */
    private boolean isNew = true;//是否是下拉刷新的状态，是的话就清空之前的，不需要追加
    /**
     * Set to false by the first response or error, so getMyItineraty opens the dialog only for the
     * first load.
     */
    private boolean firstRequest=true;//网络请求显示进度框
    /**
     * Counts from 1. Pull-up increments it before requesting and a failed pull-up steps it back;
     * isNew resets it to 1.
     */
    private int pagenum=1;//页码

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registered here so that onEventMainThread receives Listmodel posts; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        tb_tv.setText(MyItineratyActivity.this.getResources().getString(R.string.myitineraty));

        listview = (PullToRefreshListView) findViewById(R.id.listview);
        myItineratyAdapter=new MyItineratyAdapter(MyItineratyActivity.this,myItineratyList);
        listview.setAdapter(myItineratyAdapter);
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Restores pull-up paging, which an earlier short page may have switched off.
                listview.setMode(PullToRefreshBase.Mode.BOTH);
                isNew = true;//下拉刷新
                //重置显示的数量，每次只查询最新的1页的数据
                pageSize = 10;
                //重新请求
                getMyItineraty();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // Example: after page 1, pagenum becomes 2 and the next ten records are appended.
                // pageSize goes back to 10 in case a Listmodel event had enlarged it.
                isNew = false;//上推加载
                //更新显示的数量
                pageSize = 10;
                //更新页码
                pagenum++;
                //网络请求
                getMyItineraty();
            }
        });


        // Empty-state text, shown in place of the list when no trips remain after a response.
        tv_withouth_data= (TextView) findViewById(R.id.tv_withouth_data);

    }

    @Override
    public void setListeners(Bundle bundle) {
        super.setListeners(bundle);
        // Dispatch splits first on ordertype 3 and then on newstatus. A status not listed in the
        // matching switch leaves the tap with no effect.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //根据不同的状态进入不同的界面
                MyItineratyModel itineratyModel = (MyItineratyModel) parent.getItemAtPosition(position);
                // Chartered orders: status 0 opens the check screen, and statuses -1 through 5
                // open the detail screen.
                if (itineratyModel.getOrdertype() == 3) {//包车
                    switch (itineratyModel.getNewstatus()) {

                        case -1:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            TaxiCharteredDetailActivity.start(MyItineratyActivity.this, itineratyModel.getId());
                            break;
                        case 0:
                            CheckTaxiCharteredActivity.start(MyItineratyActivity.this, itineratyModel.getId());
                            break;
                    }
                } else {//非包车
                    // All other order types, keyed by newstatus alone.
                    switch (itineratyModel.getNewstatus()) {
                        // Status 1 opens the cancel screen and passes the group and car-kind ids.
                        // Status 7 opens the same screen but passes newstatus and booktime
                        // instead.
                        case 1:
                            Intent intent = new Intent(MyItineratyActivity.this, MyOrderCancelActivity.class);
                            intent.putExtra("orderNo", itineratyModel.getId());
                            intent.putExtra("company", itineratyModel.getCompany());
                            intent.putExtra("driver_name", itineratyModel.getDriver_name());
                            intent.putExtra("carnum", itineratyModel.getCarnum());
                            intent.putExtra("orderType", itineratyModel.getOrdertype());
                            intent.putExtra("cancelreason", itineratyModel.getCancelreason());
                            intent.putExtra("groupId", itineratyModel.getGroup_id());
                            intent.putExtra("carKindId", itineratyModel.getCar_kind_id());
                            startActivity(intent);
                            break;
                        case 7://取消订单

                            Intent intent1 = new Intent(MyItineratyActivity.this, MyOrderCancelActivity.class);
                            intent1.putExtra("orderNo", itineratyModel.getId());
                            intent1.putExtra("company", itineratyModel.getCompany());
                            intent1.putExtra("driver_name", itineratyModel.getDriver_name());
                            intent1.putExtra("carnum", itineratyModel.getCarnum());
                            intent1.putExtra("orderType", itineratyModel.getOrdertype());
                            intent1.putExtra("cancelreason", itineratyModel.getCancelreason());
                            intent1.putExtra("newstatus", itineratyModel.getNewstatus());
                            intent1.putExtra("booktime", itineratyModel.getBooktime());
                            ViseLog.d(intent1);
                            startActivity(intent1);
                            break;
                        // Status 2 opens the details screen and passes the row position along with
                        // the trip fields.
                        case 2:
                            ItineratyDetailsActivity.intentActivity(MyItineratyActivity.this,
                                    itineratyModel.getGrouporder(),
                                    itineratyModel.getCallother(),
                                    itineratyModel.getId(),
                                    itineratyModel.getOrdertype(),
                                    itineratyModel.getDriverId(),
                                    itineratyModel.getDriver_name(),
                                    itineratyModel.getCarnum(),
                                    itineratyModel.getCompany(),
                                    itineratyModel.getSimnum(),
                                    itineratyModel.getIsevaluate(),
                                    position,
                                    itineratyModel.getFromaddress(),
                                    itineratyModel.getToaddress(),
                                    itineratyModel.getGroup_id(),
                                    itineratyModel.getCar_kind_id());
                            break;
                        // Statuses 3 and 4 send the same argument list, including both start and
                        // end coordinates, to two different screens.
                        case 3:
                            TaxiComeBeforeActivity.startIntentActivity(
                                    MyItineratyActivity.this,
                                    itineratyModel.getGrouporder(),
                                    itineratyModel.getId(),
                                    itineratyModel.getOrdertype(),
                                    itineratyModel.getCallother(),
                                    itineratyModel.getDriverId(),
                                    itineratyModel.getFromlon(),
                                    itineratyModel.getFromlat(),
                                    itineratyModel.getTolon(),
                                    itineratyModel.getTolat(),
                                    itineratyModel.getDriver_name(),
                                    itineratyModel.getCarnum(),
                                    itineratyModel.getCompany(),
                                    itineratyModel.getSimnum(),
                                    itineratyModel.getFromaddress(),
                                    itineratyModel.getToaddress(),
                                    itineratyModel.getGroup_id(),
                                    itineratyModel.getCar_kind_id());
                            break;
                        case 4://跳到乘车页
                            TaxiComedActivity.startIntentActivity(
                                    MyItineratyActivity.this,
                                    itineratyModel.getGrouporder(),
                                    itineratyModel.getId(),
                                    itineratyModel.getOrdertype(),
                                    itineratyModel.getCallother(),
                                    itineratyModel.getDriverId(),
                                    itineratyModel.getFromlon(),
                                    itineratyModel.getFromlat(),
                                    itineratyModel.getTolon(),
                                    itineratyModel.getTolat(),
                                    itineratyModel.getDriver_name(),
                                    itineratyModel.getCarnum(),
                                    itineratyModel.getCompany(),
                                    itineratyModel.getSimnum(),
                                    itineratyModel.getFromaddress(),
                                    itineratyModel.getToaddress(),
                                    itineratyModel.getGroup_id(),
                                    itineratyModel.getCar_kind_id());
                            break;
                        case 5://跳转到支付页面
                            // Status 5 opens payment only when paystatus is 2; any other paystatus
                            // leaves the tap without effect.
                            if (itineratyModel.getPaystatus() != 2) {
                                break;
                            }
                            PayActivity.intentActivity(
                                    MyItineratyActivity.this,
                                    itineratyModel.getGrouporder(),
                                    itineratyModel.getCallother(),
                                    itineratyModel.getId(),
                                    itineratyModel.getOrdertype(),
                                    itineratyModel.getDriverId(),
                                    itineratyModel.getDriver_name(),
                                    itineratyModel.getCarnum(),
                                    itineratyModel.getCompany(),
                                    itineratyModel.getSimnum(),
                                    itineratyModel.getIsevaluate(),
                                    position,
                                    itineratyModel.getFromaddress(),
                                    itineratyModel.getToaddress(),
                                    itineratyModel.getGroup_id(),
                                    itineratyModel.getCar_kind_id());
                            break;
                        // Statuses 6, 8 and 9 share the waiting screen. The second argument is 1
                        // for airportorder 0 and 2 otherwise. A ContactBean is built only when
                        // callother is non-zero, ispreorder 1 becomes true, and the final flag is
                        // true only for status 9.
                        case 6:
                        case 8:
                        case 9:
                            TaxiWaitActivity.startActivityIntent(
                                    MyItineratyActivity.this, itineratyModel.getAirportorder() == 0 ? TaxiWaitActivity.FROM_MAIN : TaxiWaitActivity.FROM_AIRPORT,
                                    itineratyModel.getGrouporder(),
                                    itineratyModel.getId(),
                                    itineratyModel.getOrdertype(),
                                    itineratyModel.getCallother(),
                                    itineratyModel.getCallother() == 0 ? null :
                                            new ContactBean(itineratyModel.getPassengername(),
                                                    itineratyModel.getPassengerphoneareacode(), itineratyModel.getPassengerphone()),
                                    itineratyModel.getFromaddress(),
                                    itineratyModel.getToaddress(),
                                    itineratyModel.getFromlon(),
                                    itineratyModel.getFromlat(),
                                    itineratyModel.getTolon(),
                                    itineratyModel.getTolat(),
                                    itineratyModel.getBooktime(),
                                    true,
                                    itineratyModel.getCar_kind_id(),
                                    itineratyModel.getIspreorder() == 1,
                                    itineratyModel.getGroup_id(),
                                    itineratyModel.getNewstatus() == 9);
                            break;
                        case 10:
                            // Status 10 shows the failure screen with the trip's fail message.
                            AlternateFailActivity.start(MyItineratyActivity.this, itineratyModel.getFail_msg());
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.activity_itineraty_mylist;
    }


    /**
     * 获取我的行程列表数据
     */
    private void getMyItineraty() {
        // A null or empty token skips the request entirely and goes to login.
        String token = UserInfo.getInstance(this).getToken();

        if (!TextUtils.isEmpty(token)) {
            if(firstRequest){
                // Only the first load shows the dialog; later loads show the list's own refresh
                // indicator.
                showLoadDialog();
            }

            // TreeMap keeps the request parameters sorted by key.
            Map<String, String> params = new TreeMap<String, String>();
            params.put("token", token);
            params.put("phone", UserInfo.getInstance(MyItineratyActivity.this).getPhone());
            params.put("phoneAreaCode", UserInfo.getInstance(MyItineratyActivity.this).getPhoneAreaCode());//电话区号
            params.put("pagesize", pageSize + "");
            // Pull-down, first-entry and Listmodel requests always start from page 1, whatever
            // pagenum held before.
            if (isNew) {
                pagenum = 1;
            }
            params.put("pagenum", pagenum + "");
            final boolean replace = isNew;

            // The log line prefixes Constant.HOST so that it shows the full address.
            String partUrl = Api.getTipInfo(Constant.search, params);
            XLog.e("我的行程url："+Constant.HOST +partUrl);
            VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(partUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Logger.e("我的行程返回："+response);
                    // The refresh indicator and the dialog are closed before the body is examined,
                    // so every branch below leaves them closed.
                    listview.onRefreshComplete();
                    dismissLoadDialog();
                    firstRequest=false;

                    if (response != null) {
                        // The same body is parsed twice: once for the result code and message, and
                        // once for the record elements as trips.
                        DefaultModel result = PullParse.getXmlObject(response, DefaultModel.class);
                        List list = PullParse.getXmlList(response, MyItineratyModel.class, "record");

                        // A result of 0 means success. A non-zero result shows its message and
                        // leaves the list unchanged, and a null result does nothing here.
                        if (result != null && result.result == 0) {
                            if (list != null) {
                                if (replace) {
                                    //数据源是新的时候，直接清空全部的，以新数据展示
                                    myItineratyList.clear();
                                }
                                // On pull-up the new page is appended after the existing rows.
                                myItineratyList.addAll(list);
                                myItineratyAdapter.notifyDataSetChanged();
                                // Example: with pageSize 10, 7 records mean there is no further
                                // page, so pull-up is switched off; exactly 10 records keep it on.
                                if (list.size() < pageSize) {
                                    //没有更多数据，只允许下拉刷新
                                    listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                }
                            } else {
                                // A missing record list is treated the same as the end of data.
                                listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                MyItineratyActivity.this.showToast(MyItineratyActivity.this.getResources().getString(R.string.noshuju));
                            }
                        } else if (result != null) {
                            if (!replace) pagenum--;
                            MyItineratyActivity.this.showToast(result.message);
                        }
                    }
                    // Runs after every response, including a null body or a failed result. While
                    // the list is empty, the list view is hidden and pulling is disabled; trips
                    // arriving later (a reload on return) show the list again.
                    if(myItineratyList.size()==0){
                        tv_withouth_data.setVisibility(View.VISIBLE);
                        listview.setVisibility(View.GONE);
                        listview.setPullToRefreshEnabled(false);
                    }else if(listview.getVisibility()==View.GONE){
                        tv_withouth_data.setVisibility(View.GONE);
                        listview.setVisibility(View.VISIBLE);
                        listview.setMode(myItineratyList.size() < pageSize ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Ends the refresh animation so that a later pull can start.
                    listview.onRefreshComplete();

                    // The dialog may have been opened by the first request or by a Listmodel
                    // event, so it is always dismissed.
                    dismissLoadDialog();
                    if(firstRequest){
                        firstRequest=false;
                    }
                    if (!replace) pagenum--;
                    MyItineratyActivity.this.showToast(MyItineratyActivity.this.getResources().getString(R.string.badnetwork));
                }
            }, null);
        } else {
            //token为空 ，进入登陆页面
            startActivity(new Intent(MyItineratyActivity.this, VerifyLoginActiity.class));
            // Finishing removes this screen so that it is not left behind the login screen.
            finish();
        }

    }









    /**
     * Delivered on the main thread by EventBus. It reloads from page 1 with enough rows to reach
     * the row index in model.num. Example: num 23 gives pageSize (23/10+1)*10 = 30, so a single
     * request fetches rows 1 to 30.
     */
    public void onEventMainThread(Listmodel model){
        isNew=true;
        pagenum=1;
        pageSize=(model.num/10+1)*10;//请求到指定行号所在页为止的全部数据
        getMyItineraty();
        // The request parameters were already built inside getMyItineraty, so this does not change
        // the request above. With pageSize 30, pagenum becomes 3, so the next pull-up asks for
        // page 4 at the reset size of 10, that is rows 31 to 40.
        pagenum=pageSize/10;
        // Opened after the request is queued; the response handler always dismisses it.
        showLoadDialog();
    }

    /**
     * Runs on every return to the screen. Like a Listmodel event, it reloads from page 1 all the
     * rows of the pages loaded so far (on first entry, page 1), so a return after a pull-up does
     * not append the last page again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //进入页面时默认查询最新订单
        isNew = true;
        pageSize = pagenum * 10;
        getMyItineraty();
        pagenum = pageSize / 10;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews so that the destroyed activity receives no
        // further events.
        EventBus.getDefault().unregister(this);
    }


}
