/**
 * Part of the FIDO SDK (com.ixdario.appsdk) that the tree lacks: the outcome of one FIDO UAF
 * request as AppSdkBase and UafResponseParser read it from the UAF client's answer: the status,
 * and by request type the discovery data or the UAF message (protocol message and its additional
 * data).
 */
package com.ixdario.appsdk;

import com.ixdario.appsdk.commlib.api.FidoStatus;

public class FidoOut {

    public FidoStatus fidoStatus;

    public String discoveryData;

    public String fidoResponse;

    public String responseParams;
}
