/*
 * Drives the payment-code screen: it waits for the IMLite plug-in to be ready, asks QrCodeLoader
 * for codes, and turns numeric result codes into view updates. The constructor binds the presenter
 * to the view. It also builds a main-looper handler whose message 4 re-requests the card code.
 * startHeartbeat posts that message 60 seconds ahead, and stop or closeQrCode remove it.
 * isIMLiteInitFinish is set from the plug-in phase at construction or by finishIMLiteInit, and
 * stop clears it. setActivity must be called before createCode draws a code or an IMLite error
 * dialog is shown, since both use the activity.
 */
package com.icbc.pay.function.qrcode.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.icbc.pay.common.constants.Constant;
import com.icbc.pay.common.constants.PayConstants;
import com.icbc.pay.common.utils.ActivityUtil;
import com.icbc.pay.common.utils.LogUtil;
import com.icbc.pay.common.utils.StringUtil;
import com.icbc.pay.common.utils.UITips;
import com.icbc.pay.common.utils.ViewUtil;
import com.icbc.pay.common.view.AdviceForAll;
import com.icbc.pay.function.pay.bean.IcollCardBean;
import com.icbc.pay.function.qrcode.bean.QrCodeBean;
import com.icbc.pay.function.qrcode.contract.ShowPaymentCodeContract;
import com.icbc.pay.function.qrcode.loader.QrCodeCallBack;
import com.icbc.pay.function.qrcode.loader.QrCodeLoader;
import com.icbc.pay.imlite.IMLitePluginLoader;
import com.icbc.pay.language.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.TimerTask;

public class ShowPaymentCodePresenter implements ShowPaymentCodeContract.Presenter {
    ShowPaymentCodeContract.View mView;
    QrCodeLoader mLoader;
    private QrCodeBean mBean;
    //QR code refresh handler
    private Handler qrRefreshHandler;
    //Does the heartbeat refresh the qr code
    private boolean isRefreshByHand;
    //Heartbeat time count
    private int HeatBeatDuration;
    private TimerTask timerTask;
    private boolean isIMLiteInitFinish;

    Activity activity;

