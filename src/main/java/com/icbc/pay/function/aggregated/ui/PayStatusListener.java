/*
 * Handles each payment status reply for PayNowActivity and drives its polling loop through the
 * activity's shared fields. A failure, or a body that is not valid JSON, shows an error with a
 * retry label, sets isDestroy and clears both handlers. A reply whose payStatus is "1" stops all
 * loops, posts a PaySuccessEvent and swaps the QR code for the success icon. Any other reply posts
 * a new IntervalRunnable after activity.interval ms, which sends the next query.
 */
package com.icbc.pay.function.aggregated.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.icbc.library.R;
import com.icbc.pay.common.client.BaseLoader;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.pay.event.PaySuccessEvent;
import com.icbc.pay.language.utils.LanguageUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PayStatusListener implements BaseLoader.Listener {
    PayNowActivity activity;
    PayStatusListener(PayNowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int status, String message) {
        activity.tv_spannable_text.setText("");
        activity.tv_refresh.setVisibility(View.VISIBLE);
        activity.tv_spannable_text.setText(LanguageUtils.getTrans("80832P"));
        activity.tv_refresh.setText(LanguageUtils.getTrans("80836P"));
        // Setting isDestroy stops a poll that is already queued. Clearing the handlers also
        // cancels the expiry timer, so the error text is not replaced by the expired text.
        activity.isDestroy = true;
        activity.QRCodeExTimeHandler.removeCallbacksAndMessages(null);
        activity.intervalHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSuccess(String body) {
        try {
            JSONObject jsonObject= new JSONObject(body);
            String errorCode= jsonObject.optString("TranErrorCode");
            String errorMsg= jsonObject.optString("TranErrorDisplayMsg");
            // optString returns "" for a missing key, so a reply without payStatus counts as
            // unpaid and polling goes on.
            if("1".equals(jsonObject.optString("payStatus"))){
                //移除所有循环
                activity.QRCodeExTimeHandler.removeCallbacksAndMessages(null);
                activity.intervalHandler.removeCallbacksAndMessages(null);
                EventBus.get().post(new PaySuccessEvent());
                activity.paySuccess = true;
                //显示支付完成图标并隐藏二维码
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.qr_code.getLayoutParams();
                layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                activity.qr_code.setLayoutParams(layoutParams);
                activity.tv_tips.setVisibility(View.GONE);
                activity.qr_code.setImageResource(R.mipmap.pay_successed_icon);
                activity.tv_spannable_text.setTextSize(20);
                activity.tv_spannable_text.setGravity(Gravity.CENTER);
                activity.tv_spannable_text.setTextColor(Color.parseColor("#ff1a1a1a"));
                activity.tv_spannable_text.setText(LanguageUtils.getTrans("80734P"));
                activity.tv_refresh.setVisibility(View.GONE);
            } else {
                //要启动下一循环
                activity.intervalRunnable = activity.new IntervalRunnable();
                if (activity.intervalHandler != null){
                    activity.intervalHandler.postDelayed(activity.intervalRunnable, activity.interval);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON is treated like a network failure, with status 0.
            onFailure(0, e.getMessage());
        }
    }
}
