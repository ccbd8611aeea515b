/*
 * Gives the package its own subclass of BocPayEntryActivity, adding nothing.
 */
package macao.taxi.passager;

import com.ixmeto.sdk.BocPayEntryActivity;

public class BocResultActivity extends BocPayEntryActivity {
}
