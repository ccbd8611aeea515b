/**
 * Stand-in for the bank e-pay SDK's IcollMonthOder (not in the tree): the bills of one month.
 */
package com.icbc.pay.function.bill.bean;

import com.icbc.pay.common.base.Entity;

import java.util.List;

public class IcollMonthOder extends Entity {

    private String month;
    private List<BillDetailBean> data;

    public String getMonth() {
        return month;
    }

    public List<BillDetailBean> getData() {
        return data;
    }
}
