/*
 * Shows a bottom sheet with a single wheel of fare labels and hands the chosen label to a listener
 * when the sheet closes. Builder stores the options and the fare array, creates the fragment with
 * its arguments, commits it through show and then passes the array with setFare. Because commit
 * only schedules the transaction, the array is already set when onCreateView binds it.
 * onCreateView hangs a dim backdrop and the panel on the decor view. OK, Cancel or an enabled
 * backdrop tap calls dismiss, and onDestroyView animates the views away and reports the pick.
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

import java.util.Map;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class ActionSheetFare extends Fragment implements View.OnClickListener, View.OnTouchListener {
    /**
     * Argument keys shared by Builder.prepareArguments, onClick and getChoiceType.
     */
    private static final String ARG_CANCELABLE_ONTOUCHOUTSIDE = "cancelable_ontouchoutside";
    private static final String TYPE = "choice_type";
    /**
     * Fade length in milliseconds, also used as the wait before the views are detached; it covers
     * the 200 ms slide.
     */
    private static final int ALPHA_DURATION = 300;
    private static final int TRANSLATE_DURATION = 200;
    private static final int BG_VIEW_ID = 10;
    public static final int TYPE_NOW = 1;
    public static final int TYPE_DATE = 2;
    /**
     * Starts true so the first show commits; dismiss sets it back to true so a second dismiss
     * returns at once.
     */
    private boolean mDismissed = true;
    private View panel;
    private View bg;
    private Activity context;
    private ViewGroup viewGroup;
    private ActionSheetFareListener actionSheetListener;
    private Button btn_cancle, btn_ok;
    private int type;
    /**
     * Stays true unless OK is tapped, so a backdrop tap or a back stack pop reports a cancel.
     */
    private boolean isCancel = true;

    private Map<String, Integer> fareMap;

    private WheelView fareWheelView;

    /**
     * Empty until setFare replaces it. initData binds whichever array is here when it runs.
     */
    private String[] fareArray = new String[]{};

    /**
     * Only dayAdapter is created, and it is bound to the fare wheel.
     */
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
        // Inflated with no parent; it is attached to the window's decor view below.
        panel = LayoutInflater.from(context).inflate(R.layout.frg_action_sheet_fare, null, false);
        bg = new View(context);
        bg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Black at alpha 0x88 (about 53% opaque) dims everything behind the panel.
        bg.setBackgroundColor(Color.argb(0x88, 0x00, 0x00, 0x00));
        bg.setId(BG_VIEW_ID);
        // Being clickable, the backdrop takes taps meant for the activity. onClick dismisses on its
        // id when cancel-on-touch-outside is set.
        bg.setOnClickListener(this);

        btn_ok = (Button) panel.findViewById(R.id.btn_ok);
        btn_cancle = (Button) panel.findViewById(R.id.btn_cancle);
        btn_ok.setOnClickListener(this);
        btn_cancle.setOnClickListener(this);

        // Marks the sheet as showing so dismiss will act.
        mDismissed = false;
        viewGroup = (ViewGroup) context.getWindow().getDecorView();
        viewGroup.addView(bg);
        viewGroup.addView(panel);
        bg.startAnimation(createAlphaInAnimation());
        panel.startAnimation(createTranslationInAnimation());
        // Runs after inflation because init finds the fare wheel inside panel.
        init();
        // The default returns null, leaving the fragment without a view; the sheet exists only as
        // bg and panel on the decor view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始init方法
     */
    private void init() {
        fareWheelView = (WheelView) panel.findViewById(R.id.fare);
        initData();

    }

    /**
     * The wheel starts on index 0, the first entry of the array passed to setFare.
     */
    public void initData() {
        dayAdapter = new DataAdapter(context, fareArray, 0);
        fareWheelView.setViewAdapter(dayAdapter);
        fareWheelView.setCurrentItem(0);
        fareWheelView.addScrollingListener(fareScrollListener);

    }

    @Override
    public void onDestroyView() {
        // Fill-after keeps both views hidden at their end state until the removal below.
        panel.startAnimation(createTranslationOutAnimation());
        bg.startAnimation(createAlphaOutAnimation());
        // Detaches the views 300 ms later, once both animations have run.
        panel.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewGroup.removeView(bg);
                viewGroup.removeView(panel);
            }
        }, ALPHA_DURATION);
        // Example: with fares {"0元", "5元"}, index 0 sends "加小费" and index 1 sends "5元".
        if (actionSheetListener != null) {
            String fare = fareArray[fareWheelView.getCurrentItem()];
            if(fareArray[fareWheelView.getCurrentItem()].equals("0元")){
                fare = "加小费";
            }
            // The type comes from the arguments, not from the type field that onClick sets.
            actionSheetListener.onDismiss(this, getChoiceType(), fare, isCancel);
        }
        super.onDestroyView();
    }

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
     * Returns the type stored by Builder, or 0 when the Bundle lacks the key.
     */
    private int getChoiceType() {
        return getArguments().getInt(TYPE);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context, fragmentManager);
    }

    /**
     * Options for one sheet. The defaults are tag "actionSheet", type 1 and no dismissal on a
     * backdrop tap.
     */
    public static class Builder {
        private Context context;
        private FragmentManager fragmentManager;
        private ActionSheetFareListener listener;
        private boolean cancelableOnTouchOutside;
        private String tag = "actionSheet";
        private int type = 1;
        /**
         * Stays null unless setFare is called, and is handed to the fragment as it is.
         */
        private String[] fareArray;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;

        }


        public Builder setListener(ActionSheetFareListener listener) {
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

        public Bundle prepareArguments() {
            Bundle bundle = new Bundle();
            bundle.putBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE, cancelableOnTouchOutside);
            bundle.putInt(TYPE, type);
            return bundle;
        }

        public Builder setFare(String[] fares) {
            this.fareArray = fares;
            return this;
        }

        public ActionSheetFare show() {
            ActionSheetFare actionSheet = (ActionSheetFare) Fragment.instantiate(context, ActionSheetFare.class.getName(), prepareArguments());
            actionSheet.setActionSheetListener(listener);
            actionSheet.show(fragmentManager, tag);
            // Runs after show, but the committed add is only scheduled, so the array is set before
            // onCreateView calls initData.
            actionSheet.setFare(fareArray);
            return actionSheet;
        }
    }

    /**
     * Ignored while the sheet is showing. The add goes on the back stack so back closes the sheet.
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
     * Pops the entry that show added and commits a remove. Either path leads to onDestroyView and
     * the listener callback.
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
        // Each button records isCancel before dismissing, so the listener learns which one closed
        // the sheet.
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
            // Dismisses only when the flag was set through Builder. isCancel keeps its current
            // value, which starts true.
            case BG_VIEW_ID:
                if (getArguments().getBoolean(ARG_CANCELABLE_ONTOUCHOUTSIDE)) {
                    this.dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the touch unconsumed.
        return false;
    }

    public void setActionSheetListener(ActionSheetFareListener actionSheetListener) {
        this.actionSheetListener = actionSheetListener;
    }


    /**
     * OK is unclickable while the fare wheel moves, so the reported fare is a settled item.
     * Scrolling's end makes it clickable again.
     */
    OnWheelScrollListener fareScrollListener = new OnWheelScrollListener() {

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
     * Array wheel adapter that draws items in sans-serif and remembers the last index it built.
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
            // The stored index is the item being drawn, which need not be the wheel's selection.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }

    }

    /**
     * onDismiss gets the choice type from the arguments, the fare label (with "0元" replaced), and
     * whether the close was a cancel.
     */
    public interface ActionSheetFareListener {
        void onDismiss(ActionSheetFare actionSheet, int type, String value, boolean isCancel);

        void scrollIng(ActionSheetFare actionSheet, String value);
    }

    /**
     * Replaces the array. It only affects the wheel if it is called before initData runs.
     */
    public void setFare(String[] fare) {
        this.fareArray = fare;
    }
}
