/*
 * Consumer of an AppBindingDetail owned by a RePassMain$7 listener. Its constructor and accept
 * pass this, their argument and a fixed integer to JniLib1693289771.cV.
 */
package com.icbc.pay.function.repassword;

import androidx.core.util.Consumer;

import com.fort.andJni.JniLib1693289771;
import com.icbc.pay.function.manage.bean.AppBindingDetail;

class RePassMain$7$1 implements Consumer<AppBindingDetail> {
    // Set by native code
    RePassMain$7 this$1;

    RePassMain$7$1(RePassMain$7 outer) {
        JniLib1693289771.cV(this, outer, 2224);
    }

    public void accept(AppBindingDetail detail) {
        JniLib1693289771.cV(this, detail, 2223);
    }
}
