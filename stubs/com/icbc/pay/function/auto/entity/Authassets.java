/**
 * Stand-in for the bank e-pay SDK's Authassets (not in the tree): the card types and identity
 * data the bank returns for the identity check.
 */
package com.icbc.pay.function.auto.entity;

import com.icbc.pay.common.base.Entity;

import java.io.Serializable;

public class Authassets extends Entity {

    public static class CardType implements Serializable {
        public String text;
        public String value;
    }
}
