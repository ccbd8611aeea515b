/**
 * Stand-in for the bank e-pay SDK's HintCardNumWindow (not in the tree; plain stand-in): the
 * card-number hint of the credit card details screen, made by native code; Java names its type.
 */
package com.icbc.pay.function.pay.ui;

public class HintCardNumWindow {
}
