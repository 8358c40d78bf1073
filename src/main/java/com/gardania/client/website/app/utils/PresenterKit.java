/*
 * Shared integer codes that are put in Message.what to tell a view which request or outcome a
 * message carries, plus helpers that fill in a Message and pass it directly to its target view's
 * handleMessage. The codes are grouped by feature and not kept in one ordered range: -1, 0, 1–21,
 * 35–36, 40–47, 50–76, 80–82, 85–109, 200, 212, 400, 666–668, 1000 and 2000. As declared, every
 * value is distinct, so a handler can switch on what alone. A new code must avoid all of these
 * numbers. The error, systemIssues and success helpers all run the same steps, so only the code
 * passed as what tells the outcomes apart.
 */
package com.gardania.client.website.app.utils;

import me.jessyan.art.mvp.IView;
import me.jessyan.art.mvp.Message;

/**
 * mvp公共工具类
 */
public class PresenterKit {
    //请求成功
    public static final int SUCCESS = 0;
    //请求失败
    public static final int FAILED = -1;
    //参数错误
    public static final int ERROR = 400;
    //网络检查标识
    public static final int NET_CHECK = 1000;
    //公用的验证码标识
    public static final int VERIFICATION_CODE = 1;
    //登录标识
    public static final int LOGIN = 2;
    //注册标识
    public static final int REGISTER = 3;
    //注册手机号验证
    public static final int REGISTER_PHONE_VERIFICATION = 4;
    //通过邮箱忘记密码标识
    public static final int FORGOT_PASSWORD_EMAIL = 5;
    //通过手机号码忘记密码标识
    public static final int FORGOT_PASSWORD_PHONE = 6;
    //检查登录状态
    public static final int CHECK_LOGIN_STATUS = 7;
    //请求单个平台余额
    public static final int CHECK_BALANCE = 8;
    //请求所有余额
    public static final int CHECK_ALL_BALANCE = 9;
    //请求会员详情标识
    public static final int MEMBER_DETAILS = 10;
    //图片轮播标识
    public static final int IMAGE_SLIDER = 11;
    //网站公告信息
    public static final int SITE_NOTICE = 12;
    //余额转换，会员 额度转换至相关游戏
    public static final int MEMBER_UPDATE = 13;
    //获取运动信息
    public static final int LOAD_SPORT = 14;
    //线程停顿时间
    public static final int ACTIVE_SEC = 15;
    //取款后的下限额度和每日可支限额
    public static final int WITHDRAWAL_LOWER_AND_LIMIT = 16;
    //出款
    public static final int WITHDRAWAL = 17;
    //存款至第三方
    public static final int DEPOSIT_PLATFORM = 18;
    //取款第三方
    public static final int WITHDRAWAL_PLATFORM = 19;
    //其它设置
    public static final int OTHER_SETTINGS = 20;
    //修改密码类型
    public static final int CHANGE_PASSWORD = 21;

    //忘记密码的获取邮箱验证码(成功)
    public static final int GET_ForgetPasswordCode_EMAIL = 667;
    //忘记密码的获取手机验证码(成功)
    public static final int GET_ForgetPasswordCode_PHONE = 666;
    //忘记密码提交成功
    public static final int FORGOT_PASSWORD_SUC = 668;

    //获取所有式银行
    public static final int BANK_LIST = 41;
    //获取银行卡信息
    public static final int USE_BANK = 40;
    //游戏模块
    public static final int GAMES_PLATFORM = 35;

