/**
 * Part of the FIDO SDK that the tree lacks: sends a request to a UAF client (host names the client)
 * and hands its answer to the response callback; returns the request's id.
 */
package com.ixdario.appsdk.commlib.api;

public interface ICommunicationClient {
    long sendRequest(String host, Object request, ICommunicationClientResponse response);
}
