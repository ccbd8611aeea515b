/*
 * Holds app-wide settings. setEnvironment chooses the server address, port and key by environment
 * index and builds HOST from them. The directory constants lay out a folder tree under external
 * storage, and the long run of string fields gives relative paths of server endpoints and rule
 * pages. HOST is null until setEnvironment runs, so that call must come before any path is joined
 * onto it. The endpoint paths carry no leading slash because HOST already ends with one.
 */
package cn.pelnovik.passager.api;

import android.os.Environment;

import java.io.File;

/**
 * 应用程序项目常量类
 *
 */
public class Constant {
    /**
     *
     * 上传图片大小限制
     */
    public static final Long UPLOADIMAGESIZELIMIT = 1048576L;
    /**
     * PORT, IP and KEY keep Java's defaults, 0 and null, until setEnvironment assigns them.
     */
    public static int PORT;

    public static String IP;
    public static String KEY;
    public static String API_SECRET_KEY = "YOUR_API_SECRET_KEY";

    /**
     * 按环境序号设置服务器地址、端口与认证密钥
     */
    public static void setEnvironment(int envIndex) {

        // Indexes 1 and 2 share one server, as do 4 and 5, and index 3 shares port 5992 and its
        // key with 4–5 but has its own IP. An index outside 0–5 matches no case, which leaves
        // PORT, IP and KEY as they were while HOST is still rebuilt from them.
        switch (envIndex) {
            case 0:
                PORT = 18003;
                IP = "172.16.34.31";
                KEY = "YOUR_KEY_0";
                break;
            case 1:
            case 2:
                PORT = 8976;
                IP = "203.0.113.1";
                KEY = "YOUR_KEY_1";
                break;
            case 3:
                PORT = 5992;
                IP = "203.0.113.2";
                KEY = "YOUR_KEY_2";
                break;
            case 4:
            case 5:
                PORT = 5992;
                IP = "203.0.113.3";
                KEY = "YOUR_KEY_2";
                break;
        }
        HOST = "http://" + IP + ":" + PORT + "/";
        // 运行设置 passager.host (例如 http://127.0.0.1:8080/) 时改用该服务器
        HOST = System.getProperty("passager.host", HOST);
    }

    /**
     * Assigned only by setEnvironment. A passager.host property replaces the whole URL but leaves
     * IP, PORT and KEY at the chosen environment's values, so code that reads those fields
     * directly still sees them.
     */
    public static String HOST;

    /**
     *
     * 项目根目录
     */
    public static final String PROJECTPATH = Environment
            .getExternalStorageDirectory().toString()
            + File.separator
            + "taxi"
            + File.separator;

    /**
     *
     * 下载目录
     */
    public static final String PROJECTDOWNLOADPATH = PROJECTPATH + "taxi"
            + File.separator;
    /**
     *
     * 主图片目录
     */
    public static final String PROJECTIMAGEPATH = PROJECTPATH + "Image"
            + File.separator;
    /**
     *
     * Logo 缓存目录
     */
    public static final String ACACHELOGO = PROJECTPATH + "logo"
            + File.separator;

