/**
 * Part of the FIDO SDK (com.ixdario.appsdk) that the tree lacks: the statuses the bank SDK's
 * biometric classes tell apart and the ones a UAF error code maps to (UafCommunicationClient).
 */
package com.ixdario.appsdk.commlib.api;

public enum FidoStatus {
    SUCCESS,
    PROTOCOL_ERROR,
    NO_MATCH,
    INVALID_PARAM,
    NO_PERMISSION,
    FAILED,
    KEY_INVALID_PERMANENTLY,
    ADDUVI,
    CANCELED,
    NOT_INITFIDO,
    APP_NOT_FOUND,
    WAIT_USER_ACTION,
    USER_PREFERRED_BIO_IRIS
}
