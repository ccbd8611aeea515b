/**
 * Stand-in for the bank e-pay SDK's Entity (not in the tree): the base of its request and
 * response beans, which travel as intent extras.
 */
package com.icbc.pay.common.base;

import java.io.Serializable;

public class Entity implements Serializable {
}
