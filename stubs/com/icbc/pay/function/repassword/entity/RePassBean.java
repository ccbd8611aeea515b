/**
 * Stand-in for the bank e-pay SDK's RePassBean (not in the tree): the bank's answer in the
 * payment-management and reset-password steps; only its type is named in Java.
 */
package com.icbc.pay.function.repassword.entity;

import com.icbc.pay.common.base.Entity;

public class RePassBean extends Entity {

}
