/*
 * Runs the refresh button's lockout countdown on the activity's tvHint and ivRefresh: message 1
 * starts it, message 2 ticks once per second and message 3 ends it. Each tick reposts itself with
 * arg1 one lower, so the message queue is the only countdown state.
 */
package com.icbc.pay.function.qrcode.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.icbc.library.R;
import com.icbc.pay.language.utils.LanguageUtils;

class RefreshCountDownHandler extends Handler {
  final ShowPaymentCodeActivity activity;

  RefreshCountDownHandler(ShowPaymentCodeActivity a, Looper looper) {
    super(looper);
    activity = a;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
      case 2:       //每隔1秒倒计时
        int leftTime = msg.arg1;    //剩余时间
        // Trace from a start: the hint shows 3, ticks with arg1 2 and 1 show 2 and 1, and the tick
        // with 0 sends 3, about three seconds after the start.
        if (leftTime == 0) {
          sendEmptyMessage(3);
        } else {
          // The seconds left replace "_" in the translated text; a translation without "_" is
          // shown unchanged.
          String txtLeftTime = LanguageUtils.getTrans("82346P");
          if (txtLeftTime.contains("_")) {
            txtLeftTime = txtLeftTime.replace("_", leftTime + "");
          }
          activity.tvHint.setText(txtLeftTime);
          Message newMsg = new Message();
          newMsg.what = 2;
          newMsg.arg1 = leftTime - 1;
          sendMessageDelayed(newMsg, 1 * 1000);
        }
        break;
      case 1:  //倒计时开始
        int reffEnableTime = 3; //不可点击刷新时间

        String txtReffEnableLeft = LanguageUtils.getTrans("82346P");
        if (txtReffEnableLeft.contains("_")) {
          txtReffEnableLeft = txtReffEnableLeft.replace("_", reffEnableTime + "");
        }
        activity.tvHint.setText(txtReffEnableLeft);
        activity.ivRefresh.setEnabled(false);
        activity.ivRefresh.setImageResource(R.mipmap.ic_refreshed);
        Message refMsg = new Message();
        refMsg.what = 2;
        refMsg.arg1 = reffEnableTime - 1;
        // Pending ticks and finish messages are cleared first, so pressing refresh again restarts
        // the count instead of running two chains at once.
        removeMessages(2);
        removeMessages(3);
        sendMessageDelayed(refMsg, 1 * 1000);
        break;
      case 3:
        activity.ivRefresh.setEnabled(true);
        activity.ivRefresh.setImageResource(R.mipmap.ic_refresh);
        activity.tvHint.setText(LanguageUtils.getTrans("77927P"));
        break;
    }
  }
}
