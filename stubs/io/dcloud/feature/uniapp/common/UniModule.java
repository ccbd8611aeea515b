/**
 * Stand-in for the DCloud uni-app runtime's UniModule (not served; plain stand-in): the base of a
 * native module that JS pages call. The runtime sets the page instance the module belongs to in
 * both fields (mWXSDKInstance is the older name of the same instance) before a JS call reaches it.
 */
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.AbsSDKInstance;

public class UniModule {

    public AbsSDKInstance mUniSDKInstance;

    public AbsSDKInstance mWXSDKInstance;
}
