/**
 * Stand-in for the bank e-pay SDK's BioModel, its biometric (FIDO) payment steps with the bank
 * (not in the tree; plain stand-in): the steps that follow a FIDO result talk to the bank and do
 * nothing here.
 */
package com.icbc.pay.function.bio;

import android.app.Activity;

import androidx.core.util.Consumer;

import com.ixdario.appsdk.FIDOReInfo;

public class BioModel {

    public static String FIDO_BIO_AUTH_FAILED = "FIDO_BIO_AUTH_FAILED";

    public static class BioPayAuthProcess {
        public Consumer<String> onFail;

        public void stepThree(Activity activity, FIDOReInfo info) {
        }
    }

    public static class BioPayRegisterProcess {
        public Consumer<String> onFail;

        public void stepFour(Activity activity, String securityTimestamp, FIDOReInfo info) {
        }
    }

    public static class BioPayUnregisterProcess {
        public Consumer<String> onSuccess;
        public Consumer<String> onFail;
    }
}
