/*
 * Sets up the application process. On creation it stores itself in static fields, configures
 * logging, crash reporting, HTTP and payment libraries, detects the UI language and registers
 * activity callbacks that feed isBackground. Static fields hold process-wide state shared by other
 * code: the current user model, the server config, the language and fixed coordinates. The user
 * model is created lazily from shared preferences, and setConfig stores the config with a
 * booking-time offset measured against the local clock. getT and getSecertUrl build a seconds
 * timestamp and its MD5 signature.
 */
package cn.pelnovik.passager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.pelnovik.passager.activity.MainActivity;
import cn.pelnovik.passager.api.Constant;
import cn.pelnovik.passager.model.Config;
import cn.pelnovik.passager.model.UserInfoModel;
import cn.pelnovik.passager.net.MyVolley;
import cn.pelnovik.passager.utils.DateUtil;
import cn.pelnovik.passager.utils.Eutils;
import cn.pelnovik.passager.utils.SharedPreferencesHelper;

import com.amap.api.maps.model.LatLng;
import com.elvishew.xlog.LogConfiguration;
import com.elvishew.xlog.XLog;
import com.elvishew.xlog.printer.AndroidPrinter;
import com.elvishew.xlog.printer.Printer;
import com.icbc.pay.common.utils.ICBCPayHelper;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.torvozo.macau.tfbpaymentsdk.android.TFBPay;
import com.vise.log.ViseLog;
import com.vise.log.inner.LogcatTree;
import com.yanzhenjie.nohttp.NoHttp;

import java.util.ArrayList;
import java.util.Locale;

public class MyApp extends MultiDexApplication {
    private static MyApp instance;
    public static MyApp context;
    private static UserInfoModel userInfoModel;
    public static final int historyMax = 5;//历史记录保存最大值
    public static final int historyAddressMax = 15;//历史记录保存最大值
    //config
    private static Config config;
    //当前语言环境
    public static Locale language = Locale.TRADITIONAL_CHINESE;

    public static double airportStartLat = 22.1546910;
    public static double airportStartLng = 113.579568;
    public static int isNotifity = 0;

    public static String endAddressName = "澳門電召的士";
    public static double endLat = 22.185423;
    public static double endLon = 113.558233;

    //时间格式
    public static String TIME_FORMAT_Y_M_D_H_M_S = "yyyy-MM-dd HH:mm:ss";
    public static String TIME_FORMAT_Y_M_D_H_M = "yyyy-MM-dd HH:mm";
    public static String TIME_FORMAT_YMD = "yyyyMMdd";
    public static String TIME_FORMAT_Y_M_D = "yyyy-MM-dd";
    public static String TIME_FORMAT_Y_M = "yyyy-MM";


