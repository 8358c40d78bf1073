/*
 * Shared constants and process-wide mutable settings. The final values are token-expiry result
 * codes and preference keys. The non-final ints and strings act as global state that any screen
 * can read or overwrite: match-list caches, the current play type per tab, handicap display mode
 * and numeric identifiers for record types, mailboxes and web-view destinations. Because the lists
 * and flags are static, they live for the whole process and are shared by every caller. Any access
 * from more than one thread is unsynchronized.
 */
package com.example.electronicsports.utils;

import com.example.electronicsports.custom.viewholder.data.Match;
import com.example.electronicsports.custom.viewholder.data.MatchDetail;

import java.util.ArrayList;
import java.util.List;

/***
 * 常量
 */

public class Constant {

    //////////////////SportToken 失效///////////////////////
    public static final int TOKEN_TIME_OUT = 12004;
    /**
     * The four expiry codes 12001 to 12004 are all treated as a lapsed token, so a check must
     * compare against each of them.
     */
    public static final int TOKEN_TIME_OUT1 = 12002;
    public static final int TOKEN_TIME_OUT2 = 12001;
    public static final int TOKEN_TIME_OUT3 = 12003;

    public static final String COMBO_PLACEMENT_KEY = "COMBO_PLACEMENT_KEY";

    /////////////////本地存储token/////////////////////////
    public static final String SP_KEY_USER_DATA = "SP_KEY_USER_DATA";
    /**
     * Each preference key string equals its constant name, so renaming the value would orphan
     * previously saved data.
     */
    public static final String SP_KEY_ESPORT_TOKEN_DATA = "SP_KEY_ESPORT_TOKEN_DATA";
    public static final String SP_KEY_PERSONAL_DATA = "SP_KEY_PERSONAL_DATA";
    public static final String SP_KEY_INSTALL_DAY = "SP_KEY_INSTALL_DAY";


    /////////////////本地存储登录、输密码时间///////////////////////////////////
    public static final String REMEMBER_ME = "REMEMBER_ME";

    //    存储密码
    public static final String LOCAL_LOCK_PASS = "LOCAL_LOCK_PASS";
    //    手势锁记录输错次数
    public static final String LOCK_ERROR_NUM = "LOCK_ERROR_NUM";
    //    存储手势
    public static final String MY_GESTURE_PATTERN = "MY_GESTURE_PATTERN";
    //    存储指纹
    public static final String MY_FINGERPRINT = "MY_FINGERPRINT";

    //////////////////检查升级类型///////////////////////
    public static final String WAY = "ANDROID";
    /**
     * WAY and OSNAME hold the same value, while CHECK_OSNAME is a separate identifier.
     */
    public static final String OSNAME = "ANDROID";
    public static final String CHECK_OSNAME = "android-esport";
    public static final String LOGIN_TYPE = "Slots"; //第三方渠道：Android：Slots

    //    赛事列表
    public static List<MatchDetail> MATCH_DETAIL_LIST = new ArrayList<>();
    /**
     * Tells whether MATCH_DETAIL_LIST currently holds loaded detail data; it starts false.
     */
    public static boolean isMatchDetailInfo = false;
    /**
     * The two match lists are separate instances that start empty and are filled by other code.
     */
    public static List<Match> NEW_MATCH_LIST = new ArrayList<>();
    public static List<Match> NEW_MATCH_LISTs = new ArrayList<>();

    /*
     * 记录类型
     * */
    public static int DEPOSIT_RECORD = 0;
    /**
     * The record types run 0 to 5 in order, so they can double as positions in a six-entry list.
     */
    public static int WITHDRAWAL_RECORD = 1;
    public static int TRANSFER_RECORD = 2;
    public static int PRIVILEGE_RECORD = 3;
    public static int EXCHANGE_RECORD = 4;
    public static int HELP_BONUS_RECORD = 5;

    /**
     * inbox,outbox记录标识
     */
    public static int INBOX = 0;
    /**
     * INBOX and OUTBOX are 0 and 1, the same numbers as DEPOSIT_RECORD and WITHDRAWAL_RECORD, so
     * the two sets must not be mixed in one comparison.
     */
    public static int OUTBOX = 1;

