/*
 * Shows a confirmation dialog with an optional icon, title, message and up to two buttons, whose
 * styling is picked by an integer button type. The static show overloads pack these values into a
 * parcelable settings object stored in the fragment arguments under "model", attach the click
 * listeners and commit the fragment. setGravity unpacks the arguments into the setting field and
 * derives cancel behaviour from the button type, and createView builds the view from that field,
 * so setGravity must have run before createView. Each button click dismisses the dialog before
 * calling its listener.
 */
package cn.pelnovik.passager.widgets.dialogFragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pelnovik.passager.R;

import java.lang.reflect.Field;

public class NormalDialog extends CommitDialogFragment {

    /**
     * Read only inside createView, so setSubTitleIsCenter has an effect only if it is called
     * before the view is built.
     */
    private boolean subTitleIsCenter = true;
    /**
     * Single-listener form: the listener goes to the left (and single) button, the right button
     * gets no listener and button type 0 is used.
     */
    public static NormalDialog show(FragmentActivity activity, int icon, CharSequence topContent, CharSequence content,
                                    CharSequence leftContent, onDialogListenr listenr){
        return show(activity,icon,topContent,content,leftContent, listenr, null, null, 0);
    }
    public static NormalDialog show(FragmentActivity activity, int icon, CharSequence topContent, CharSequence content,
                                    CharSequence leftContent, onDialogListenr listenr, int btnType){
        return show(activity,icon,topContent,content,leftContent, listenr, null, null, btnType);
    }

    /**
     * Message-only form: button type 5 removes the whole button bar, and setGravity then makes the
     * dialog cancelable by back press and by touching outside.
     */
    public static NormalDialog show(FragmentActivity activity, int icon, CharSequence topContent, CharSequence content){
        return show(activity,icon,topContent,content,"",null, null, null, 5);
    }

