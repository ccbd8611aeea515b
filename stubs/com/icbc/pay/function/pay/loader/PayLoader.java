/**
 * Stand-in for the bank e-pay SDK's PayLoader (not in the tree; plain stand-in): it talks to the
 * bank, which cannot be reached here, so every request is answered with a failure. Java only
 * names its type.
 */
package com.icbc.pay.function.pay.loader;

import com.icbc.pay.common.client.BaseLoader;

public class PayLoader extends BaseLoader {
}