    //App在前台检测用到的
    public static boolean isStartedActivityIsMain = false;
    public static boolean isStopActivityIsMain = false;
    //设置刷新默认的头部和尾部样式
    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // The static block runs when the class loads, so these default creators are registered
            // before any SmartRefreshLayout is built.
            layout.setPrimaryColorsId(R.color.yellow_BA9A32, android.R.color.white);//设置全局主题颜色
            return new MaterialHeader(context).setColorSchemeResources(R.color.yellow_BA9A32);
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(
                (context, layout) -> new ClassicsFooter(context).setDrawableSize(20));
    }

    //高德地图
    public ArrayList<LatLng> mAreaLatlngList = new ArrayList<LatLng>();
    public ArrayList<LatLng> mAreaLatlngList2 = new ArrayList<LatLng>();

    /**
     * Returns the same object as context; both stay null until onCreate has run.
     */
    public synchronized static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The static references are set first, so anything called later in startup can reach the
        // application through getInstance or getContext.
        instance = this;
        context = this;

        //日志打印框架
        Printer androidPrinter = new AndroidPrinter();
        XLog.init(new LogConfiguration.Builder().b().build(), androidPrinter);

        ViseLog.getLogConfig()
                .configAllowLog(true)//是否打印日志
                .configShowBorders(true)//是否显示边框信息
                .configTagPrefix("ViseLog")//日志前缀
                .configFormatTag("%d{HH:mm:ss:SSS} %t %c{-4} ")//%d 日期 %t 线程 %c类名，'-4'从类名第4个字符开始
                .configLevel(Log.VERBOSE);//默认显示详细信息
        ViseLog.plant(new LogcatTree());
        //Bugly崩溃上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //设置当前APP所在环境
        Constant.setEnvironment(4);
        // Refreshes the static language field from the device locale; the returned value is not
        // needed here.
        MyApp.getLanguage();
        NoHttp.initialize(this);
        initApp();

        try {
            // Any exception from this setup is caught and dropped, so the remaining initialisation
            // still runs.
            ICBCPayHelper.setEnvironmentInit(2, this, false);
        } catch (Exception e) {

        }

        TFBPay.getInstance().init(context, "YOUR_TFBPAY_APP_KEY");
        TFBPay.getInstance().setDebug(false);

        // Starts tracking the resumes and pauses that isBackground reads.
        initActivityLife();
    }

    private  void initActivityLife(){
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                isStartedActivityIsMain = activity instanceof MainActivity;
                isStopActivityIsMain = false;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Set on every pause and cleared on every resume, so it holds whether MainActivity
                // was paused after the most recent resume.
                isStopActivityIsMain = activity instanceof MainActivity;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }
        });
    }

    /**
     * True only when the last resumed activity was MainActivity and it has been paused since.
     * The pause flag is cleared on every resume, so only the latest callbacks count.
     */
    public static boolean isBackground(){
        // Example: when MainActivity resumes the flags are (true, false), and when the Home key
        // pauses it they become (true, true), so this returns true. If MainActivity instead opens
        // another activity, its pause sets the second flag, but the new activity's resume makes
        // both false, so this returns false.
        return isStartedActivityIsMain && isStopActivityIsMain;
    }



    /**
     * Posting through a Handler on the main looper lets any thread call this, because the Toast is
     * then created and shown on the UI thread. The text shown is fixed.
     */
    private void showToast(String message){
        final Handler handler=new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), "出现异常，请联系客服解决或稍候再试！", Toast.LENGTH_SHORT).show();
            }
        });
    }
    public static MyApp getContext() {
        return context;
    }

    /**
     * Replaces the context that getUserInfoModel passes to SharedPreferencesHelper.
     */
    public static void setContext(MyApp context) {
        MyApp.context = context;
    }

    /**
     * App环境配置信息
     */
    public void initApp() {
        // Called from onCreate after NoHttp has been initialised, with the application itself as
        // the context.
        MyVolley.init(this);
    }
    public static UserInfoModel getUserInfoModel() {
        // The model is created on first use only. autoUseCoupon is read from shared preferences
        // through the static context, so this must not run before onCreate has set it. Passing
        // null to setUserInfoModel makes the next call build a fresh model.
        if (userInfoModel == null) {
            userInfoModel = new UserInfoModel();
            userInfoModel.autoUseCoupon = SharedPreferencesHelper.getCouponsConfig(MyApp.getContext());
        }
        return userInfoModel;
    }

    public static void setUserInfoModel(UserInfoModel userInfoModel) {
        MyApp.userInfoModel = userInfoModel;
    }

    public static Config getConfig() {
        // Until setConfig has run, each call returns a new default Config that is not stored, so
        // changes made to it are lost.
        return config == null ? new Config() : config;
    }

    public static Locale getLanguage() {
        // Builds a "language-country" key from the default locale. Any English locale maps to
        // ENGLISH, exactly "zh-CN" maps to CHINA, and everything else, for example "zh-TW" or
        // "fr-FR", maps to TRADITIONAL_CHINESE. The result is also written to the static language
        // field.
        Locale locale = Locale.getDefault();
        String language_country = locale.getLanguage() + "-" + locale.getCountry();
        if ("en-US".equals(language_country) || "en-UK".equals(language_country) || language_country.startsWith("en-")) {
            language = Locale.ENGLISH;
        }else if ("zh-CN".equals(language_country)) {
            language = Locale.CHINA;
        }else {
            language = Locale.TRADITIONAL_CHINESE;
        }
        return language;
    }

    public static void setConfig(Config config1) {
        // config1 must not be null. A null or empty earliestBookingTime is passed to the parser as
        // "". bookingTimeInterval is the earliest booking time minus the current system time, in
        // the unit both DateUtil calls return. If the earliest booking is 30 minutes from now and
        // both values are milliseconds, it is 1,800,000.
        long systemTime = DateUtil.getInstance().getCurrentSystemTime();
        long time = DateUtil.getStringToDate(
               TextUtils.isEmpty(config1.earliestBookingTime)? "" : config1.earliestBookingTime
                , "yyyy-MM-dd HH:mm:ss");
        config1.bookingTimeInterval = time - systemTime;//预约时间与服务器时间的时间差

        // Records the system time that the offset was measured against.
        config1.getConfigTime = systemTime;
        config = config1;
    }

    public String getT() {
        // Whole seconds since the epoch as a decimal string. Integer division drops the
        // milliseconds, so 1,500 ms gives "1".
        return (System.currentTimeMillis() / 1000) + "";
    }

    /**
     * Hashes the string "t=" + timestamp + "&secret=" + key and returns the MD5 result in lower case.
     */
    public String getSecertUrl(String timestamp) {
        // For the timestamp "1700000000" the source is "t=1700000000&secret=" followed by the key.
        // The MD5 of that source, forced to lower case, is returned.
        String signSource = "t=" + timestamp + "&secret=" + Constant.API_SECRET_KEY;
        return Eutils.md5(signSource).toLowerCase();
    }

}
