/**
 * Stand-in for android-wheel's WheelViewAdapter (the library is not served here): the items a
 * WheelView shows, one view per item.
 */
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    int getItemsCount();

    /** The view of item index; cachedView is an earlier view of this adapter that may be reused. */
    View getItem(int index, View cachedView, ViewGroup parent);
}
