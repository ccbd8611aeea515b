/*
 * Shows one trip's order details to a passenger and lets the passenger rate the driver. The static
 * intentActivity packs order and driver data into extras. initViews finds the views and builds the
 * tag grid; getData then reads the extras back into fields, writes them into those views and calls
 * getInfo, which fetches the order detail XML and fills in the fare, stars, tags and description.
 * Picking stars in onRatingChanged refills the shared tag list. The confirm button runs
 * getEvaluation and then submitEvaluate, and a successful submit locks the rating bar and reloads
 * the details.
 */
package cn.pelnovik.passager.myitinerary;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.activity.BaseActivity;
import cn.pelnovik.passager.activity.ComplainDriverActivity;
import cn.pelnovik.passager.activity.OrderTrackActivity;
import cn.pelnovik.passager.activity.VerifyLoginActiity;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.DefaultModel;
import cn.pelnovik.passager.model.TipModel;
import cn.pelnovik.passager.model.event.Listmodel;
import cn.pelnovik.passager.myitinerary.model.OrderDetailsModel;
import cn.pelnovik.passager.net.VolleyUtil;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.DisplayUtil;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.StringUtil;
import cn.pelnovik.passager.utils.Tools;
import cn.pelnovik.passager.utils.Util;
import cn.pelnovik.passager.widgets.CommonRecycleAdapter;
import cn.pelnovik.passager.widgets.FlowLayout;
import cn.pelnovik.passager.widgets.dialogFragment.NormalDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elvishew.xlog.XLog;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 行程详情页面。
 * 此页面有两种状态：行程详情和服务评价，两者使用同一个页面，标题栏文字不同。
 */
