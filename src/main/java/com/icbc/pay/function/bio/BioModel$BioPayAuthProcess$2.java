/*
 * Handles the result of a FIDO biometric authentication step for a payment. On SUCCESS it passes
 * the same FIDOReInfo, with the captured activity, to the enclosing process's stepThree. Every
 * other status becomes one failure message for the enclosing process's onFail consumer. Texts come
 * from LanguageUtils.getTrans by code, except FAILED, which sends BioModel.FIDO_BIO_AUTH_FAILED,
 * and unlisted statuses, which send an empty string.
 */
package com.icbc.pay.function.bio;

import android.app.Activity;

import com.fort.andJni.JniLib1693289771;
import com.ixdario.appsdk.FIDOReInfo;
import com.ixdario.appsdk.commlib.api.FidoCallback;
import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.language.utils.LanguageUtils;

class BioModel$BioPayAuthProcess$2 implements FidoCallback<FIDOReInfo> {

    // Field names are kept as-is: the native constructor assigns them by name.
    Activity val$activity;
    BioModel.BioPayAuthProcess this$1;

    BioModel$BioPayAuthProcess$2(BioModel.BioPayAuthProcess process, Activity activity){JniLib1693289771.cV(this, process, activity, 1250);}

    @Override
    public void onFidoProcess(FIDOReInfo info) {
        // SUCCESS is handled first and returns, so the switch only sees failure statuses and
        // exactly one of stepThree or onFail runs per callback.
        if (info.getStatus() == FidoStatus.SUCCESS) {
            this$1.stepThree(val$activity, info);
            return;
        }
        switch (info.getStatus()) {
            case PROTOCOL_ERROR:
                this$1.onFail.accept(LanguageUtils.getTrans("82060P", ""));
                break;
            case NO_MATCH:
                // Remember that the enrolled biometrics changed
                OperateSharePreferences.getInstance().saveString("FIDO_bioMsgChange", "1");
                this$1.onFail.accept(LanguageUtils.getTrans("82065P", ""));
                break;
            case INVALID_PARAM:
                this$1.onFail.accept(LanguageUtils.getTrans("82063P", ""));
                break;
            case NO_PERMISSION:
                this$1.onFail.accept(LanguageUtils.getTrans("82064P", ""));
                break;
            case FAILED:
                this$1.onFail.accept(BioModel.FIDO_BIO_AUTH_FAILED);
                break;
            case KEY_INVALID_PERMANENTLY:
                this$1.onFail.accept(LanguageUtils.getTrans("82066P", ""));
                break;
            case ADDUVI:
                this$1.onFail.accept(LanguageUtils.getTrans("82067P", ""));
                break;
            default:
                // Statuses not listed above, CANCELED among them, reach onFail as an empty string
                // instead of a translated text.
                this$1.onFail.accept("");
                break;
        }
    }
}
