/*
 * Shows a bottom sheet with three wheels for day, hour and minute, and passes the picked values to
 * a listener when the sheet goes away. Builder packs the cancel-on-outside-tap flag and a choice
 * type into the arguments, creates the fragment and calls show, which commits an add onto the back
 * stack. The fragment has no view of its own: onCreateView attaches a dim backdrop and the
 * inflated panel straight to the activity's decor view and animates them in. OK, Cancel or an
 * allowed backdrop tap calls dismiss. onDestroyView then animates both views out, removes them,
 * and builds the listener callback from the wheels' current items.
 */
package cn.pelnovik.passager.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import cn.pelnovik.passager.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class ActionSheetData extends Fragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Keys in the arguments Bundle. Builder.prepareArguments writes them; onClick and
     * getChoiceType read them back.
     */
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";
    private static final String TYPE = "choice_type";
    /**
     * Backdrop fade length in milliseconds. It is also the delay before onDestroyView detaches the
     * views, which outlasts the 200 ms slide.
     */
    private static final int ALPHA_DURATION = 300;
    private static final int TRANSLATE_DURATION = 200;
    /**
     * Fixed id for the backdrop, so onClick can tell its taps apart from the two buttons' taps.
     */
    private static final int BG_VIEW_ID = 10;
    /**
     * Values of type sent to onDismiss: 1 when the hour wheel shows "现在", 2 for any other hour.
     */
    public static final int TYPE_NOW = 1;
    public static final int TYPE_DATE = 2;
    /**
     * True while the sheet is not showing. It starts true so the first show goes ahead. show and
     * onCreateView set it false, and dismiss sets it back to true, so repeated dismiss calls do
     * nothing.
     */
    private boolean mDismissed = true;
    private View panel;
    private View bg;
    private Activity context;
    private ViewGroup viewGroup;
    private ActionSheetListener actionSheetListener;
    private Button btn_cancle, btn_ok;
    /**
     * onClick assigns this, but onDestroyView recomputes it from the hour wheel before the
     * listener sees it.
     */
    private int type;
    /**
     * Passed to onDismiss. Only the OK button sets it false, so closing the sheet any other way
     * reports a cancel.
     */
    private boolean isCancel = true;

    private Map<String, Integer> dayMap;
    private Map<String, Integer> hourMap;
    private Map<String, Integer> minuteMap;
    private Map<String, Integer> areaMapCode;

    // 日、时、分
    private WheelView dayWheelView;
    private WheelView hourWheelView;
    private WheelView minuteWheelView;

    /**
     * Day labels; index 0 is selected when the sheet opens.
     */
    private String[] dayArray = new String[]{
            "今天", "明天",
    };

    /**
     * Index 0 is "现在" and index i+1 holds hour i. For example, index 9 is "8" and index 24 is
     * "23".
     */
    private String[] hourArray = new String[]{
            "现在", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10",
            "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21",
            "22", "23",
    };

    /**
     * Index 0 is the empty string, so the default minute adds nothing after the hour and its
     * trailing space in the reported value.
     */
    private String[] minuteArray = new String[]{
            "", "00", "15", "30", "45"
    };

    private DataAdapter dayAdapter;
    private DataAdapter hourAdapter;
    private DataAdapter minuteAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, because it is attached to the decor view below rather than to
        // a fragment container.
        panel = LayoutInflater.from(context).inflate(R.layout.frg_action_sheet, null, false);
        bg = new View(context);
        bg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Black at alpha 0x88 (136 of 255), about 53% opaque, dims the activity behind the panel.
        bg.setBackgroundColor(Color.argb(0x88, 0x00, 0x00, 0x00));
        bg.setId(BG_VIEW_ID);
        // A click listener makes the backdrop clickable, so taps on it go no further to the
        // activity. onClick dismisses on such a tap only when cancel on touch outside is enabled.
        bg.setOnClickListener(this);

        btn_ok = (Button) panel.findViewById(R.id.btn_ok);
        btn_cancle = (Button) panel.findViewById(R.id.btn_cancle);
        btn_ok.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);

        // Marks the sheet as showing, so a later dismiss goes ahead.
        mDismissed = false;
        // The backdrop is added first, so the panel draws above it. Both cover the activity
        // because they sit in the decor view.
        viewGroup = (ViewGroup) context.getWindow().getDecorView();
        viewGroup.addView(bg);
        viewGroup.addView(panel);
        bg.startAnimation(createAlphaInAnimation());
        panel.startAnimation(createTranslationInAnimation());
        // Must follow the inflation, since init looks up the wheels inside panel.
        init();
        // Fragment's default implementation returns null, so the fragment manager holds no view
        // for this fragment; only bg and panel show anything.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始init方法
     */
    private void init() {

        // The layout ids provice, city and area hold the day, hour and minute wheels respectively.
        dayWheelView = (WheelView) panel.findViewById(R.id.provice);
        hourWheelView = (WheelView) panel.findViewById(R.id.city);
        minuteWheelView = (WheelView) panel.findViewById(R.id.area);

        initData();

    }

    /**
     * Binds each array to its wheel, puts every wheel on index 0, and adds scroll listeners. The
     * minute wheel shares the hour listener, which does the same work as the day listener.
     */
    public void initData() {
        dayAdapter = new DataAdapter(context, dayArray, 0);
        dayWheelView.setViewAdapter(dayAdapter);
        dayWheelView.setCurrentItem(0);
        dayWheelView.addScrollingListener(privinceScrollListener);

        hourAdapter = new DataAdapter(context, hourArray, 0);
        hourWheelView.setViewAdapter(hourAdapter);
        hourWheelView.setCurrentItem(0);
        hourWheelView.addScrollingListener(hourScrollListener);


        minuteAdapter = new DataAdapter(context, minuteArray, 0);
        minuteWheelView.setViewAdapter(minuteAdapter);
        minuteWheelView.setCurrentItem(0);
        minuteWheelView.addScrollingListener(hourScrollListener);
    }

    @Override
    public void onDestroyView() {
        // Both out animations fill after, so the views stay in their hidden end state until the
        // delayed removal takes them off the decor view.
        panel.startAnimation(createTranslationOutAnimation());
        bg.startAnimation(createAlphaOutAnimation());
        // Waits 300 ms so the fade and the 200 ms slide can finish before the views are detached.
        panel.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewGroup.removeView(bg);
                viewGroup.removeView(panel);
            }
        }, ALPHA_DURATION);
        // Example: day 1, hour 9 and minute 2 give value "8 15", dateTime ["明天", "8", "15"] and
        // type 2. Hour 0 with minute 0 gives "现在 " and type 1.
        if (actionSheetListener != null) {
            List<String> dateTime = new ArrayList<String>();
            StringBuilder value = new StringBuilder();
            dateTime.add(dayArray[dayWheelView.getCurrentItem()]);
            // Only hour index 0 ends with "现在", so type is 1 only for that item.
            if (hourArray[hourWheelView.getCurrentItem()].endsWith("现在"))
                type = 1;//现在...
            else
                type = 2;//某一时刻...
            value.append(hourArray[hourWheelView.getCurrentItem()]).append(" ");
            dateTime.add(hourArray[hourWheelView.getCurrentItem()]);
            value.append(minuteArray[minuteWheelView.getCurrentItem()]);
            dateTime.add(minuteArray[minuteWheelView.getCurrentItem()]);
            actionSheetListener.onDismiss(this, type, value.toString(), dateTime, isCancel);
        }
        super.onDestroyView();
    }

    /**
     * Slides the panel up from one of its own heights below its place, over 200 ms.
     */
    private Animation createTranslationInAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
        animation.setDuration(TRANSLATE_DURATION);
        return animation;
    }

    private Animation createAlphaInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(ALPHA_DURATION);
        return animation;
    }

    /**
     * Slides the panel down by its own height; fill-after keeps it there off screen.
     */
    private Animation createTranslationOutAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1);
        animation.setDuration(TRANSLATE_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    private Animation createAlphaOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(ALPHA_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Reads the type that Builder stored. Bundle.getInt gives 0 when the key is absent.
     */
    private int getChoiceType() {
        return getArguments().getInt(TYPE);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /**
     * Collects the sheet options. The defaults are tag "actionSheet", choice type 1 and no
     * dismissal on a backdrop tap.
     */
    public static class Builder {
        private Context context;
        private FragmentManager fragmentManager;
        private ActionSheetListener listener;
        private boolean cancelableOnTouchOutside;
        private String tag = "actionSheet";
        private int type = 1;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;

        }


        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            this.cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setChoiceType(int choiceType) {
            this.type = choiceType;
            return this;
        }

        /**
         * These values become the fragment's arguments, which stay with it through
         * Fragment.instantiate.
         */
        public Bundle prepareArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, cancelableOnTouchOutside);
            bundle.putInt(TYPE, type);
            return bundle;
        }

        /**
         * The listener is set before show, so it is in place when onDestroyView later reads it.
         */
        public ActionSheetData show() {
            ActionSheetData actionSheet = (ActionSheetData) Fragment.instantiate(context, ActionSheetData.class.getName(), prepareArguments());
            actionSheet.setActionSheetListener(listener);
            actionSheet.show(fragmentManager, tag);
            return actionSheet;
        }
    }

    /**
     * Acts only while mDismissed is true, so calling show on a sheet that is already showing is
     * ignored. Adding to the back stack lets a back press pop the sheet.
     */
    public void show(FragmentManager fragmentManager, String tag) {
        if (mDismissed) {
            mDismissed = false;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * Pops the back stack entry that show pushed, then commits a remove of this fragment. The
     * fragment manager runs onDestroyView afterwards, which animates the views out and notifies
     * the listener.
     */
    public void dismiss() {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        getFragmentManager().popBackStack();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.remove(this);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        // Each button sets isCancel before calling dismiss, so onDestroyView reports which button
        // closed the sheet.
        switch (v.getId()) {
            case R.id.btn_cancle:
                type = 2;
                isCancel = true;
                this.dismiss();
                break;
            case R.id.btn_ok:
                type = 2;
                isCancel = false;
                this.dismiss();
                break;
            // A backdrop tap closes the sheet only when the argument flag is true. With no
            // arguments, the tap is ignored.
            case BG_VIEW_ID:
                if (getArguments() != null && getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE)) {
                    isCancel = true;
                    this.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the touch event unconsumed.
        return false;
    }

    public void setActionSheetListener(
            ActionSheetListener actionSheetListener) {
        this.actionSheetListener = actionSheetListener;
    }

    /**
     * While a wheel scrolls, OK is made unclickable, so the sheet cannot close on an item that is
     * still moving. Scrolling's end re-enables it.
     */
    OnWheelScrollListener hourScrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
            btn_ok.setClickable(false);
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            btn_ok.setClickable(true);
        }
    };

    OnWheelScrollListener privinceScrollListener = new OnWheelScrollListener() {

        @Override
        public void onScrollingStarted(WheelView wheel) {
            btn_ok.setClickable(false);
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            btn_ok.setClickable(true);
        }
    };

    /**
     * Wheel adapter over a string array. It draws items in sans-serif and records the index it was
     * last asked to build.
     */
    public class DataAdapter extends ArrayWheelAdapter<String> {
        // Index of current item
        private int currentItem;
        // Index of item to be highlighted
        private int currentValue;

        public DataAdapter(Context context, String[] arr, int current) {
            super(context, arr);
            this.currentValue = current;
        }

        public void setCurrentValue(int current) {
            this.currentValue = current;
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Records the requested index. This is the item being built, which need not be the
            // wheel's current item.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }

    }

    /**
     * onDismiss receives the type (1 or 2), the hour and minute joined by a space, the day, hour
     * and minute labels in that order, and whether the close was a cancel.
     */
    public interface ActionSheetListener {
        void onDismiss(ActionSheetData actionSheet, int type, String value, List<String> dateTime, boolean isCancel);

        void scrollIng(ActionSheetData actionSheet, String value);
    }
}