public class ItineratyDetailsActivity extends BaseActivity implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    private TextView tv_name, tv_desc, tv_company, tv_pay_status;
    private TextView tv_license_plate;
    private RatingBar ratingbar;
    private TextView tv_details;
    private TextView tv_price;
    private TextView tv_history;
    private FlowLayout mFlowlayout;
    private TextView tv_yipingjia, tv_pingjiaok;
    private LinearLayout ll_pingjia;
    private RatingBar rb_evaluation;
    private EditText et_text;
    private Button btn_ok;
    private Button bt_boarding;
    private LinearLayout llyt_cancel, llyt_finish;
    private LinearLayout order_finish, order_unfinish;
    /**
     * Built anew each time the phone icon is tapped while a driver number is known, and kept in a
     * field so that the dialog's own button listeners can dismiss it.
     */
    private Dialog telDialog;
    /**
     * driverId starts as the launch extra but is replaced by the driver id from the order detail
     * response, so once getInfo has returned, complaints and submitted ratings use the server's
     * value.
     */
    private String driverId, orderNo;
    /**
     * Holds the comma-joined ids of the chosen tags. getEvaluation builds it and submitEvaluate
     * reads it, so it is null until getEvaluation has run; submitEvaluate must only be reached
     * through getEvaluation.
     */
    private StringBuffer evaluationLables;
    private String evaluationDesc;
    private RecyclerView recyclerView;
    private CommonRecycleAdapter<TipModel> adapter;
    /**
     * Backing list shared by the grid adapter, onRatingChanged (which rebuilds it for each star
     * count) and getEvaluation (which reads each entry's choose flag).
     */
    private List<TipModel> list = new ArrayList<>();
    private RelativeLayout rl_background, rl_back;
    TextView tvTypeGroup;
    LinearLayout llTypeGroupPrice;
    LinearLayout llTypePersonalPrice;
    private String company;//订单所属公司
    private String driver_name, driver_phone;//乘客打电话
    private String carnum;
    /**
     * Taken from the launch intent and used only in onDestroy, where it is posted on EventBus
     * inside a Listmodel.
     */
    private int listnum;
    private int isevaluate;
    /**
     * Set from the order detail response in getInfo and forwarded to OrderTrackActivity from the
     * history click; it stays 0 until that response arrives.
     */
    private int MemberLev;    //会员等级
    private int ServiceTimes;   //服务次数
    private String groupId, carKindId;
    private int mUserType;
    /**
     * When this is 1, getData swaps the phone icon and onClick refuses to dial, showing a warning
     * dialog instead.
     */
    private int mIsCallOther;
    private ImageView riv;
    private String startaddress, endaddress;
    /**
     * Defaults to 1 here and in getData when the extra is missing; it is only forwarded to
     * OrderTrackActivity.
     */
    private int orderType = 1;
    ImageView tv_ring;

    /**
     * Starts this page with every argument as an extra; getData reads them back under the same
     * keys, except that driver_phone is stored under "driverphone". "isend" is derived rather than
     * passed in.
     */
    public static void intentActivity(Context context, int userType, int isCallOther, String id, int orderType, String driverID, String driver_name,
                                      String carnum, String company, String driver_phone, int isevaluate, int listnum, String startaddress, String endaddress, String groupId, String carKindId) {
        Intent intent = new Intent(context, ItineratyDetailsActivity.class);
        intent.putExtra("userType", userType);
        intent.putExtra("isCallOther", isCallOther);
        intent.putExtra("orderNo", id);
        intent.putExtra("orderType", orderType);
        intent.putExtra("driverId", driverID);
        intent.putExtra("driver_name", driver_name);
        intent.putExtra("carnum", carnum);
        intent.putExtra("company", company);
        intent.putExtra("driverphone", driver_phone);
        intent.putExtra("isevaluate", isevaluate);
        intent.putExtra("listnum", listnum);
        intent.putExtra("startaddress", startaddress);
        intent.putExtra("endaddress", endaddress);
        intent.putExtra("groupId", groupId);
        intent.putExtra("carKindId", carKindId);
        // For example, isevaluate 0 gives isend true and the page opens on the rating title and
        // overlay; any other value gives false and the page opens in plain details mode.
        intent.putExtra("isend", isevaluate == 0);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ButterKnife.bind(this);
        // intentActivity sets "isend" for a trip not yet rated (every caller at the end of a trip
        // passes isevaluate 0): such a page opens with the service-evaluation title and overlay.
        final boolean isend = this.getIntent().getBooleanExtra("isend", false);
        rl_back = (RelativeLayout) findViewById(R.id.rl_back);
        rl_background = (RelativeLayout) findViewById(R.id.rl_background);
        bt_boarding = (Button) findViewById(R.id.bt_boarding);
        bt_boarding.setOnClickListener(this);
        if (isend) {
            tb_tv.setText(getResources().getString(R.string.serverpj));
            rl_back.setVerticalGravity(0);
            rl_background.setVisibility(View.VISIBLE);
        } else {
            tb_tv.setText(getResources().getString(R.string.xingchengdetail));
            rl_back.setVisibility(View.GONE);
            rl_background.setVisibility(View.GONE);
        }
        tb_tv_left.setOnClickListener(this);
        // The right title button opens the complaint form; its click handler needs a driver id
        // first.
        tb_btn_right.setVisibility(View.VISIBLE);
        tb_btn_right.setText(getResources().getString(R.string.yijian));
        tb_btn_right.setOnClickListener(this);
        riv = (ImageView) findViewById(R.id.riv);
        riv.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_license_plate = (TextView) findViewById(R.id.tv_license_plate);
        tv_desc = (TextView) findViewById(R.id.tv_desc);
        tv_company = (TextView) findViewById(R.id.tv_company);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar);
        rb_evaluation = (RatingBar) findViewById(R.id.rb_evaluation);
        // A step of 1 keeps ratings whole. This lets the equality tests for 1 to 5 in
        // onRatingChanged match, and means the intValue in submitEvaluate drops nothing.
        rb_evaluation.setStepSize(1);
        tv_pay_status = (TextView) findViewById(R.id.tv_pay_status);
        tv_details = (TextView) findViewById(R.id.tv_details);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_history = (TextView) findViewById(R.id.tv_history);
        tv_history.setOnClickListener(this);
        mFlowlayout = (FlowLayout) findViewById(R.id.flowlay);
        tv_yipingjia = (TextView) findViewById(R.id.tv_yipingjia);
        tv_pingjiaok = (TextView) findViewById(R.id.tv_pingjiaok);
        llyt_finish = (LinearLayout) findViewById(R.id.llyt_finish);
        llyt_cancel = (LinearLayout) findViewById(R.id.llyt_cancel);
        order_unfinish = (LinearLayout) findViewById(R.id.order_unfinish);
        order_finish = (LinearLayout) findViewById(R.id.order_finish);
        ll_pingjia = (LinearLayout) findViewById(R.id.ll_pingjia);
        et_text = (EditText) findViewById(R.id.et_text);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(this);
        // Star changes drive the tag list. The listener must be set after initAdapter has created
        // the adapter, because the handler calls adapter.notifyDataSetChanged.
        rb_evaluation.setOnRatingBarChangeListener(this);
        // The phone icon is wired by id only; what a tap does depends on mIsCallOther and
        // driver_phone in onClick.
        findViewById(R.id.tv_ring).setOnClickListener(this);
        tv_details.setOnClickListener(this);
        initAdapter();
        isevaluate = getIntent().getIntExtra("isevaluate", 0);
    }

    private void initAdapter() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Tags are laid out in two columns, so the six tags for two or three stars fill three
        // rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new CommonRecycleAdapter<TipModel>(R.layout.item_sel_pingjia, list) {
            // Draws each tag with a ticked icon and the common text colour when choose is set, and
            // an unticked icon with a lighter colour otherwise.
            @Override
            public void convert(BaseViewHolder helper, TipModel item) {
                TextView textView = helper.getView(R.id.textview);
                textView.setText(item.tip);
                if (item.choose) {
                    Drawable drawable = ContextCompat.getDrawable(ItineratyDetailsActivity.this, R.drawable.ic_checked);
                    // setCompoundDrawables draws with the drawable's current bounds, so the bounds
                    // are first set to the minimum size; without this the icon would have empty
                    // bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setTextColor(ContextCompat.getColor(ItineratyDetailsActivity.this, R.color.commontextcolor));
                } else {
                    Drawable drawable = ContextCompat.getDrawable(ItineratyDetailsActivity.this, R.drawable.ic_checked_no);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    textView.setCompoundDrawables(drawable, null, null, null);
                    textView.setTextColor(ContextCompat.getColor(ItineratyDetailsActivity.this, R.color.font_color_6));
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flips the choose flag of the tapped tag in the shared list, so any number of
                // tags can be ticked. The whole grid is then redrawn. The choices last until a
                // star change rebuilds the list.
                TipModel tipModel = list.get(position);
                if (tipModel.choose) {
                    tipModel.choose = false;
                } else {
                    tipModel.choose = true;
                }
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void getData(Bundle savedInstanceState) {
        super.getData(savedInstanceState);
        mUserType = getIntent().getIntExtra("userType", 0);
        mIsCallOther = getIntent().getIntExtra("isCallOther", 0);
        orderNo = getIntent().getStringExtra("orderNo");
        orderType = getIntent().getIntExtra("orderType", 1);
        driverId = getIntent().getStringExtra("driverId");
        driver_name = getIntent().getStringExtra("driver_name");
        carnum = getIntent().getStringExtra("carnum");
        company = getIntent().getStringExtra("company");
        driver_phone = getIntent().getStringExtra("driverphone");
        listnum = getIntent().getIntExtra("listnum", 0);
        startaddress = getIntent().getStringExtra("startaddress");
        endaddress = getIntent().getStringExtra("endaddress");
        groupId = getIntent().getStringExtra("groupId");
        carKindId = getIntent().getStringExtra("carKindId");
        // The name shown is the driver's first character followed by R.string.shifu; for example,
        // a three-character name keeps only its first character. A null or empty name shows the
        // suffix alone.
        if (TextUtils.isEmpty(driver_name)) {
            tv_name.setText(getResources().getString(R.string.shifu));
        } else {
            tv_name.setText(driver_name.substring(0, 1) + getResources().getString(R.string.shifu));
        }
        tv_license_plate.setText(carnum);
        // userType 1 reveals the group type label and group price block; other values leave them
        // as the layout sets them.
        if (mUserType == 1) {
            tvTypeGroup.setVisibility(View.VISIBLE);
            llTypeGroupPrice.setVisibility(View.VISIBLE);
        }
        if (mIsCallOther == 1) {
            //代叫车时更换电话图标
            tv_ring.setImageResource(R.mipmap.icon_tel_white);
        }
        // getInfo runs asynchronously, so the car type text on the next line is set before the
        // details arrive, using only the ids from the intent.
        getInfo();
        tv_company.setText(Tools.getCarTypeById(carKindId, groupId));
    }

    /**
     * 获取订单详情
     */
    private void getInfo() {
        // Without a token no request is made: the login page is opened and this page closes.
        final String token = UserInfo.getInstance(this).getToken();
        if (token != null) {
            showLoadDialog();
            // The TreeMap hands the parameters to Api.getTipInfo sorted by key, and that call
            // builds the GET url. Concatenating "" with orderNo turns a null order number into the
            // text "null".
            Map<String, String> map = new TreeMap<>();
            map.put("token", token);
            map.put("orderNo", "" + orderNo);
            String url = Api.getTipInfo(Constant.orderdetail, map);
            XLog.e("行程详情查询，获取司机信息及评价。行程详情页面。url：" + Constant.HOST + Constant.orderdetail);
            VolleyUtil.getDefaultVolleyUtil().httpGetAd(url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Logger.e("行程详情返回：" + response);
                            dismissLoadDialog();
                            if (response != null) {
                                // The response is XML parsed by PullParse. If it yields no model,
                                // the loading dialog has already closed and nothing else on the
                                // page changes.
                                OrderDetailsModel orderModel = PullParse.getXmlObject(response, OrderDetailsModel.class);
                                if (orderModel != null) {
                                    // The member level is kept as a truncated int for
                                    // OrderTrackActivity, while the driver rating bar gets the
                                    // full value.
                                    MemberLev = (int) orderModel.getMemberLev();
                                    driverId = orderModel.getDriverId();
                                    ratingbar.setRating(orderModel.getMemberLev());
                                    try {
                                        // TotalAmt must be an integer string and is divided by 100
                                        // before Util.RoundingDouble formats it; for example,
                                        // "1250" becomes 12.5. A null or non-integer value such as
                                        // "12.50" throws NumberFormatException and shows "0.00".
                                        tv_price.setText(Util.RoundingDouble(String.valueOf((double) Integer.valueOf(orderModel.getTotalAmt()) / 100.00)));
                                    } catch (NumberFormatException e) {
                                        tv_price.setText("0.00");
                                    }
                                    // An evaluation level of 0 means the trip is not rated yet:
                                    // the unrated section shows and the bar stays editable. Any
                                    // other level shows the finished section and makes the bar
                                    // read-only.
                                    rb_evaluation.setRating(orderModel.getEvaluationLvl());
                                    if (orderModel.getEvaluationLvl() == 0) {
                                        order_unfinish.setVisibility(View.VISIBLE);
                                        order_finish.setVisibility(View.GONE);
                                        rb_evaluation.setIsIndicator(false);
                                        tv_yipingjia.setVisibility(View.VISIBLE);
                                    } else {
                                        tv_pingjiaok.setVisibility(View.VISIBLE);
                                        order_finish.setVisibility(View.VISIBLE);
                                        order_unfinish.setVisibility(View.GONE);
                                        rb_evaluation.setIsIndicator(true);
                                    }
                                    // The label field is a comma-separated list of codes that map
                                    // one to one onto pj1 to pj11; for example, "001,005" adds two
                                    // chips, pj1 and pj5. Unknown codes are skipped. Each chip is
                                    // inflated with the flow layout as parent, but it is attached
                                    // only when its code matches.
                                    String sign = orderModel.getEvaluationLabel();
                                    LayoutInflater mInflater = LayoutInflater.from(ItineratyDetailsActivity.this);
                                    if (sign != null) {
                                        String[] s = sign.split(",");
                                        for (int i = 0; i < s.length; i++) {
                                            TextView mTvs = (TextView) mInflater.inflate(R.layout.tv_sign, mFlowlayout, false);
                                            if ("001".equals(s[i])) {
                                                mTvs.setText(R.string.pj1);
                                                mFlowlayout.addView(mTvs);
                                            } else if ("002".equals(s[i])) {
                                                mTvs.setText(getResources().getString(R.string.pj2));
                                                mFlowlayout.addView(mTvs);
                                            } else if ("003".equals(s[i])) {
                                                mTvs.setText(getResources().getString(R.string.pj3));
                                                mFlowlayout.addView(mTvs);
                                            } else if ("004".equals(s[i])) {
                                                mTvs.setText(getResources().getString(R.string.pj4));
                                                mFlowlayout.addView(mTvs);
                                            } else if ("005".equals(s[i])) {
                                                mTvs.setText(getResources().getString(R.string.pj5));
                                                mFlowlayout.addView(mTvs);
                                            } else if ("006".equals(s[i])) {
                                                mTvs.setText(getResources().getString(R.string.pj6));
                                                mFlowlayout.addView(mTvs);
                                            } else if ("007".equals(s[i])) {
                                                mTvs.setText(getResources().getString(R.string.pj7));
                                                mFlowlayout.addView(mTvs);
                                            } else if ("008".equals(s[i])) {
                                                mTvs.setText(getResources().getString(R.string.pj8));
                                                mFlowlayout.addView(mTvs);
                                            } else if ("009".equals(s[i])) {
                                                mTvs.setText(getResources().getString(R.string.pj9));
                                                mFlowlayout.addView(mTvs);
                                            } else if ("010".equals(s[i])) {
                                                mTvs.setText(getResources().getString(R.string.pj10));
                                                mFlowlayout.addView(mTvs);
                                            } else if ("011".equals(s[i])) {
                                                mTvs.setText(getResources().getString(R.string.pj11));
                                                mFlowlayout.addView(mTvs);
                                            }
                                        }
                                    }
                                    // The passenger's written comment is shown only when the
                                    // server returns a non-empty one; otherwise tv_desc keeps its
                                    // layout visibility.
                                    if (!TextUtils.isEmpty(orderModel.getEvaluationDesc())) {
                                        tv_desc.setVisibility(View.VISIBLE);
                                        tv_desc.setText(orderModel.getEvaluationDesc());
                                    }
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            dismissLoadDialog();
                            showToast(getResources().getString(R.string.badnetwork));
                        }
                    }, null);
        } else {
            startActivity(new Intent(this, VerifyLoginActiity.class));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initViews; the back button and the title's left
        // button both just close the page.
        switch (v.getId()) {
            case R.id.bt_boarding:
                back();
                break;
            case R.id.tb_tv_left:
                back();
                break;
            case R.id.tb_btn_right:
                //意见
                if (!TextUtils.isEmpty(driverId)) {
                    ComplainDriverActivity.intentActivity(ItineratyDetailsActivity.this, orderNo, driverId);
                } else {
                    showToast(getResources().getString(R.string.driveridnull));
                }

                break;
            case R.id.tv_details:
                // The fare details page needs only the order number.
                startActivity(new Intent(ItineratyDetailsActivity.this, ViewDetailsActivity.class).putExtra("orderNo", orderNo));
                break;
            case R.id.tv_history:
                // This passes along the launch extras plus MemberLev from the detail response,
                // which is still 0 if the details have not yet loaded.
                OrderTrackActivity.startIntentActivity(this, orderNo, orderType, driverId, driver_name, carnum,
                        company, driver_phone, MemberLev, ServiceTimes, startaddress, endaddress, groupId, carKindId);
                break;
            case R.id.btn_ok:
                getEvaluation();
                break;
            case R.id.tv_ring://打司机电话
                // Orders with mIsCallOther 1 get a warning dialog and never reach the dialer.
                if (mIsCallOther == 1) {
                    NormalDialog.show(this, R.mipmap.dialog_warning, "", getString(R.string.help_other_taxi_no_tel)
                            , getString(R.string.dialog_ok), null);
                    return;
                }
                if (!TextUtils.isEmpty(driver_phone)) {
                    telDialog = new Dialog(this, R.style.custom_dialog_dim_enabled);
                    telDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_calldriver, null);
                    // The dialog is 9/11 of the x value from DisplayUtil.getDisplayMetrics().
                    // Multiplying before dividing keeps integer truncation to one step; for
                    // example, 1080 gives 9720 / 11 = 883.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DisplayUtil.getDisplayMetrics().x * 9 / 11, ViewGroup.LayoutParams.WRAP_CONTENT);
                    telDialog.setContentView(view1, params);
                    telDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            telDialog.dismiss();
                        }
                    });
                    telDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_DIAL only opens the dialer with the number filled in, so the
                            // passenger still has to place the call.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + driver_phone));
                            startActivity(intent);
                            telDialog.dismiss();
                        }
                    });
                    // Touches outside are ignored, so the dialog closes only through its cancel
                    // and ok buttons.
                    telDialog.setCanceledOnTouchOutside(false);
                    telDialog.show();
                } else {
                    showToast(getResources().getString(R.string.notel));
                }
                break;
            default:
                break;
        }
    }

    private void back() {
        finish();
    }

    /**
     * 获取评论内容
     */
    private void getEvaluation() {
        // A rating of 0 sends nothing and shows R.string.thankpj instead.
        if (rb_evaluation.getRating() > 0) {
            evaluationLables = new StringBuffer();
            // Chosen ids are joined in list order; for example, picking 001 and 003 gives
            // "001,003," and the trailing comma is removed next. If nothing is chosen, the buffer
            // stays empty and submitEvaluate leaves the labels parameter out.
            for (TipModel tipModel : list) {
                if (tipModel.choose) {
                    evaluationLables.append(tipModel.tipId).append(",");
                }
            }
            // 去掉末尾的逗号
            if (evaluationLables.length() > 0) {
                evaluationLables.deleteCharAt(evaluationLables.length() - 1);
            }
            // The comment is trimmed, so text made only of spaces becomes empty and is not sent.
            evaluationDesc = et_text.getText().toString().trim();
            submitEvaluate();
        } else {
            showToast(getResources().getString(R.string.thankpj));
        }
    }

    /**
     * 确定提交评论
     */
    private void submitEvaluate() {
        // The loading dialog is closed in both the success and error callbacks.
        showLoadDialog();
        Map<String, String> map = new TreeMap<>();
        map.put("token", UserInfo.getInstance(this).getToken());
        map.put("orderNo", "" + orderNo);
        map.put("termType", "01");
        map.put("driverId", "" + driverId);
        map.put("userNo", UserInfo.getInstance(this).getUserNo());
        // new BigDecimal(float).intValue() truncates toward zero; with step size 1 the rating is
        // already whole, so 4.0 is sent as "4".
        map.put("evaluationLvl", "" + (new BigDecimal(rb_evaluation.getRating()).intValue()));
        if (!StringUtil.isEmpty(evaluationLables.toString())) {
            map.put("evaluationLables", evaluationLables.toString());
        }
        if (!StringUtil.isEmpty(evaluationDesc)) {

            try {
                // The free-text comment is URL-encoded as UTF-8 before Api.getTipInfo puts it into
                // the url. If encoding throws, the comment is simply left out of the request.
                map.put("evaluationDesc", URLEncoder.encode(evaluationDesc, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String url = Api.getTipInfo(Constant.submitEvaluate, map);
        XLog.e("评价url：" + Constant.HOST + Constant.submitEvaluate);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Logger.e("评价返回：" + response);
                        dismissLoadDialog();
                        DefaultModel defaultModel = PullParse.getXmlObject(response, DefaultModel.class);
                        if (defaultModel != null) {
                            // A result of 0 means the rating was accepted: the form and button are
                            // hidden, the title returns to trip details, the bar is locked, and
                            // getInfo reloads the page. Any other result shows the server's
                            // message, and an unparsable reply shows R.string.pjerror.
                            if (defaultModel.result == 0) {
                                btn_ok.setVisibility(View.GONE);
                                ll_pingjia.setVisibility(View.GONE);
                                tb_tv.setText(getResources().getString(R.string.xingchengdetail));
                                rb_evaluation.setIsIndicator(true);
                                getInfo();
                            } else {
                                showToast(defaultModel.message);
                            }
                        } else {
                            showToast(getResources().getString(R.string.pjerror));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        showToast(getResources().getString(R.string.badnetwork));
                        dismissLoadDialog();
                    }
                }, null);
    }

    /**
     * 当评分变化时，按评分显示可选的评价标签
     *
     * @param ratingBar
     * @param rating
     * @param fromUser
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // fromUser is not checked, so a rating set by code, such as the setRating in getInfo,
        // takes the same path as a tap. Every change hides the overlay and the not-yet-rated hint.
        // The TipModel created here becomes the first entry of whichever list is built.
        TipModel tipModel = new TipModel();
        tv_yipingjia.setVisibility(View.GONE);
        rl_back.setVisibility(View.GONE);
        rl_background.setVisibility(View.GONE);
        // Zero stars hide the button and the tag panel but leave the previous list in memory.
        if (rating == 0) {
            btn_ok.setVisibility(View.GONE);
            ll_pingjia.setVisibility(View.GONE);
        } else if (rating == 1) {
            btn_ok.setVisibility(View.VISIBLE);
            // Each non-zero branch clears the list and adds fresh TipModel objects, so tags ticked
            // under an earlier star count are dropped. One star offers codes 001 to 004.
            list.clear();
            tipModel.tip = getResources().getString(R.string.pj1);
            tipModel.tipId = "001";
            list.add(tipModel);
            TipModel tipModel2 = new TipModel();
            tipModel2.tip = getResources().getString(R.string.pj2);
            tipModel2.tipId = "002";

            list.add(tipModel2);
            TipModel tipModel3 = new TipModel();
            tipModel3.tip = getResources().getString(R.string.pj3);
            tipModel3.tipId = "003";
            list.add(tipModel3);
            TipModel tipModel4 = new TipModel();
            tipModel4.tip = getResources().getString(R.string.pj4);
            tipModel4.tipId = "004";
            list.add(tipModel4);
            adapter.notifyDataSetChanged();
            ll_pingjia.setVisibility(View.VISIBLE);

        } else if (rating == 2) {
            // Two and three stars build the same six tags: 001 to 005 plus 010.
            btn_ok.setVisibility(View.VISIBLE);
            list.clear();
            tipModel.tip = getResources().getString(R.string.pj1);
            tipModel.tipId = "001";
            list.add(tipModel);
            TipModel tipModel2 = new TipModel();
            tipModel2.tip = getResources().getString(R.string.pj2);
            tipModel2.tipId = "002";
            list.add(tipModel2);
            TipModel tipModel3 = new TipModel();
            tipModel3.tip = getResources().getString(R.string.pj3);
            tipModel3.tipId = "003";
            list.add(tipModel3);
            TipModel tipModel4 = new TipModel();
            tipModel4.tip = getResources().getString(R.string.pj4);
            tipModel4.tipId = "004";
            list.add(tipModel4);
            TipModel tipModel5 = new TipModel();
            tipModel5.tip = getResources().getString(R.string.pj5);
            tipModel5.tipId = "005";
            list.add(tipModel5);
            TipModel tipModel10 = new TipModel();
            tipModel10.tip = getResources().getString(R.string.pj10);
            tipModel10.tipId = "010";
            list.add(tipModel10);
            adapter.notifyDataSetChanged();
            ll_pingjia.setVisibility(View.VISIBLE);
        } else if (rating == 3) {
            btn_ok.setVisibility(View.VISIBLE);
            list.clear();
            tipModel.tip = getResources().getString(R.string.pj1);
            tipModel.tipId = "001";
            list.add(tipModel);
            TipModel tipModel2 = new TipModel();
            tipModel2.tip = getResources().getString(R.string.pj2);
            tipModel2.tipId = "002";
            list.add(tipModel2);
            TipModel tipModel3 = new TipModel();
            tipModel3.tip = getResources().getString(R.string.pj3);
            tipModel3.tipId = "003";
            list.add(tipModel3);
            TipModel tipModel4 = new TipModel();
            tipModel4.tip = getResources().getString(R.string.pj4);
            tipModel4.tipId = "004";
            list.add(tipModel4);
            TipModel tipModel5 = new TipModel();
            tipModel5.tip = getResources().getString(R.string.pj5);
            tipModel5.tipId = "005";
            list.add(tipModel5);
            TipModel tipModel10 = new TipModel();
            tipModel10.tip = getResources().getString(R.string.pj10);
            tipModel10.tipId = "010";
            list.add(tipModel10);
            adapter.notifyDataSetChanged();
            ll_pingjia.setVisibility(View.VISIBLE);
        } else if (rating == 4) {
            // Four and five stars build the same five tags: 006 to 009 plus 011, none of which
            // appear for lower ratings.
            btn_ok.setVisibility(View.VISIBLE);
            list.clear();
            tipModel.tip = getResources().getString(R.string.pj6);
            tipModel.tipId = "006";
            list.add(tipModel);
            TipModel tipModel2 = new TipModel();
            tipModel2.tip = getResources().getString(R.string.pj7);
            tipModel2.tipId = "007";
            list.add(tipModel2);
            TipModel tipModel3 = new TipModel();
            tipModel3.tip = getResources().getString(R.string.pj8);
            tipModel3.tipId = "008";
            list.add(tipModel3);
            TipModel tipModel4 = new TipModel();
            tipModel4.tip = getResources().getString(R.string.pj9);
            tipModel4.tipId = "009";
            list.add(tipModel4);
            TipModel tipModel5 = new TipModel();
            tipModel5.tip = getResources().getString(R.string.pj11);
            tipModel5.tipId = "011";
            list.add(tipModel5);
            adapter.notifyDataSetChanged();
            ll_pingjia.setVisibility(View.VISIBLE);
        } else if (rating == 5) {
            btn_ok.setVisibility(View.VISIBLE);
            list.clear();
            tipModel.tip = getResources().getString(R.string.pj6);
            tipModel.tipId = "006";
            list.add(tipModel);
            TipModel tipModel2 = new TipModel();
            tipModel2.tip = getResources().getString(R.string.pj7);
            tipModel2.tipId = "007";
            list.add(tipModel2);
            TipModel tipModel3 = new TipModel();
            tipModel3.tip = getResources().getString(R.string.pj8);
            tipModel3.tipId = "008";
            list.add(tipModel3);
            TipModel tipModel4 = new TipModel();
            tipModel4.tip = getResources().getString(R.string.pj9);
            tipModel4.tipId = "009";
            list.add(tipModel4);
            TipModel tipModel5 = new TipModel();
            tipModel5.tip = getResources().getString(R.string.pj11);
            tipModel5.tipId = "011";
            list.add(tipModel5);
            adapter.notifyDataSetChanged();
            ll_pingjia.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // On close a Listmodel carrying the listnum from the launch intent is posted on the
        // default EventBus for any subscriber to that event.
        super.onDestroy();
        Listmodel listmodel = new Listmodel();
        listmodel.num = listnum;
        EventBus.getDefault().post(listmodel);
    }

    @Override
    public int getLayout() {
        // Layout resource used for this page, returned to BaseActivity.
        return R.layout.activity_itinerary_details;
    }
}
