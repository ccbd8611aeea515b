/**
 * Part of the FIDO SDK that the tree lacks: how an ICommunicationClient hands back the answer.
 */
package com.ixdario.appsdk.commlib.api;

public interface ICommunicationClientResponse {
    void onResponse(Object response);
}
