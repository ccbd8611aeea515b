/**
 * Stand-in for the bank e-pay SDK's FunctionHelper (not in the tree): how a password is checked
 * ("0": in the SDK's popup over the page) and the bank's image server path (unknown here, so card
 * logos fall back to the built-in ones).
 */
package com.icbc.pay.function.auto;

public class FunctionHelper {
    public static String FLAG = "0";
    public static String IMAGEPATH = "";
}
