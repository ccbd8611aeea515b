/*
 * Defines an abstract base screen that every subclass builds on. onCreate inflates a shared frame
 * with a title bar, looks up the title-bar views, and places the subclass layout (from getLayout)
 * into the frame's content area. It then calls init, which registers the screen with AppManager
 * and runs the hooks initViews, getData and setListeners in that order. The class also offers
 * toast, loading-dialog, keyboard, network and string helpers, and reports resume and pause to the
 * analytics agent. The launching Intent is saved in onSaveInstanceState and restored in onCreate.
 */
package cn.pelnovik.passager.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pelnovik.passager.R;
import cn.pelnovik.passager.utils.AppManager;
import cn.pelnovik.passager.utils.NetWorkUtil;
import cn.pelnovik.passager.utils.NewToast;
import cn.pelnovik.passager.utils.Tools;

import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 所有Activity的基类
 */
public abstract class BaseActivity extends FragmentActivity {
    /**
     * This is the container with id ll inside activity_base. It only ever holds the single view
     * returned by getView.
     */
    private LinearLayout contentLayout;// 每个子Activity中的布局

    private InputMethodManager inputMethodManager;
    public ProgressDialog loadDialog;// 页面进入加载等待框
    private Toast toast;

    /**
     * These title-bar fields are static, so each onCreate overwrites them. They then refer to the
     * views of the most recently created BaseActivity subclass, not necessarily this one.
     */
    public static RelativeLayout tb_rl;//标题
    public TextView tb_tv;//title中间
    public static ImageButton tb_ib_left;//title左侧按钮
    public static TextView tb_tv_left;//左侧按钮 叉叉
    public static TextView tb_tv_right;//右侧文本 标题中右侧文本
    public static TextView tb_tv_city;//主页中城市
    public static TextView tb_tv_duration;//主页中时长选择
    public static EditText et_search;//地址直接搜索
    public static Button  tb_btn_right;//右侧文本 预约
    public static ImageButton tb_ib_right;//右侧图标

    public static ImageButton tb_ib_right01;//右侧图标

    public ImageView tb_img_right;//订单详情地址切换


    /**
     * The order here matters. The base frame must be set before the findViewById calls, and the
     * child layout must be added before init, because the subclass hooks look up views inside it.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This pairs with onSaveInstanceState. After a recreate, getIntent returns the Intent that
        // was saved under "intent" instead of the restored default.
        if (savedInstanceState != null && savedInstanceState.getParcelable("intent") != null) {
            setIntent((Intent) savedInstanceState.getParcelable("intent"));
        }
        super.setContentView(R.layout.activity_base);
        // 页面进入加载等待框
        createLoadDialog(this);
        inputMethodManager = (android.view.inputmethod.InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        tb_rl = (RelativeLayout) findViewById(R.id.tb_rl);//title根布局
        et_search = (EditText) findViewById(R.id.et_search);//输入地址,地址直接搜索
        tb_ib_left = (ImageButton)findViewById(R.id.tb_ib_left);//title左侧按钮
        tb_tv_city = (TextView)findViewById(R.id.tb_tv_city);//title左侧城市
        tb_tv_duration = (TextView)findViewById(R.id.tb_tv_duration);//主页 长途时长选择
        tb_tv_left = (TextView)findViewById(R.id.tb_tv_left);//title左侧 叉叉
        tb_tv_right = (TextView)findViewById(R.id.tb_tv_right);//title右侧 订单金额

        tb_tv = (TextView)findViewById(R.id.tb_tv);//title中间
        tb_ib_right = (ImageButton)findViewById(R.id.tb_ib_right);//title右侧 动画图标
        tb_ib_right01 = (ImageButton)findViewById(R.id.tb_ib_right01);//右侧图标
        tb_img_right = (ImageView)findViewById(R.id.tb_img_right);//详情中地址切换图标
        tb_btn_right = (Button)findViewById(R.id.tb_btn_right);//右侧预约
        tb_btn_right.setTextSize(12);

        contentLayout = (LinearLayout) findViewById(R.id.ll);
        // This one Toast instance is shared by showToast and showToastLong. Each call resets its
        // text and duration and then shows it again.
        toast = Toast.makeText(BaseActivity.this, "", Toast.LENGTH_SHORT);
        final View view = getView();// 获取子Activity的布局
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));// 布局填充
        // The container is cleared first so that it holds only this screen's content.
        contentLayout.removeAllViews();
        contentLayout.addView(view);// 子Activity的布局添加到父控件

        tb_tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // init runs before the network check. So if the device is offline, the network toast
        // appears after the subclass has already set up views and requested data.
        init(savedInstanceState);
        getNetWorkStatusForToast();

    }

    /**
     * 子Activity布局
     *
     * @return
     */
    protected View getView() {
        // The root is null, so the inflated layout's own root LayoutParams are not applied.
        // onCreate replaces them with MATCH_PARENT on both sides.
        return getLayoutInflater().inflate(getLayout(), null);
    }

