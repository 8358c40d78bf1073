/*
 * Holds a reply made of an int code and one nested DataBean, which carries deposit and withdrawal
 * bounds, daily withdrawal counters, credit figures and two lists of tip strings. Both classes are
 * plain holders with no logic: each setter stores its argument as given and each getter returns
 * the field, so no bound is checked against its partner and nothing is computed. Until a setter
 * runs, numeric fields read as zero while the data object, the name and both lists read as null.
 * Deposit bounds come in two parallel sets, one plain and one with a phone prefix, each split into
 * a Limit and a Lower value per channel.
 */
package com.example.electronicsports.model;

import java.util.List;

public class WithdrawalLowerAndLimit {

    /**
     * Status code of the reply, stored exactly as given; it reads zero until set, and this class
     * gives no value a meaning.
     */
    private int code;
    /**
     * Null until setData is called, so every read through getData needs a null check before any
     * limit is touched.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the same DataBean instance each time, so setters called on the result change what
     * later readers of this object see.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer instance; it holds only fields and
     * accessors and keeps no reference to the enclosing object.
     */
    public static class DataBean {

        /**
         * Paired with depositLower below; nothing here keeps depositLower at or under
         * depositLimit, so code comparing an amount must check both ends itself.
         */
        private double depositLimit;

        private double depositLower;


        /**
         * Kept as a long with no unit fixed by this class; getCreateTime hands back the number
         * unchanged.
         */
        private long createTime;//创建时间
        private int id;
        /**
         * String that stays null until set; no empty or null check is applied by the setter.
         */
        private String vipGroupName;//会员等级
        /**
         * Int code whose values are not interpreted anywhere in this class.
         */
        private int currency;//货币类型

        /**
         * Amounts are binary doubles, so a decimal such as 0.1 is held only approximately; for
         * example 0.1 + 0.2 gives 0.30000000000000004, which matters when an amount is compared
         * against these bounds.
         */
        private double withdrawLimit;//最高提现金额

        private double withdrawLower;//最低提现金额
        /**
         * Int level stored beside vipGroupName; the two are set separately and never cross
         * checked.
         */
        private int vipGroupLevel;
        /**
         * Kept apart from the credit field declared further down; the two are set and read
         * independently and neither is derived from the other.
         */
        private int groupUpCredit;//信用额

        public int getGroupUpCredit() {
            return groupUpCredit;
        }

        public void setGroupUpCredit(int groupUpCredit) {
            this.groupUpCredit = groupUpCredit;
        }

        /**
         * Reads credit, whose declaration sits below this getter; inside a method Java allows a
         * field to be used before its textual position.
         */
        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        private int credit;

        private int status;
        /**
         * Paired with dayLaveCount, but the class does not derive one from the other, so each is
         * only as current as its last setter call.
         */
        private int dayCountLimit;//每日提现次数
        private double dayTotalLimit;//每日最高提现总和
        private int dayLaveCount;//剩余提现次数

        /**
         * Returns the stored list reference itself, so edits made through it change this object's
         * list; null until setDigitalTips runs.
         */
        public List<String> getDigitalTips() {
            return digitalTips;
        }

        /**
         * Keeps the caller's list rather than a copy, so later changes to that list show through
         * getDigitalTips.
         */
        public void setDigitalTips(List<String> digitalTips) {
            this.digitalTips = digitalTips;
        }

        public List<String> getRmbTips() {
            return rmbTips;
        }

        public void setRmbTips(List<String> rmbTips) {
            this.rmbTips = rmbTips;
        }

        /**
         * Separate bounds for the digital currency route, held apart from withdrawLower and
         * withdrawLimit; which pair applies is decided outside this class.
         */
        private double digitalCurrencyWithdrawLower;
        private double digitalCurrencyWithdrawLimit;

        /**
         * Both tip lists start null rather than empty, so iterating either before its setter runs
         * throws a NullPointerException.
         */
        private List<String> digitalTips;//数字货币提示
        private List<String> rmbTips;//法币提示

        public double getDigitalCurrencyWithdrawLower() {
            return digitalCurrencyWithdrawLower;
        }

        public void setDigitalCurrencyWithdrawLower(double digitalCurrencyWithdrawLower) {
            this.digitalCurrencyWithdrawLower = digitalCurrencyWithdrawLower;
        }

        public double getDigitalCurrencyWithdrawLimit() {
            return digitalCurrencyWithdrawLimit;
        }

