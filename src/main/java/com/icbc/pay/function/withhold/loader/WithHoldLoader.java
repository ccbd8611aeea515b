/*
 * Groups the withholding requests built on BaseLoader. Each method passes its inputs, a
 * BaseLoader.Listener and a distinct integer to JniLib1591928092.cV. Results reach the caller only
 * through that listener's onSuccess or onFailure, and the presenters in this package supply those
 * listeners.
 */
package com.icbc.pay.function.withhold.loader;

import com.bangcle.andJni.JniLib1591928092;
import com.icbc.pay.common.client.BaseLoader;

import org.json.JSONObject;

public class WithHoldLoader extends BaseLoader {

    public void attestationPasswordStatus(Listener listener) {
        JniLib1591928092.cV(this, listener, 3376);
    }

    public void getDetails(String id, Listener listener) {
        JniLib1591928092.cV(this, id, listener, 3378);
    }

    public void recissionAgreement(String id, Listener listener) {
        JniLib1591928092.cV(this, id, listener, 3380);
    }

    public void getAgreementList(int page, Listener listener) {
        JniLib1591928092.cV(this, page, listener, 3377);
    }

    public void upData(Listener listener) {
        JniLib1591928092.cV(this, listener, 3382);
    }

    public void login(JSONObject body, Listener listener) {
        JniLib1591928092.cV(this, body, listener, 3379);
    }

    public void sendPwd(String json, String flag, String visualToken, Listener listener) {
        JniLib1591928092.cV(this, json, flag, visualToken, listener, 3381);
    }
}
