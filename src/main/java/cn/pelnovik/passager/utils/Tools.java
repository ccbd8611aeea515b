package cn.pelnovik.passager.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import cn.pelnovik.passager.MyApp;
import cn.pelnovik.passager.R;

import java.util.Locale;

/**
 * 通用工具：语言环境、简繁转换、车型名称等
 */
public class Tools {

    /**
     * Simplified characters and their traditional forms, position by position. Characters whose
     * simplified form is also a correct traditional form in common use (后, 里, 台, 面, 余, 范, 涂)
     * are left out, so they stay unchanged.
     */
    private static final String SIMPLIFIED =
            "门国际机场马广区号桥码头赌综医学湾环岛关闸边检东圣庙总统议会馆厅楼园体银铁线龙凤华丽乐汇叶张陈黄刘杨" +
            "吴郑许邓冯罗谢师车订单请网络连败发验错误录时间预约优过这个们为与于对开没还进无说话电给让应该经务费额" +
            "账户变动现实数据获处设择选页显报险态状输确认续继结终点达辆试员问题见记历评价论诉举权启闭钟满紧联业旧" +
            "宁兴岭庄苏陆难阳阴随隐厦厂县乡韩级纪红纳纸组细织绍绝绩维绿缘编缩宾饭饮鸡鱼鸟鲜烧汤导寻将专传伤众伦侣" +
            "仓仪从丰临义乌书买乱争亏云亚产亲亿仅仆伞伟伪佣侠侥侦侧侨俭债倾偿储儿兑党兰养兽内冈册写军农冲决况冻净" +
            "凉减凑凭击凿则刚创删别刹剂剑剧劝办励劲劳势勋匀协卖卢卫却压厌参双叙叠叹吓吗呜响哑唤团围图圆坏块坚坛坝" +
            "垄垒执扩扫扬扰抚抢护担拟拥拦拨挂挡挤挥损换掷搁摄摆摇摊撑敌斋断旷昼晋晒晓晕暂术杀杂条来极构枪柜标栏树" +
            "样档梦横欢歼毁毕气汉污沟沦沪泪泽洁浅测济浏浓润涨渐渔温湿滚滞灭灯灵灾灿炉炼烟热爱爷牵犹独狭猎献玛画畅" +
            "疗疯痒盏监盖盘礼离种积称稳穷窍窝竞笔笼筑签简粮罚罢职聪肃肠肤肿胀胜脑脚脱脸舱艺节芦苍荐药莲营萧蓝虑虽" +
            "虾蚁补袜装观规视览觉计讨训讯讲访证识词译诗诚询详语诸读课谁调谈谣谱贝负贡财责贤货质贩贪贫购贯贴贵贷贸" +
            "贺资赏赔赖赚赛赞赠赵赶趋跃践踪轨转轮软轰轻载较辅辈辉辞辽迁迈运远违迟适逊递逻遗邮邻酱释鉴针钓钢钥钱铃" +
            "铜铺链销锁锅键锦镇镜长闪闯闲闷闹闻阅队阶陕隶雾静韦顶项顺须顽顾顿领频颜风飞饥饱饰饼馈驾驶驻骑骗鸣鸭齐" +
            "齿龄龟";
    private static final String TRADITIONAL =
            "門國際機場馬廣區號橋碼頭賭綜醫學灣環島關閘邊檢東聖廟總統議會館廳樓園體銀鐵線龍鳳華麗樂匯葉張陳黃劉楊" +
            "吳鄭許鄧馮羅謝師車訂單請網絡連敗發驗錯誤錄時間預約優過這個們為與於對開沒還進無說話電給讓應該經務費額" +
            "賬戶變動現實數據獲處設擇選頁顯報險態狀輸確認續繼結終點達輛試員問題見記歷評價論訴舉權啟閉鐘滿緊聯業舊" +
            "寧興嶺莊蘇陸難陽陰隨隱廈廠縣鄉韓級紀紅納紙組細織紹絕績維綠緣編縮賓飯飲雞魚鳥鮮燒湯導尋將專傳傷眾倫侶" +
            "倉儀從豐臨義烏書買亂爭虧雲亞產親億僅僕傘偉偽傭俠僥偵側僑儉債傾償儲兒兌黨蘭養獸內岡冊寫軍農沖決況凍淨" +
            "涼減湊憑擊鑿則剛創刪別剎劑劍劇勸辦勵勁勞勢勳勻協賣盧衛卻壓厭參雙敘疊嘆嚇嗎嗚響啞喚團圍圖圓壞塊堅壇壩" +
            "壟壘執擴掃揚擾撫搶護擔擬擁攔撥掛擋擠揮損換擲擱攝擺搖攤撐敵齋斷曠晝晉曬曉暈暫術殺雜條來極構槍櫃標欄樹" +
            "樣檔夢橫歡殲毀畢氣漢汙溝淪滬淚澤潔淺測濟瀏濃潤漲漸漁溫濕滾滯滅燈靈災燦爐煉煙熱愛爺牽猶獨狹獵獻瑪畫暢" +
            "療瘋癢盞監蓋盤禮離種積稱穩窮竅窩競筆籠築簽簡糧罰罷職聰肅腸膚腫脹勝腦腳脫臉艙藝節蘆蒼薦藥蓮營蕭藍慮雖" +
            "蝦蟻補襪裝觀規視覽覺計討訓訊講訪證識詞譯詩誠詢詳語諸讀課誰調談謠譜貝負貢財責賢貨質販貪貧購貫貼貴貸貿" +
            "賀資賞賠賴賺賽讚贈趙趕趨躍踐蹤軌轉輪軟轟輕載較輔輩輝辭遼遷邁運遠違遲適遜遞邏遺郵鄰醬釋鑑針釣鋼鑰錢鈴" +
            "銅鋪鏈銷鎖鍋鍵錦鎮鏡長閃闖閒悶鬧聞閱隊階陝隸霧靜韋頂項順須頑顧頓領頻顏風飛飢飽飾餅饋駕駛駐騎騙鳴鴨齊" +
            "齒齡龜";

