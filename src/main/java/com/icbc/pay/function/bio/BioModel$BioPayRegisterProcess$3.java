/*
 * Handles the result of the FIDO registration call. On SUCCESS it forwards the activity, the
 * security timestamp captured at construction and the FIDOReInfo to the enclosing process's
 * stepFour. FAILED and CANCELED are both reported as the literal "FIDO_CANCELED", so callers can
 * tell them from the translated error texts. The other listed statuses map to getTrans codes, and
 * anything else sends onFail an empty string.
 */
package com.icbc.pay.function.bio;

import android.app.Activity;

import com.fort.andJni.JniLib1693289771;
import com.ixdario.appsdk.FIDOReInfo;
import com.ixdario.appsdk.commlib.api.FidoCallback;
import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.icbc.pay.language.utils.LanguageUtils;

class BioModel$BioPayRegisterProcess$3 implements FidoCallback<FIDOReInfo> {

    // Field names are kept as-is: the native constructor assigns them by name.
    Activity val$activity;
    BioModel.BioPayRegisterProcess this$1;
    /**
     * Held so that stepFour receives the same timestamp this registration was started with.
     */
    String val$securityTimestamp;

    BioModel$BioPayRegisterProcess$3(BioModel.BioPayRegisterProcess process, Activity activity, String securityTimestamp){JniLib1693289771.cV(this, process, activity, securityTimestamp, 1264);}

    @Override
    public void onFidoProcess(FIDOReInfo info) {
        if (info.getStatus() == FidoStatus.SUCCESS) {
            this$1.stepFour(val$activity, val$securityTimestamp, info);
            return;
        }
        // Failed and cancelled registrations are both reported as cancelled
        if (info.getStatus() == FidoStatus.FAILED || info.getStatus() == FidoStatus.CANCELED) {
            this$1.onFail.accept("FIDO_CANCELED");
            return;
        }
        switch (info.getStatus()) {
            case NOT_INITFIDO:
                this$1.onFail.accept(LanguageUtils.getTrans("82059P", ""));
                break;
            case PROTOCOL_ERROR:
                this$1.onFail.accept(LanguageUtils.getTrans("82060P", ""));
                break;
            // Unlike the authentication callback, NO_MATCH here only reports a message and saves
            // no preference flag.
            case NO_MATCH:
                this$1.onFail.accept(LanguageUtils.getTrans("82061P", ""));
                break;
            case APP_NOT_FOUND:
                this$1.onFail.accept(LanguageUtils.getTrans("82062P", ""));
                break;
            case INVALID_PARAM:
                this$1.onFail.accept(LanguageUtils.getTrans("82063P", ""));
                break;
            case NO_PERMISSION:
                this$1.onFail.accept(LanguageUtils.getTrans("82064P", ""));
                break;
            default:
                this$1.onFail.accept("");
                break;
        }
    }
}
