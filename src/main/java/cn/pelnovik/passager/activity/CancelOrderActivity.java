/*
 * Lets a passenger give a reason and cancel a taxi order. initViews reads the order id, order
 * type, dispatch state and car number from the Intent, and shows either the "ordering" reason
 * panel or the "waiting" one. onClick keeps the radio choices and the free-text panel apart by
 * restyling them. On submit it stores the reason in sub_cancelmessage and calls cancelOrder. The
 * server reply either closes this screen and opens MyOrderCancelActivity, or shows quxiaoDialog,
 * whose confirm sends the request again with different flags. A static instance lets
 * finishActivity close the screen from elsewhere.
 */
package cn.pelnovik.passager.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;
import cn.pelnovik.passager.api.Api;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.api.UserInfo;
import cn.pelnovik.passager.model.CallCancelModel;
import cn.pelnovik.passager.model.event.CancelOrderActivityEventModel;
import cn.pelnovik.passager.myitinerary.MyOrderCancelActivity;
import cn.pelnovik.passager.net.VolleyUtil3;
import cn.pelnovik.passager.utils.DisplayUtil;
import cn.pelnovik.passager.utils.Logger;
import cn.pelnovik.passager.utils.PullParse;
import cn.pelnovik.passager.utils.Tools;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elvishew.xlog.XLog;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

/**
 * 取消订叫车选项
 */
public class CancelOrderActivity extends BaseActivity implements View.OnClickListener {
    private Button btn_submit;
    private LinearLayout layout_ordering;
    private RadioGroup rg_ordering;
    private TextView tv_ordering;
    private EditText et_ordering;
    private RadioButton rb_ordering_a;
    private RadioButton rb_ordering_b;
    private RadioButton rb_ordering_c;
    private RadioButton rb_ordering_d;
    private LinearLayout layout_waiting;
    private RadioGroup rg_waiting;
    private TextView tv_waiting;
    private EditText et_waiting;
    private RadioButton rb_waiting_a;
    private RadioButton rb_waiting_b;
    private RadioButton rb_waiting_c;
    private int type;//0：订单金未派出租车；1：订单已派出租车
    private LinearLayout llyt_ordering;
    private LinearLayout llyt_waiting;
    private String orderId;
    /**
     * Icon for the greyed-out free-text panel; its bounds are set once in initViews because
     * setCompoundDrawables draws with the bounds the drawable already has.
     */
    private Drawable inactiveIcon;
    /**
     * Icon for the active free-text panel; its bounds are set in initViews for the same reason.
     */
    private Drawable activeIcon;
    /**
     * Last non-empty reason accepted on submit. It is sent as the "reason" parameter, kept for the
     * confirm-dialog resend, and passed on to MyOrderCancelActivity.
     */
    private String sub_cancelmessage;
    /**
     * 2 or 14 selects the scheduled-order cancel endpoint in cancelOrder; any other value uses the
     * real-time one. Defaults to 1 when the extra is absent.
     */
    private int orderType;
    /**
     * Text summary of the flags in the latest request, e.g. "ismisstate=0  cancelstatus=2".
     */
    private String mark;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private Dialog cancelDialog;
    private String carnum;

    /**
     * Set to the most recently initialised screen so the static finishActivity can reach it, and
     * cleared when that screen is destroyed.
     */
    private static CancelOrderActivity instance;

    @Override
    public int getLayout() {
        return R.layout.activity_cancel_order;
    }