    /**
     * All other overloads end here, so any new option has to be threaded through this method and
     * the settings parcel.
     */
    public static NormalDialog show(FragmentActivity activity,int icon,CharSequence topContent,CharSequence content,
                                    CharSequence leftContent, onDialogListenr leftListenr,
                                    CharSequence rightContent, onDialogListenr rightListenr,int btnType){
        NormalDialogSetting setting = new NormalDialogSetting();
        setting.iconId = icon;
        setting.title = topContent;
        setting.subTitle = content;
        setting.leftText = leftContent;
        setting.rightText = rightContent;
        setting.btnType = btnType;
        Bundle bundle = new Bundle();
        // The key "model" must match the one setGravity reads back.
        bundle.putParcelable("model",setting);
        NormalDialog dialog = new NormalDialog();
        // Listeners are kept in fields, not in the arguments bundle, which is why each click
        // handler checks them for null.
        dialog.setDialogListenr(leftListenr, rightListenr);
        dialog.setArguments(bundle);
        // Goes through the overridden show below, which commits with state loss allowed.
        dialog.show(activity.getSupportFragmentManager(),"normal");
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Filled from the arguments in setGravity; createView reads every value from it.
     */
    NormalDialogSetting setting;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v =  inflater.inflate(R.layout.dialog_normal,null);
        ImageView ivIcon = (ImageView) v.findViewById(R.id.iv_icon);
        // An icon id of 0 means no icon, so the image view is removed from the layout instead of
        // being left empty.
        if(setting.iconId == 0){
            ivIcon.setVisibility(View.GONE);
        }else {
            ivIcon.setImageResource(setting.iconId);
        }
        TextView ivTopText = (TextView) v.findViewById(R.id.tv_title);
        if(!TextUtils.isEmpty(setting.title)){
            ivTopText.setText(setting.title);
        }else {
            ivTopText.setVisibility(View.GONE);
        }
        TextView tvSubTitle = (TextView)v.findViewById(R.id.tv_subTitle);
        // With false the message is laid out with FILL_HORIZONTAL; with the default true the
        // layout's own gravity is kept.
        if(!subTitleIsCenter){
            tvSubTitle.setGravity(Gravity.FILL_HORIZONTAL);
        }
        if(!TextUtils.isEmpty(setting.subTitle)){
            tvSubTitle.setText(setting.subTitle);
        }else {
            tvSubTitle.setVisibility(View.GONE);
        }
        LinearLayout llBottom = (LinearLayout) v.findViewById(R.id.ll_bottom);

        Button btnLeft = (Button) v.findViewById(R.id.btn_left);
        // An empty or null left text falls back to the dialog_yes string, so the 4-argument
        // overload that passes "" still gets a label.
        btnLeft.setText(TextUtils.isEmpty(setting.leftText) ? getString(R.string.dialog_yes) : setting.leftText);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the dialog is gone even if the listener throws or opens
                // another dialog.
                NormalDialog.this.dismiss();
                if(leftListen != null) leftListen.onClickListener();
            }
        });

        // The single button reuses the left text and left listener; only button type 6 makes it
        // visible.
        Button btnOnly = (Button) v.findViewById(R.id.btn_only);
        btnOnly.setText(TextUtils.isEmpty(setting.leftText) ? getString(R.string.dialog_yes) : setting.leftText);
        btnOnly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NormalDialog.this.dismiss();
                if(leftListen != null) leftListen.onClickListener();
            }
        });
        Button btnRight = (Button)v.findViewById(R.id.btn_right);
        // Empty right text falls back to the dialog_no string; the first two overloads pass null
        // here.
        btnRight.setText(TextUtils.isEmpty(setting.rightText) ? getString(R.string.dialog_no) : setting.rightText);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NormalDialog.this.dismiss();
                if(rightListen != null)rightListen.onClickListener();
            }
        });
        //0表示左高亮右隐藏 1表示左高亮右普通 2表示左普通右高亮 3表示两个高亮 4表示两个普通 5表示没有按钮 6表示单独一个高亮按钮
        switch (setting.btnType){
            // For example type 0 gives a highlighted left button and hides the right one, leaving
            // one button in the bar.
            case 0:
                setColor(btnLeft, true);
                btnRight.setVisibility(View.GONE);
                break;
            case 1:
                setColor(btnLeft, true);
                setColor(btnRight, false);
                break;
            case 2:
                setColor(btnLeft, false);
                setColor(btnRight, true);
                break;
            case 3:
                setColor(btnLeft, true);
                setColor(btnRight, true);
                break;
            case 4:
                setColor(btnLeft, false);
                setColor(btnRight, false);
                break;
            // Hides the bar with all three buttons, so the only ways out are back press or
            // touching outside, which setGravity enables for this type.
            case 5:
                llBottom.setVisibility(View.GONE);
                break;
            // Any type outside 0 to 6 matches no case and leaves the buttons as the layout defines
            // them.
            case 6:
                btnLeft.setVisibility(View.GONE);
                btnRight.setVisibility(View.GONE);
                btnOnly.setVisibility(View.VISIBLE);
                setColor(btnOnly,true);
        }
        return v;
    }

    private onDialogListenr leftListen;
    private onDialogListenr rightListen;

    /**
     * Returns this so calls can be chained; the listeners are read at click time, so setting them
     * after show still works.
     */
    public NormalDialog setDialogListenr(onDialogListenr leftListen, onDialogListenr rightListen ){
        this.leftListen = leftListen;
        this.rightListen = rightListen;
        return this;
    }

    public void setSubTitleIsCenter(boolean isCenter){
        subTitleIsCenter = isCenter;
    }

    /**
     * Besides dialog flags this loads the setting field from the arguments, which createView
     * depends on.
     */
    @Override
    public DialogSetting setGravity(DialogSetting setting) {
        this.setting = getArguments().getParcelable("model");
        setting.isShowDimBg = true;
        // Only type 5, which has no buttons, is cancelable; for example type 1 gives false for
        // both flags, so the user has to press a button.
        setting.isCanCancel = this.setting.btnType == 5;
        setting.isCanCanceledOnTouchOutside = this.setting.btnType == 5;
        return setting;
    }

    public interface onDialogListenr{
        void onClickListener();
    }

    /**
     * True applies the button_jin background with white text; false applies the other drawable
     * with gray text.
     */
    private void setColor(Button btn , boolean isRed){
        if(isRed){
            btn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.button_jin));
            btn.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }else {
            btn.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_radius4_black_white));
            btn.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_333));
        }
    }

    /**
     * Replaces the normal DialogFragment show so the add is committed with
     * commitAllowingStateLoss, which does not throw when the activity state has already been
     * saved.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Both private flags of the support DialogFragment are set to false through
            // reflection; if the class or fields cannot be found, the exception is ignored and the
            // fragment is still added.
            Class dfClass = Class.forName("android.support.v4.app.DialogFragment");
            //在DialogFragment的包装类类上获取到这些字段
            Object dialogFragment = this;
            Field dismissed = dfClass.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(dialogFragment, false);
            Field shownByMe = dfClass.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(dialogFragment, false);
        } catch (Exception e) {
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    /**
     * If the normal dismiss throws, the dialog is dismissed again with state loss allowed, so
     * callers never see the exception.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception e){
            this.dismissAllowingStateLoss();
        }
    }

    /**
     * Carries the dialog content through the arguments bundle so it survives fragment recreation.
     */
    private static class NormalDialogSetting implements Parcelable{

        public int iconId;
        public CharSequence title;
        public CharSequence subTitle;
        public CharSequence leftText;
        public CharSequence rightText;
        public int btnType;

        public static final Creator<NormalDialogSetting> CREATOR = new Creator<NormalDialogSetting>() {
            @Override
            public NormalDialogSetting createFromParcel(Parcel in) {
                return new NormalDialogSetting(in);
            }

            @Override
            public NormalDialogSetting[] newArray(int size) {
                return new NormalDialogSetting[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Write order must match the read order in the Parcel constructor: int, four char
         * sequences, int. TextUtils keeps styled text spans.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(iconId);
            TextUtils.writeToParcel(title, parcel, i);
            TextUtils.writeToParcel(subTitle, parcel, i);
            TextUtils.writeToParcel(leftText, parcel, i);
            TextUtils.writeToParcel(rightText, parcel, i);
            parcel.writeInt(btnType);
        }

        public NormalDialogSetting(){

        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them; changing one side alone
         * shifts every later value.
         */
        protected NormalDialogSetting(Parcel in) {
            this.iconId = in.readInt();
            title = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            subTitle = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            leftText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            rightText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
            btnType = in.readInt();
        }
    }
}
