/**
 * Stand-in for the bank e-pay SDK's IMLiteUtil$2, the message centre's login callback (the file
 * is not in the tree; plain stand-in of the shape its caller needs): it keeps what it is made
 * with; its own body was the SDK's native code, so it does nothing.
 */
package com.icbc.pay.function.enucion.util;

import com.icbc.oisc.manager.OISCLiteManager;

class IMLiteUtil$2 implements OISCLiteManager.LoginCallback {

    IMLiteUtil this$0;

    IMLiteUtil$2(IMLiteUtil outer) {
        this$0 = outer;
    }
}
