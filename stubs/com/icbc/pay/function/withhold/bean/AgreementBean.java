/**
 * Stand-in for the bank e-pay SDK's AgreementBean (not in the tree): one withholding agreement in
 * the list; only its type is named in Java.
 */
package com.icbc.pay.function.withhold.bean;

import com.icbc.pay.common.base.Entity;

public class AgreementBean extends Entity {

}
