/*
 * Screen with card type, card name and card number fields, a next button, and a bottom popup wheel
 * for picking the card type. onCreate reads the "tag" extra, registers with the EventBus, builds
 * the views and translated labels, disables next, and only then runs initData. setTypeList maps
 * each card type's text to its value and builds the popup on its first call, then reuses it. Most
 * other behaviour, including input listening, enabling, closing, key handling and the presenter
 * callbacks, is passed to JniLib1693289771.cV, and the static access methods expose private fields
 * and methods to the listener classes.
 */
package com.icbc.pay.function.auto.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.function.auto.contract.AutoContract;
import com.icbc.pay.function.auto.entity.Authassets;
import com.icbc.pay.function.auto.event.AutoEvent;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.auto.presenter.AutoPrenster;
import com.icbc.pay.function.auto.utils.EditTextUtils;
import com.icbc.pay.function.auto.utils.scroolview.ScrollPickerAdapter;
import com.icbc.pay.function.auto.utils.scroolview.ScrollPickerView;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AutoActivity extends BaseActivity implements AutoContract.View {
    private TextView cardType;
    private TextView cardName;
    private TextView cardNumber;
    private EditText etName;
    private EditText etNumber;
    private Button next;
    private TextView tvTitle;
    private AutoPrenster prenster;
    private ImageView ivBack;
    private TextView textView;
    private  String idCard;
    private int flag = 0;
    private int flag2 = 0;
    private String name;
    private String number;
    /**
     * Starts as an empty string rather than null, so access$1500 returns a non-null value before
     * any type is stored.
     */
    private String cardTypeString = "";
    private String tag;
    private PopupWindow popupWindow;
    private ScrollPickerView wheelview;
    private View popupView;
    /**
     * Maps each card type's display text to its value. initView creates it, so setTypeList must
     * not run before initView.
     */
    private HashMap<String ,String> map;
    private String value;
    private LinearLayout ll_phone_type;
    private ImageView typeSelect;
    /**
     * Starts null and is only read here through access$100.
     */
    private Authassets authassets = null;

    // Accessors used by the native implementations of this class and its listeners
    static void access$000(AutoActivity activity) {
        activity.closeActivity();
    }

    static Authassets access$100(AutoActivity activity) {
        return activity.authassets;
    }

    static String access$1000(AutoActivity activity) {
        return activity.number;
    }

    /**
     * Each setter-style accessor (names ending in 02) assigns the field and returns the same
     * value, so the assignment can be used as an expression.
     */
    static String access$1002(AutoActivity activity, String number) {
        activity.number = number;
        return number;
    }

    static EditText access$1100(AutoActivity activity) {
        return activity.etNumber;
    }

    static int access$1202(AutoActivity activity, int flag) {
        activity.flag = flag;
        return flag;
    }

    static void access$1300(AutoActivity activity) {
        activity.isEnble();
    }

    static int access$1402(AutoActivity activity, int flag2) {
        activity.flag2 = flag2;
        return flag2;
    }

    static String access$1500(AutoActivity activity) {
        return activity.cardTypeString;
    }

    static String access$1502(AutoActivity activity, String cardTypeString) {
        activity.cardTypeString = cardTypeString;
        return cardTypeString;
    }

    static PopupWindow access$1600(AutoActivity activity) {
        return activity.popupWindow;
    }

    static void access$200(AutoActivity activity, List list) {
        activity.setTypeList(list);
    }

    static AutoPrenster access$300(AutoActivity activity) {
        return activity.prenster;
    }

    static String access$400(AutoActivity activity) {
        return activity.idCard;
    }

    static HashMap access$500(AutoActivity activity) {
        return activity.map;
    }

    static TextView access$600(AutoActivity activity) {
        return activity.textView;
    }

    static String access$700(AutoActivity activity) {
        return activity.value;
    }

    static String access$702(AutoActivity activity, String value) {
        activity.value = value;
        return value;
    }

    static String access$800(AutoActivity activity) {
        return activity.name;
    }

    static String access$802(AutoActivity activity, String name) {
        activity.name = name;
        return name;
    }

    static EditText access$900(AutoActivity activity) {
        return activity.etName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_attestation);
        // Read before anything else. getStringExtra yields null when the launching intent carries
        // no "tag".
        tag = getIntent().getStringExtra("tag");
        // Registering makes the two @Subscribe getBindSuccess methods receivers for AutoEvent and
        // BindEvent posts.
        EventBus.get().register(this);
        initView();
        // setBtnback dereferences next, which initView assigns, so this call must come after
        // initView. It starts the button disabled before any data is loaded.
        setBtnback(false);
        initData();
    }

    private void initView() {
        // Created before any view work, so every later setTypeList call has a map to add to.
        map = new HashMap<String ,String>();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ll_phone_type = (LinearLayout) findViewById(R.id.ll_phone_type);
        cardType = (TextView) findViewById(R.id.card_type);
        textView = (TextView) findViewById(R.id.textView);
        typeSelect = (ImageView) findViewById(R.id.type_select);
        cardNumber = (TextView) findViewById(R.id.card_number);
        etNumber = (EditText) findViewById(R.id.et_number);
        cardName = (TextView) findViewById(R.id.card_name);
        etName = (EditText) findViewById(R.id.et_name);
        next = (Button) findViewById(R.id.next);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        EditTextUtils.getInstance().setDigists(etNumber);
        tvTitle.setText(LanguageUtils.getTrans("77305P",""));
        cardType.setText(LanguageUtils.getTrans("77306P",""));
         // Keeps the translated text both for textView and for access$400 to return later.
         idCard = LanguageUtils.getTrans("77534P","");
        textView.setText(idCard);
        cardNumber.setText(LanguageUtils.getTrans("77307P",""));
        cardName.setText(LanguageUtils.getTrans("77310P",""));
        next.setText(LanguageUtils.getTrans("77277P",""));

        // Attached last, once every view field it may use has been assigned.
        inputLisenter();

    }

    /**
     * Sets enabled, clickable and focusable together and swaps the background between
     * btn_nextshape and btn_next_shape_disabled, so the look matches the state in both branches.
     */
    final void setBtnback(boolean flag ){
        if (flag){
            next.setEnabled(true);
            next.setClickable(true);
            next.setFocusable(true);
            next.setBackground(getResources().getDrawable(R.drawable.btn_nextshape));
        }else {
            next.setEnabled(false);
            next.setClickable(false);
            next.setFocusable(false);
            next.setBackground(getResources().getDrawable(R.drawable.btn_next_shape_disabled));
        }
    }

    private void initData() {
        JniLib1693289771.cV(this, 489);
    }




    /**
     * Builds a fresh display list on each call but adds to the shared map without clearing it, so
     * a repeated text overwrites its earlier value. Example: types (A, 1) and (B, 2) give typeList
     * [A, B] and map {A=1, B=2}.
     */
    private  void setTypeList(List<Authassets.CardType>list){
        List<String> typeList = new ArrayList<String>();
        for (Authassets.CardType  cardtype : list){
            map.put(cardtype.text,cardtype.value);
            typeList.add(cardtype.text);
        }
        // The popup, wheel and adapter are built only when popupWindow is still null; later calls
        // reuse them.
        if (popupWindow == null){
            popupView = View.inflate(AutoActivity.this, R.layout.pop_typeselect, null);
            wheelview = popupView.findViewById(R.id.wheelview);
            wheelview.setLayoutManager(new LinearLayoutManager(this));
            // Shows three visible items at selection offset 0 with a #E5E5E5 divider and no custom
            // item view provider. AutoActivity$6 receives each selected view.
            ScrollPickerAdapter mAdapter  = new ScrollPickerAdapter
                    .ScrollPickerAdapterBuilder<String>(this)
                    .setDataList(typeList)
                    .selectedItemOffset(0)
                    .visibleItemNumber(3)
                    .setDivideLineColor("#E5E5E5")
                    .setItemViewProvider(null)
                    .setOnScrolledListener(new AutoActivity$6(AutoActivity.this))
                    .build();

            wheelview.setAdapter(mAdapter);
            // Full width and content height. Because it is focusable and outside-touchable, a
            // touch outside the popup can dismiss it.
            popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            TextView esc = popupView.findViewById(R.id.esc);
            TextView sure = popupView.findViewById(R.id.sure);
            TextView tv_type = popupView.findViewById(R.id.tv_type);
            sure.setText(LanguageUtils.getTrans("77268P",""));
            tv_type.setText(LanguageUtils.getTrans("77306P",""));
            esc.setText(LanguageUtils.getTrans("77269P",""));
            // The esc view gets AutoActivity$7 and the sure view gets AutoActivity$8, each bound
            // to this activity.
            popupView.findViewById(R.id.esc).setOnClickListener(new AutoActivity$7(AutoActivity.this));
            popupView.findViewById(R.id.sure).setOnClickListener(new AutoActivity$8(AutoActivity.this));

        }

        // Runs on every call, including the first, and places the popup at the bottom, centered
        // horizontally, in the window that holds iv_back.
        popupWindow.showAtLocation((View) findViewById(R.id.iv_back), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }


    private void inputLisenter(){
        JniLib1693289771.cV(this, 490);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The boolean returned by JniLib1693289771.cZ becomes the handled flag for the key event,
        // so true stops further default handling of that key.
        return JniLib1693289771.cZ(this, keyCode, event, 487);
    }


    private void closeActivity() {
        JniLib1693289771.cV(this, 488);
    }


    private void isEnble(){
        JniLib1693289771.cV(this, 491);
    }
    private void setInternation(){
        JniLib1693289771.cV(this, 492);
    }

    @Subscribe
    public void getBindSuccess(AutoEvent autoEvent) {
        JniLib1693289771.cV(this, autoEvent, 481);
    }

    @Subscribe
    public void getBindSuccess(BindEvent autoEvent) {
        JniLib1693289771.cV(this, autoEvent, 482);
    }



    @Override
    public Context getContext() {
        // Returns the activity itself as the Context required by AutoContract.View.
        return this;
    }

    @Override
    public void showToast(String msg) {

    }

    protected void hideInput() {
        JniLib1693289771.cV(this, 483);
    }


    @Override
    protected void onDestroy() {
        JniLib1693289771.cV(this, 484);
    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onGetData(Authassets msg) {
        // Both onGetData and onGetType pass the received Authassets, plus their own id, to
        // JniLib1693289771.cV.
        JniLib1693289771.cV(this, msg, 485);
    }

    @Override
    public void onGetType(Authassets msg) {
        JniLib1693289771.cV(this, msg, 486);
    }


}
