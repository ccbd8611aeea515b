/*
 * Reports the outcome of the FIDO deregistration call to the enclosing process. SUCCESS calls
 * onSuccess with an empty string. PROTOCOL_ERROR and INVALID_PARAM send translated texts to
 * onFail, and every other status sends onFail an empty string.
 */
package com.icbc.pay.function.bio;

import com.fort.andJni.JniLib1693289771;
import com.ixdario.appsdk.FIDOReInfo;
import com.ixdario.appsdk.commlib.api.FidoCallback;
import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.icbc.pay.language.utils.LanguageUtils;

class BioModel$BioPayUnregisterProcess$2 implements FidoCallback<FIDOReInfo> {

    // Field name is kept as-is: the native constructor assigns it by name.
    BioModel.BioPayUnregisterProcess this$1;

    BioModel$BioPayUnregisterProcess$2(BioModel.BioPayUnregisterProcess process){JniLib1693289771.cV(this, process, 1275);}

    @Override
    public void onFidoProcess(FIDOReInfo info) {
        if (info.getStatus() == FidoStatus.SUCCESS) {
            this$1.onSuccess.accept("");
            return;
        }
        switch (info.getStatus()) {
            case PROTOCOL_ERROR:
                this$1.onFail.accept(LanguageUtils.getTrans("82060P", ""));
                break;
            case INVALID_PARAM:
                this$1.onFail.accept(LanguageUtils.getTrans("82063P", ""));
                break;
            // Success and this fallback both pass "", so only which consumer fires, not the text,
            // shows whether deregistration worked.
            default:
                this$1.onFail.accept("");
                break;
        }
    }
}
