/**
 * Stand-in for the bank SDK's TransList (not in the tree): one entry of assets/transList.json, a
 * field to translate.
 */
package com.icbc.pay.language.bean;

public class TransList {
    public String dataName;
    public String appendcolon;
    public String position;
    public String desc;
}
