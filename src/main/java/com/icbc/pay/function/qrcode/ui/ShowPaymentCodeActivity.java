/*
 * Shows the payment QR code screen in one of three modes read from the int extra TYPE: 0 sends the
 * main button to real-name or card-binding screens, 1 opens a password window before the code can
 * be used, and 2 asks the presenter for a code at once. onCreate secures the window, reads the
 * mode, prepares the refresh handler, views and web view, registers with EventBus for the
 * @Subscribe events, and only then fills in the texts. ShowPaymentCodePresenter supplies the data
 * and calls back through the ShowPaymentCodeContract.View methods; closeCodeSuccess switches the
 * screen to mode 1 and redraws it.
 */
package com.icbc.pay.function.qrcode.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fort.andJni.JniLib1693289771;
import com.icbc.library.R;
import com.icbc.pay.common.base.BaseActivity;
import com.icbc.pay.common.event.EventBus;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.manager.ScreenShotListenManager;
import com.icbc.pay.common.manager.UserStatusManager;
import com.icbc.pay.common.ui.CommonWebActivity;
import com.icbc.pay.common.utils.OperateSharePreferences;
import com.icbc.pay.common.utils.ViewUtil;
import com.icbc.pay.function.auto.activity.AutoActivity;
import com.icbc.pay.function.auto.activity.bind.BindActivity;
import com.icbc.pay.function.auto.event.BindEvent;
import com.icbc.pay.function.enucion.entity.MessContent;
import com.icbc.pay.function.pay.bean.IcollCardBean;
import com.icbc.pay.function.pay.event.JumpSuccessEvent;
import com.icbc.pay.function.pay.event.PasswordAttEvent;
import com.icbc.pay.function.pay.event.PaySuccessEvent;
import com.icbc.pay.function.pay.ui.PasswordAttestationWindow;
import com.icbc.pay.function.pay.ui.SelectionCardWindow;
import com.icbc.pay.function.qrcode.contract.ShowPaymentCodeContract;
import com.icbc.pay.function.qrcode.event.IMInitSuccessEvent;
import com.icbc.pay.function.qrcode.event.IMQrCodeEvent;
import com.icbc.pay.function.qrcode.presenter.OpenPaymentCodePWPresenter;
import com.icbc.pay.function.qrcode.presenter.ShowPaymentCodePresenter;
import com.icbc.pay.function.qrcode.view.MenuUtils;
import com.icbc.pay.language.utils.LanguageUtils;
import com.squareup.otto.Subscribe;

public class ShowPaymentCodeActivity extends BaseActivity implements View.OnClickListener, ShowPaymentCodeContract.View {

  private ScreenShotListenManager mManager;

  private RelativeLayout llCardBg;
  /**
   * Package-private so RefreshCountDownHandler can disable it and swap its image during the
   * lockout countdown.
   */
  ImageView ivRefresh;
  private TextView tvCardCode;

  /**
   * Package-private; configured once in initWebSettings, which must run after this field is
   * assigned.
   */
  WebView mWebView;


  private int mCode = -200;
  private String mMsg = LanguageUtils.getTrans("77292P", "");
  private MessContent bean;
  private View line1;
  private View line2;
  private ImageView ivCodeIcon;
  private ShowPaymentCodeContract.Presenter mPresenter;
  private RelativeLayout rlPaymentShop;
  private TextView tvPayShopName;
  private LinearLayout ibRight;
  private TextView tvCardChange;
  /**
   * Package-private because RefreshCountDownHandler writes the countdown text into it.
   */
  TextView tvHint;
  private TextView tvTs;
  private TextView tvTsDetail;
  private Button btBindCard;
  private ImageView iv_use_scope;
  /**
   * Mode from the TYPE extra, 0 when absent; closeCodeSuccess sets it to 1, and setUi and onClick
   * branch on it, with any other value leaving the mode texts untouched.
   */
  private int type;
  /**
   * Key under which callers put the int mode extra that onCreate reads into type.
   */
  public static final String TYPE = "showPayment_type";


