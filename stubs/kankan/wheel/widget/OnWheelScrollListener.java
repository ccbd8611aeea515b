/**
 * Stand-in for android-wheel's OnWheelScrollListener (the library is not served here): told when
 * the user starts and stops scrolling a WheelView.
 */
package kankan.wheel.widget;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
