/*
 * Holds the host lists for the resource, event and cashier services in static fields and picks one
 * host from a list on demand. Main and reserve pickers draw a uniform index with a fresh Random on
 * each call, while global pickers return the first entry. The update methods store a pick in the
 * matching static APP_*_URL field for later readers, and the request base classes call the pickers
 * directly. Every field here is public and non-final, so any code may replace a list or a current
 * host at runtime.
 */
package com.example.basecomponent.base.Api;

import android.content.Context;

import java.util.Random;

/**
 * 域名地址工具类
 */
public class UrlMacroTool {


    /**************************  域名配置  *******************************/

    //app 资源与登入地址
    public static String APP_RST_NAME = "APP_DOMAIN_NAME";
    /**
     * Starts as the first main host; updateRstUrl overwrites it once a line is known.
     */
    public static String APP_RST_URL = "https://rst-main1.example";
    //默认地址
    public static String rstMainList[] = {
            "https://rst-main1.example",
            "https://rst-main2.example",

    };
    /**
     * Reserve hosts, used when the router settles on neither the main nor the global line.
     */
    public static String rstResverList[] = {
            "https://rst-reserve1.example",
    }; //备用地址
    public static String rstGlobalList[] = {"https://rst.global.example",}; //global

    public static String GC_LAUNCH_URL = "https://launch.example/launch.html"; //广告首页
    public static String UPLOAD_IMAGE_URL = "https://upload.example";  //图片上传地址

    //app event 选秀地址
    public static String APP_EVENT_NAME = "APP_EVENT_NAME";
    /**
     * Current event host; it is replaced only by updateEventUrl.
     */
    public static String APP_EVENT_URL = "https://event-main1.example";
    public static String evtMainList[] = {
            "https://event-main1.example",
            "https://event-main2.example"
    };
    public static String evtResverList[] =
            {
                    "https://event-reserve1.example"
            }; //备用地址
    public static String evtGlobalList[] = {"https://event.global.example",}; //global


    //app 收银地址
    public static String APP_CASHIER_NAME = "APP_CASHIER_NAME";
    /**
     * Current cashier host; it is replaced only by updateCashierUrl.
     */
    public static String APP_CASHIER_URL = "https://cashier-default.example/";
    public static String cashierMainList[] = {
            "https://cashier-main1.example/",
            "https://cashier-main2.example/"
    };
    public static String cashierResverList[] = {"https://cashier-reserve1.example/"}; //备用地址
    public static String cashierGlobalList[] = {"https://cashier.global.example/",}; //global

    //测试环境地址
    public static String GLOBAL_TEST_URL = "https://gateway-test.example";

    //文件资源地址
    public static String APP_GLOBAL_FILE_URL = "https://files.global.example";

    //宣导地址
    public static String APP_PROMOTION_URL = "https://promotion.example";

    //静态资源地址
    public static String staticList[] = {"https://static.example",};

    //日志上传地址
    public static String APP_LOG_URL = "http://logs.example";
    public static String APP_LOG_MIDDLE_URL = "http://log.example";

    //域名配置地址
    public static String APP_DOMAIN_CONFIG_URL = "https://domain-config.example";


    /* //APP RST 随机域名
     * */
    public static String randomCNMainRstUrls() {

        // Random.nextInt throws IllegalArgumentException for a bound of zero, so each list sampled
        // this way must hold at least one entry.
        int count = rstMainList.length;

        Random random = new Random();

        // With two main hosts, nextInt(2) returns 0 or 1 with equal chance.
        int index = random.nextInt(count);

        return rstMainList[index];

    }

    /* /APP RST 随机域名
     * */
    public static String randomCNReserveRstUrls() {

        int count = rstResverList.length;

        Random random = new Random();

        int index = random.nextInt(count);

        return rstResverList[index];

    }

    public static String randomGlobalRstUrls() {

        // Only index 0 is read, so any later global entry is never returned.
        return rstGlobalList[0];

    }


    /**
     * The global flag wins over the reserve flag; with both false the main list is sampled.
     */
    public static void updateRstUrl(boolean isGlobalLine, boolean isCnReserveLine, Context context) {
        if (isGlobalLine) {
            //global
            APP_RST_URL = randomGlobalRstUrls();
        } else {
            if (isCnReserveLine) {
                //备用
                APP_RST_URL = randomCNReserveRstUrls();
            } else {
                //主线
                APP_RST_URL = randomCNMainRstUrls();
            }
        }
    }


    /* APP Event 随机域名
     * */
    public static String randomCNMainEventUrls() {

        int count = evtMainList.length;

        Random random = new Random();

        int index = random.nextInt(count);

        return evtMainList[index];

    }

    /* APP Event 随机域名
     * */
    public static String randomCNReserveEventUrls() {

        // The reserve event list has one entry, so nextInt(1) is always 0.
        int count = evtResverList.length;

        Random random = new Random();

        int index = random.nextInt(count);

        return evtResverList[index];

    }

    public static String randomGlobalEventUrls() {

        return evtGlobalList[0];

    }


    /**
     * Same precedence as updateRstUrl: global, then reserve, then main.
     */
    public static void updateEventUrl(boolean isGlobalLine, boolean isCnReserveLine, Context context) {
        if (isGlobalLine) {
            //global
            APP_EVENT_URL = randomGlobalEventUrls();
        } else {
            if (isCnReserveLine) {
                //备用
                APP_EVENT_URL = randomCNReserveEventUrls();
            } else {
                //主线
                APP_EVENT_URL = randomCNMainEventUrls();
            }
        }
    }


    /* 收银主线随机域名 */

    public static String randomCNMainCashierUrls() {

        // The local alias changes nothing: the list is read fresh on each call, so a replaced
        // array takes effect on the next pick.
        String[] urls = cashierMainList;

        int count = urls.length;

        Random random = new Random();

        int index = random.nextInt(count);

        return urls[index];

    }

    /* 收银备用随机域名 */
    public static String randomCNReserveCashierUrls() {

        String[] urls = cashierResverList;

        int count = urls.length;

        Random random = new Random();

        int index = random.nextInt(count);

        return urls[index];

    }

    //global
    public static String randomGlobalCashierUrls() {

        return cashierGlobalList[0];

    }

    /**
     * Global wins over reserve; with both flags false the result comes from the two main cashier
     * hosts.
     */
    public static void updateCashierUrl(boolean isGlobalLine, boolean isCnReserveLine) {

        if (isGlobalLine) {
            //global
            APP_CASHIER_URL = randomGlobalCashierUrls();
        } else {
            if (isCnReserveLine) {
                //备用
                APP_CASHIER_URL = randomCNReserveCashierUrls();
            } else {
                //主线
                APP_CASHIER_URL = randomCNMainCashierUrls();
            }
        }

    }


    /* 静态资源 resource 域名
     * */
    public static String randomStaticDomain() {
        // Always the first static host, whatever line is active.
        return staticList[0];
    }


}
