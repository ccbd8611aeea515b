/**
 * Part of the GaldeRio wallet SDK that the tree lacks (plain shape): a payment request, sent to
 * the wallet as Gson JSON. The wallet's request fields are not in the tree, so this shape has none
 * and nothing is missing from it.
 */
package com.galderio.sdk.base;

public class GaldeRioRequest {

    /** Whether every required field is set. */
    public boolean checkValueEmpty() {
        return true;
    }
}
