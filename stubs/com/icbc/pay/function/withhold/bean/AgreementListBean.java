/**
 * Stand-in for the bank e-pay SDK's AgreementListBean (not in the tree): a page of withholding
 * agreements; only its type is named in Java.
 */
package com.icbc.pay.function.withhold.bean;

import com.icbc.pay.common.base.Entity;

public class AgreementListBean extends Entity {

}
