/*
 * Sends a request Intent, in the same call, to a UAF processor found by reflection, and passes the
 * parsed reply to the caller's callback. The processor class is loaded by name, built with its
 * no-argument constructor, and its processIntent(Intent, Context) is called with the stored
 * context. If that reflective call fails, the error is logged and the reply Intent stays null, but
 * it is still handed to UafResponseParser and the callback. toFidoStatus separately maps UAF error
 * codes to FidoStatus values.
 */
package com.ixdario.appsdk.commlib;

import android.content.Context;
import android.content.Intent;

import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.ixdario.appsdk.commlib.api.ICommunicationClient;
import com.ixdario.appsdk.commlib.api.ICommunicationClientResponse;
import com.ixdario.appsdk.util.Logger;

import java.lang.reflect.Method;

public class UafCommunicationClient implements ICommunicationClient {
    private static final String TAG = "f";

    private Context context;

    /**
     * The context is kept and passed to every processIntent call.
     */
    public UafCommunicationClient(Context ctx)
    {
        this.context = ctx;
    }

    /**
     * For example, 3 gives CANCELED, both 9 and 19 give KEY_INVALID_PERMANENTLY, and an unlisted
     * code such as 2 is logged and gives PROTOCOL_ERROR.
     */
    public static FidoStatus toFidoStatus(short errorCode){

        Logger.d(TAG, "UAF errorCode = " + errorCode);

        FidoStatus fidoStatus;
        switch(errorCode)
        {
            case 0:
                fidoStatus = FidoStatus.SUCCESS;
                break;
            case 1:
                fidoStatus = FidoStatus.WAIT_USER_ACTION;
                break;
            case 3:
                fidoStatus = FidoStatus.CANCELED;
                break;
            case 5:
                fidoStatus = FidoStatus.NO_MATCH;
                break;
            case 14:
                fidoStatus = FidoStatus.USER_PREFERRED_BIO_IRIS;
                break;

            case 6:
                fidoStatus = FidoStatus.PROTOCOL_ERROR;
                break;
            case 7:
                fidoStatus = FidoStatus.APP_NOT_FOUND;
                break;
            case 255:
                fidoStatus = FidoStatus.FAILED;
                break;
            case 9:
            case 19:
                fidoStatus = FidoStatus.KEY_INVALID_PERMANENTLY;
                break;

            default:
                Logger.e(TAG, "Unexpected error code (" + errorCode + ") received from the client");
                fidoStatus = FidoStatus.PROTOCOL_ERROR;
        }
        return fidoStatus;
    }

    @Override
    public long sendRequest(String host, Object jsonRequestMessage, ICommunicationClientResponse responseCallback) {
        try {
            // The request must be an Intent; otherwise the cast throws, the outer handler logs it,
            // and the callback is never called.
            Intent request = (Intent) jsonRequestMessage;
            Intent intent = null;

            try {
                Class<?> fidoProxyReflectPeer = Class.forName("com.noknok.android.uaf.framework.service.UafIntentProcessor");
                // Needs an accessible no-argument constructor on the loaded class.
                Object fidoProxyInstance = fidoProxyReflectPeer.newInstance();
                Method processIntent = fidoProxyReflectPeer.getMethod("processIntent", Intent.class, Context.class);
                intent = (Intent) processIntent.invoke(fidoProxyInstance, request, context);
                Logger.i(TAG, "Response was returned");
            } catch (Exception ex) {
                Logger.e(TAG, "Failed to receive Uaf response from service  " + ex);
            }

            Object response = UafResponseParser.parseResponse(intent);

            responseCallback.onResponse(response);

        } catch (Exception ex) {
            Logger.e(TAG, "Failed to process Uaf response" + ex);
        }
        // Returns 0 whatever the outcome; the reply reaches the caller only through the callback.
        return 0;
    }
}