        public void setDigitalCurrencyWithdrawLimit(double digitalCurrencyWithdrawLimit) {
            this.digitalCurrencyWithdrawLimit = digitalCurrencyWithdrawLimit;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getVipGroupLevel() {
            return vipGroupLevel;
        }

        public void setVipGroupLevel(int vipGroupLevel) {
            this.vipGroupLevel = vipGroupLevel;
        }

        public int getCurrency() {
            return currency;
        }

        public void setCurrency(int currency) {
            this.currency = currency;
        }

        public String getVipGroupName() {
            return vipGroupName;
        }

        public void setVipGroupName(String vipGroupName) {
            this.vipGroupName = vipGroupName;
        }

        public double getDepositLimit() {
            return depositLimit;
        }

        public void setDepositLimit(double depositLimit) {
            this.depositLimit = depositLimit;
        }

        public double getDepositLower() {
            return depositLower;
        }

        public void setDepositLower(double depositLower) {
            this.depositLower = depositLower;
        }

        /**
         * Declared between accessors; its getter and setter follow directly below.
         */
        private double depositOffLimit;
        public double getDepositOffLimit() {
            return depositOffLimit;
        }

        /**
         * The parameter is named depositLimit, yet only depositOffLimit is written; the
         * depositLimit field is left as it was, so calling this never changes getDepositLimit.
         */
        public void setDepositOffLimit(double depositLimit) {
            this.depositOffLimit = depositLimit;
        }

        /**
         * Reads depositOffLower, which is declared a few lines further down.
         */
        public double getDepositOffLower() {
            return depositOffLower;
        }

        /**
         * Likewise writes only depositOffLower and leaves depositLower unchanged, despite the
         * parameter name.
         */
        public void setDepositOffLower(double depositLower) {
            this.depositOffLower = depositLower;
        }
        //线下
        private double depositOffLower;


        /**
         * Each channel has a Limit and Lower pair of doubles with no shared code, so adding a
         * channel means a new field pair plus two getters and two setters.
         */
        private double depositWeixinLimit;//微信最高
        private double depositWeixinLower;//微信最低

        private double depositWeixinTransferLimit;//微信转账最高
        private double depositWeixinTransferLower;//微信转账最低限额

        private double depositZfbLimit;//支付宝最高
        private double depositZfbLower;//支付宝最低

        private double depositShortLimit;//秒付最高
        private double depositShortLower;//秒付最低限额

        private double depositQQLimit;//QQ最高限额
        private double depositQQLower;//QQ最低限额


        private double depositJDLimit;//京东最高限额
        private double depositJDLower;//京东最低限额

        private double depositOnlineCodeLimit;//在线充值 最高限额
        private double depositOnlineCodeLower;//在线充值 最低限额

        private double depositUnionLimit;//银联充值  最高限额
        private double depositUnionLower;//银联充值  最低限额

        public double getDepositWeixinLimit() {
            return depositWeixinLimit;
        }

        public void setDepositWeixinLimit(double depositWeixinLimit) {
            this.depositWeixinLimit = depositWeixinLimit;
        }

        public double getDepositWeixinLower() {
            return depositWeixinLower;
        }

        public void setDepositWeixinLower(double depositWeixinLower) {
            this.depositWeixinLower = depositWeixinLower;
        }

        public double getDepositWeixinTransferLimit() {
            return depositWeixinTransferLimit;
        }

        public void setDepositWeixinTransferLimit(double depositWeixinTransferLimit) {
            this.depositWeixinTransferLimit = depositWeixinTransferLimit;
        }

        public double getDepositWeixinTransferLower() {
            return depositWeixinTransferLower;
        }

        public void setDepositWeixinTransferLower(double depositWeixinTransferLower) {
            this.depositWeixinTransferLower = depositWeixinTransferLower;
        }

        public double getDepositZfbLimit() {
            return depositZfbLimit;
        }

        public void setDepositZfbLimit(double depositZfbLimit) {
            this.depositZfbLimit = depositZfbLimit;
        }

        public double getDepositZfbLower() {
            return depositZfbLower;
        }

        public void setDepositZfbLower(double depositZfbLower) {
            this.depositZfbLower = depositZfbLower;
        }

        public double getDepositShortLimit() {
            return depositShortLimit;
        }

        public void setDepositShortLimit(double depositShortLimit) {
            this.depositShortLimit = depositShortLimit;
        }

        public double getDepositShortLower() {
            return depositShortLower;
        }

        public void setDepositShortLower(double depositShortLower) {
            this.depositShortLower = depositShortLower;
        }

        public double getDepositQQLimit() {
            return depositQQLimit;
        }

        public void setDepositQQLimit(double depositQQLimit) {
            this.depositQQLimit = depositQQLimit;
        }

        public double getDepositQQLower() {
            return depositQQLower;
        }

        public void setDepositQQLower(double depositQQLower) {
            this.depositQQLower = depositQQLower;
        }

        public double getDepositJDLimit() {
            return depositJDLimit;
        }

        public void setDepositJDLimit(double depositJDLimit) {
            this.depositJDLimit = depositJDLimit;
        }

        public double getDepositJDLower() {
            return depositJDLower;
        }

        public void setDepositJDLower(double depositJDLower) {
            this.depositJDLower = depositJDLower;
        }

        public double getDepositOnlineCodeLimit() {
            return depositOnlineCodeLimit;
        }

        public void setDepositOnlineCodeLimit(double depositOnlineCodeLimit) {
            this.depositOnlineCodeLimit = depositOnlineCodeLimit;
        }

        public double getDepositOnlineCodeLower() {
            return depositOnlineCodeLower;
        }

        public void setDepositOnlineCodeLower(double depositOnlineCodeLower) {
            this.depositOnlineCodeLower = depositOnlineCodeLower;
        }

        public double getDepositUnionLimit() {
            return depositUnionLimit;
        }

        public void setDepositUnionLimit(double depositUnionLimit) {
            this.depositUnionLimit = depositUnionLimit;
        }

        public double getDepositUnionLower() {
            return depositUnionLower;
        }

        public void setDepositUnionLower(double depositUnionLower) {
            this.depositUnionLower = depositUnionLower;
        }

        /**
         * A second set mirrors the deposit fields above under a phone prefix; the sets are stored
         * separately, so setDepositZfbLimit(500) leaves getPhoneDepositZfbLimit() at 0.
         */
        private double phoneDepositLimit;
        private double phoneDepositLower;
        private double phoneDepositOffLimit;
        private double phoneDepositOffLower;


        private double phoneDepositWeixinLimit;//微信最高
        private double phoneDepositWeixinLower;//微信最低

        private double phoneDepositWeixinTransferLimit;//微信转账最高
        private double phoneDepositWeixinTransferLower;//微信转账最低限额

        private double phoneDepositZfbLimit;//支付宝最高
        private double phoneDepositZfbLower;//支付宝最低

        private double phoneDepositShortLimit;//秒付最高
        private double phoneDepositShortLower;//秒付最低限额

        private double phoneDepositQQLimit;//QQ最高限额
        private double phoneDepositQQLower;//QQ最低限额


        private double phoneDepositJDLimit;//京东最高限额
        private double phoneDepositJDLower;//京东最低限额

        private double phoneDepositOnlineCodeLimit;//在线充值 最高限额
        private double phoneDepositOnlineCodeLower;//在线充值 最低限额

        private double phoneDepositUnionLimit;//银联充值  最高限额
        private double phoneDepositUnionLower;//银联充值  最低限额
        /**
         * Accessors for the phone set follow the same get and set pattern, one pair per field, in
         * the order the fields are declared.
         */
        public double getPhoneDepositLimit() {
            return phoneDepositLimit;
        }

        public void setPhoneDepositLimit(double phoneDepositLimit) {
            this.phoneDepositLimit = phoneDepositLimit;
        }

        public double getPhoneDepositLower() {
            return phoneDepositLower;
        }

        public void setPhoneDepositLower(double phoneDepositLower) {
            this.phoneDepositLower = phoneDepositLower;
        }

        public double getPhoneDepositOffLimit() {
            return phoneDepositOffLimit;
        }

        public void setPhoneDepositOffLimit(double phoneDepositOffLimit) {
            this.phoneDepositOffLimit = phoneDepositOffLimit;
        }

        public double getPhoneDepositOffLower() {
            return phoneDepositOffLower;
        }

        public void setPhoneDepositOffLower(double phoneDepositOffLower) {
            this.phoneDepositOffLower = phoneDepositOffLower;
        }

        public double getPhoneDepositWeixinLimit() {
            return phoneDepositWeixinLimit;
        }

        public void setPhoneDepositWeixinLimit(double phoneDepositWeixinLimit) {
            this.phoneDepositWeixinLimit = phoneDepositWeixinLimit;
        }

        public double getPhoneDepositWeixinLower() {
            return phoneDepositWeixinLower;
        }

        public void setPhoneDepositWeixinLower(double phoneDepositWeixinLower) {
            this.phoneDepositWeixinLower = phoneDepositWeixinLower;
        }

        public double getPhoneDepositWeixinTransferLimit() {
            return phoneDepositWeixinTransferLimit;
        }

        public void setPhoneDepositWeixinTransferLimit(double phoneDepositWeixinTransferLimit) {
            this.phoneDepositWeixinTransferLimit = phoneDepositWeixinTransferLimit;
        }

        public double getPhoneDepositWeixinTransferLower() {
            return phoneDepositWeixinTransferLower;
        }

        public void setPhoneDepositWeixinTransferLower(double phoneDepositWeixinTransferLower) {
            this.phoneDepositWeixinTransferLower = phoneDepositWeixinTransferLower;
        }

        public double getPhoneDepositZfbLimit() {
            return phoneDepositZfbLimit;
        }

        public void setPhoneDepositZfbLimit(double phoneDepositZfbLimit) {
            this.phoneDepositZfbLimit = phoneDepositZfbLimit;
        }

        public double getPhoneDepositZfbLower() {
            return phoneDepositZfbLower;
        }

        public void setPhoneDepositZfbLower(double phoneDepositZfbLower) {
            this.phoneDepositZfbLower = phoneDepositZfbLower;
        }

        public double getPhoneDepositShortLimit() {
            return phoneDepositShortLimit;
        }

        public void setPhoneDepositShortLimit(double phoneDepositShortLimit) {
            this.phoneDepositShortLimit = phoneDepositShortLimit;
        }

        public double getPhoneDepositShortLower() {
            return phoneDepositShortLower;
        }

        public void setPhoneDepositShortLower(double phoneDepositShortLower) {
            this.phoneDepositShortLower = phoneDepositShortLower;
        }

        public double getPhoneDepositQQLimit() {
            return phoneDepositQQLimit;
        }

        public void setPhoneDepositQQLimit(double phoneDepositQQLimit) {
            this.phoneDepositQQLimit = phoneDepositQQLimit;
        }

        public double getPhoneDepositQQLower() {
            return phoneDepositQQLower;
        }

        public void setPhoneDepositQQLower(double phoneDepositQQLower) {
            this.phoneDepositQQLower = phoneDepositQQLower;
        }

        public double getPhoneDepositJDLimit() {
            return phoneDepositJDLimit;
        }

        public void setPhoneDepositJDLimit(double phoneDepositJDLimit) {
            this.phoneDepositJDLimit = phoneDepositJDLimit;
        }

        public double getPhoneDepositJDLower() {
            return phoneDepositJDLower;
        }

        public void setPhoneDepositJDLower(double phoneDepositJDLower) {
            this.phoneDepositJDLower = phoneDepositJDLower;
        }

        public double getPhoneDepositOnlineCodeLimit() {
            return phoneDepositOnlineCodeLimit;
        }

        public void setPhoneDepositOnlineCodeLimit(double phoneDepositOnlineCodeLimit) {
            this.phoneDepositOnlineCodeLimit = phoneDepositOnlineCodeLimit;
        }

        public double getPhoneDepositOnlineCodeLower() {
            return phoneDepositOnlineCodeLower;
        }

        public void setPhoneDepositOnlineCodeLower(double phoneDepositOnlineCodeLower) {
            this.phoneDepositOnlineCodeLower = phoneDepositOnlineCodeLower;
        }

        public double getPhoneDepositUnionLimit() {
            return phoneDepositUnionLimit;
        }

        public void setPhoneDepositUnionLimit(double phoneDepositUnionLimit) {
            this.phoneDepositUnionLimit = phoneDepositUnionLimit;
        }

        public double getPhoneDepositUnionLower() {
            return phoneDepositUnionLower;
        }

        public void setPhoneDepositUnionLower(double phoneDepositUnionLower) {
            this.phoneDepositUnionLower = phoneDepositUnionLower;
        }

        /**
         * With withdrawLower at 100 and withdrawLimit at 5000, an amount of 50 falls below the
         * lower end, but that comparison is made by code reading these getters, not here.
         */
        public double getWithdrawLimit() {
            return withdrawLimit;
        }

        public void setWithdrawLimit(double withdrawLimit) {
            this.withdrawLimit = withdrawLimit;
        }

        public double getWithdrawLower() {
            return withdrawLower;
        }

        public void setWithdrawLower(double withdrawLower) {
            this.withdrawLower = withdrawLower;
        }

        /**
         * Int status returned as stored; this class defines no meaning for its values.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getDayCountLimit() {
            return dayCountLimit;
        }

        public void setDayCountLimit(int dayCountLimit) {
            this.dayCountLimit = dayCountLimit;
        }

        /**
         * Daily total cap held as a double, separate from the per withdrawal withdrawLimit;
         * nothing here sums withdrawals against it.
         */
        public double getDayTotalLimit() {
            return dayTotalLimit;
        }

        public void setDayTotalLimit(double dayTotalLimit) {
            this.dayTotalLimit = dayTotalLimit;
        }

        /**
         * Returns the remaining count as last set; it does not decrease on its own when a
         * withdrawal is made.
         */
        public int getDayLaveCount() {
            return dayLaveCount;
        }

        public void setDayLaveCount(int dayLaveCount) {
            this.dayLaveCount = dayLaveCount;
        }
    }
}