    /**
     * Sits right next to GAMES_PLATFORM (35), so a handler can tell a platform list result (35)
     * from a game list result (36).
     */
    public static final int GAMES = 36;
    //添加银行卡
    public static final int ADD_BANK = 42;
    //移除银行卡
    public static final int DROP_BANK = 43;
    //请求发送邮箱验证码
    public static final int PROFILE_REQUEST_EMAIL_VERIFICATION = 44;
    //请求发送电话验证码
    public static final int PROFILE_REQUEST_PHONE_VERIFICATION = 45;
    //邮箱验证保存
    public static final int PROFILE_EMAIL_VERIFICATION = 46;
    //电话验证保存
    public static final int PROFILE_PHONE_VERIFICATION = 47;
    //存款记录
    public static final int FIRST_DEPOSIT_RECORD = 50;
    /**
     * Record lists use pairs: FIRST_* is the even code for loading the first page, and NEXT_* is
     * that code plus one for loading further pages. For example, deposits use 50 and 51, and the
     * pairs continue up to 64/65 and then inbox/outbox at 70–73.
     */
    public static final int NEXT_DEPOSIT_RECORD = 51;
    //取款记录
    public static final int FIRST_WITHDRAWAL_RECORD = 52;
    public static final int NEXT_WITHDRAWAL_RECORD = 53;
    //转账记录
    public static final int FIRST_TRANSFER_RECORD = 54;
    public static final int NEXT_TRANSFER_RECORD = 55;
    //修改记录
    public static final int FIRST_CHANGE_RECORD = 56;
    public static final int NEXT_CHANGE_RECORD = 57;
    //优惠记录
    public static final int FIRST_PRIVILEGE_RECORD = 58;
    public static final int NEXT_PRIVILEGE_RECORD = 59;
    //优惠红利记录
    public static final int FIRST_EXCHANGE_RECORD = 60;
    public static final int NEXT_EXCHANGE_RECORD = 61;
    //援助金记录
    public static final int FIRST_HELP_BONUS_RECORD = 62;
    public static final int NEXT_HELP_BONUS_RECORD = 63;
    //好友申请记录
    public static final int FIRST_MEMBER_CHILDREN_RECORD = 64;
    public static final int NEXT_MEMBER_CHILDREN_RECORD = 65;
    //收件箱
    public static final int FIRST_INBOX = 70;
    public static final int NEXT_INBOX = 71;
    //发件箱
    public static final int FIRST_OUTBOX = 72;
    public static final int NEXT_OUTBOX = 73;
    //写信
    public static final int WRITE_MESSAGE = 74;
    //信息数
    public static final int MESSAGE_COUNT = 75;
    //已读
    public static final int READ = 76;


    //LHB转换
    public static final int FIRST_LHB_TRANSFER = 80;
    public static final int NEXT_LHB_TRANSFER = 81;
    /**
     * LHB_TRANSFER takes 82, right after the LHB paging pair 80/81.
     */
    public static final int LHB_TRANSFER = 82;

    //商城最大的外部链接地址
    public static final int HOMEPAGE_PROMOTION_URL = 102;

    //取款时未绑定手机发送验证码
    public static final int WITHDRAWAL_UNBIND_PHONE = 103;
    //取款时未绑定真实姓名验证
    public static final int WITHDRAWAL_UNBIND_REALNAME = 104;
    //取款时未绑定手机或邮箱，绑定时 获取验证码
    public static final int UPDATE_PERSONAL_INFO_SEND_CODE = 105;
    //取款时未绑定手机或邮箱，绑定时 最后提交保存
    public static final int UPDATE_PERSONAL_INFO_SUBMIT_SUCCESS = 106;
    //取款 虚拟币
    public static final int WITHDRAWAL_VIRTUAL_LIST = 107;
    //反馈数量
    public static final int FEEDBACK_COUNT = 108;
    //应用升级
    public static final int APP_UPDATE = 200;
    //游戏平台列表
    public static final int GAMES_PLATFORMS_LIST = 109;
    //登录之后会获取Token
    public static final int LOGIN_Token = 212;

    //缓存中的平台余额
    public static final int CHECK_single_platform_balance = 2000;
    /**
     * GET_MEMBERVIP (96) lies inside the 85–101 block, between the shop codes (85–95) and the
     * captcha and quick-transfer codes (97–101).
     */
    public static final int GET_MEMBERVIP = 96;

