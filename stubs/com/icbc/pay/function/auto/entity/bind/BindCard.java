/**
 * Stand-in for the bank e-pay SDK's BindCard (not in the tree): the binding data the bank
 * returns: the user's accounts and phone.
 */
package com.icbc.pay.function.auto.entity.bind;

import com.icbc.pay.common.base.Entity;

import java.util.List;

public class BindCard extends Entity {

    private List<CardListBean.ReBean> rh;
    private String cntryNo;
    private String phoneNo1;

    public List<CardListBean.ReBean> getRh() {
        return rh;
    }

    public String getCntryNo() {
        return cntryNo;
    }

    public String getPhoneNo1() {
        return phoneNo1;
    }

    public void setPhoneNo1(String phoneNo1) {
        this.phoneNo1 = phoneNo1;
    }
}