    /**
     * These endpoint fields are mutable statics, not final, so an assignment anywhere changes the
     * path for every later caller.
     */
    public static String sendmsg = "taxi/passenger/sendmsg.xml";
    public static String realtime_order = "taxi/realtime/order.xml";
    public static String new_order = "taxi/intercity/order.xml";
    public static String schedule_order = "taxi/schedule/order.xml";
    public static String realtime_search = "taxi/realtime/search.xml";
    public static String schedule_search = "taxi/schedule/search.xml";
    public static String realtime_cancel = "taxi/realtime/cancel.xml";
    public static String orderfee = "taxi/passenger/orderfee.xml";
    public static String paxcomplaint = "taxi/passenger/paxcomplaint.xml";
    public static String schedule_cancel = "taxi/schedule/cancel.xml";
    public static String ordermisscheck = "taxi/passenger/ordermisscheck.xml";
    public static String driverstatus = "taxi/passenger/driverstatus.xml";
    public static String getusercoupon = "taxi/passenger/getusercoupon.xml";
    public static String orderstatus = "taxi/passenger/orderstatus.xml";
    /**
     * The field config resolves to getappcommonconfig.xml, so search by the path rather than the
     * name.
     */
    public static String config = "taxi/passenger/getappcommonconfig.xml";
    public static String orderexecute = "taxi/passenger/orderexecute.xml";
    public static String confirm = "taxi/passenger/confirm.xml";
    public static String payconfirm = "taxi/passenger/payconfirm.xml";
    public static String payorder = "taxi/passenger/payorder.xml";
    public static String paxregist = "taxi/passenger/paxregist.xml";
    public static String unfinishedorder = "taxi/passenger/unfinishedorder.xml";
    public static String paxcoupon = "taxi/passenger/paxcoupon.xml";
    public static String search = "taxi/records/search.xml";
    public static String paxsearch = "taxi/passenger/paxsearch.xml";
    public static String paxmodify = "taxi/passenger/paxmodify.xml";
    /**
     * Unlike its neighbours, this endpoint lives under taxi/response/.
     */
    public static String query_emptycar = "taxi/response/query_emptycar.xml";
    public static String getcommonaddress = "taxi/passenger/getcommonaddress.xml";
    public static String setcommonaddress = "taxi/passenger/setcommonaddress.xml";
    public static String checkUpdate = "taxi/passenger/appversioninformation.xml";
    public static String getEndAddrHist = "taxi/records/EndAddrHist.xml";
    public static String submitEvaluate = "taxi/passenger/paxevaluation.xml";
    public static String driverinfo = "taxi/passenger/driverinfo.xml";
    /**
     * trackinfo and trackinfo_test name the same publicapi path apart from the _test suffix, so
     * pick the field deliberately.
     */
    public static String trackinfo = "taxi/publicapi/getordertrack.xml";
    public static String trackinfo_test = "taxi/publicapi/getordertrack_test.xml";
    public static String orderdetail = "taxi/passenger/orderdetail.xml";
    public static String ordercancel = "taxi/passenger/ordercancel.xml";
    public static String driverevaluation = "taxi/passenger/driverevaluation.xml";
    public static String accountinfo = "taxi/passenger/accountinfo.xml";
    public static String integraldetail = "taxi/passenger/integraldetail.xml";
    public static String advertisementinfo = "taxi/passenger/advertisementinfo.xml";
    public static String invoiceapply = "taxi/passenger/invoiceapply.xml";
    public static String invoicesearch = "taxi/passenger/invoicesearch.xml";
    public static String picupload = "taxi/passenger/picupload.xml";
    public static String tiprange = "taxi/passenger/tiprange.xml";
    /**
     * Rule pages are HTML files under rule/, unlike the .xml endpoints above.
     */
    public static String cost="rule/cost.html";
    public static String lose="rule/lose.html";
    public static String score="rule/score.html";

    /**
     * Each Macao page comes in four variants, and the field suffix selects the file: none for
     * zh-Hans-CN, T for zh-Hant-CN, E for eg-Macau and Pt for pt-Macau. A new page should follow
     * the same four-field pattern.
     */
    public static String guide1="rule/Macao/help-zh-Hans-CN.html";
    public static String guide1T="rule/Macao/help-zh-Hant-CN.html";
    public static String guide1E="rule/Macao/help-eg-Macau.html";
    public static String guide1Pt="rule/Macao/help-pt-Macau.html";


    /**
     * Cost pages for the four Macao locales, in the same suffix order.
     */
    public static String cost1="rule/Macao/cost-zh-Hans-CN.html";
    public static String cost1T="rule/Macao/cost-zh-Hant-CN.html";
    public static String cost1E="rule/Macao/cost-eg-Macau.html";
    public static String cost1Pt="rule/Macao/cost-pt-Macau.html";

