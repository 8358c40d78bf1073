/*
 * Holds one member record as a flat set of private fields, plus a nested VipBean record reached
 * through the vip field. Outside code reads and writes each field only through its matching public
 * getter and setter. No method computes, validates or converts anything: each getter returns the
 * stored value and each setter overwrites it, so instances are mutable and hold no static or
 * shared state. Fields that are never set keep Java defaults: 0 for int, 0.0 for double, and null
 * for String and VipBean. Money-like values use mixed types, so a caller doing arithmetic across
 * them must parse the String ones first.
 */
package com.example.electronicsports.model;

public class UserInfoHavePhoneEntity {

    /**
     * Stored as a plain int with no range check, so any value, including 0 (the default) and
     * negatives, is accepted unchanged.
     */
    private int country;
    private int mailValidate;
    private String agent;
    private String agentCode;
    private String invitecode;
    /**
     * Kept as a String rather than a number, so null, empty or non-numeric text passes through
     * untouched; a caller summing it with the double balance must parse it first. The space before
     * the semicolon, here and on the next line, is only whitespace.
     */
    private String totalDeposit  ;
    private String areas  ;
    private String regName;
    /**
     * Independent of regTime: both are Strings set separately, and nothing in this class derives
     * one from the other or checks that they agree.
     */
    private String fMTRegTime;
    /**
     * Separate from plainPassword further down; each setter stores exactly the string it is given,
     * and neither field is derived from the other here.
     */
    private String password;
    private String gameosBalance;
    /**
     * Held as a double, so decimal amounts are approximate; for example, if a caller stores 0.1
     * and then adds 0.2, it reads back 0.30000000000000004 rather than 0.3.
     */
    private double balance;
    /**
     * An int, so any value a caller computes beyond 2147483647 has already wrapped to a negative
     * number before it reaches the setter, which stores it as given.
     */
    private int growCredit;
    private int vipGroupCredit;
    private String loginName;
    private String vipGroup;
    /**
     * An int kept apart from the String riskLev below; no code here keeps the two in step, so
     * updating one leaves the other as it was.
     */
    private int riskControlLev;
    private int id;
    /**
     * Null until setVip is called, so a chain such as getVip().getVipLevel() throws
     * NullPointerException on an entity whose vip was never set.
     */
    private VipBean vip;
    private String playerHandlerTime;
    private int vipCredit;
    /**
     * An int that sits beside the String growLev; they are two separate fields, and setting one
     * does not touch the other.
     */
    private int growLevel;
    private String reCodeMailbox;
    private String loginServerId;
    private String telephone;
    private int regIpRepeat;
    private String regIp;
    private String firstName;
    private String areaCode;
    private String regTime;
    private String bsgBalance;
    private String mailbox;
    private String qqnumber;
    private String domain;
    private String currencyInfo;
    private String beforeVip;
    private String validBet;
    private String reCodeWechat;
    private String birthday;
    private String gdBalance;
    private String lastName;
    private int vipGroupLevel;
    private String selfInvitecode;
    private String playerHandler;
    private String validCode;
    private int memberStatus;
    private String memberFundsRecord;
    private int pmId;
    private String lastLoginIp;
    /**
     * Independent of vip.vipLevel in the nested record: the outer value and the nested one can
     * differ, because nothing copies between them.
     */
    private int vipLevel;
    private String plainPassword;
    private String reCodeTelephone;
    private String attachment;
    private String regCarrier;
    private String loginWay;
    private String playerType;
    /**
     * An int, while currencyInfo is a String; both are stored as given, and no mapping between
     * them exists in this class.
     */
    private int currency;
    private int sportFirstPromo;
    private int exclusiveVip;
    private String mgBalance;
    private String pmLoginName;
    /**
     * A double like balance, but set and read on its own; neither value feeds into the other here.
     */
    private double virtualBalance;
    /**
     * Because the field name itself begins with "get", its accessors are named getGetFirstPromo
     * and setGetFirstPromo, and JavaBeans introspection reports the property as getFirstPromo.
     */
    private int getFirstPromo;
    private String monthCredit;
    private int nameRepeat;
    private String totalCredit;
    /**
     * Any int is accepted; this class defines no fixed set of allowed values.
     */
    private int sex;
    private String fMTBirthday;
    private String wechat;
    private String reCodeQQNumber;
    private String lendAmount;
    private String loanAmount;
    private int preVip;
    private String token;
    private String regFrom;
    private String growLev;
    private String reWechat;
    private String riskLev;
    private int belongAgent;
    private String regUrl;
    private int phoneValidate;
    private String slBalance;
    /**
     * The only per-source balance held as a double; gameosBalance, bsgBalance, gdBalance,
     * mgBalance and slBalance are Strings, so comparing them with this one needs a parse step.
     */
    private double fgBalance;

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public int getMailValidate() {
        return mailValidate;
    }

