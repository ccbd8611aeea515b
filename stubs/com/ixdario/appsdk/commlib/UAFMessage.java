/**
 * Part of the FIDO SDK that the tree lacks: a UAF message as the UAF client sends it, JSON with
 * uafProtocolMessage (here response) and additionalData (here params); text that is no such JSON
 * leaves both null.
 */
package com.ixdario.appsdk.commlib;

import org.json.JSONException;
import org.json.JSONObject;

public class UAFMessage {

    public String response;

    public String params;

    public UAFMessage(String json) {
        try {
            JSONObject message = new JSONObject(json);
            response = message.optString("uafProtocolMessage", null);
            params = message.optString("additionalData", null);
        } catch (JSONException | NullPointerException e) {
            // not a UAF message
        }
    }
}
