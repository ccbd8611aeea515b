/**
 * Stand-in for the bank e-pay SDK's BindSetPasswordWindow (not in the tree; plain stand-in): Java
 * only names its type; the direct-link binding screen's native code uses it.
 */
package com.icbc.pay.function.auto.ui;

public class BindSetPasswordWindow {
}