    public void setMailValidate(int mailValidate) {
        this.mailValidate = mailValidate;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public double getFgBalance() {
        return fgBalance;
    }

    public void setFgBalance(double fgBalance) {
        this.fgBalance = fgBalance;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public String getTotalDeposit() {
        return totalDeposit;
    }

    public void setTotalDeposit(String totalDeposit) {
        this.totalDeposit = totalDeposit;
    }

    public String getAreas() {
        return areas;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }

    /**
     * Under JavaBeans decapitalization, a name whose first two letters are capitals stays as it
     * is, so introspection gives the property FMTRegTime. That differs from the field name
     * fMTRegTime, so tools that key by property and tools that key by field see different names.
     */
    public String getFMTRegTime() {
        return fMTRegTime;
    }

    public void setFMTRegTime(String fMTRegTime) {
        this.fMTRegTime = fMTRegTime;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGameosBalance() {
        return gameosBalance;
    }

    public void setGameosBalance(String gameosBalance) {
        this.gameosBalance = gameosBalance;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getGrowCredit() {
        return growCredit;
    }

    public void setGrowCredit(int growCredit) {
        this.growCredit = growCredit;
    }

    public int getVipGroupCredit() {
        return vipGroupCredit;
    }

    public void setVipGroupCredit(int vipGroupCredit) {
        this.vipGroupCredit = vipGroupCredit;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getVipGroup() {
        return vipGroup;
    }

    public void setVipGroup(String vipGroup) {
        this.vipGroup = vipGroup;
    }

    public int getRiskControlLev() {
        return riskControlLev;
    }

    public void setRiskControlLev(int riskControlLev) {
        this.riskControlLev = riskControlLev;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned VipBean show up in
     * this entity's nested record.
     */
    public VipBean getVip() {
        return vip;
    }

    /**
     * Stores the given reference as-is; passing null clears the nested record, and later changes
     * to the passed object are visible through getVip.
     */
    public void setVip(VipBean vip) {
        this.vip = vip;
    }

    public String getPlayerHandlerTime() {
        return playerHandlerTime;
    }

    public void setPlayerHandlerTime(String playerHandlerTime) {
        this.playerHandlerTime = playerHandlerTime;
    }

    public int getVipCredit() {
        return vipCredit;
    }

    public void setVipCredit(int vipCredit) {
        this.vipCredit = vipCredit;
    }

    public int getGrowLevel() {
        return growLevel;
    }

    public void setGrowLevel(int growLevel) {
        this.growLevel = growLevel;
    }

    public String getReCodeMailbox() {
        return reCodeMailbox;
    }

    public void setReCodeMailbox(String reCodeMailbox) {
        this.reCodeMailbox = reCodeMailbox;
    }

    public String getLoginServerId() {
        return loginServerId;
    }

    public void setLoginServerId(String loginServerId) {
        this.loginServerId = loginServerId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public int getRegIpRepeat() {
        return regIpRepeat;
    }

    public void setRegIpRepeat(int regIpRepeat) {
        this.regIpRepeat = regIpRepeat;
    }

    public String getRegIp() {
        return regIp;
    }

    public void setRegIp(String regIp) {
        this.regIp = regIp;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getRegTime() {
        return regTime;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public String getBsgBalance() {
        return bsgBalance;
    }

    public void setBsgBalance(String bsgBalance) {
        this.bsgBalance = bsgBalance;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public String getQqnumber() {
        return qqnumber;
    }

    public void setQqnumber(String qqnumber) {
        this.qqnumber = qqnumber;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCurrencyInfo() {
        return currencyInfo;
    }

    public void setCurrencyInfo(String currencyInfo) {
        this.currencyInfo = currencyInfo;
    }

    public String getBeforeVip() {
        return beforeVip;
    }

    public void setBeforeVip(String beforeVip) {
        this.beforeVip = beforeVip;
    }

    public String getValidBet() {
        return validBet;
    }

    public void setValidBet(String validBet) {
        this.validBet = validBet;
    }

    public String getReCodeWechat() {
        return reCodeWechat;
    }

    public void setReCodeWechat(String reCodeWechat) {
        this.reCodeWechat = reCodeWechat;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGdBalance() {
        return gdBalance;
    }

    public void setGdBalance(String gdBalance) {
        this.gdBalance = gdBalance;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public int getVipGroupLevel() {
        return vipGroupLevel;
    }

    public void setVipGroupLevel(int vipGroupLevel) {
        this.vipGroupLevel = vipGroupLevel;
    }

    public String getSelfInvitecode() {
        return selfInvitecode;
    }

    public void setSelfInvitecode(String selfInvitecode) {
        this.selfInvitecode = selfInvitecode;
    }

    public String getPlayerHandler() {
        return playerHandler;
    }

    public void setPlayerHandler(String playerHandler) {
        this.playerHandler = playerHandler;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public String getMemberFundsRecord() {
        return memberFundsRecord;
    }

    public void setMemberFundsRecord(String memberFundsRecord) {
        this.memberFundsRecord = memberFundsRecord;
    }

    public int getPmId() {
        return pmId;
    }

    public void setPmId(int pmId) {
        this.pmId = pmId;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getPlainPassword() {
        return plainPassword;
    }

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }

    public String getReCodeTelephone() {
        return reCodeTelephone;
    }

    public void setReCodeTelephone(String reCodeTelephone) {
        this.reCodeTelephone = reCodeTelephone;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getRegCarrier() {
        return regCarrier;
    }

    public void setRegCarrier(String regCarrier) {
        this.regCarrier = regCarrier;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }

    public String getPlayerType() {
        return playerType;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getSportFirstPromo() {
        return sportFirstPromo;
    }

    public void setSportFirstPromo(int sportFirstPromo) {
        this.sportFirstPromo = sportFirstPromo;
    }

    public int getExclusiveVip() {
        return exclusiveVip;
    }

    public void setExclusiveVip(int exclusiveVip) {
        this.exclusiveVip = exclusiveVip;
    }

    public String getMgBalance() {
        return mgBalance;
    }

    public void setMgBalance(String mgBalance) {
        this.mgBalance = mgBalance;
    }

    public String getPmLoginName() {
        return pmLoginName;
    }

    public void setPmLoginName(String pmLoginName) {
        this.pmLoginName = pmLoginName;
    }

    public double getVirtualBalance() {
        return virtualBalance;
    }

    public void setVirtualBalance(double virtualBalance) {
        this.virtualBalance = virtualBalance;
    }

    /**
     * Reads the field named getFirstPromo; the doubled prefix comes from the field name, not from
     * a separate property.
     */
    public int getGetFirstPromo() {
        return getFirstPromo;
    }

    public void setGetFirstPromo(int getFirstPromo) {
        this.getFirstPromo = getFirstPromo;
    }

    public String getMonthCredit() {
        return monthCredit;
    }

    public void setMonthCredit(String monthCredit) {
        this.monthCredit = monthCredit;
    }

    public int getNameRepeat() {
        return nameRepeat;
    }

    public void setNameRepeat(int nameRepeat) {
        this.nameRepeat = nameRepeat;
    }

    public String getTotalCredit() {
        return totalCredit;
    }

    public void setTotalCredit(String totalCredit) {
        this.totalCredit = totalCredit;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Named like getFMTRegTime: introspection reports the property as FMTBirthday, while the field
     * is fMTBirthday.
     */
    public String getFMTBirthday() {
        return fMTBirthday;
    }

    public void setFMTBirthday(String fMTBirthday) {
        this.fMTBirthday = fMTBirthday;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getReCodeQQNumber() {
        return reCodeQQNumber;
    }

    public void setReCodeQQNumber(String reCodeQQNumber) {
        this.reCodeQQNumber = reCodeQQNumber;
    }

    public String getLendAmount() {
        return lendAmount;
    }

    public void setLendAmount(String lendAmount) {
        this.lendAmount = lendAmount;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public int getPreVip() {
        return preVip;
    }

    public void setPreVip(int preVip) {
        this.preVip = preVip;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRegFrom() {
        return regFrom;
    }

    public void setRegFrom(String regFrom) {
        this.regFrom = regFrom;
    }

    public String getGrowLev() {
        return growLev;
    }

    public void setGrowLev(String growLev) {
        this.growLev = growLev;
    }

    public String getReWechat() {
        return reWechat;
    }

    public void setReWechat(String reWechat) {
        this.reWechat = reWechat;
    }

    public String getRiskLev() {
        return riskLev;
    }

    public void setRiskLev(String riskLev) {
        this.riskLev = riskLev;
    }

    public int getBelongAgent() {
        return belongAgent;
    }

    public void setBelongAgent(int belongAgent) {
        this.belongAgent = belongAgent;
    }

    public String getRegUrl() {
        return regUrl;
    }

    public void setRegUrl(String regUrl) {
        this.regUrl = regUrl;
    }

    public int getPhoneValidate() {
        return phoneValidate;
    }

    public void setPhoneValidate(int phoneValidate) {
        this.phoneValidate = phoneValidate;
    }

    public String getSlBalance() {
        return slBalance;
    }

    public void setSlBalance(String slBalance) {
        this.slBalance = slBalance;
    }

    /**
     * Static, so a VipBean can be created and filled without any outer entity; the link exists
     * only through the outer vip field.
     */
    public static class VipBean {

        private int createBy;
        private String createCus;
        /**
         * A long here, while the outer registration and handler times are Strings; no code in
         * either class converts between the two forms.
         */
        private long createTime;
        private int credit;
        private String exclusiveAppCashierUrl;
        private String exclusiveAppUrl;
        private String exclusiveUrl;
        private String exclusiveWapUrl;
        /**
         * A double paired with the int hbTimes; each is stored independently, with no limit
         * checked against the other.
         */
        private double hbMax;
        private int hbTimes;
        /**
         * A separate identifier from the outer entity's id; the two may differ, and nothing here
         * compares them.
         */
        private int id;
        private int levupCredit;
        private int status;
        private int updateBy;
        private String updateCus;
        private long updateTime;
        /**
         * A String alongside the int vipLevel below; as with the outer class, the two are set
         * separately and never reconciled.
         */
        private String vipLev;
        private int vipLevel;
        private String vipName;

        public String getUpdateCus() {
            return updateCus;
        }

        public void setUpdateCus(String updateCus) {
            this.updateCus = updateCus;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getCreateCus() {
            return createCus;
        }

        public void setCreateCus(String createCus) {
            this.createCus = createCus;
        }

        public double getHbMax() {
            return hbMax;
        }

        public void setHbMax(double hbMax) {
            this.hbMax = hbMax;
        }

        public String getExclusiveAppUrl() {
            return exclusiveAppUrl;
        }

        public void setExclusiveAppUrl(String exclusiveAppUrl) {
            this.exclusiveAppUrl = exclusiveAppUrl;
        }

        public String getExclusiveUrl() {
            return exclusiveUrl;
        }

        public void setExclusiveUrl(String exclusiveUrl) {
            this.exclusiveUrl = exclusiveUrl;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public void setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
        }

        public int getCreateBy() {
            return createBy;
        }

        public void setCreateBy(int createBy) {
            this.createBy = createBy;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getUpdateBy() {
            return updateBy;
        }

        public void setUpdateBy(int updateBy) {
            this.updateBy = updateBy;
        }

        public String getVipLev() {
            return vipLev;
        }

        public void setVipLev(String vipLev) {
            this.vipLev = vipLev;
        }

        public int getHbTimes() {
            return hbTimes;
        }

        public void setHbTimes(int hbTimes) {
            this.hbTimes = hbTimes;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCredit() {
            return credit;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public String getExclusiveWapUrl() {
            return exclusiveWapUrl;
        }

        public void setExclusiveWapUrl(String exclusiveWapUrl) {
            this.exclusiveWapUrl = exclusiveWapUrl;
        }

        public String getExclusiveAppCashierUrl() {
            return exclusiveAppCashierUrl;
        }

        public void setExclusiveAppCashierUrl(String exclusiveAppCashierUrl) {
            this.exclusiveAppCashierUrl = exclusiveAppCashierUrl;
        }

        public int getLevupCredit() {
            return levupCredit;
        }

        public void setLevupCredit(int levupCredit) {
            this.levupCredit = levupCredit;
        }

        /**
         * Returns the raw int as stored; 0 means it was never set or was set to 0, and this class
         * cannot tell the two apart.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