    /**
     * The extra keys must match the ones initViews reads back. type picks which reason panel is
     * shown, and orderType picks the cancel endpoint.
     */
    public static void intentActivity(Context mContext, String orderId, int orderType, int type,String carnum) {
        Intent intent = new Intent(mContext, CancelOrderActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderType", orderType);
        intent.putExtra("type", type);
        intent.putExtra("carnum",carnum);
        mContext.startActivity(intent);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        instance = this;
        tb_tv.setText(getResources().getString(R.string.cancelcar));
        tb_btn_right.setVisibility(View.VISIBLE);
        tb_btn_right.setText(getResources().getString(R.string.shuangyue));
        tb_btn_right.setTextSize(12);
        tb_btn_right.setTextColor(getResources().getColor(R.color.font_color_9));
        tb_tv_left.setOnClickListener(this);
        tb_btn_right.setOnClickListener(this);

        Intent intent = getIntent();
        // A missing type extra means 0, so the ordering panel is shown.
        type = intent.getIntExtra("type", 0);
        orderId = intent.getStringExtra("orderId");
        orderType = intent.getIntExtra("orderType", 1);
        carnum=intent.getStringExtra("carnum");
        llyt_ordering = (LinearLayout) findViewById(R.id.llyt_ordering);
        llyt_waiting = (LinearLayout) findViewById(R.id.llyt_waiting);
        // Only type 1 shows the waiting panel; any other value shows the ordering panel.
        if (type == 1) {
            llyt_waiting.setVisibility(View.VISIBLE);
            llyt_ordering.setVisibility(View.GONE);
        } else {
            llyt_waiting.setVisibility(View.GONE);
            llyt_ordering.setVisibility(View.VISIBLE);
        }

        // Bounds are set here once so both drawables can be swapped onto the panel labels later
        // without resizing.
        inactiveIcon = getResources().getDrawable(R.drawable.dbs_n);
        inactiveIcon.setBounds(0, 0, inactiveIcon.getMinimumWidth(), inactiveIcon.getMinimumHeight());
        activeIcon = getResources().getDrawable(R.drawable.dbs_l);
        activeIcon.setBounds(0, 0, activeIcon.getMinimumWidth(), activeIcon.getMinimumHeight());

        layout_ordering = (LinearLayout) findViewById(R.id.layout_ordering);
        layout_ordering.setOnClickListener(this);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        rg_ordering = (RadioGroup) findViewById(R.id.rg_ordering);
        rb_ordering_a = (RadioButton) findViewById(R.id.rb_ordering_a);
        rb_ordering_b = (RadioButton) findViewById(R.id.rb_ordering_b);
        rb_ordering_c = (RadioButton) findViewById(R.id.rb_ordering_c);
        rb_ordering_d = (RadioButton) findViewById(R.id.rb_ordering_d);
        rb_ordering_a.setOnClickListener(this);
        rb_ordering_b.setOnClickListener(this);
        rb_ordering_c.setOnClickListener(this);
        rb_ordering_d.setOnClickListener(this);

        tv_ordering = (TextView) findViewById(R.id.tv_ordering);

        et_ordering = (EditText) findViewById(R.id.et_ordering);
        // Tapping the ordering text box, not only its surrounding panel, triggers the panel
        // highlight in onClick.
        et_ordering.setOnClickListener(this);

        layout_waiting = (LinearLayout) findViewById(R.id.layout_waiting);
        layout_waiting.setOnClickListener(this);

        rg_waiting = (RadioGroup) findViewById(R.id.rg_waiting);
        rb_waiting_a = (RadioButton) findViewById(R.id.rb_waiting_a);
        rb_waiting_b = (RadioButton) findViewById(R.id.rb_waiting_b);
        rb_waiting_c = (RadioButton) findViewById(R.id.rb_waiting_c);
        rb_waiting_a.setOnClickListener(this);
        rb_waiting_b.setOnClickListener(this);
        rb_waiting_c.setOnClickListener(this);

        tv_waiting = (TextView) findViewById(R.id.tv_waiting);

        et_waiting = (EditText) findViewById(R.id.et_waiting);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Choosing free text clears the radio group. Submit then finds no checked button and
            // falls back to et_ordering's text. The panel and its label are highlighted with
            // activeIcon.
            case R.id.layout_ordering:
            case R.id.et_ordering:
                rg_ordering.clearCheck();
                layout_ordering.setBackgroundResource(R.drawable.bg_kuang);
                tv_ordering.setTextColor(getResources().getColor(R.color.title_color));
                tv_ordering.setCompoundDrawables(activeIcon, null, null, null);
                btn_submit.setBackgroundResource(R.drawable.button_jin);
                break;
            // Choosing any fixed reason greys out the free-text panel through setLinearLayoutGray.
            // Every reason branch gives the submit button the same active background.
            case R.id.rb_ordering_a:
                setLinearLayoutGray();
                btn_submit.setBackgroundResource(R.drawable.button_jin);
                break;
            case R.id.rb_ordering_b:
                setLinearLayoutGray();
                btn_submit.setBackgroundResource(R.drawable.button_jin);
                break;
            case R.id.rb_ordering_c:
                setLinearLayoutGray();
                btn_submit.setBackgroundResource(R.drawable.button_jin);
                break;
            case R.id.rb_ordering_d:
                setLinearLayoutGray();
                btn_submit.setBackgroundResource(R.drawable.button_jin);
                break;
            // Same as the ordering text-box case, but for the waiting panel, triggered by tapping
            // the panel.
            case R.id.layout_waiting:
                rg_waiting.clearCheck();
                layout_waiting.setBackgroundResource(R.drawable.bg_kuang);
                tv_waiting.setCompoundDrawables(activeIcon, null, null, null);
                tv_waiting.setTextColor(getResources().getColor(R.color.title_color));
                btn_submit.setBackgroundResource(R.drawable.button_jin);
                break;
            case R.id.rb_waiting_a:
                setLinearLayoutGray();
                btn_submit.setBackgroundResource(R.drawable.button_jin);
                break;
            case R.id.rb_waiting_b:
                setLinearLayoutGray();
                btn_submit.setBackgroundResource(R.drawable.button_jin);
                break;
            case R.id.rb_waiting_c:
                setLinearLayoutGray();
                btn_submit.setBackgroundResource(R.drawable.button_jin);
                break;
            // The first checked radio button wins; only when none is checked is the typed text
            // used. Example: type 0, nothing checked, et_ordering holds "  late " → cancelmessage
            // "late".
            case R.id.btn_submit:
                String cancelmessage;
                if (type == 0) {
                    if (rb_ordering_a.isChecked()) {
                        cancelmessage = rb_ordering_a.getText().toString().trim();
                    } else if (rb_ordering_b.isChecked()) {
                        cancelmessage = rb_ordering_b.getText().toString().trim();
                    } else if (rb_ordering_c.isChecked()) {
                        cancelmessage = rb_ordering_c.getText().toString().trim();
                    } else if (rb_ordering_d.isChecked()) {
                        cancelmessage = rb_ordering_d.getText().toString().trim();
                    } else {
                        cancelmessage = et_ordering.getText().toString().trim();
                    }
                } else {
                    if (rb_waiting_a.isChecked()) {
                        cancelmessage = rb_waiting_a.getText().toString().trim();
                    } else if (rb_waiting_b.isChecked()) {
                        cancelmessage = rb_waiting_b.getText().toString().trim();
                    } else if (rb_waiting_c.isChecked()) {
                        cancelmessage = rb_waiting_c.getText().toString().trim();
                    } else {
                        cancelmessage = et_waiting.getText().toString().trim();
                    }
                }
                // An empty reason sends no request and only shows a hint toast.
                if (!TextUtils.isEmpty(cancelmessage)) {
                    sub_cancelmessage = cancelmessage;
                    // First attempt: ismisstate 0 and cancelstatus 2.
                    cancelOrder(0, 2);
                } else {
                    showToast(getString(R.string.cancelHint));
                }
                break;
            case R.id.tb_tv_left:
                finish();
                break;
            // Opens the rules page, titled with the same string as this button, using the URL from
            // MyApp.getConfig().missRules.
            case R.id.tb_btn_right:
                String h5Url;
                String languageEnv = Tools.getLanguageEnv();
                // Picks a language-specific path after Constant.HOST. zh-TW and zh-HK share
                // lose1T, which is also the fallback for any other language.
                switch (languageEnv) {
                    case "zh-CN"://中文简体
                        h5Url = Constant.HOST + Constant.lose1;
                        break;
                    case "zh-TW"://中文繁体
                    case "zh-HK":
                        h5Url = Constant.HOST + Constant.lose1T;
                        break;
                    case "en"://英文
                        h5Url = Constant.HOST + Constant.lose1E;
                        break;
                    case "pt"://葡萄牙
                        h5Url = Constant.HOST + Constant.lose1Pt;
                        break;
                    default:
                        h5Url = Constant.HOST + Constant.lose1T;
                        break;
                }
                Html5CostAndLoseAndScoreActivity.intentActivity(this,
                        MyApp.getConfig().missRules,
                        getResources().getString(R.string.shuangyue));

                break;
        }
    }

