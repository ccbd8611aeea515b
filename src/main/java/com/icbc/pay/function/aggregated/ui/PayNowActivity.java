/*
 * Shows a payment QR code for an order passed in through the intent and polls the payment status
 * until the order is paid, the code expires, a request fails or the activity is destroyed.
 * initView binds views and then calls setUI and initData. initData draws the QR code, arms an
 * expiry timer on QRCodeExTimeHandler and sends the first status query. PayStatusListener handles
 * each reply and either schedules the next IntervalRunnable on intervalHandler or stops both
 * handlers. The package-private fields below (views, handlers, isDestroy, interval, paySuccess)
 * are shared with that listener, and isDestroy is the flag that stops the polling loop.
 */
package com.icbc.pay.function.aggregated.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.function.aggregated.bean.AggregatedInfo;
import com.icbc.pay.language.utils.LanguageUtils;
import com.widget.CenterAlignImageSpan;
import com.widget.MyListView;

import org.json.JSONException;

import java.util.ArrayList;

public class PayNowActivity extends BaseActivity implements View.OnClickListener {
    private MyListView list_order_detail;
    private LinearLayout ll_order_detail;
    private TextView tv_pay_now_name;
    private TextView tv_cur_type;
    private TextView tv_order_amt;
    private ImageView iv_order_arrow;
    private AggregatedInfo aggregatedInfo;
    private TextView tv_qrcode_timeout_tips;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_now);
        // Read before initView, because setUI, initData and payNowStatusQuery all read
        // aggregatedInfo.
        aggregatedInfo = (AggregatedInfo) getIntent().getSerializableExtra("aggregatedInfo");
        this.initView();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                PayNowActivity.this.finish();
            }
        });
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        qr_code = (ImageView) findViewById(R.id.qr_code);
        list_order_detail = (MyListView) findViewById(R.id.list_order_detail);
        ll_order_detail = (LinearLayout) findViewById(R.id.ll_order_detail);
        tv_pay_now_name = (TextView) findViewById(R.id.tv_pay_now_name);
        TextView tv_order_info = (TextView) findViewById(R.id.tv_order_info);
        TextView tv_total = (TextView) findViewById(R.id.tv_total);
        iv_order_arrow = (ImageView) findViewById(R.id.iv_order_arrow);
        TextView tv_have_support = (TextView) findViewById(R.id.tv_have_support);
        TextView tv_network = (TextView) findViewById(R.id.tv_network);

        //语言包查询多语言
        tv_have_support.setText(LanguageUtils.getTrans("80825P"));
        tv_network.setText(LanguageUtils.getTrans("80826P"));

        tv_total.setText(LanguageUtils.getTrans("80727P"));
        tv_cur_type = (TextView) findViewById(R.id.tv_cur_type);
        tv_order_amt = (TextView) findViewById(R.id.tv_order_amt);
        tv_qrcode_timeout_tips = (TextView) findViewById(R.id.tv_qrcode_timeout_tips);
        TextView tv_order_detail = (TextView) findViewById(R.id.tv_order_detail);
        TextView tv_pay_type_name = (TextView) findViewById(R.id.tv_pay_type_name);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_refresh = (TextView) findViewById(R.id.tv_refresh);
        tv_spannable_text = (TextView) findViewById(R.id.tv_spannable_text);

        //语言包查询多语言
        tv_refresh.setText(LanguageUtils.getTrans("80733P"));

        //语言包查询多语言
        tv_pay_type_name.setText(LanguageUtils.getTrans("77279P"));
        tv_order_detail.setText(LanguageUtils.getTrans("80728P"));
        tv_order_info.setText(LanguageUtils.getTrans("80726P"));

        // Both clickable views go to this activity's onClick, which tells them apart by view id.
        ll_order_detail.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);
        // The detail list starts hidden (setUI sets it GONE), so the arrow starts as the pull-up
        // icon; onClick keeps the icon and the visibility in step.
        iv_order_arrow.setImageResource(R.mipmap.pull_up_icon);
        //设置页面展示数据
        this.setUI();
        //初始化数据，启动数据刷新循环
        this.initData();
    }

    /**
     * The order detail list is filled but left collapsed. When several payments have payMethod
     * "1", the loop overwrites the title each time, so the last match is the one shown.
     */
    private void setUI() {
        //设置付款详情
        if (aggregatedInfo != null) {
            OrderDetailAdapter adapter = new OrderDetailAdapter(this, aggregatedInfo.getOrderInfos());
            list_order_detail.setAdapter(adapter);
        }
        list_order_detail.setVisibility(View.GONE);
        //币种
        tv_cur_type.setText(aggregatedInfo.getOrderCurr());
        //订单金额
        tv_order_amt.setText(aggregatedInfo.getOrderAmt());
        //温馨提示
        tv_tips.setText(aggregatedInfo.getTips());
        //设置payMethod为1的支付方式名称
        ArrayList<AggregatedInfo.Payment> payments = aggregatedInfo.getPayments();
        if (payments != null) {
            for (int i = 0; i < payments.size(); i++) {
                if (payments.get(i).getPayMethod() != null && "1".equals(payments.get(i).getPayMethod())) {
                    tv_pay_now_name.setText(payments.get(i).getTitle());
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Toggles the detail list. The arrow shows pull-down while the list is open and pull-up
        // while it is closed.
        if (id == R.id.ll_order_detail) {
            if (list_order_detail.getVisibility() == View.VISIBLE) {
                list_order_detail.setVisibility(View.GONE);
                iv_order_arrow.setImageResource(R.mipmap.pull_up_icon);
            } else {
                list_order_detail.setVisibility(View.VISIBLE);
                iv_order_arrow.setImageResource(R.mipmap.pull_down_icon);
            }
        } else if (id == R.id.tv_refresh) {
            // Refresh restarts the whole cycle: QR redraw, new expiry timer and polling from the
            // start.
            this.initData();
        }
    }

    TextView tv_refresh;
    ImageView qr_code;
    TextView tv_tips;
    TextView tv_spannable_text;

    /**
     * Builds the label text, two spaces and a "#" placeholder, then covers that one "#" character
     * with a 46x46 pixel refresh icon span. The refresh text is appended after it. The colour span
     * and the click span both run from the icon to the end, so tapping the icon or the refresh
     * text calls initData.
     */
    final void setTimeOutTips(){
        tv_spannable_text.setVisibility(View.VISIBLE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(LanguageUtils.getTrans("80732P")+"  #");
        Drawable sd = getResources().getDrawable(R.mipmap.refresh_icon);
        sd.setBounds(0,0, 46, 46);
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(sd, DynamicDrawableSpan.ALIGN_BASELINE);
        spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length()-1, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(LanguageUtils.getTrans("80733P"));
        int imgStart = spannableStringBuilder.getSpanStart(imageSpan);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_blue));
        spannableStringBuilder.setSpan(colorSpan, imgStart, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置内容点击事件
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PayNowActivity.this.initData();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        int i= spannableStringBuilder.getSpanStart(imageSpan);
        //设置部分文字加文字点击
        spannableStringBuilder.setSpan(clickSpan, i, spannableStringBuilder.length(), SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);

        // ClickableSpan only gets taps when the TextView has LinkMovementMethod. The transparent
        // highlight hides the selection colour shown on tap.
        tv_spannable_text.setMovementMethod(LinkMovementMethod.getInstance());
        tv_spannable_text.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tv_spannable_text.setText(spannableStringBuilder);
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
     * returns null when the bytes are not a decodable image.
     */
    private Bitmap base64ToImage(String imageBase64) {
        // base64图片转换成bitmap
        byte[] decodeByte = Base64.decode(imageBase64, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
        return bitmap;
    }

    /**
     * Resets the screen to the waiting state, then restarts both loops. The expiry timer fires
     * after getExpireTime() seconds, and status queries repeat every interval ms until the order
     * is paid or polling stops.
     */
    private void initData() {
        tv_spannable_text.setVisibility(View.GONE);
        tv_tips.setVisibility(View.VISIBLE);
        paySuccess=false;
        //中移动或下移动的话转小图标显示
        if (!TextUtils.isEmpty(aggregatedInfo.getQrCode())) {
            Bitmap bitmap = this.base64ToImage(aggregatedInfo.getQrCode());
            qr_code.setImageBitmap(bitmap);
            // The carrier overlay is applied only when decoding succeeded. Otherwise the plain
            // (possibly null) bitmap set above stays in place.
            if (bitmap != null) {
                if (AppUtils.isMobileNum() == AppUtils.CMCC) {
                    Bitmap oBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.cmcc_yidong_icon);
                    int bWidth = oBitmap.getWidth();
                    int bHeight = oBitmap.getHeight();
                    // The scale passed to zoomBitmap is a Matrix constant divided by the icon's
                    // size converted with dpToPx. This branch enlarges the size by 1.033 first;
                    // the CU branch does not.
                    Bitmap iconBmp = ImageUtils.zoomBitmap(bitmap, oBitmap, Matrix.MSCALE_X / (BitmapUtils.dpToPx(bWidth * 1.033)), Matrix.MSCALE_Y / (BitmapUtils.dpToPx(bHeight * 1.033)));
                    qr_code.setImageBitmap(iconBmp);
                } else if (AppUtils.isMobileNum() == AppUtils.CU) {
                    Bitmap oBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.cu_liantong_icon);
                    int bWidth = oBitmap.getWidth();
                    int bHeight = oBitmap.getHeight();
                    Bitmap iconBmp = ImageUtils.zoomBitmap(bitmap, oBitmap, Matrix.MSCALE_X / (BitmapUtils.dpToPx(bWidth)), Matrix.MSCALE_Y / (BitmapUtils.dpToPx(bHeight)));
                    qr_code.setImageBitmap(iconBmp);
                }
            }
        } else {
            // An empty QR string shows the timeout tip at once, but the expiry timer and polling
            // below still start.
            tv_qrcode_timeout_tips.setVisibility(View.VISIBLE);
        }
        // parseInt throws NumberFormatException on null or non-numeric text. The seconds become
        // milliseconds by multiplying by 1000, so 300 gives 300000 ms; values above about 2147483
        // seconds overflow int.
        int expireSeconds = Integer.parseInt(aggregatedInfo.getExpireTime());
        // Cancel any timer or pending poll from an earlier run, so repeated refreshes never leave
        // two loops running.
        QRCodeExTimeHandler.removeCallbacksAndMessages(null);
        intervalHandler.removeCallbacksAndMessages(null);
        QRCodeExTimeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Setting isDestroy first makes any IntervalRunnable still queued skip its query.
                // The view then switches to the expired text, the refresh label and the timeout
                // icon.
                isDestroy=true;
                tv_spannable_text.setVisibility(View.VISIBLE);
                tv_refresh.setVisibility(View.VISIBLE);
                tv_spannable_text.setHighlightColor(getResources().getColor(android.R.color.transparent));
                tv_spannable_text.setText(LanguageUtils.getTrans("80731P"));
                tv_refresh.setText(LanguageUtils.getTrans("80836P"));
                tv_tips.setVisibility(View.GONE);
                Bitmap oBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.pay_timeout_icon);
                qr_code.setImageBitmap(oBitmap);
                PayNowActivity.this.QRCodeExTimeHandler.removeCallbacksAndMessages(null);
                PayNowActivity.this.intervalHandler.removeCallbacksAndMessages(null);
            }
        }, expireSeconds * 1000);

        // Cleared only after the expiry runnable is posted, re-enabling polling after an earlier
        // expiry or failure. The first query is sent now, and later ones every 4000 ms.
        isDestroy=false;
        interval=4000;
        payNowStatusQuery();
    }

    IntervalRunnable intervalRunnable;
    /**
     * Both handlers use the Looper of the thread that builds the activity, the main thread, so
     * their runnables may touch views.
     */
    Handler intervalHandler = new Handler();
    Handler QRCodeExTimeHandler= new Handler();
    boolean isDestroy;

    private void payNowStatusQuery() {
        GetPayNowStatusReq statusReq = new GetPayNowStatusReq();
        PayParam param = new PayParam();
        statusReq.payParam = param;
        statusReq.lid = aggregatedInfo.getLid();
        //商户订单号
        statusReq.merOrderNo = aggregatedInfo.getMerOrderNo();
        //订单号
        statusReq.orderNo = aggregatedInfo.getOrderNo();
        //币种
        statusReq.curType = aggregatedInfo.getOrderCurr();
        //币种精度
        statusReq.curPrecision = aggregatedInfo.getCurrPrecision();
        //订单金额
        statusReq.orderAmount = aggregatedInfo.getOrderAmt();
        try {
            //替换merOrderNo和orderNo
            aggregatedInfo.getReqStatus().put("bodyContent", aggregatedInfo.getReqStatus().getString("bodyContent").replace("MERORDERNO", statusReq.merOrderNo).replace("ORDERNO", statusReq.orderNo));
        } catch (JSONException e) {
            // On a JSON error, polling and the expiry timer stop and an error message is shown.
            // Execution still goes on to send the request below.
            tv_spannable_text.setText("");
            tv_spannable_text.setText(LanguageUtils.getTrans("80735P"));
            tv_refresh.setText("");
            tv_refresh.setVisibility(View.VISIBLE);
            tv_refresh.setText(LanguageUtils.getTrans("80733P"));
            isDestroy = true;
            QRCodeExTimeHandler.removeCallbacksAndMessages(null);
            intervalHandler.removeCallbacksAndMessages(null);
            e.printStackTrace();
        }
        statusReq.request(statusReq, createJsonJni(aggregatedInfo.getReqStatus()),new PayStatusListener(this));
    }

    @Override
    protected void onDestroy() {
        // Stops both loops before the views go away, so no queued runnable or poll updates a
        // destroyed screen.
        isDestroy=true;
        QRCodeExTimeHandler.removeCallbacksAndMessages(null);
        intervalHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 订单状态查询循环
     */
    class IntervalRunnable implements Runnable{
        @Override
        public void run() {
            // Checked at run time rather than when posting, so a poll queued before expiry,
            // failure or destroy does nothing.
            if(!isDestroy) payNowStatusQuery();
        }
    }

    /**
     * Delay in milliseconds between status polls, read by PayStatusListener; initData sets it to
     * 4000.
     */
    long interval;
    boolean paySuccess;
}
