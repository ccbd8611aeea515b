/**
 * Stand-in for the bank SDK's TransListBean (not in the tree): assets/transList.json, the list of
 * fields to translate.
 */
package com.icbc.pay.language.bean;

import java.util.List;

public class TransListBean {
    public List<TransList> transList;
}
