/**
 * Part of the FIDO SDK (com.ixdario.appsdk) that the tree lacks: how a FIDO operation hands back
 * its result.
 */
package com.ixdario.appsdk.commlib.api;

public interface FidoCallback<T> {
    void onFidoProcess(T result);
}
