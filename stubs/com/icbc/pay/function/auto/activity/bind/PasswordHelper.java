/**
 * Stand-in for the bank e-pay SDK's PasswordHelper (not in the tree; plain stand-in): the bank's
 * password pipeline (secure keyboard session and password steps), which cannot run here: its
 * calls do nothing.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.app.Activity;

public class PasswordHelper {

    private static final PasswordPipeline PIPELINE = new PasswordPipeline();

    public static void closeJava() {
    }

    public static PasswordPipeline getPasswordPipeline() {
        return PIPELINE;
    }

    public static class PasswordPipeline {
        public void nextStep(Activity activity, boolean last) {
        }
    }
}