  private SelectionCardWindow selectWindow;
  /**
   * Filled once in onCreate before any view is set up.
   */
  private int maxMaxBrightnessValue = 0;
  private boolean mWebLoadSucc;
  private String localPROTSENO = "";

  // The bodies delegated to JniLib1693289771 are executed by the native protection library.
  @Override
  protected void onDestroy() {
    JniLib1693289771.cV(this, 2105);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_show_payment_code);
    // FLAG_SECURE keeps the window's contents out of screenshots, screen recordings and the
    // recent-apps preview.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    type = getIntent().getIntExtra(TYPE, 0);
    maxMaxBrightnessValue = getMaxBrightness();
    initRefreshHandler();
    initView();
    // Registration comes after initView, so every view field is already assigned before the bus
    // can call a @Subscribe method.
    EventBus.get().register(this);
    // setUi must follow initView because mode 2 calls mPresenter.getQrCode, and the presenter is
    // created there.
    setUi();
    setScreenShotListener();
  }

  /**
   * Finds the views and wires this activity as click listener for the back icon, bind button and
   * shop row only; onClick also handles the refresh, card-change and menu ids.
   */
  private void initView() {
    TextView tvTitle = findViewById(R.id.tv_title);
    btBindCard = findViewById(R.id.bt_bind_card);
    tvHint = findViewById(R.id.tv_hint);
    tvTs = findViewById(R.id.tv_ts);
    tvTsDetail = findViewById(R.id.tv_ts_detail);
    TextView tvToPay = findViewById(R.id.tv_to_pay);
    tvTitle.setText(LanguageUtils.getTrans("77936P"));
    tvToPay.setText(LanguageUtils.getTrans("77920P"));
    ibRight = findViewById(R.id.ib_right);
    ivCodeIcon = findViewById(R.id.iv_code_icon);
    ivRefresh = findViewById(R.id.iv_refresh);

    llCardBg = findViewById(R.id.ll_card_bg);
    tvCardCode = findViewById(R.id.tv_card_code);
    tvCardChange = findViewById(R.id.tv_card_change);
    iv_use_scope = findViewById(R.id.iv_use_scope);


    rlPaymentShop = findViewById(R.id.rl_payment_shop);
    tvPayShopName = findViewById(R.id.tv_pay_shop_name);

    line1 = findViewById(R.id.line1);
    line2 = findViewById(R.id.line2);

    findViewById(R.id.iv_back).setOnClickListener(this);
    btBindCard.setOnClickListener(this);
    rlPaymentShop.setOnClickListener(this);
    // The presenter receives this activity both as its view in the constructor and again through
    // setActivity.
    ShowPaymentCodePresenter presenter = new ShowPaymentCodePresenter(this);
    mPresenter = presenter;
    presenter.setActivity(this);

    mWebView = findViewById(R.id.web_iframe);
    initWebSettings();
  }

  /**
   * showByType runs first, then the hint, detail and button texts for the current mode are set,
   * and finally the merchant-limit image for the stored language.
   */
  private void setUi() {
    showByType();
    tvTs.setText(LanguageUtils.getTrans("77319P"));

    if (type == 0) {
      tvHint.setText(LanguageUtils.getTrans("77924P"));
      tvTsDetail.setText(LanguageUtils.getTrans("77926P"));
      btBindCard.setText(LanguageUtils.getTrans("77925P"));
    } else if (type == 1) {
      tvHint.setText(LanguageUtils.getTrans("77922P"));
      btBindCard.setText(LanguageUtils.getTrans("77923P"));
      tvTsDetail.setText(LanguageUtils.getTrans("77914P"));
    } else if (type == 2) {
      tvHint.setText(LanguageUtils.getTrans("77927P"));
      tvTsDetail.setText(LanguageUtils.getTrans("77914P") + "\n" + LanguageUtils.getTrans("77921P"));
      tvCardChange.setText(LanguageUtils.getTrans("77928P"));
      // The progress dialog is shown before the request so the user sees loading while the mode 2
      // code is fetched.
      PromptManager.getInstance().showProgressDialog(this);
      mPresenter.getQrCode(1, "0");
    }


    // Example: "zh-TW" and "en-US" each get their own merchant-limit image; any other stored
    // value, including an empty one, falls back to the cn image.
    String language = OperateSharePreferences.getInstance().getString("lang_icbc");

    if (!"".equals(language) && language.equals("zh-TW")) {
      iv_use_scope.setBackground(getResources().getDrawable(com.icbc.library.R.mipmap.merchants_limit_tw));
    } else if (!"".equals(language) && language.equals("en-US")) {
      iv_use_scope.setBackground(getResources().getDrawable(com.icbc.library.R.mipmap.merchants_limit_en));
    } else {
      iv_use_scope.setBackgroundResource(R.mipmap.merchants_limit_cn);
    }
  }


  /**
   * Resets the code area to the placeholder image at an 80 dp square and drops any code bitmap
   * currently shown.
   */
  private void setIvCodeIcon() {
    ViewGroup.LayoutParams layoutParams = ivCodeIcon.getLayoutParams();
    layoutParams.width = ViewUtil.dp2px(this, 80);
    layoutParams.height = layoutParams.width;
    ivCodeIcon.setBackgroundDrawable(getResources().getDrawable(R.mipmap.code_null));
    ivCodeIcon.setImageBitmap(null);
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void setCardName(String cardName) {
    JniLib1693289771.cV(this, cardName, 2109);
  }

  @Override
  public void setQrCode(Bitmap bitmap, boolean isUpdate) {
    JniLib1693289771.cV(this, bitmap, isUpdate, 2112);
  }

  @Override
  public void closeCodeSuccess() {
    ivCodeIcon.setBackground(getResources().getDrawable(R.mipmap.code_null));
    type = 1;
    setUi();

  }

  @Override
  public void setIframeVisibility(String display) {
    JniLib1693289771.cV(this, display, 2111);
  }

  @Override
  public void setIframeData(String appname, String user_sys_id) {
    JniLib1693289771.cV(this, appname, user_sys_id, 2110);
  }

  @Override
  public void setShopVisibility(String display, String name) {
    JniLib1693289771.cV(this, display, name, 2113);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.iv_back) {
      finish();
    } else if (v.getId() == R.id.bt_bind_card) {
      if (type == 0) {
        // Mode 0: a realNameFlg of 0 sends the user to AutoActivity, any other value to
        // BindActivity.
        if (UserStatusManager.realNameFlg == 0) {
          startActivity(new Intent(ShowPaymentCodeActivity.this, AutoActivity.class));
        } else {
          startActivity(new Intent(ShowPaymentCodeActivity.this, BindActivity.class));
        }
      } else if (type == 1) {
        // Mode 1: the brightness is changed before the password window appears, and reStartFlag is
        // set true just before it is shown.
        changeAppBrightness(-1);
        OpenPaymentCodePWPresenter presetner = new OpenPaymentCodePWPresenter();
        PasswordAttestationWindow passwordAttestationWindow = new PasswordAttestationWindow(this, presetner);
        passwordAttestationWindow.closeWindow(this);
        reStartFlag = true;
        passwordAttestationWindow.show();
      }

    } else if (v.getId() == R.id.tv_card_change) {

      // A new window is built on every click; the image path is passed only when the presenter
      // already holds a code bean, the card code always.
      selectWindow = new SelectionCardWindow(this);
      if (mPresenter.getQrCodeBean() != null) {
        selectWindow.setImagePath(mPresenter.getQrCodeBean().getImagePath());
      }
      selectWindow.setData(mPresenter.getCardCode());
      selectWindow.show();
    } else if (v.getId() == R.id.iv_refresh) {
      // The progress dialog is shown before asking the presenter to refresh the code with true.
      PromptManager.getInstance().showProgressDialog(this);
      mPresenter.upDataQrCode(true);
    } else if (v.getId() == R.id.ib_right) {
      MenuUtils.getInstance().showMenu(ibRight, "", new MenuClickListener(this));
      // On dismiss, dimBackground reverses the dimming applied when the menu opens.
      MenuUtils.getInstance().setOnDismissListener(new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
          dimBackground(ShowPaymentCodeActivity.this, 0.5f, 1.0f);
        }
      });
      // Dims the background from 1.0 to 0.5 once the menu is open; the dismiss listener set above
      // runs the reverse.
      dimBackground(getActivity(), 1.0f, 0.5f);
    } else if (v.getId() == R.id.rl_payment_shop) {
      // Opens the merchants page in CommonWebActivity, passing the URL from the current code bean
      // under the "web_url" extra.
      Intent intent = new Intent(getActivity(), CommonWebActivity.class);
      intent.putExtra("web_url", mPresenter.getQrCodeBean().getAcceptMerchantsH5Url());
      startActivity(intent);
    }
  }

  /**
   * Public entry that delegates closing the code to the presenter.
   */
  public void closeQrCode() {
    mPresenter.closeQrCode();
  }

  @Override
  public void showToast(String msg) {
    JniLib1693289771.cV(this, msg, 2114);
  }

  @Subscribe
  public void getIMQrCodeEvent(IMQrCodeEvent bean) {
    JniLib1693289771.cV(this, bean, 2098);
  }

  @Subscribe
  public void getIcollCardEvent(IcollCardBean bean) {
    JniLib1693289771.cV(this, bean, 2099);
  }


  /**
   * Otto dispatches on parameter type, so this overload and the one taking PaySuccessEvent receive
   * different events despite sharing a name.
   */
  @Subscribe
  public void getPaySuccessEvent(IMInitSuccessEvent event) {
    JniLib1693289771.cV(this, event, 2103);
  }

  @Override
  public void disPasswordWindow() {
    JniLib1693289771.cV(this, 2097);
  }

  @Subscribe
  public void getPaySuccessEvent(PaySuccessEvent event) {
    JniLib1693289771.cV(this, event, 2102);
  }

  @Subscribe
  public void getJumpSuccessEvent(JumpSuccessEvent event) {
    JniLib1693289771.cV(this, event, 2100);
  }

  @Subscribe
  public void getQrBindSuccess(BindEvent event) {
    JniLib1693289771.cV(this, event, 2104);
  }

  @Override
  protected void onResume() {
    JniLib1693289771.cV(this, 2106);
  }

  @Override
  protected void onStop() {
    JniLib1693289771.cV(this, 2107);
  }

  @Subscribe
  public void getOpenCordPassWoreEvent(PasswordAttEvent event) {
    JniLib1693289771.cV(this, event, 2101);
  }

  /**
   * Static, so the menu's dismiss listener can call it with the activity as context.
   */
  private static void dimBackground(final Context context, final float from, final float to) {
    JniLib1693289771.cV(context, from, to, 2115);
  }

  /**
   * Set true whenever the mode 1 password window is opened from onClick.
   */
  boolean reStartFlag = true;

  private void initWebSettings() {
    WebSettings webSettings = mWebView.getSettings();

    // MIXED_CONTENT_NEVER_ALLOW blocks HTTP resources inside an HTTPS page.
    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setSupportZoom(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webSettings.setLoadWithOverviewMode(true);
    // LOAD_NO_CACHE makes each page load fetch from the network rather than reuse cached content.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存:
    mWebView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
    mWebView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
    // The user agent is set before the client is attached, so it applies to every page the client
    // then loads.
    setUA();
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (!TextUtils.isEmpty(url)) {
          if (url.contains("icbc://")) {
            return shouldOverrideUrl(view, url);
          } else {
            view.loadUrl(request.getUrl().toString());
            return true;
          }
        }
        return false;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        JniLib1693289771.cV(this, view, url, 2092);
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        JniLib1693289771.cV(this, view, handler, error, 2093);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return JniLib1693289771.cZ(this, view, url, 2094);
      }

    });
  }

  /**
   * Called with -1 just before the mode 1 password window opens.
   */
  public void changeAppBrightness(int brightness) {
    JniLib1693289771.cV(this, brightness, 2096);
  }

  @Override
  public void resetDialogFlag() {
    JniLib1693289771.cV(this, 2108);
  }

  private void setScreenShotListener() {
    JniLib1693289771.cV(this, 2121);
  }

  private void setUA() {
    JniLib1693289771.cV(this, 2122);
  }

  private void setWebIframeData(String url, String userSysId) {
    JniLib1693289771.cV(this, url, userSysId, 2123);
  }

  private boolean shouldOverrideUrl(final WebView view, String url) {
    return JniLib1693289771.cZ(this, view, url, 2124);
  }

  /**
   * Typed as Handler; the count-down codes below match the message codes RefreshCountDownHandler
   * handles.
   */
  private Handler refreshCountDownHandler;
  /**
   * Values 1, 2 and 3 are the start, tick and finish codes switched on in
   * RefreshCountDownHandler.handleMessage.
   */
  private final int FLAG_COUNT_DOWN_START = 1;
  private final int FLAG_COUNT_DOWN = 2;
  private final int FLAG_COUNT_DOWN_FINISH = 3;
  public static final int FLAG_QR_REFRESH = 4;
  /**
   * 60 * 1000 ms, that is one minute; public alongside FLAG_QR_REFRESH.
   */
  public static final int AUTO_QR_REFRESH_INTERVAL = 60 * 1000;

  private void initRefreshHandler() {
    JniLib1693289771.cV(this, 2119);
  }

  private int getMaxBrightness() {
    return JniLib1693289771.cI(this, 2117);
  }

  private void showByType() {
    JniLib1693289771.cV(this, 2125);
  }

  private int getSystemBrightness() {
    return JniLib1693289771.cI(this, 2118);
  }

  private void resetBrightness() {
    JniLib1693289771.cV(this, 2120);
  }

  private void doBrightness() {
    JniLib1693289771.cV(this, 2116);
  }

  // View callbacks missing from the decompiled code; besides the presenter, loading, errors and
  // finish they do nothing here.
  @Override public void setPresenter(ShowPaymentCodeContract.Presenter presenter) { mPresenter = presenter; }
  /**
   * true shows the shared progress dialog, false dismisses it for this activity.
   */
  @Override public void showLoading(boolean show) { if (show) PromptManager.getInstance().showProgressDialog(this); else PromptManager.getInstance().dismissProgressDialog(this); }
  @Override public void finishActivity() { finish(); }
  /**
   * Both showError overloads show the message through showToast.
   */
  @Override public void showError(String msg) { showToast(msg); }
  /**
   * The type parameter shadows the field and plays no part in what is shown.
   */
  @Override public void showError(String msg, int type) { showToast(msg); }
  /**
   * The remaining contract callbacks have empty bodies, so presenter calls to them change nothing
   * on this screen.
   */
  @Override public void showContentView() {}
  @Override public void createQRImage(String code) {}
  @Override public void showRuleMsg(String msg) {}
  @Override public void hideRule() {}
  @Override public void startHeartbeat() {}
  @Override public void upDate() {}
  @Override public void jumpOk(Object result) {}
  @Override public void jumpCardInformation() {}
  @Override public void jumpSmsInformation(Object result, String flag) {}
  @Override public void showPasswordQuotaDialog() {}
  @Override public void showQuotaDialog(String types, String quota) {}
}
