/**
 * Stand-in for the bank e-pay SDK's BillDetailCustomFieldBean (not in the tree): a merchant-
 * defined field of a bill; only its type is named in Java.
 */
package com.icbc.pay.function.bill.bean;

import com.icbc.pay.common.base.Entity;

public class BillDetailCustomFieldBean extends Entity {


}
