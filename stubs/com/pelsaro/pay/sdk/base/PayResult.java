/**
 * Part of the MPay open SDK (com.pelsaro.pay.sdk) that the tree lacks: a payment's outcome as the
 * SDK hands it to the app's callbacks, read with Gson from the MPay cashier's JSON or parsed from
 * Alipay's raw answer (resultStatus={..};memo={..};result={..}).
 */
package com.pelsaro.pay.sdk.base;

public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult() {
    }

    /** Parses Alipay's raw answer: key={value} pairs separated by ';'. */
    public PayResult(String raw) {
        if (raw == null) {
            return;
        }
        for (String part : raw.split(";")) {
            int eq = part.indexOf("={");
            if (eq < 0 || !part.endsWith("}")) {
                continue;
            }
            String key = part.substring(0, eq).trim();
            String value = part.substring(eq + 2, part.length() - 1);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            } else if (key.equals("memo")) {
                memo = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
