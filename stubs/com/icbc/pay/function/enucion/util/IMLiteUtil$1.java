/**
 * Stand-in for the bank e-pay SDK's IMLiteUtil$1, the message centre's message listener (the file
 * is not in the tree; plain stand-in of the shape its caller needs): it keeps what it is made
 * with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.enucion.util;

import com.icbc.oisc.manager.OISCLiteManager;

class IMLiteUtil$1 implements OISCLiteManager.MessageReceiveListener {

    IMLiteUtil this$0;

    IMLiteUtil$1(IMLiteUtil outer) {
        this$0 = outer;
    }
}