    /**
     * The web-view identifiers run from 3 to 8. Several of them share values with the WEB_ group
     * below, for example WEB_VIEW_OFFER and WEB_SUPPORT are both 5.
     */
    public static int WEB_VIEW_DEPOSIT = 3;
    public static int WEB_VIEW_SUPPORT = 4;
    public static int WEB_VIEW_OFFER = 5;
    public static int WEB_VIEW_PROMOTION = 6;
    public static int WEB_VIEW_VIP = 7;
    public static int WEB_VIEW_YOUHUI = 8;

    /**
     * Settled details are 0 and unsettled ones are 1.
     */
    public static int TRANSACTION_FINALIZE = 0;         //finalize交易详情（结算）
    public static int TRANSACTION_NON_FINALIZE = 1; //non finalize交易详情（未结算）

    public static String GAME_TITLE = "";


    /**
     * These six tab identifiers get no initial value here, so each starts at Java's default of 0
     * until it is assigned.
     */
    public static int IN_PLAY;     //滚球
    public static int EARLY;    //早盘
    public static int DATE;     //日期
    public static int TODAY;    //今日
    public static int IN_Champion;    //冠军
    public static int TIMER;   //计时

    public static String V4_SportToken= ""; //新的4.0 token----4.0
    public static int Handicap_type = 0; //玩法盘口是否显示 主玩法 0 默认盘口 1加减球盘口 2欧赔盘口
    /**
     * "-1" is the starting value for each tab's play type, meaning none has been chosen yet.
     */
    public static String Mian_today_game_type = "-1"; // 今日赛事玩法
    public static String Mian_early_game_type = "-1"; //早盘赛事玩法
    public static String Mian_inplay_game_type = "-1"; //滚球赛事玩法
    public static String Mian_date_game_type = "-1"; //日期赛事玩法
    public static String Mian_date_game_type_other = "-1"; //日期赛事玩法---其他玩法使用
    /**
     * The date subsets start empty, which means no date has been picked.
     */
    public static String Mian_early_game_type_Date =""; //早盘日期子集 有些赛事在早盘显示的日期是分开的
    public static String Mian_date_game_type_Date =""; //日期子集 有些赛事在早盘显示的日期是分开的
    /**
     * The login check flag starts enabled.
     */
    public static boolean ischeckInlogin = true;
    /**
     * The WEB_ destination identifiers cover 5 through 15; WEB_KIT takes 12, between the
     * slot-machine and poker values.
     */
    public static int WEB_KIT = 12;             //电子游艺
    public static int WEB_SUPPORT = 5;          //客服中心
    public static int WEB_PROMOTION = 6;        //最新优惠
    public static int WEB_LHSPORT = 7;          //LH体育
    public static int WEB_GAMES_ENTERTAINMENT = 8;          //棋牌游戏
    public static int WEB_GAMES_FISH_CATCHING = 9;          //捕鱼游戏
    public static int WEB_SLOT_MACHINES = 10;               //捕鱼游戏_Mini 电子游艺
    public static int WEB_SLOT_MACHINES_GAMES = 11;         //老虎机 Slot machines
    public static String WEB_SLOT_MACHINES_GAMES_NAME = "";    //老虎机 Slot machines 产品详情(进入游戏加载的首图)
    public static int WEB_GAMES_POKER = 13;         //扑克
    public static int WEB_warehouse = 14;         //仓库
    public static int GC_LOOT_BOX = 15;         //金币夺宝

    /**
     * NeedRefresh is 0x1002, which is 4098 in decimal, and can serve as a request or result code.
     */
    public interface Code {
        /**
         * 需要刷新
         */
        int NeedRefresh = 0x1002;
    }

    /**
     * 手势点-正常状态
     */
    public static final int GESTURE_POINT_STATE_NORMAL = 0;

    /**
     * 手势点-选中状态
     */
    public static final int GESTURE_POINT_STATE_SELECTED = 1;

    /**
     * 手势点-错误状态
     */
    public static final int GESTURE_POINT_STATE_WRONG = 2;

}
