/*
 * Turns replies from a UAF client into FidoOut results and hands them to a waiting thread through
 * a semaphore. Two inner callbacks receive replies: one takes a ready FidoOut, the other parses an
 * Intent with parseResponse. Both write the shared result field and then release
 * responseSemaphore, so a thread that acquires the semaphore wakes only after a reply has been
 * stored. The base process method only logs a null context and returns an empty FidoOut.
 */
package com.ixdario.appsdk.commlib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixdario.appsdk.FidoOut;
import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.ixdario.appsdk.commlib.api.IAppSDK;
import com.ixdario.appsdk.commlib.api.ICommunicationClientResponse;
import com.ixdario.appsdk.task.FidoStatusMapper;
import com.ixdario.appsdk.util.Logger;

import java.util.concurrent.Semaphore;

import org.fidoalliance.aidl.IUAFResponseListener;

public class AppSdkBase implements IAppSDK {
	/**
	 * Stays null until a callback stores a reply; a waiter should read it only after acquiring
	 * responseSemaphore.
	 */
	protected FidoOut result = null;

	protected Semaphore responseSemaphore;

	private final String logTag = "a_fido";

	public AppSdkBase() {
		// Zero permits, so an acquire blocks until a callback releases; fairness serves blocked
		// threads in arrival order.
		responseSemaphore = new Semaphore(0, true);
	}

	@Override
	public FidoOut process(Context context, Object jsonRequestMessage) {
		if (context == null) {
			Logger.e(logTag, "AppSdkBase process is error");
		}
		return new FidoOut();
	}
	
	/**
	 * Starts at PROTOCOL_ERROR so that every early return reports a malformed reply; only an
	 * Intent that passes all checks gets its status from errorCode.
	 */
	private FidoOut parseResponse(Intent data) {
		FidoOut response = new FidoOut();

		response.fidoStatus = FidoStatus.PROTOCOL_ERROR;
		if (data == null) {
			Logger.e(logTag, "Malformed response: data is missing");
			return response;
		}
		Bundle extras = data.getExtras();
		if (extras == null) {
			Logger.e(logTag, "Malformed response: data.extras is missing");
			return response;
		}

		if (!extras.containsKey("componentName")) {
			Logger.e(logTag, "Malformed response: mandatory field IEN_COMPONENT_NAME is missing");
			return response;
		}
		if (!extras.containsKey("errorCode")) {
			Logger.e(logTag, "Malformed response: mandatory field IEN_ERROR_CODE is missing");
			return response;
		}
		if (!extras.containsKey("UAFIntentType")) {
			Logger.e(logTag, "Malformed response: mandatory field IEN_UAF_INTENT_TYPE is missing");
			return response;
		}

		String strUAFIntentType = extras.getString("UAFIntentType");
		UAFIntentType uafIntentType;
		try {
			uafIntentType = UAFIntentType.valueOf(strUAFIntentType);
		} catch (IllegalArgumentException iae) {
			Logger.e(logTag, "Malformed response: unknown IEN_UAF_INTENT_TYPE "
					+  strUAFIntentType);
			return response;
		}
		// Branches on the enum's ordinal positions, so reordering UAFIntentType constants changes
		// which branch each type takes.
		switch(uafIntentType.ordinal()) {
		// A missing discoveryData key is only logged; the status is still taken from errorCode
		// below.
		case 1:
			if (!extras.containsKey("discoveryData")) {
				Logger.e(logTag, "IEN_DISCOVERY_DATA is not set");
			} else {
				response.discoveryData = extras.getString("discoveryData");
			}
			break;
		// These two types carry a message string, from which UAFMessage supplies the response and
		// its params.
		case 3:
		case 5:
			if (!extras.containsKey("message")) {
				Logger.e(logTag, "IEN_MESSAGE is not set");
			} else {
				String strMessage = extras.getString("message");
				UAFMessage message = new UAFMessage(strMessage);
				response.fidoResponse = message.response;
				response.responseParams = message.params;
			}
			break;
		case 0:
		case 2:
		case 4:
			// only the status code is used
			break;
		// Any other type returns with PROTOCOL_ERROR and ignores errorCode.
		default:
			Logger.e(logTag, "Unsupported IEN_UAF_INTENT_TYPE " +
					uafIntentType);
			return response;
		}
		response.fidoStatus = FidoStatusMapper.toFidoStatus(extras.getShort(
				"errorCode"));

		Logger.e(logTag, "fidoStatus:" + response.fidoStatus);
		return response;
	}

    /**
     * A null reply leaves the previous result in place but still releases the semaphore, so the
     * waiter is not left blocked.
     */
    public class NormalResponseCallback implements ICommunicationClientResponse {
        @Override
        public void onResponse(final Object response) {
            Logger.e(logTag, "AppSDKBase Response Received => NORMAL");
            if(response != null)
                result = (FidoOut)response;
            responseSemaphore.release();
            Logger.e(logTag, "AppSDKBase Response Notified => NORMAL");
        }
    }

    /**
     * Registered as a Binder listener; only onResult stores a result and wakes the waiter, since
     * onResponse does nothing.
     */
    public class IntentResponseCallback extends IUAFResponseListener.Stub implements ICommunicationClientResponse {

		@Override
		public void onResponse(Object data) {
		}

		@Override
		public void onResult(Intent data) {
			Logger.e(logTag, "AppSDKBase Response Received => Service");
			result = parseResponse(data);
			responseSemaphore.release();
			Logger.e(logTag, "AppSDKBase Response Notified  => Service");
		}
    }

}