    //余额转换，转到快速转点
    public static final int QUICK_TRANSFER_MAIN_BANLANCE = 98;
    //余额转换，转到出款
    public static final int QUICK_TRANSFER_OTHER_BANLANCE = 99;
    //余额转换，存款完成
    public static final int QUICK_TRANSFER_DEPOSIT_SUCCESS = 100;
    //余额转换，取款完成
    public static final int QUICK_TRANSFER_WITHDRAWAL_SUCCESS = 101;
    //是否发送验证码
    public static final int ADD_BANK_CARD_CAPTCHA = 97;
    //商城页面，请求顶部多种别名信息
    public static final int SHOPPE_TOP_MULTI_ALIAS = 85;
    //商城页面，请求主页多种别名信息
    public static final int SHOPPE_MAIN_MULTI_ALIAS = 86;
    //商城页面，请求剩余积分
    public static final int SHOPPE_GET_MEMBER_DEPOSIT_TOTAL = 87;
    //商城页面，请求所有地址
    public static final int SHOPPE_GET_ALL_ADDRESS = 88;
    //商城页面，得到默认地址
    public static final int SHOPPE_GET_ADDRESS = 89;
    //商城页面，设置默认地址
    public static final int SHOPPE_SET_ADDRESS = 90;
    //商城页面，删除地址
    public static final int SHOPPE_DELETE_ADDRESS = 91;
    //商城页面，添加地址
    public static final int SHOPPE_ADD_ADDRESS = 92;
    //商城页面，收件信息更新
    public static final int SHOPPE_UPDATE_ADDRESS = 93;
    //商城页面，商品详情
    public static final int SHOPPE_GET_ITEM_DETAILS = 94;
    //商城页面，提交兑换
    public static final int SHOPPE_EXCHANGE = 95;

    public static Message obtainMessage(IView view) {
        // Targets the given view and attaches a one-element object array holding true. Callers
        // later fill in what, obj and arg1 with the helpers below.
        return Message.obtain(view, new Object[]{true});
    }

    //一些提示信息
    public static void displayErrorMessage(IView view, String msg) {
        // Only forwards the text to the view's showMessage. Nothing is built or logged here.
        view.showMessage(msg);
    }

    //获取Presenter
    public static IView viewGetTarget(Message message) {
        // Returns the view the message was obtained for, which is also the object the helpers
        // below dispatch to.
        return message.getTarget();
    }

    //错误
    public static void error(Message message, int what) {
        // 如果没有获取到数据
        message.what = what;
        // Dispatch is a direct call, so the view handles the message on whatever thread calls this
        // method. No thread switch happens here.
        message.getTarget().handleMessage(message);
    }

    //其它情况
    public static void systemIssues(Message message, int what) {
        message.what = what;
        // Same steps as error and successResult. The what value passed in is the only thing that
        // tells the outcome to the view.
        message.getTarget().handleMessage(message);
    }

    //成功
    public static void successResult(Message message, int what) {
        message.what = what;
        // Only what is changed, so obj and arg1 keep whatever values the message already had.
        message.getTarget().handleMessage(message);
    }

    //成功，并携带obj
    public static <T> void successObjResult(Message message, T obj, int what) {
        message.what = what;
        // obj is set before dispatch so the view can read the payload while handling the code.
        message.obj = obj;
        message.getTarget().handleMessage(message);
    }

    //成功，并携带参数和类型
    public static <T> void successObjResultArg1(Message message, T obj, int arg1, int what) {
        message.what = what;
        message.obj = obj;
        message.arg1 = arg1;
        // For example, successObjResultArg1(msg, list, 2, FIRST_DEPOSIT_RECORD) gives the view a
        // message with what 50, obj list and arg1 2.
        message.getTarget().handleMessage(message);
    }
}
