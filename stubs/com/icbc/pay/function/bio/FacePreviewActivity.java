/**
 * Stand-in for the bank e-pay SDK's FacePreviewActivity, the face enrolment screen (not in the
 * tree; plain stand-in): no biometric enrolment with the bank can be made here, so the screen
 * closes at once with RESULT_CANCELED.
 */
package com.icbc.pay.function.bio;

import android.os.Bundle;

public class FacePreviewActivity extends BaseBioActivity {

    public static final int SETTING_GRID_FACE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
