/**
 * Stand-in for the bank e-pay SDK's SafeEditPresenter, the secure-keyboard bridge of the web
 * pages (not in the tree; plain stand-in): Java names only the page it runs script in.
 */
package com.icbc.pay.function.ekyc.presenter;

import android.webkit.WebView;

public class SafeEditPresenter {
    public WebView mWebView;
}
