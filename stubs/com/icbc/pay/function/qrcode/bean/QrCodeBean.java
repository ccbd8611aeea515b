/**
 * Stand-in for the bank e-pay SDK's QrCodeBean (not in the tree): the payment code and the user's
 * cards as the bank returns them.
 */
package com.icbc.pay.function.qrcode.bean;

import com.icbc.pay.common.base.Entity;
import com.icbc.pay.function.pay.bean.IcollCardBean;

import java.util.ArrayList;

public class QrCodeBean extends Entity {

    private String qrcode;
    private String ruleMsg;
    private ArrayList<IcollCardBean> cardList;
    private String msg;
    private String imagePath;
    private String acceptMerchantsH5Url;

    public String getQrcode() {
        return qrcode;
    }

    public String getRuleMsg() {
        return ruleMsg;
    }

    public ArrayList<IcollCardBean> getCardList() {
        return cardList;
    }

    public String getMsg() {
        return msg;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getAcceptMerchantsH5Url() {
        return acceptMerchantsH5Url;
    }
}
