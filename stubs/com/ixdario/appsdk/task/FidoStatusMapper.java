/**
 * Part of the FIDO SDK that the tree lacks: a UAF error code as a FidoStatus, by the table of
 * UafCommunicationClient.toFidoStatus.
 */
package com.ixdario.appsdk.task;

import com.ixdario.appsdk.commlib.UafCommunicationClient;
import com.ixdario.appsdk.commlib.api.FidoStatus;

public class FidoStatusMapper {

    public static FidoStatus toFidoStatus(short errorCode) {
        return UafCommunicationClient.toFidoStatus(errorCode);
    }
}