    /**
     * Shows the server's message, converted with Tools.s2t, in a dialog 9/11 of the display width.
     * For example, x = 1080 gives 9720 / 11 = 883 px with integer division. Confirm resends the
     * cancel; the other button only closes the dialog.
     */
    private void quxiaoDialog(String msg) {
        cancelDialog = new Dialog(CancelOrderActivity.this, R.style.custom_dialog_dim_enabled);
        cancelDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(CancelOrderActivity.this).inflate(R.layout.dialog_cancel_order, null);
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(DisplayUtil.getDisplayMetrics().x * 9
                / 11, ViewGroup.LayoutParams.WRAP_CONTENT);
        cancelDialog.setContentView(view, layout);
        TextView textView = (TextView) view.findViewById(R.id.dialog_title);
        textView.setText(Tools.s2t(msg, this));
        cancelDialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
                // Resend: -1 leaves ismisstate out of the request, and cancelstatus becomes 1.
                cancelOrder(-1, 1);
            }
        });
        cancelDialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
            }
        });
        // Only the two buttons can close the dialog, so the user has to choose explicitly.
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
    }

    /**
     * Sends the cancel as a GET and handles the reply. The submit button stays disabled until one
     * of the two listeners re-enables it. ismisstate -1 means the parameter is omitted.
     */
    private void cancelOrder(final int ismisstate, final int cancelstatus) {
        btn_submit.setEnabled(false);//防止过多取消订单
        mark = "ismisstate=" + ismisstate + "  cancelstatus=" + cancelstatus;
        // TreeMap keeps the parameters in sorted key order when Api.getTipInfo builds the URL.
        Map<String, String> params = new TreeMap<>();
        params.put("id", orderId);
        params.put("token", UserInfo.getInstance(this).getToken());
        if (ismisstate != -1) {
            params.put("ismisstate", String.valueOf(ismisstate));
        }
        params.put("cancelstatus", String.valueOf(cancelstatus));
        if (!TextUtils.isEmpty(sub_cancelmessage)) {
            // The reason is percent-encoded as UTF-8. If encoding throws, the request goes out
            // without a reason.
            try {
                params.put("reason", URLEncoder.encode(sub_cancelmessage, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String url;
        if (orderType == 2 || orderType == 14) {
            url = Api.getTipInfo(Constant.schedule_cancel, params);
        } else {
            url = Api.getTipInfo(Constant.realtime_cancel, params);
        }
        XLog.e("取消订单，取消订单页面。" + mark);
        VolleyUtil3.getDefaultVolleyUtil().getDataGetFromService(url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        Logger.e("取消订单，取消订单页面。icon_yellow_back：" + s);
                        // A reply that doesn't parse, or has a non-zero result, shows the failure
                        // toast.
                        CallCancelModel callCancelModel = PullParse.getXmlObject(s, CallCancelModel.class);
                        if (callCancelModel != null && callCancelModel.result == 0) {
                            // ischeck 0 means the cancel went through. Listeners are told by a
                            // type-1 event, and the follow-up screen gets the order number, car
                            // number, type and reason. Any other ischeck shows the server message
                            // for confirmation.
                            if (callCancelModel.ischeck == 0) {
                                CancelOrderActivityEventModel cancelOrderActivityEventModel = new CancelOrderActivityEventModel();
                                cancelOrderActivityEventModel.type = CancelOrderActivityEventModel.TYPE_CANCEL;
                                EventBus.getDefault().post(cancelOrderActivityEventModel);
                                showToast(getString(R.string.cancelok));
                                Intent intent = new Intent(CancelOrderActivity.this, MyOrderCancelActivity.class);
                                intent.putExtra("orderNo", orderId);
                                intent.putExtra("carnum", carnum);
                                intent.putExtra("orderType", orderType);
                                intent.putExtra("cancelreason",sub_cancelmessage);
                                startActivity(intent);
                                finish();

                            } else {
                                quxiaoDialog(callCancelModel.message);
                            }
                        } else {
                            showToast(getString(R.string.cancelfaild));
                        }
                        // Runs on every parsed reply, so the button is usable again after a
                        // failure or while the dialog is open.
                        btn_submit.setEnabled(true);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // On a network error the load dialog is closed and the button is
                        // re-enabled so the user can retry.
                        showErrorToast(R.string.badnetwork);
                        dismissLoadDialog();
                        btn_submit.setEnabled(true);
                    }
                }, null);

    }

    /**
     * Greys out the free-text panel of the current type using inactiveIcon and font_color_6. Its text
     * stays, but a checked radio button takes precedence at submit.
     */
    private void setLinearLayoutGray() {
        if (type == 0) {
            layout_ordering.setBackgroundResource(R.drawable.bg_kuang_faild);
            tv_ordering.setCompoundDrawables(inactiveIcon, null, null, null);
            tv_ordering.setTextColor(getResources().getColor(R.color.font_color_6));
        } else {
            layout_waiting.setBackgroundResource(R.drawable.bg_kuang_faild);
            tv_waiting.setCompoundDrawables(inactiveIcon, null, null, null);
            tv_waiting.setTextColor(getResources().getColor(R.color.font_color_6));
        }
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Does nothing when no screen has been created yet, or when it is already finishing.
     */
    public static void finishActivity() {
        if (instance != null && !instance.isFinishing()) {
            instance.finish();
        }
    }
}
