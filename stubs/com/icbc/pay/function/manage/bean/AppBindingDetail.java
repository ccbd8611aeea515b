/**
 * Stand-in for the bank e-pay SDK's AppBindingDetail (not in the tree): the app binding the bank
 * reports for the user; only its type is named in Java.
 */
package com.icbc.pay.function.manage.bean;

import com.icbc.pay.common.base.Entity;

public class AppBindingDetail extends Entity {


}
