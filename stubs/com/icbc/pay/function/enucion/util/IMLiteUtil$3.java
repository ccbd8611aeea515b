/**
 * Stand-in for the bank e-pay SDK's IMLiteUtil$3, the listener of the message centre's host
 * request (the file is not in the tree; plain stand-in of the shape its caller needs): it keeps
 * what it is made with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.enucion.util;

import com.icbc.pay.common.client.BaseLoader;

class IMLiteUtil$3 implements BaseLoader.Listener {

    IMLiteUtil this$0;

    IMLiteUtil$3(IMLiteUtil outer) {
        this$0 = outer;
    }

    @Override
    public void onFailure(int code, String msg) {
    }

    @Override
    public void onSuccess(String result) {
    }
}