    /**
     * 当前系统语言环境: "zh-CN", "zh-TW", "zh-HK", "en" or "pt". Like MyApp.getLanguage, only a
     * simplified Chinese locale gives zh-CN; Chinese without a region and any other language give
     * zh-TW.
     */
    public static String getLanguageEnv() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if ("en".equals(language)) {
            return "en";
        } else if ("pt".equals(language)) {
            return "pt";
        } else if ("zh".equals(language)) {
            if ("CN".equals(country) || "SG".equals(country) || "Hans".equals(locale.getScript())) {
                return "zh-CN";
            } else if ("HK".equals(country) || "MO".equals(country)) {
                return "zh-HK";
            }
        }
        return "zh-TW";
    }

    /**
     * 语言类型（接口参数 languageType）: 0 简体中文, 1 繁体中文, 2 英文, 3 葡文
     */
    public static int getLanguage() {
        switch (getLanguageEnv()) {
            case "zh-CN":
                return 0;
            case "en":
                return 2;
            case "pt":
                return 3;
            default:
                return 1;
        }
    }

    /**
     * 请求头 language: "zh-CN", "zh-TW" (Hong Kong and Macau included), "en" or "pt".
     */
    public static String getLanguageByNormal() {
        String env = getLanguageEnv();
        return "zh-HK".equals(env) ? "zh-TW" : env;
    }

    /**
     * 支付接口参数 lang: "zh_CN", "zh_TW", "en_US" or "pt_PT".
     */
    public static String getLanguageByPay() {
        switch (getLanguageEnv()) {
            case "zh-CN":
                return "zh_CN";
            case "en":
                return "en_US";
            case "pt":
                return "pt_PT";
            default:
                return "zh_TW";
        }
    }

    /**
     * 工行SDK语言 dse_locale: "zh-CN", "zh-TW" or "en-US"; the SDK has no Portuguese, so it gets
     * English.
     */
    public static String getLanguageByICBC() {
        switch (getLanguageEnv()) {
            case "zh-CN":
                return "zh-CN";
            case "en":
            case "pt":
                return "en-US";
            default:
                return "zh-TW";
        }
    }

    /**
     * 是否繁体中文环境
     */
    public static boolean isTraditionalChinese() {
        String env = getLanguageEnv();
        return "zh-TW".equals(env) || "zh-HK".equals(env);
    }

    /**
     * 简体转繁体: only in a traditional Chinese environment; otherwise, and for characters without
     * a known traditional form, the text is returned unchanged.
     */
    public static String s2t(String text, Context context) {
        if (TextUtils.isEmpty(text) || !isTraditionalChinese()) {
            return text;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int index = SIMPLIFIED.indexOf(c);
            builder.append(index >= 0 ? TRADITIONAL.charAt(index) : c);
        }
        return builder.toString();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * GPS或网络定位是否开启
     */
    public static boolean isOPenGPS(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    public static float getScreenDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 车型名称: car kind 11 普通, 12 大型, 13 无障碍, 15 电动, followed by the car group in
     * brackets (1 blue/electric, 2 red/fuel). An unknown kind or group adds nothing.
     */
    public static String getCarTypeById(String carKindId, String groupId) {
        Context context = MyApp.getInstance();
        String name = "";
        if ("11".equals(carKindId)) {
            name = context.getString(R.string.main_top_common_taxi);
        } else if ("12".equals(carKindId)) {
            name = context.getString(R.string.main_top_yl_taxi);
        } else if ("13".equals(carKindId)) {
            name = context.getString(R.string.main_top_electricity_taxi);
        } else if ("15".equals(carKindId)) {
            name = context.getString(R.string.main_top_electric_taxi);
        }
        if ("1".equals(groupId)) {
            name += "(" + context.getString(R.string.taxi_group_blue) + ")";
        } else if ("2".equals(groupId)) {
            name += "(" + context.getString(R.string.taxi_group_red) + ")";
        }
        return name;
    }

    /**
     * 整段文字设为可点击链接
     */
    public static void setTextLink(TextView textView, String text, ClickableSpan clickableSpan) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
