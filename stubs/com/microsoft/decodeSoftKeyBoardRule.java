/**
 * Stand-in for the vendor keyboard/encryption library's decodeSoftKeyBoardRule (native rules, not
 * served; plain stand-in): with no keys or rules from Encrypt it decodes nothing (an empty text).
 */
package com.microsoft;

import java.util.Vector;

public class decodeSoftKeyBoardRule {

    public void setKeys(Vector keys) {
    }

    public void initRules(Vector rules) {
    }

    public String decodeByRule(String text) {
        return "";
    }

    public void cleanMemory() {
    }
}
