/**
 * Part of the vendored TFB pay SDK that the tree lacks: a pay request (the prepay id and its
 * signature), shaped like its sibling ContractReq.
 */
package com.torvozo.macau.tfbpaymentsdk.model;

import android.text.TextUtils;

import com.torvozo.macau.tfbpaymentsdk.util.LogUtil;

public class PayReq extends BaseVo {

    public String prepayId;//预支付ID

    public String sign;//签名字符串

    public boolean checkArgs() {
        if (TextUtils.isEmpty(prepayId)) {
            LogUtil.e("checkArgs fail, invalid prepayId");
            return false;
        }
        if (TextUtils.isEmpty(sign)) {
            LogUtil.e("checkArgs fail, invalid sign");
            return false;
        }
        return true;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }
}
