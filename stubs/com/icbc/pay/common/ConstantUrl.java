/**
 * Stand-in for the bank e-pay SDK's ConstantUrl (not in the tree; plain stand-in): the bank's web
 * domain. No address of the bank's is known or wanted here, so it is the loopback host, where
 * nothing answers.
 */
package com.icbc.pay.common;

public class ConstantUrl {
    public static String COMMON_DOMAIN = "http://127.0.0.1/";
}
