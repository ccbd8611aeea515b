/*
 * Serializable payment outcome with int result, amount and tip, plus a description, payment number
 * and message as strings.
 */
package cn.pelnovik.passager.model;

import java.io.Serializable;

public class PayResultModel implements Serializable {

    public int result;

    public String payDesc;

    public int payAmt;

    public String payNo;

    public String message;

    public int tipAmt;
}
