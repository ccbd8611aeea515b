/*
 * Shows one chartered-car order, reloading it on every resume and rebuilding the car row, the
 * service link in the toolbar and the bottom action button from its orderstatus. Control runs
 * onResume → getOrderDetail → refreshOrderDetail, which either starts statusRunable polling
 * getCharteredOrderStatus every 3000 ms (statuses 1–3) or fetches the flow list once (-1, 4, 5).
 * Cancel, finish and evaluate go through a dialog to a request that, on success, calls
 * getOrderDetail again. getOrderDetail clears every queued handler callback before it asks, so
 * polling continues only if the reloaded status posts statusRunable again. mModel, flowList,
 * handler and mVisible are the state shared across these calls.
 */
package cn.pelnovik.passager.activity.chartered;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.chartered.model.CharteredDetailModel;
import cn.pelnovik.passager.activity.chartered.model.CharteredEvaluateModel;
import cn.pelnovik.passager.activity.chartered.model.CharteredFlowModel;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.DateUtil;
import cn.pelnovik.passager.utils.DisplayUtil;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.widgets.CommonRecycleAdapter;
import cn.pelnovik.passager.widgets.dialogFragment.CharteredCancelDialog;
import cn.pelnovik.passager.widgets.dialogFragment.CharteredEvaluateDialog;
import cn.pelnovik.passager.widgets.dialogFragment.CommitDialogFragment;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TaxiCharteredDetailActivity extends BaseActivity{


    @BindView(R.id.tv_cartype)
    TextView tvCarType;
    @BindView(R.id.tv_carno)
    TextView tvCarNo;
    @BindView(R.id.rv_cartypes)
    RecyclerView recyclerView;
    @BindView(R.id.tv_endtown)
    TextView tvEndAddress;
    @BindView(R.id.tv_charteredtype)
    TextView tvCharteredType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_contacts)
    TextView tvContacts;
    @BindView(R.id.tv_starttime)
    TextView tvStartTime;
    @BindView(R.id.tv_starttowns)
    TextView tvStartAddress;
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.ratingbar)
    RatingBar rbEvaluation;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.cv_evaluate)
    CardView cvEvaluate;
    @BindView(R.id.rl_car)
    RelativeLayout rlCar;


    /**
     * Sent as "orderid" or "OrderID" by every request. It is filled from the intent extra "id" or
     * from the saved-state key "id", and each source only overwrites it when it holds a non-empty
     * value.
     */
    private String mOrderId;

    /**
     * Renders flowList with one row per flow entry, showing flowdesc and flowtime.
     */
    private CommonRecycleAdapter<CharteredFlowModel> adapter;

    /**
     * Starts as an empty model so that a tap on the phone icon before the first load reads an
     * empty driverphone. showTelDialog turns that into a toast rather than a dial.
     */
    private CharteredDetailModel mModel = new CharteredDetailModel();
    /**
     * getCharteredOrderStatus clears and refills this list rather than reassigning the field,
     * because this instance is the one handed to the adapter. Its previous size is what detects a
     * change in the flow.
     */
    private ArrayList<CharteredFlowModel> flowList = new ArrayList<>();


    /**
     * Puts the order id under the extra key "id", which is the key getData reads.
     */
    public static void start(Context context, String orderid) {
        Intent intent = new Intent(context, TaxiCharteredDetailActivity.class);
        intent.putExtra("id", orderid);
        context.startActivity(intent);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_taxi_chartered_detail;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        // The right toolbar link calls customer service. It starts hidden, and refreshOrderDetail
        // shows it for every handled status except 1.
        tb_tv.setText(getResources().getString(R.string.taxi_chartered_detail_title));

        tb_tv_right.setText(getString(R.string.taxi_chartered_detail_text_service));
        tb_tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTelDialog(false, MyApp.getConfig().customServicePhone);
            }
        });
        tb_tv_right.setVisibility(View.GONE);
		// Restores the id written by onSaveInstanceState, so a recreated activity can reload the
		// same order.
		if(savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("id"))) {
            mOrderId = savedInstanceState.getString("id");
        }

        initAdapter();
    }

    private void initAdapter(){
        // convert binds the current flow entry's description and time into each row.
        adapter = new CommonRecycleAdapter<CharteredFlowModel>(R.layout.item_chartered_flow,flowList) {
            @Override
            public void convert(BaseViewHolder holder, CharteredFlowModel model) {
                holder.setText(R.id.tv_content,model.flowdesc);
                holder.setText(R.id.tv_time,model.flowtime);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        // Only overwrites mOrderId when the extra holds a non-empty value, so an id restored from
        // saved state is not replaced by an empty extra.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("id"))){
            mOrderId = getIntent().getStringExtra("id");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mVisible must be true before getOrderDetail runs, since it returns early otherwise. The
        // load dialog shown here is dismissed in that request's response or error callback.
        mVisible = true;
        showLoadDialog();
        getOrderDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVisible = false;
        // Drops the queued poll while paused. A request already in flight can still answer, but
        // its getOrderDetail call returns early because mVisible is now false.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.iv_tel)
    public void onClick(View view){
        switch (view.getId()) {

            case R.id.iv_tel:
                // Uses the driver phone from the last loaded detail. The isDriver flag selects the
                // driver prompt text.
                showTelDialog(true, mModel.driverphone);
                break;

        }
    }

    /**
     * Applies a loaded detail to the screen, then branches on orderstatus: -1 fetches the flow
     * once and shows no button. 1 and 2 poll and offer cancel, with the service link shown for 2
     * only. 3 polls, shows the car and offers finish. 4 fetches the flow once and offers
     * evaluation. 5 fetches the flow and the stored evaluation, with no button. Any other value
     * skips the switch, leaving earlier visibilities in place.
     */
    private void refreshOrderDetail(CharteredDetailModel model) {
        mModel = model;

        tvStartAddress.setText(isEmpty(mModel.address));
        tvEndAddress.setText(isEmpty(mModel.toaddress));
        tvCharteredType.setText(isEmpty(mModel.charterame));

        // Reparses the start time from the seconds pattern into one without seconds, so only the
        // minutes are shown.
        String stattime = DateUtil.getInstance().getStrToStr(isEmpty(mModel.stattime),
                "yyyy-MM-dd HH:mm:ss","yyyy-MM-dd HH:mm");
        tvStartTime.setText(stattime);
        tvCarType.setText(isEmpty(mModel.cartypename));
        tvContacts.setText(isEmpty(mModel.name));
        tvPrice.setText(isEmpty(mModel.amount));

        // Action requests disable the button and, on success, re-enable it only through this
        // reload. cvEvaluate is hidden here and shown again only by getEvaluate when an evaluation
        // exists.
        setBtnCanClick(true);
        cvEvaluate.setVisibility(View.GONE);

        switch (mModel.orderstatus) {
            case -1:
                getCharteredOrderStatus();
                rlCar.setVisibility(View.GONE);
                tb_tv_right.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.GONE);
                break;
            case 1:
                // Runs the first poll on the next looper turn. statusRunable then reposts itself
                // every `time` ms while the activity is visible.
                handler.postDelayed(statusRunable,0);

                rlCar.setVisibility(View.GONE);
                tb_tv_right.setVisibility(View.GONE);

                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setText(getString(R.string.taxi_chartered_detail_text_cancel));
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelDialog();
                    }
                });
                break;
            case 2:
                handler.postDelayed(statusRunable,0);

                rlCar.setVisibility(View.GONE);
                tb_tv_right.setVisibility(View.VISIBLE);

                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setText(getString(R.string.taxi_chartered_detail_text_cancel));
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showCancelDialog();
                    }
                });
                break;
            case 3:
                handler.postDelayed(statusRunable,0);

                rlCar.setVisibility(View.VISIBLE);
                // The car number is only shown from status 3 on, together with the car row.
                tvCarNo.setText(mModel.carno);
                tb_tv_right.setVisibility(View.VISIBLE);

                tvSubmit.setText(getString(R.string.taxi_chartered_detail_text_finish));
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showFinishDialog();
                    }
                });

                // the finish button only shows once the start time has passed
                long start = DateUtil.getStringToDate(isEmpty(mModel.stattime),"yyyy-MM-dd HH:mm:ss");
                // When the start time is still ahead, the button stays hidden. Each poll in
                // getCharteredOrderStatus re-checks it and reveals the button once the time has
                // passed.
                if(DateUtil.getInstance().getCurrentSystemTime() > start){
                    tvSubmit.setVisibility(View.VISIBLE);
                } else {
                    tvSubmit.setVisibility(View.GONE);
                }
                break;
            case 4:
                // Status 4 loads the flow list once and does not poll.
                getCharteredOrderStatus();

                rlCar.setVisibility(View.VISIBLE);
                tvCarNo.setText(mModel.carno);
                tb_tv_right.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.VISIBLE);
                tvSubmit.setText(getString(R.string.taxi_chartered_detail_text_evaluate));
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEvaluateDialog();
                    }
                });
                break;
            case 5:
                getCharteredOrderStatus();

                rlCar.setVisibility(View.VISIBLE);
                tvCarNo.setText(mModel.carno);
                tb_tv_right.setVisibility(View.VISIBLE);
                tvSubmit.setVisibility(View.GONE);

                // Fills and shows the evaluation card from the server's stored rating and text.
                getEvaluate();
                break;
        }




    }


    /**
     * Dialogs are kept so that reopening one first dismisses any copy still showing.
     */
    private Dialog telDialog;
    private NormalDialog normalDialog;
    private CommitDialogFragment commitDialogFragment;

    /**
     * Touches only the focus and click flags, leaving visibility and text alone. It blocks a
     * second submit while a request is in flight.
     */
    private void setBtnCanClick(boolean enable) {
        tvSubmit.setFocusable(enable);
        tvSubmit.setClickable(enable);
    }

    /**
     * Builds a fresh call-confirmation dialog each time. An empty or null phone shows a toast
     * instead, and isDriver picks between the driver prompt and the service prompt.
     */
    private void showTelDialog(boolean isDriver, final String phone) {
        if (telDialog != null && telDialog.isShowing())
            telDialog.dismiss();

        if (!TextUtils.isEmpty(phone)) {
            telDialog = new Dialog(this, R.style.custom_dialog_dim_enabled);
            telDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View argsView = LayoutInflater.from(this).inflate(R.layout.dialog_calldriver, null);
            // Width is 9/11 of getDisplayMetrics().x in integer maths: for 1080, 9720 / 11 = 883.
            // The height wraps its content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DisplayUtil.getDisplayMetrics().x * 9 / 11, ViewGroup.LayoutParams.WRAP_CONTENT);
            telDialog.setContentView(argsView, layoutParams);
            if (isDriver)
                ((TextView) telDialog.findViewById(R.id.dialog_message)).setText(getString(R.string.calldriver1));
            else
                ((TextView) telDialog.findViewById(R.id.dialog_message)).setText(getString(R.string.taxi_chartered_detail_hint_service));

            telDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    telDialog.dismiss();
                }
            });
            telDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the number filled in. The user still
                    // places the call there.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    startActivity(intent);
                    telDialog.dismiss();
                }
            });

            // Only the cancel and ok buttons close the dialog; a touch outside it does not.
            telDialog.setCanceledOnTouchOutside(false);
            telDialog.show();
        } else {
            showToast(getResources().getString(R.string.notel));
        }
    }

    /**
     * Asks for confirmation before finishing the trip. The listener passed with the first button
     * label calls completeOrder, and the second label is given a null listener.
     */
    private void showFinishDialog() {
        if (normalDialog != null && normalDialog.isVisible())
            normalDialog.dismiss();
        normalDialog = NormalDialog.show(this, R.mipmap.icon2, getString(R.string.taxi_chartered_detail_hint_finish),
                "", getString(R.string.taxi_chartered_detail_dialog_finish_left), new NormalDialog.onDialogListenr() {
                    @Override
                    public void onClickListener() {
                        completeOrder();
                    }
                }, getString(R.string.taxi_chartered_detail_dialog_finish_right), null, 1);
    }

    private void showEvaluateDialog() {
        if (commitDialogFragment != null && commitDialogFragment.isVisible())
            commitDialogFragment.dismiss();
        // The dialog hands back the chosen star level and text, which go straight into
        // submitEvaluate.
        commitDialogFragment = CharteredEvaluateDialog.show(this, new CharteredEvaluateDialog.EvaluateListen() {
            @Override
            public void onEvaluateListen(int starLevel, String content) {
                submitEvaluate(starLevel,content);
            }
        });
    }

    private void showCancelDialog() {
        if (commitDialogFragment != null && commitDialogFragment.isVisible())
            commitDialogFragment.dismiss();
        commitDialogFragment = CharteredCancelDialog.show(this, new CharteredCancelDialog.CancelListen() {
            @Override
            public void onCancelListen(String cancelreason, String cancelcontent) {
                // Stored on mModel before cancelOrder runs, because cancelOrder reads both fields
                // from there to build its reason parameter.
                mModel.cancelreason = cancelreason;
                mModel.cancelcontent = cancelcontent;
                cancelOrder();
            }
        });
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("id", mOrderId);
    }

    /**
     * Poll interval in milliseconds between statusRunable runs.
     */
    private int time = 3000;
    /**
     * A no-argument Handler binds to the creating thread's looper, here the main one. That lets
     * the poll and its callbacks touch views directly.
     */
    private Handler handler = new Handler();
    // True between onResume and onPause. Reloads and polls are skipped while false; onResume reloads anyway.
    private boolean mVisible;
    // polls the order flow every `time` milliseconds
    private Runnable statusRunable = new Runnable() {
        @Override
        public void run() {
            if (!mVisible) return;
            getCharteredOrderStatus();
            // Removing any pending copy before reposting keeps at most one queued statusRunable
            // after each run, even if refreshOrderDetail had also posted one.
            handler.removeCallbacks(this);
            handler.postDelayed(this, time);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending polls so none fires after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Clearing the handler first stops the current polling. refreshOrderDetail restarts it only
     * for statuses 1–3, so after a move to 4 or 5 the screen stops polling.
     */
    private void getOrderDetail() {
        handler.removeCallbacksAndMessages(null);
        if (!mVisible) return;
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("orderid", mOrderId);
        String url = Api.getTipInfo(Constant.charteredcardetial, params);
        ViseLog.e("包车详情-订单详情：" + Constant.HOST + Constant.charteredcardetial);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                XLog.xml(response);
                dismissLoadDialog();
                // A response that cannot be parsed is ignored without a message; the load dialog
                // is already dismissed. result 0 means success, and any other value shows the
                // server's message.
                CharteredDetailModel model = PullParse.getXmlObject(response, CharteredDetailModel.class);
                if (model == null) {
                    return;
                }
                if (model.result == 0) {
                    refreshOrderDetail(model);
                } else {
                    showToast(model.message);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getString(R.string.badnetwork));
                dismissLoadDialog();
            }
        }, null);
    }

    /**
     * Cancels the order, disabling the button for the duration of the request.
     */
    private void cancelOrder() {

        setBtnCanClick(false);

        showLoadDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("orderid", mOrderId);
        params.put("canceluser", mModel.name);
        // The typed cancel text wins. The selected reason is sent only when that text is empty.
        params.put("reason", TextUtils.isEmpty(mModel.cancelcontent)?mModel.cancelreason:mModel.cancelcontent);
        params.put("cancelsource", "1");
        String url = Api.getTipInfo(Constant.charteredcarcancel, params);
        ViseLog.e("包车详情-取消订单：" + Constant.HOST + Constant.charteredcarcancel);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                XLog.xml(response);
                dismissLoadDialog();
                DefaultModel model = PullParse.getXmlObject(response, DefaultModel.class);
                if (model == null) {
                    setBtnCanClick(true);
                    return;
                }
                if (model.result == 0) {
                    showToast(model.message);
                    // On success the reload re-enables the button through refreshOrderDetail.
                    // Every failure path re-enables it directly.
                    getOrderDetail();
                } else {
                    showToast(model.message);
                    setBtnCanClick(true);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getString(R.string.badnetwork));
                dismissLoadDialog();
                setBtnCanClick(true);
            }
        }, null);
    }

    /**
     * Posts the passenger's rating for this order. This endpoint uses capitalised keys such as
     * OrderID, unlike the detail and cancel endpoints.
     */
    private void submitEvaluate(int starlevel,String content) {

        setBtnCanClick(false);

        showLoadDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("OrderID", mOrderId);
        params.put("SourceType", "2");
        params.put("DriverName", isEmpty(mModel.drivername));
        params.put("CarNo", isEmpty(mModel.carno));
        // The order's phone is sent as the evaluating user, matching the key getEvaluate uses to
        // look the evaluation up.
        params.put("From_Man", mModel.phone);
        params.put("StarLevel", String.valueOf(starlevel));
        params.put("Content", content);

        String url = Api.getTipInfo(Constant.AddJudge, params);
        ViseLog.e("包车详情-提交评价：" + Constant.HOST + Constant.AddJudge);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                XLog.xml(response);
                dismissLoadDialog();
                DefaultModel model = PullParse.getXmlObject(response, DefaultModel.class);
                if (model == null) {
                    setBtnCanClick(true);
                    return;
                }
                if (model.result == 0) {
                    showToast(model.message);
                    getOrderDetail();
                } else {
                    showToast(model.message);
                    setBtnCanClick(true);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getString(R.string.badnetwork));
                dismissLoadDialog();
                setBtnCanClick(true);
            }
        }, null);
    }

    /**
     * Looks up the evaluation stored for this order, car and user. It shows no button state of its
     * own.
     */
    private void getEvaluate() {

        showLoadDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("OrderID", mOrderId);
        params.put("CarNo", isEmpty(mModel.carno));
        params.put("From_Man", mModel.phone);

        String url = Api.getTipInfo(Constant.QueryEvaluate, params);
        ViseLog.e("包车详情-获取评价：" + Constant.HOST + Constant.QueryEvaluate);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                XLog.xml(response);
                dismissLoadDialog();
                DefaultModel model = PullParse.getXmlObject(response, DefaultModel.class);
                if (model == null) {
                    return;
                }
                if (model.result == 0) {
                    // The same response is parsed twice: once for the result code, then for its
                    // "evaluate" elements. Only the first element is shown, and an empty list
                    // leaves the card hidden.
                    List<CharteredEvaluateModel> list = PullParse.getXmlList(response, CharteredEvaluateModel.class,"evaluate");
                    if(list != null && list.size() > 0){
                        CharteredEvaluateModel info = list.get(0);
                        tvEvaluate.setText(isEmpty(info.content));
                        rbEvaluation.setRating(info.starlevel);
                        // Disabling the bar makes the stored rating read-only.
                        rbEvaluation.setEnabled(false);
                        cvEvaluate.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(model.message);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getString(R.string.badnetwork));
                dismissLoadDialog();
            }
        }, null);
    }

    /**
     * Marks the trip finished after the confirmation dialog. On success it reloads the detail,
     * which moves the screen on to the next status.
     */
    private void completeOrder() {

        setBtnCanClick(false);

        showLoadDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("orderid", mOrderId);

        String url = Api.getTipInfo(Constant.completeOrderl, params);
        ViseLog.e("包车详情-行程完成：" + Constant.HOST + Constant.completeOrderl);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                XLog.xml(response);
                dismissLoadDialog();
                DefaultModel model = PullParse.getXmlObject(response, DefaultModel.class);
                if (model == null) {
                    setBtnCanClick(true);
                    return;
                }
                if (model.result == 0) {
                    showToast(model.message);
                    getOrderDetail();
                } else {
                    showToast(model.message);
                    setBtnCanClick(true);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getString(R.string.badnetwork));
                dismissLoadDialog();
                setBtnCanClick(true);
            }
        }, null);
    }


    /**
     * Fetches the order's flow entries. It runs from the poll and from single fetches, so it shows
     * no load dialog, but a network error toasts on every attempt.
     */
    private void getCharteredOrderStatus() {

        Map<String, String> params = new TreeMap<>();
        params.put("token", UserInfo.getInstance(this).getToken());
        params.put("orderid", mOrderId);
        String url = Api.getTipInfo(Constant.charteredcarflow, params);
        ViseLog.e("包车详情-电召轮询：" + Constant.HOST + Constant.charteredcarflow);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                XLog.xml(response);
                DefaultModel model = PullParse.getXmlObject(response, DefaultModel.class);
                if (model != null && model.result == 0) {

                    List<CharteredFlowModel> list = PullParse.getXmlList(response, CharteredFlowModel.class, "flow");

                    // a changed flow count means the order moved on, so reload the detail
                    if(flowList.size() > 0 && flowList.size() != list.size()){
                        getOrderDetail();
                    }
                    flowList.clear();
                    flowList.addAll(list);
                    adapter.notifyDataSetChanged();

                    // Handles status 3 whose start time had not passed when the detail loaded.
                    // Each poll re-checks it and shows the finish button once the current time is
                    // later.
                    if(mModel.orderstatus == 3 && tvSubmit.getVisibility() == View.GONE){
                        long start = DateUtil.getStringToDate(isEmpty(mModel.stattime),"yyyy-MM-dd HH:mm:ss");
                        if(DateUtil.getInstance().getCurrentSystemTime() > start)
                            tvSubmit.setVisibility(View.VISIBLE);
                    }

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(getString(R.string.badnetwork));
            }
        }, null);

    }


}
