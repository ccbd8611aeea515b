/*
 * Back-icon handler for CardMessActivity: it finishes the page and, right after finish, sets the
 * left-in, right-out closing animation.
 */
package com.icbc.pay.function.auto.activity.bind;

import android.view.View;

import com.icbc.library.R;

class CardMessClickListener1 implements View.OnClickListener {
    CardMessActivity activity;
    CardMessClickListener1(CardMessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
    }
}