    /**
     * 子Activity布局填充文件
     *
     * @return
     */
    public abstract int getLayout();

    /**
     * 初始化（先设置视图和获取数据）
     *
     * @param bundle
     */
    public void init(Bundle bundle) {
        // Registration happens here and is undone in onDestroy. A subclass that overrides init
        // without calling super skips both this registration and the three hooks.
        AppManager.getAppManager().addActivity(this);
        initViews(bundle);
        getData(bundle);
        setListeners(bundle);
    }

    /**
     * 初始化视图
     *
     * @param bundle
     */

    public void initViews(Bundle bundle) {

    }

    /**
     * 获取数据
     *
     * @param bundle
     */

    public void getData(Bundle bundle) {

    }

    /**
     * 设置监听器
     *
     * @param bundle
     */

    public void setListeners(Bundle bundle) {

    }



    /**
     * 短时间的Toast
     *
     * @param text toast的内容
     */
    public void showToast(String text) {
        // Null or empty text is ignored, so no blank toast is shown.
        if (!TextUtils.isEmpty(text)) {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * 长时时间的Toast
     *
     * @param text toast的内容
     */
    public void showToastLong(String text) {
        if (!TextUtils.isEmpty(text)) {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * 检查网络是否连接
     *
     * @return 网络是否连接，boolean
     */
    public boolean getConnectNetState() {
        try {
            // If getSystemService or any call below throws, the catch block leads to the final
            // return false.
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivity.getActiveNetworkInfo();
            Boolean net = (activeNetInfo != null && activeNetInfo
                    .isAvailable());

            // An active, available network of a type other than Wi-Fi or mobile returns true
            // without a further state check. Wi-Fi or mobile types return true only when that
            // type's own NetworkInfo state is CONNECTED.
            if (net) {
                if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    Boolean wifi = connectivity.getNetworkInfo(
                            ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED ? true
                            : false;
                    if (!wifi) {
                        return false;
                    }
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    Boolean mobileNet = connectivity.getNetworkInfo(
                            ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ? true
                            : false;
                    if (!mobileNet) {
                        return false;
                    }

                }
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.getStackTrace();
        }

        return false;
    }

    /**
     * 页面进入加载等待框
     *
     * @param context
     */
    public void createLoadDialog(Context context) {
        loadDialog = new ProgressDialog(context);
        loadDialog.setMessage(getResources().getString(R.string.jiazai));//加载中...
        // Cancelable is true by default, but the showLoadDialog overloads that take a flag change
        // it. That setting stays on this shared dialog for every later show.
        loadDialog.setCancelable(true);//返回键可取消
    }

    public void showLoadDialog() {

        // When the screen is already finishing, the dialog is not shown.
        if (!this.isFinishing()) {
            if (!loadDialog.isShowing()) {
                loadDialog.show();
            }
        }
    }

    public void showLoadDialog(String msg) {
        // The new message persists. A later showLoadDialog() call reuses it rather than going back
        // to the default loading text.
        loadDialog.setMessage(msg);
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void showLoadDialog(boolean cancelable) {
        loadDialog.setCancelable(cancelable);
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void showLoadDialog(String msg, boolean cancelable) {
        loadDialog.setMessage(msg);
        loadDialog.setCancelable(cancelable);
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void dismissLoadDialog() {

        // The null check keeps onDestroy from failing if onCreate ended before createLoadDialog
        // had run.
        if (loadDialog != null) {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    }



    /**
     * 设置titel文字
     *
     * @param titel title中间的文字
     */
    public void setTitle(String titel) {
        // This is a String overload, so calls with a String argument resolve here and set only the
        // custom title-bar text view.
        if (tb_tv != null) tb_tv.setText(titel);
    }

    /**隐藏键盘*/
    public void hideSoftInput() {
        if (inputMethodManager != null) {
            // If no view has focus there is no window token to pass, so the method returns without
            // hiding anything.
            View localView = getCurrentFocus();
            if (localView == null) {
                return;
            }
            inputMethodManager.hideSoftInputFromWindow(
                    localView.getWindowToken(), 2);
        }
    }

    //每3s重复显示toast，直到cnt毫秒后取消
    public static Toast showMyToast(final Toast toast, final int cnt) {
        // The first timer shows the toast right away and then every 3000 ms. The second timer
        // cancels both the toast and the first timer after cnt ms. For example, with cnt = 2000
        // the toast is shown once at 0 ms and cancelled at 2000 ms, before the 3000 ms repeat.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.show();
            }
        }, 0, 3000);
        Timer timer2 = new Timer();
        timer2.schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, cnt);
        return toast;
    }

    public void showMyToast(String text) {
        // The text goes through Tools.s2t before display. This is the same conversion applied in
        // showErrorToast and showSuccessToast.
        Toast warningToast = NewToast.makeText(BaseActivity.this, R.mipmap.toast_warning, Tools.s2t(text, this), Toast.LENGTH_SHORT);
        showMyToast(warningToast, 2000);
    }

    /**错误提示（警告图标）*/
    public void showErrorToast(int resId) {
        showErrorToast(getString(resId));
    }

    public void showErrorToast(String text) {
        // Empty text is ignored here. For the resource-id overload, this check applies to the
        // resolved string.
        if (TextUtils.isEmpty(text)) return;
        NewToast.makeText(BaseActivity.this, R.mipmap.toast_warning, Tools.s2t(text, this), Toast.LENGTH_SHORT).show();
    }

    /**成功提示（成功图标）*/
    public void showSuccessToast(String text) {
        if (TextUtils.isEmpty(text)) return;
        NewToast.makeText(BaseActivity.this, R.mipmap.toast_success, Tools.s2t(text, this), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume is paired with onPause below, so the analytics agent can track time on
        // this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy, while its window is still attached. Then
        // the screen is removed from AppManager.
        dismissLoadDialog();
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    //判空
    public String isEmpty(String str) {
        // Null is normalised to "", and any other string is returned unchanged. For example, null
        // gives "", and "abc" gives "abc".
        if (str == null || str.length() == 0) return "";
        return str;
    }

    /**URL编码*/
    public String encode(String str) {

        try {
            // This produces form-style encoding, so a space becomes '+' and each non-ASCII
            // character becomes its UTF-8 bytes as %XX escapes. The literal charset name is
            // supported on every Java platform, so the catch returning "" is not reached in
            // practice.
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**去掉地址中的中国、澳门特别行政区及厦门部分城区前缀*/
    public String delCity(String city) {

        // city must be non-null, because indexOf is called on it directly. The two country-prefix
        // checks always run, in both script forms, before the else-if chain below. Each replaceAll
        // pattern contains no regex metacharacters, so it matches literally.
        if (city.indexOf("中国福建省") != -1) {
            city = city.replaceAll("中国", "");
        }
        if (city.indexOf("中國福建省") != -1) {
            city = city.replaceAll("中國", "");
        }
        // The Macau prefix is stripped only when more text follows it. A value that is exactly the
        // region name is returned unchanged, so it never becomes empty.
        if (city.indexOf("澳門特別行政區") != -1 && city.equals("澳門特別行政區") == false) {
            System.out.println(city);
            city = city.replaceAll("澳門特別行政區", "");
            System.out.println(city);
        }else if (city.indexOf("澳门特别行政区") != -1 && city.equals("澳门特别行政区") == false) {
            System.out.println(city);
            city = city.replaceAll("澳门特别行政区", "");
            System.out.println(city);
        }else if (city.indexOf("福建省廈門市湖里區") != -1) {
            city = city.replaceAll("福建省廈門市湖里區", "");
        }else if (city.indexOf("福建省厦门市湖里区") != -1) {
            city = city.replaceAll("福建省厦门市湖里区", "");
        }else if (city.indexOf("福建省廈門市思明區") != -1) {
            city = city.replaceAll("福建省廈門市思明區", "");
        }else if (city.indexOf("福建省厦门市思明区") != -1) {
            city = city.replaceAll("福建省厦门市思明区", "");
        }
        return city;
    }

    /**
     * 检查网络是否连接
     * @return 网络是否连接
     */
    public boolean getNetWorkStatusForToast(){

        // This check is delegated to NetWorkUtil rather than getConnectNetState. On failure it
        // shows the network_hint toast and returns false, which is how onCreate warns the user at
        // startup.
        boolean net=NetWorkUtil.isNetworkConnected(this);
        if(net){
            return true;
        }else {
            showToast(getString(R.string.network_hint));
            return false;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The Intent stored here is read back in onCreate under the same "intent" key.
        outState.putParcelable("intent", getIntent());
    }

}
