/**
 * Part of the FIDO SDK that the tree lacks: reads the UAF client's answer Intent into a FidoOut,
 * by the same rules as AppSdkBase's own parser: the extras componentName, errorCode and
 * UAFIntentType must be there (else PROTOCOL_ERROR); a discovery result gives discoveryData, a
 * policy or operation result the UAF message; the status comes from errorCode.
 */
package com.ixdario.appsdk.commlib;

import android.content.Intent;
import android.os.Bundle;

import com.ixdario.appsdk.FidoOut;
import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.ixdario.appsdk.task.FidoStatusMapper;

public class UafResponseParser {

    public static Object parseResponse(Intent data) {
        FidoOut out = new FidoOut();
        out.fidoStatus = FidoStatus.PROTOCOL_ERROR;
        Bundle extras = data == null ? null : data.getExtras();
        if (extras == null || !extras.containsKey("componentName") || !extras.containsKey("errorCode")
                || !extras.containsKey("UAFIntentType")) {
            return out;
        }
        UAFIntentType type;
        try {
            type = UAFIntentType.valueOf(extras.getString("UAFIntentType"));
        } catch (IllegalArgumentException | NullPointerException e) {
            return out;
        }
        switch (type) {
            case DISCOVER_RESULT:
                out.discoveryData = extras.getString("discoveryData");
                break;
            case CHECK_POLICY_RESULT:
            case UAF_OPERATION_RESULT:
                if (extras.containsKey("message")) {
                    UAFMessage message = new UAFMessage(extras.getString("message"));
                    out.fidoResponse = message.response;
                    out.responseParams = message.params;
                }
                break;
            case DISCOVER:
            case CHECK_POLICY:
            case UAF_OPERATION:
                break;
            default:
                return out;
        }
        out.fidoStatus = FidoStatusMapper.toFidoStatus(extras.getShort("errorCode"));
        return out;
    }
}
