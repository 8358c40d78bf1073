/*
 * Holds app-wide constants: platform identifiers sent with requests, preference keys, the server
 * code for an expired token, and int codes that pick a tab, verification type, mailbox, wallet
 * record list or web page. Codes are only meaningful within their own group; for example, 7 is
 * both HELP_BONUS_RECORD and WEB_LHSPORT. The groups from EMAIL_VERIFICATION onward are not final,
 * so any code can reassign them at runtime.
 */
package com.gardania.client.website.app.utils;

public class Constant {

    public static final String OSNAME = "ANDROID";
    public static final String WAY = "ANDROID";
    /**
     * Lowercase value, unlike the uppercase OSNAME and WAY values.
     */
    public static final String CHECK_OSNAME = "android";//请求版本更新携带的参数（android，ios,h5）

    // 登入需要的类型
    public static final String LOGIN_TYPE = "Slots";

    /**
     * Storage keys are their own names, so each key string is unique only as long as the constant
     * names are.
     */
    public static final String SPORTS_SESSION_ID = "SPORTS_SESSION_ID";

    public static final String SP_KEY_USER_DATA = "SP_KEY_USER_DATA"; //用户数据bean
    public static final String SP_KEY_USER_PERSONAL_DATA = "SP_KEY_USER_PERSONAL_DATA"; //用户个人信息数据bean
    public static final String SP_KEY_INSTALL_DAY = "SP_KEY_INSTALL_DAY"; //安装软件到使用的是第几天

    /**
     * token失效码
     */
    public static final int TOKEN_TIME_OUT = 12004;
    /**
     * 存储 是否记住我
     */
    public static final String REMEMBER_ME_XWS = "REMEMBER_ME_XWS";
    /**
     * 存储 锁的密码
     */
    public static final String LOCAL_LOCK_PASS = "LOCAL_LOCK_PASS";
    /**
     * 记录锁输入错误次数
     */
    public static final String LOCK_ERROR_NUM = "LOCK_ERROR_NUM";

    /**
     * Consecutive tab positions 0-4.
     */
    public static final int HOME = 0;
    public static final int RECHARGE = 1;
    public static final int TRANSFER = 2;
    public static final int OFFER = 3;
    public static final int PROFILE = 4;

    /**
     * Non-final statics: a write anywhere changes the value for every reader in the process.
     */
    public static int EMAIL_VERIFICATION = 0;// 邮箱认证
    public static int PHONE_VERIFICATION = 1;// 手机认证
    public static int INBOX = 0;// 收件箱
    public static int OUTBOX = 1;// 发件箱
    /**
     * 钱包流水
     */
    public static int DEPOSIT_RECORD = 0;// 存款记录
    public static int WITHDRAWAL_RECORD = 1;// 取款记录
    public static int TRANSFER_RECORD = 2;// 转账记录
    public static int CHANGE_RECORD = 3;// 洗码记录
    public static int PRIVILEGE_RECORD = 4;// 优惠记录
    public static int EXCHANGE_RECORD = 5;// 积分兑换记录


    /**
     * Continues the wallet record numbering after 0-5.
     */
    public static int MEMBER_CHILDREN_RECORD = 6; // 代理佣金记录
    public static int HELP_BONUS_RECORD = 7;// 救援金额度记录

    /**
     * 线上web站点
     */
    public static int WEB_LHSPORT = 7;// 外网
    public static int WEB_GAMES_ENTERTAINMENT = 8;// 娱乐城
    public static int WEB_GAMES_FISH_CATCHING = 9;// 捕鱼电游
    public static int WEB_SLOT_MACHINES = 10;// 电子游艺
    public static int WEB_SLOT_MACHINES_GAMES = 11;// 棋牌外网
    /**
     * Mutable name paired with WEB_SLOT_MACHINES_GAMES; it starts empty until code assigns it.
     */
    public static String WEB_SLOT_MACHINES_GAMES_NAME = "";// 外网名称
    public static int WEB_KIT = 12;// 彩票
    public static int WEB_GAMES_POKER = 13;// 棋牌
    public static int WEB_warehouse = 14;// 仓库
    public static int WEB_GAMES_ICG_TOWER_DEFENSE = 15;// ICG塔防
    public static int WEB_GAMES_ICG_FISH = 16;// ICG捕鱼
    public static int WEB_GAMES_GPS_PLAN = 17;// GPS飞机
    public static int WEB_GAMES_IA_ESPORT = 18;// IA电竞
    public static int WEB_ESPORT_XJ = 19;// 雷竞电竞
    public static int WEB_ESPORT_IM = 20;// IM电竞
    public static int WEB_ESPORT_CR = 21;// CR电竞
    public static int WEB_ESPORT_SABA = 22;// Saba 电竞

    /**
     * Promotion and support pages use 6 and 5, below the 7-22 range of the other web codes.
     */
    public static int WEB_PROMOTION = 6;

    public static int WEB_SUPPORT = 5;


}
