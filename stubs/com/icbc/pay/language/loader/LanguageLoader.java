/**
 * Stand-in for the bank SDK's LanguageLoader (not in the tree; plain stand-in): asks the bank for
 * the texts of the fields; like every request of the SDK here it is answered with a failure.
 */
package com.icbc.pay.language.loader;

import com.icbc.pay.common.client.BaseLoader;

public class LanguageLoader extends BaseLoader {

    public void getLanguageValue(String fields, Listener<String> listener) {
        returnData(0, false, null, listener);
    }
}
