/**
 * Stand-in for the bank e-pay SDK's ShowPaymentCodeContract (not in the tree): the payment-code
 * screen and its presenter.
 */
package com.icbc.pay.function.qrcode.contract;

import android.content.Context;
import android.graphics.Bitmap;

import com.icbc.pay.common.base.BasePresenter;
import com.icbc.pay.common.base.BaseView;
import com.icbc.pay.function.pay.bean.IcollCardBean;
import com.icbc.pay.function.qrcode.bean.QrCodeBean;

import java.util.ArrayList;

/**
 * Declares the payment-code screen's view and its presenter; the view is given the presenter
 * through setPresenter, and the presenter hands out a QrCodeBean and the card list.
 */
public interface ShowPaymentCodeContract {
    interface View extends BaseView {
        Context getContext();

        void setPresenter(Presenter presenter);

        void setCardName(String cardName);

        void setQrCode(Bitmap bitmap, boolean isUpdate);

        void closeCodeSuccess();

        void setIframeVisibility(String display);

        void setIframeData(String appName, String userSysId);

        void setShopVisibility(String display, String name);

        void disPasswordWindow();

        void resetDialogFlag();

        void showLoading(boolean show);

        void finishActivity();

        void showError(String msg);

        void showError(String msg, int type);

        void showContentView();

        void createQRImage(String code);

        void showRuleMsg(String msg);

        void hideRule();

        void startHeartbeat();

        void upDate();

        void jumpOk(Object result);

        void jumpCardInformation();

        void jumpSmsInformation(Object result, String flag);

        void showPasswordQuotaDialog();

        void showQuotaDialog(String types, String quota);
    }

    interface Presenter extends BasePresenter {
        void closeQrCode();

        void finishIMLiteInit();

        void getQrCode(int type, String data);

        void createCode(String type, boolean isPop);

        void upDataQrCode(boolean isBackRefresh);

        QrCodeBean getQrCodeBean();

        void queryQRCodePayResult();

        ArrayList<IcollCardBean> getCardCode();

        IcollCardBean getSelectCard(String protseno, String cardShow);
    }
}