    /**
     * Lose pages for the four Macao locales, in the same suffix order.
     */
    public static String lose1="rule/Macao/lose-zh-Hans-CN.html";
    public static String lose1T="rule/Macao/lose-zh-Hant-CN.html";
    public static String lose1E="rule/Macao/lose-eg-Macau.html";
    public static String lose1Pt="rule/Macao/lose-pt-Macau.html";


    /**
     * The xieyi1 group points at the law pages.
     */
    public static String xieyi1="rule/Macao/law-zh-Hans-CN.html";
    public static String xieyi1T="rule/Macao/law-zh-Hant-CN.html";
    public static String xieyi1E="rule/Macao/law-eg-Macau.html";
    public static String xieyi1Pt="rule/Macao/law-pt-Macau.html";


    /**
     * Unlike the other groups, the About1 names start with a capital letter; use them as they
     * stand.
     */
    public static String About1="rule/Macao/about-zh-Hans-CN.html";
    public static String About1T="rule/Macao/about-zh-Hant-CN.html";
    public static String About1E="rule/Macao/about-eg-Macau.html";
    public static String About1Pt="rule/Macao/about-pt-Macau.html";

    /**
     * price resolves to feepreestimate.xml.
     */
    public static String price = "taxi/passenger/feepreestimate.xml";
    public static String blacklist = "taxi/passenger/searchblacklist.xml";
    public static String onebuttonalarm = "taxi/passenger/onebuttonalarm.xml";
    public static String flightInformation = "taxi/passenger/queryflight.xml";
    public static String hingeList = "taxi/passenger/searchtraffichub.xml";
    public static String searchARCode = "taxi/passenger/searchARCode.xml";
    public static String queryfullybooked = "taxi/passenger/queryfullybooked.xml";
    public static String alternate = "taxi/passenger/queryalternate.xml";
    public static String unlockcar = "taxi/passenger/unlockcar.xml";
    /**
     * queryIssuerList through isSignICBC sit under taxi/unionpay/; setCouponPayment returns to
     * taxi/passenger/.
     */
    public static String queryIssuerList = "taxi/unionpay/queryIssuerList.xml";
    public static String cardBinding = "taxi/unionpay/cardBinding.xml";
    public static String unbind = "taxi/unionpay/unbind.xml";
    public static String setPriority = "taxi/unionpay/setPriority.xml";
    public static String queryBindCardList = "taxi/unionpay/queryBindCardList.xml";
    public static String queryDaFengContractInfo = "taxi/unionpay/queryDaFengContractInfo.xml";
    public static String pay = "taxi/unionpay/pay.xml";
    public static String ICBCSign = "taxi/unionpay/getICBCSignWithHoldData.xml";
    public static String getICBCToken = "taxi/unionpay/getICBCToken.xml";
    public static String isSignICBC = "taxi/unionpay/queryUserSignICBCWithHold.xml";
    public static String setCouponPayment = "taxi/passenger/setCouponPayment.xml";
    public static String macaogetusercoupon = "taxi/passenger/macaogetusercoupon.xml";

    /**
     * Chartered-car endpoints; the field charteredcardetial and its path share the same spelling.
     */
    public static String charteredcartype="taxi/passenger/charteredcartype.xml";
    public static String findByCharterName="taxi/passenger/findByCharterName.xml";
    public static String charteredcarcall="taxi/passenger/charteredcarcall.xml";
    public static String charteredcardetial="taxi/passenger/charteredcardetial.xml";
    public static String charteredcarflow="taxi/passenger/charteredcarflow.xml";
    public static String charteredcarcancel="taxi/passenger/charteredcarcancel.xml";
    public static String charteredcarlimit="taxi/passenger/charteredcarlimit.xml";


    /**
     * AddJudge and QueryEvaluate are the only paths under taxi/common/.
     */
    public static String AddJudge="taxi/common/AddJudge.xml";
    public static String QueryEvaluate="taxi/common/QueryEvaluate.xml";
    public static String completeOrderl="taxi/passenger/completeOrder.xml";
    /**
     * testPay resolves to the chartered-car pay-order endpoint, charteredcarpayorder.xml.
     */
    public static String testPay="taxi/passenger/charteredcarpayorder.xml";
}
