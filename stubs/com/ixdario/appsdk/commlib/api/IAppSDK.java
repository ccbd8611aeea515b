/**
 * Part of the FIDO SDK that the tree lacks: what AppSdkBase offers, one FIDO request in, its
 * outcome out.
 */
package com.ixdario.appsdk.commlib.api;

import android.content.Context;

import com.ixdario.appsdk.FidoOut;

public interface IAppSDK {
    FidoOut process(Context context, Object jsonRequestMessage);
}