    public ShowPaymentCodePresenter(ShowPaymentCodeContract.View view) {
        this.mView = view;
        view.setPresenter(this);
        mLoader = new QrCodeLoader();
        // Runs on the main looper, so the re-request and its view calls happen on the UI thread.
        // Only message 4 is handled; other messages return false and fall to the handler's default
        // handling.
        qrRefreshHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 4) {
                    getQrCode(QrCodeCallBack.GET_CARD_CODE, "");
                    return true;
                }
                return false;
            }
        });
        // Reads the plug-in phase once here; if it is already STATUS_PHASEDIN, start skips
        // firstLogin.
        initIsIMLiteInitFinish();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Initialize the IMLite SDK finished flag isIMLiteInitFinish
     */
    private void initIsIMLiteInitFinish() {
        if (IMLitePluginLoader.getInst().getPhase() == IMLitePluginLoader.STATUS_PHASEDIN) {
            isIMLiteInitFinish = true;
        }
    }

    @Override
    public void start() {
        //Show loading until the IMLite plug-in has been initialized
        if (!isIMLiteInitFinish) {
            // firstLogin shows loading before the request; getQrCode below shows it as well.
            firstLogin();
        }
        getQrCode(QrCodeCallBack.VERIFYSIGN, "");
    }

    private void firstLogin() {
        mView.showLoading(true);
    }

    /**
     * Removing message 4 drops any pending 60-second refresh. Clearing isIMLiteInitFinish keeps
     * the flag false until finishIMLiteInit or a new presenter sets it again.
     */
    @Override
    public void stop() {
        qrRefreshHandler.removeMessages(4);
        mLoader.setCanceled(true);
        isIMLiteInitFinish = false;
    }

    @Override
    public void closeQrCode() {
        // Taps that ViewUtil counts as a fast double click are ignored, so the view is finished
        // and ActivityUtil.closeQrCode runs once per burst of taps. Loader work and the pending
        // refresh are cancelled first.
        if (!ViewUtil.isFastDoubleClick()) {
            mLoader.setCanceled(true);
            stop();
            mView.finishActivity();
            ActivityUtil.closeQrCode();
        }
    }

    @Override
    public void finishIMLiteInit() {
        // The flag is set before the phase check, so the start call in the success path skips
        // firstLogin.
        isIMLiteInitFinish = true;
        mView.showLoading(false);
        int status = IMLitePluginLoader.getInst().getPhase();
        if (status == IMLitePluginLoader.STATUS_PHASEDIN) {
            start();
            return;
        }
        // Any phase other than STATUS_PHASEDIN counts as a failed start: the loader's error code
        // is logged and shown in the restart/close dialog.
        String errorCode = IMLitePluginLoader.getInst().getErrorCode();
        LogUtil.e("ShowPaymentCode", "联机模式IMLite SDK启动失败: " + errorCode);
        showError(errorCode);
    }

    @Override
    public void getQrCode(int type, String data) {
        // Flags the loader as canceled, then issues the new request with the given type and data,
        // and shows loading. The heartbeat message and upDataQrCode both come through here with
        // GET_CARD_CODE and empty data.
        mLoader.setCanceled(true);
        mLoader.getQRCode(type, data);
        mView.showLoading(true);
    }

    @Override
    public void createCode(String type, boolean isPop) {
        // type is a result code in string form. A non-integer string is treated as error text and
        // shown as is; for example "abc" goes straight to showError and loading is left on.
        if (!StringUtil.isInteger(type)) {
            mView.showError(type);
            return;
        }

        int res = Integer.parseInt(type);

        // Loading is hidden before the switch, so every integer result ends the loading state,
        // including the cases that do nothing.
        mView.showLoading(false);

        switch (res) {
            case QrCodeCallBack.DRAW_SUCCESS:
                mView.showContentView();
                // Needs mBean to be filled before DRAW_SUCCESS arrives. The image comes from its
                // qrcode, and the rule line is shown only when ruleMsg is non-empty.
                mView.createQRImage(mBean.getQrcode());
                String ruleMsg = mBean.getRuleMsg();
                if (!TextUtils.isEmpty(ruleMsg))
                    mView.showRuleMsg(mBean.getRuleMsg());
                else
                    mView.hideRule();
                if (isPop)
                    popList();
                // The notice depends on mBucketLevel: empty shows one translated text, and "L1"
                // and "L0" each show their own. Any other value shows no notice. Each notice is
                // skipped while the activity is finishing.
                if (TextUtils.isEmpty(PayConstants.mBucketLevel)) {
                    if (!activity.isFinishing()) {
                        AdviceForAll adviceForAll = new AdviceForAll(activity);
                        adviceForAll.show();
                        adviceForAll.setMentionText(LanguageUtils.getTrans("77943P", ""));
                    }
                } else {
                    if (PayConstants.mBucketLevel.equals("L1")) {
                        if (!activity.isFinishing()) {
                            AdviceForAll adviceForAll = new AdviceForAll(activity);
                            adviceForAll.show();
                            adviceForAll.setMentionText(LanguageUtils.getTrans("77942P", ""));
                        }
                    }
                    if (PayConstants.mBucketLevel.equals("L0")) {
                        if (!activity.isFinishing()) {
                            AdviceForAll adviceForAll = new AdviceForAll(activity);
                            adviceForAll.show();
                            adviceForAll.setMentionText(LanguageUtils.getTrans("77938P", ""));
                        }
                    }
                }
                break;
            case QrCodeCallBack.GET_CARD_CODE_SUCCESS:
                mView.showContentView();
                // Takes the first card's display text, so the card list must hold at least one
                // card for this result.
                mView.setCardName(mBean.getCardList().get(0).getCARDSHOW());
                break;
            case QrCodeCallBack.VERIFYSIGN:
                break;
            case QrCodeCallBack.SUPPORT_PAY_TYPE:
                break;
            case QrCodeCallBack.NET_ERROR:
                mView.showToast(LanguageUtils.getTrans("77910P", "网络错误"));
                break;
            case QrCodeCallBack.ACCESS_ERROR:
            case QrCodeCallBack.GET_DATA_FAULT:
                mView.showError(mBean.getMsg());
                // Clearing the bucket level means the next DRAW_SUCCESS shows the notice for the
                // empty level.
                PayConstants.mBucketLevel = "";
                break;
            case QrCodeCallBack.NO_USER:
            case QrCodeCallBack.CODE_FAILURE:
                mView.showError(mBean.getMsg());
                break;
            case QrCodeCallBack.ACCESS_AUTO_PAY:
                // Same message source as the other error cases, but passes 1 as the extra argument
                // to showError.
                mView.showError(mBean.getMsg(), 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void upDataQrCode(boolean isBackRefresh) {
        if (mView != null)
            mView.upDate();

        // Only the first call with isBackRefresh true, while isRefreshByHand is still false, sets
        // the flag and asks the view to start the heartbeat. The flag is only ever set to true, so
        // every later call, and any call with false, fetches the card code at once.
        if (isBackRefresh && !isRefreshByHand) {
            //Heartbeat refresh
            this.isRefreshByHand = true;
            mView.startHeartbeat();
        } else {
            getQrCode(QrCodeCallBack.GET_CARD_CODE, "");
        }
    }

    @Override
    public QrCodeBean getQrCodeBean() {
        return mBean;
    }

    @Override
    public void queryQRCodePayResult() {
    }

    public void startHeartbeat() {
        // Posts a single message 4, so the handler calls getQrCode once after 60000 ms. Two calls
        // before it fires queue two refreshes.
        qrRefreshHandler.sendEmptyMessageDelayed(4, 60000L);
    }

    // Not in the decompiled code; with no card list at hand it shows nothing.
    private void popList() {}

    private void stopHeartbeat() {
        qrRefreshHandler.removeMessages(4);
    }

    /**
     * Card list
     *
     * @return
     */
    @Override
    public ArrayList<IcollCardBean> getCardCode() {
        // Returns the bean's own list, so mBean must be set before this is called.
        return mBean.getCardList();
    }

    @Override
    public IcollCardBean getSelectCard(String protseno, String cardShow) {
        // Returns the first card whose PROTSENO and CARDSHOW both equal the arguments; card fields
        // that are null never match. Returns null when mBean is null, protseno is null or empty,
        // the list is null, or nothing matches. cardShow is read only after a PROTSENO match, and
        // must then be non-null.
        if (mBean != null && !TextUtils.isEmpty(protseno)) {
            ArrayList<IcollCardBean> cardBeans = mBean.getCardList();
            if (cardBeans == null)
                return null;
            for (int i = 0; i < cardBeans.size(); i++) {
                IcollCardBean bean = cardBeans.get(i);
                if (bean != null) {
                    if (protseno.equals(bean.getPROTSENO()) && cardShow.equals(bean.getCARDSHOW())) {
                        return bean;
                    }
                }
            }

        }
        return null;
    }

    /**
     * Set card list
     *
     * @param list
     * @param protseno
     */
    private void setSelectCard(ArrayList<IcollCardBean> list, String protseno) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                IcollCardBean iName = list.get(i);
                if (iName != null) {
                    iName.setShopSupport("1");
                    if (protseno.equals(iName.getPROTSENO())) {
                        iName.setSelect(true);
                        if (mView != null) {
                            mView.setCardName(iName.getCARDSHOW());
                        }
                    } else {
                        iName.setSelect(false);
                    }

                }
            }
        }

    }

    private void showError(String errorCode) {
        // The error code is passed as both text arguments, and the dialog uses the activity given
        // to setActivity. Button 0 asks the plug-in loader to restart. Button 1 sets
        // SHOW_PAY_CODE_RESTART_IMLITE as the activity result and finishes the activity.
        UITips.showMsgDialog(activity, errorCode, errorCode, UITips.DialogType.DIALOG_TYPE_IMLITE_ERROR, true,
                new UITips.OnClickListener() {
                    @Override
                    public void doSubmit(int returnType) {
                        if (returnType == 0) { //Reboot
                            IMLitePluginLoader.getInst().reStart(true);
                        } else if (returnType == 1) {//close
                            activity.setResult(Constant.SHOW_PAY_CODE_RESTART_IMLITE);
                            activity.finish();
                        }
                    }
                });
    }
}
