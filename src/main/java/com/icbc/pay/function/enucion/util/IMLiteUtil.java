/*
 * Manages login to the OISC Lite message center and reconnection. initIMLite installs the message
 * and kicked-out listeners. It logs in only if the external-storage permission request returns
 * true; otherwise it announces login finished and shows a toast. initIM reuses the saved eid only
 * when the saved channel matches CHANLEID. CHANLEID and imLiteUrl are static values read by
 * initIM, so they must be set before it runs.
 */
package com.icbc.pay.function.enucion.util;

import android.app.Application;
import android.content.Context;

import com.fort.andJni.JniLib1693289771;
import com.icbc.oisc.manager.OISCLiteManager;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.thread.TaskEngine;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.common.utils.PermissionUtils;
import com.icbc.pay.function.qrcode.event.IMInitSuccessEvent;
import com.icbc.pay.function.qrcode.loader.QrCodeLoader;

import java.util.TimerTask;

public class IMLiteUtil {
    private static IMLiteUtil mInstance;
    public static String CHANLEID;
    public static String imLiteUrl;
    private TimerTask timerTask;

    private IMLiteUtil() {
    }

    public static IMLiteUtil getSingleton() {
        if (mInstance == null) {
            // The check is repeated inside the class lock so that two threads that both passed the
            // first check create only one instance.
            synchronized (IMLiteUtil.class) {
                if (mInstance == null) {
                    mInstance = new IMLiteUtil();
                }
            }
        }

        return mInstance;
    }

    private boolean isIMLiteLoginFinish = false;

    /**
     * 判断是否登录完成
     *
     * @return 登录结果
     */
    public boolean isLoginFinish() {
        return isIMLiteLoginFinish;
    }


    private void noticeLoginFinish(boolean forceNotice) {
        // With forceNotice false, the event is posted only while isLoginFinish() still returns
        // false; with true it is posted every time.
        if (forceNotice || !isLoginFinish()) {
            loginFinish();
            EventBus.get().post(new IMInitSuccessEvent());
        }
    }

    public void initIMLite(Context context) {
        OISCLiteManager.getInstance().setMessageReceiveListener(new IMLiteUtil$1(this));
        // Installs the kicked-out listener before any login attempt starts.
        kickedOut();
        if (PermissionUtils.requestExternalPermission(ICBCPayHelper.mActivity)) {
            initIM();
            return;
        }
        // Without the permission, waiting screens are still released through a login-finished
        // event, but no login is attempted.
        noticeLoginFinish(false);
        PromptManager.getInstance().showToast("no WRITE_EXTERNAL_STORAGE Permission");
    }

    private void initIM() {
        long savedEid = OperateSharePreferences.getInstance().getLong("icbc_eid");
        String savedChannelId = OperateSharePreferences.getInstance().getString("icbc_cuid");
        int status = ICBCPayHelper.getStatus();
        // 渠道变化时不复用已保存的eid
        long eid = !CHANLEID.equals(savedChannelId) ? 0L : savedEid;
        IMLog.e("ICBC_E", "IM eid = " + eid);
        OISCLiteManager.getInstance()
                .loginMessageCenter(status, imLiteUrl, CHANLEID, null, false, eid, false, new IMLiteUtil$2(this));
    }

    public void getHost() {
        // The login flag is reset before the host request starts, so the IMLiteUtil$3 callback
        // runs after the reset.
        resetLoginFlag();
        new QrCodeLoader().getHost(new IMLiteUtil$3(this));
    }

    /**
     * 断网重连
     */
    public void startTryConnect() {
        // Created only once; later calls hand the same task object to schedule again.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    JniLib1693289771.cV(this, 1571);
                }
            };
        }
        // Passes 10000 ms as both of its numeric arguments.
        TaskEngine.getInstance().schedule(timerTask, 10000L, 10000L);
    }


    /**
     * 被踢下线
     */
    public void kickedOut() {
        OISCLiteManager.getInstance().setKickedOutListener(new IMLiteUtil$5(this));
    }


    /**
     * 登陆成功
     */
    private void loginFinish() {
        JniLib1693289771.cV(this, 1576);
    }


    /**
     * 取消重连
     */
    public void stopTryConnect() {
        JniLib1693289771.cV(this, 1575);
    }


    public void init(Application application, String channelId, int status) {
        JniLib1693289771.cV(this, application, channelId, status, 1574);
    }


    /**
     * 注销退出
     */
    public static void quit() {
        JniLib1693289771.cV(1577);
    }

    /**
     * 重置IM登陆标志
     */
    private void resetLoginFlag() {
        JniLib1693289771.cV(this, 1578);
    }
}
