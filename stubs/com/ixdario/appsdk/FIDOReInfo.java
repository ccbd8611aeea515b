/**
 * Part of the FIDO SDK (com.ixdario.appsdk) that the tree lacks (plain stand-in: the SDK's entry
 * that runs a FIDO operation is not in the tree): the result a FIDO operation hands its callback;
 * none is ever produced here.
 */
package com.ixdario.appsdk;

import com.ixdario.appsdk.commlib.api.FidoStatus;

public class FIDOReInfo {

    private FidoStatus status = FidoStatus.FAILED;

    public FidoStatus getStatus() {
        return status;
    }
}
