/*
 * Gathers app-wide codes and preference keys, plus two in-process stores kept in static fields.
 * The action log list is appended to by addActionLog, joined by getAllActionLog and emptied by
 * clearActionLogs, with no locking. saveMape keeps a small insertion-ordered cache under a lock on
 * Constant.class and returns its newest entries. Neither store is persisted, so both start empty
 * for each process.
 */
package com.example.basecomponent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/*
    常量
 */
@SuppressWarnings({"unchecked", "WeakerAccess", "SameParameterValue"})
public class Constant {

    public static final int TOKEN_TIME_OUT = 12004;
    public static final int TOKEN_TIME_OUT1 = 12002;
    public static final int TOKEN_TIME_OUT2 = 12001;
    public static final int TOKEN_TIME_OUT3 = 12003;


    public static final String CHECK_OSNAME = "android-esport";
    // These record and mode codes are non-final, so any code can reassign them at runtime.
    public static int TRANSACTION_NON_FINALIZE = 1; // 1: 尚未完成
    public final static String COMBO_PLACEMENT_KEY = "COMBO_PLACEMENT_KEY";

    public static int WITHDRAWAL_RECORD = 1; // 提款记录
    public static int PRIVILEGE_RECORD = 3; // 优惠
    public static int TRANSFER_RECORD = 2; //转账记录
    public static int TRANSACTION_FINALIZE = 0;// 0:已完结
    // Fields without an initializer default to 0, so DEPOSIT_RECORD, INBOX, TODAY, EARLY, IN_PLAY,
    // DATE and TIMER all share the value of TRANSACTION_FINALIZE until something assigns them.
    public static int DEPOSIT_RECORD;
    public static int EXCHANGE_RECORD = 4;
    public static int HELP_BONUS_RECORD = 5;
    public static int INBOX;
    public static int OUTBOX = 1;
    public static int TODAY;
    public static int EARLY;
    public static int IN_PLAY;
    public static int DATE;
    public static int TIMER;
    public static final int GESTURE_POINT_STATE_SELECTED = 0x01;    //选中
    public static final int GESTURE_POINT_STATE_NORMAL = 0x00;      //正常状态
    public static final int GESTURE_POINT_STATE_WRONG = 0x02;     //选择错误
    public static int WEB_VIEW_DEPOSIT = 3;
    public static int WEB_VIEW_SUPPORT = 4;
    public static int WEB_VIEW_OFFER = 5;
    public static int WEB_VIEW_PROMOTION = 6;
    public static final String LOCAL_LOCK_PASS = "LOCAL_LOCK_PASS";
    public static final String LOCK_ERROR_NUM = "LOCK_ERROR_NUM";
    public static final String MY_GESTURE_PATTERN = "MY_GESTURE_PATTERN";
    public static final String MY_FINGERPRINT = "MY_FINGERPRINT";
    //  公共
    public final static String LOGIN_TYPE = "Slots";
    public final static String OSNAME = "ANDROID";

    // Preference keys read and written by BaseUrl; each list and current host has its own key, so
    // the plain and V4 values do not overwrite each other.
    public static final String SP_KEY_API_DOMAINS = "SP_KEY_API_DOMAINS";
    public static final String SP_KEY_API_V4_DOMAINS = "SP_KEY_API_V4_DOMAINS";
    public static final String SP_KEY_API_CURRENT_DOMAIN = "SP_KEY_API_CURRENT_DOMAIN";
    public static final String SP_KEY_API_V4_CURRENT_DOMAIN = "SP_KEY_API_V4_CURRENT_DOMAIN";
    public static final String SP_KEY_API_VALID_DOMAINS = "SP_KEY_API_VALID_DOMAINS";
    public static final String SP_KEY_API_V4_VALID_DOMAINS = "SP_KEY_API_V4_VALID_DOMAINS";
    public static final String SP_KEY_APP_UUID = "SP_KEY_APP_UUID";
    public static final String  SP_KEY_DOWN_AGENT_DATA = "SP_KEY_DOWN_AGENT_DATA";
    public static final String  SP_KEY_USER_DATA = "SP_KEY_USER_DATA";
    public static final String  SP_KEY_INSTALL_DAY = "SP_KEY_INSTALL_DAY";

    public static boolean isMatchDetailInfo = false;
    public static String GAME_TITLE = "";
    public final static String WAY = "ANDROID";
    // Stays null until the first accepted addActionLog call creates it.
    public static List<String> actionLogs;
    public static final String REMEMBER_ME = "REMEMBER_ME";
    // Insertion-ordered, so the first entry is always the oldest. Putting an existing key replaces
    // its value but keeps its original position.
    public static LinkedHashMap<String,String> cacheMap=new LinkedHashMap<String,String>();

    // Entries with a null title or message are dropped silently.
    public static void addActionLog(String title, String message) {
        if(title == null || message == null){
            return;
        }
        if (actionLogs == null) {
            actionLogs = new ArrayList<>();
        }
        // Builds a new SimpleDateFormat on each call; %n inserts the platform line separator, so
        // the message sits on its own line under the timestamped header.
        String msg = String.format("附加内容 时间 %s| %s数据 %n%s%n",
                new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss")
                        .format(new Date(System.currentTimeMillis())), title, message);
        actionLogs.add(msg);
    }

    // Returns "" when nothing was logged or after clearActionLogs; otherwise entries are joined in
    // the order they were added, with no extra separator.
    public static String getAllActionLog() {
        String log = "";
        if (actionLogs != null && actionLogs.size() > 0){
            StringBuilder builder = new StringBuilder();
            for (String str :
                    actionLogs) {
                builder.append(str);
            }
            log = builder.toString();
        }
        return log;
    }
    public static void clearActionLogs() {
        if(actionLogs != null){
            actionLogs.clear();
        }
    }
    public static StringBuilder saveMape(int page,String key, String values) {
        synchronized (Constant.class) {

            // Trims before inserting: while size > 4 the eldest entry is removed, so after the put
            // the cache holds at most 5 entries. Example: 5 entries shrink to 4, and a new key
            // brings the count back to 5.
            while (cacheMap.size() > 4) {
                cacheMap.remove(cacheMap.entrySet().iterator().next().getKey());
            }

            cacheMap.put(key, values);

            // Page 1 and below still store the entry but return an empty builder.
            if (page > 1) {
                //否则返回缓存的尾部部分，即最新缓存的数据
                LinkedHashMap<String,String> linkedHashMap = new LinkedHashMap<String,String>();
                linkedHashMap.putAll(cacheMap);

                // The entries are copied into a list because a ListIterator can walk it backwards
                // from the end.
                List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(linkedHashMap.entrySet());
                //反向遍历ListIterator，最多取5条数据
                StringBuilder response = new StringBuilder();

                int count = 0;
                // Reads newest first, at most 5, which covers the whole cache. Key and value are
                // appended with no separator. Example: k1=v1, k2=v2, k3=v3 give "k3v3k2v2k1v1".
                for (ListIterator<Map.Entry<String, String>> iterator = entries.listIterator(entries.size()); iterator.hasPrevious() && count < 5; ) {
                    count++;
                    Map.Entry<String, String> entry = iterator.previous();
                    response.append(entry.getKey());
                    response.append(entry.getValue());
                }
                return response;
            } else {
                return new StringBuilder("");
            }
        }
    }
}
