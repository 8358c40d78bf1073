/*
 * Holds one user's profile as a flat bean that Gson fills by reflection. Each private field binds
 * to the JSON key of the same name, except vipProfile, which is read from the key "vip" into a
 * nested VipProfile. The implicit no-argument constructor sets nothing. Keys the JSON leaves out
 * therefore stay at Java defaults: 0 for the int and double fields, and null for the String and
 * VipProfile ones. Callers read values through the getters and change them through the setters,
 * and no accessor checks or converts anything. extensionAddressUrl is the one method that is not
 * an accessor, and it reads no field.
 */
package com.gardania.client.website.mvp.model.entity.bean.user.Profile;

import com.google.gson.annotations.SerializedName;

/**
 * There is no equals or hashCode override, so two instances with the same id are still different
 * keys in a HashMap or HashSet.
 */
public class UserProfile {
    /**
     * Held as a primitive int, so a missing key and a JSON null both read back as 0, which is the
     * same as a real 0.
     */
    private int country;
    /**
     * This is an int, not a boolean, like phoneValidate. Any number in the JSON is kept as is, but
     * a JSON true or false here makes Gson throw while parsing.
     */
    private int mailValidate;
    private String agent;
    /**
     * This field, balance and bngBalance are doubles, while the other per-name balances are
     * Strings. For those String fields Gson keeps a JSON number as its literal text, so totalling
     * the balances means parsing the String ones first.
     */
    private double fgBalance;
    private String agentCode;
    private String invitecode;
    /**
     * Amounts held as String, such as validBet, lendAmount and loanAmount, keep the exact text
     * from the JSON with no parsing or rounding.
     */
    private String totalDeposit;
    private String areas;
    private String regName;
    /**
     * Its accessors are named getfMTRegTime and setfMTRegTime. Gson binds fields, not accessors,
     * so the JSON key is fMTRegTime whatever the methods are called.
     */
    private String fMTRegTime;
    private String password;
    private String gameosBalance;
    private double balance;
    private int growCredit;
    private int vipGroupCredit;
    private String loginName;
    private String vipGroup;
    private int riskControlLev;
    private int id;
    /**
     * Gson reads this field from the key "vip". Renaming the Java field leaves parsing intact, but
     * changing the annotation value breaks it. When "vip" is absent, the field stays null.
     */
    @SerializedName("vip")
    private VipProfile vipProfile;
    private String playerHandlerTime;
    private int vipCredit;
    /**
     * growLevel (int) and growLev (String) are separate keys and separate fields. Setting one
     * leaves the other unchanged.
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
    private String lastLoginIp;
    /**
     * This top-level vipLevel is independent of vipProfile's own vipLevel. Nothing here keeps the
     * two equal, so they can differ after parsing or after a setter call.
     */
    private int vipLevel;
    private String plainPassword;
    private String reCodeTelephone;
    private String attachment;
    private String regCarrier;
    private String loginWay;
    private String playerType;
    private int currency;
    private double bngBalance;
    private int sportFirstPromo;
    private int exclusiveVip;
    private String mgBalance;
    /**
     * Because the field name itself starts with "get", its accessors become getGetFirstPromo and
     * setGetFirstPromo. The JSON key is still getFirstPromo.
     */
    private int getFirstPromo;
    private String monthCredit;
    private int nameRepeat;
    private String totalCredit;
    private int sex;
    /**
     * Follows the same lowercase-f accessor naming as fMTRegTime. The key binds by field name.
     */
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
    /**
     * riskLev is a String kept apart from the int riskControlLev, so neither is derived from the
     * other.
     */
    private String riskLev;
    private int belongAgent;
    private String regUrl;
    private int phoneValidate;
    private String slBalance;

    public int getCountry() {
        return country;
    }

    public int getMailValidate() {
        return mailValidate;
    }

    public String getAgent() {
        return agent;
    }

    public double getFgBalance() {
        return fgBalance;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public String getTotalDeposit() {
        return totalDeposit;
    }

    public String getAreas() {
        return areas;
    }

    public String getRegName() {
        return regName;
    }

    /**
     * Returns the stored String untouched. Any parsing or formatting of the value is left to the
     * caller.
     */
    public String getfMTRegTime() {
        return fMTRegTime;
    }

    public String getPassword() {
        return password;
    }

    public String getGameosBalance() {
        return gameosBalance;
    }

    /**
     * Returns 0.0 both for a real zero balance and when the key was missing.
     */
    public double getBalance() {
        return balance;
    }

    public int getGrowCredit() {
        return growCredit;
    }

    public int getVipGroupCredit() {
        return vipGroupCredit;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getVipGroup() {
        return vipGroup;
    }

    public int getRiskControlLev() {
        return riskControlLev;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns null whenever the JSON had no "vip" object, so check before chaining VipProfile
     * getters. The returned object is the one held here, so calling its setters changes this
     * profile's view too.
     */
    public VipProfile getVipProfile() {
        return vipProfile;
    }

    public String getPlayerHandlerTime() {
        return playerHandlerTime;
    }

    public int getVipCredit() {
        return vipCredit;
    }

    public int getGrowLevel() {
        return growLevel;
    }

    public String getReCodeMailbox() {
        return reCodeMailbox;
    }

    public String getLoginServerId() {
        return loginServerId;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getRegIpRepeat() {
        return regIpRepeat;
    }

    public String getRegIp() {
        return regIp;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getBsgBalance() {
        return bsgBalance;
    }

    public String getMailbox() {
        return mailbox;
    }

    public String getQqnumber() {
        return qqnumber;
    }

    public String getDomain() {
        return domain;
    }

    public String getCurrencyInfo() {
        return currencyInfo;
    }

    public String getBeforeVip() {
        return beforeVip;
    }

    public String getValidBet() {
        return validBet;
    }

    public String getReCodeWechat() {
        return reCodeWechat;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGdBalance() {
        return gdBalance;
    }

    public String getLastName() {
        return lastName;
    }

    public int getVipGroupLevel() {
        return vipGroupLevel;
    }

    public String getSelfInvitecode() {
        return selfInvitecode;
    }

    public String getPlayerHandler() {
        return playerHandler;
    }

    public String getValidCode() {
        return validCode;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public String getMemberFundsRecord() {
        return memberFundsRecord;
    }

    public String getLastLoginIp() {
        return lastLoginIp;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getPlainPassword() {
        return plainPassword;
    }

    public String getReCodeTelephone() {
        return reCodeTelephone;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getRegCarrier() {
        return regCarrier;
    }

    public String getLoginWay() {
        return loginWay;
    }

    public String getPlayerType() {
        return playerType;
    }

    public int getCurrency() {
        return currency;
    }

    public double getBngBalance() {
        return bngBalance;
    }

    public int getSportFirstPromo() {
        return sportFirstPromo;
    }

    public int getExclusiveVip() {
        return exclusiveVip;
    }

    public String getMgBalance() {
        return mgBalance;
    }

    public int getGetFirstPromo() {
        return getFirstPromo;
    }

    public String getMonthCredit() {
        return monthCredit;
    }

    public int getNameRepeat() {
        return nameRepeat;
    }

    public String getTotalCredit() {
        return totalCredit;
    }

    public int getSex() {
        return sex;
    }

    public String getfMTBirthday() {
        return fMTBirthday;
    }

    public String getWechat() {
        return wechat;
    }

    public String getReCodeQQNumber() {
        return reCodeQQNumber;
    }

    public String getLendAmount() {
        return lendAmount;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public int getPreVip() {
        return preVip;
    }

    public String getToken() {
        return token;
    }

    public String getRegFrom() {
        return regFrom;
    }

    public String getGrowLev() {
        return growLev;
    }

    public String getReWechat() {
        return reWechat;
    }

    public String getRiskLev() {
        return riskLev;
    }

    public int getBelongAgent() {
        return belongAgent;
    }

    public String getRegUrl() {
        return regUrl;
    }

    public int getPhoneValidate() {
        return phoneValidate;
    }

    public String getSlBalance() {
        return slBalance;
    }

    /**
     * Setters assign the argument directly, with no range check. No other field is recomputed from
     * it.
     */
    public void setCountry(int country) {
        this.country = country;
    }

    public void setMailValidate(int mailValidate) {
        this.mailValidate = mailValidate;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public void setFgBalance(double fgBalance) {
        this.fgBalance = fgBalance;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setTotalDeposit(String totalDeposit) {
        this.totalDeposit = totalDeposit;
    }

    public void setAreas(String areas) {
        this.areas = areas;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }

    /**
     * Stores the text as given. Nothing checks that it matches birthday, regTime or any other
     * field.
     */
    public void setfMTRegTime(String fMTRegTime) {
        this.fMTRegTime = fMTRegTime;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setGameosBalance(String gameosBalance) {
        this.gameosBalance = gameosBalance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setGrowCredit(int growCredit) {
        this.growCredit = growCredit;
    }

    public void setVipGroupCredit(int vipGroupCredit) {
        this.vipGroupCredit = vipGroupCredit;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public void setVipGroup(String vipGroup) {
        this.vipGroup = vipGroup;
    }

    public void setRiskControlLev(int riskControlLev) {
        this.riskControlLev = riskControlLev;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Replaces the nested reference as is. Passing null makes later getVipProfile calls return
     * null.
     */
    public void setVipProfile(VipProfile vipProfile) {
        this.vipProfile = vipProfile;
    }

    public void setPlayerHandlerTime(String playerHandlerTime) {
        this.playerHandlerTime = playerHandlerTime;
    }

    public void setVipCredit(int vipCredit) {
        this.vipCredit = vipCredit;
    }

    public void setGrowLevel(int growLevel) {
        this.growLevel = growLevel;
    }

    public void setReCodeMailbox(String reCodeMailbox) {
        this.reCodeMailbox = reCodeMailbox;
    }

    public void setLoginServerId(String loginServerId) {
        this.loginServerId = loginServerId;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setRegIpRepeat(int regIpRepeat) {
        this.regIpRepeat = regIpRepeat;
    }

    public void setRegIp(String regIp) {
        this.regIp = regIp;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setBsgBalance(String bsgBalance) {
        this.bsgBalance = bsgBalance;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public void setQqnumber(String qqnumber) {
        this.qqnumber = qqnumber;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setCurrencyInfo(String currencyInfo) {
        this.currencyInfo = currencyInfo;
    }

    public void setBeforeVip(String beforeVip) {
        this.beforeVip = beforeVip;
    }

    public void setValidBet(String validBet) {
        this.validBet = validBet;
    }

    public void setReCodeWechat(String reCodeWechat) {
        this.reCodeWechat = reCodeWechat;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setGdBalance(String gdBalance) {
        this.gdBalance = gdBalance;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setVipGroupLevel(int vipGroupLevel) {
        this.vipGroupLevel = vipGroupLevel;
    }

    public void setSelfInvitecode(String selfInvitecode) {
        this.selfInvitecode = selfInvitecode;
    }

    public void setPlayerHandler(String playerHandler) {
        this.playerHandler = playerHandler;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMemberFundsRecord(String memberFundsRecord) {
        this.memberFundsRecord = memberFundsRecord;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    /**
     * Updates only this top-level field. vipProfile's vipLevel is not touched.
     */
    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setPlainPassword(String plainPassword) {
        this.plainPassword = plainPassword;
    }

    public void setReCodeTelephone(String reCodeTelephone) {
        this.reCodeTelephone = reCodeTelephone;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setRegCarrier(String regCarrier) {
        this.regCarrier = regCarrier;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
    }

    public void setPlayerType(String playerType) {
        this.playerType = playerType;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setBngBalance(double bngBalance) {
        this.bngBalance = bngBalance;
    }

    public void setSportFirstPromo(int sportFirstPromo) {
        this.sportFirstPromo = sportFirstPromo;
    }

    public void setExclusiveVip(int exclusiveVip) {
        this.exclusiveVip = exclusiveVip;
    }

    public void setMgBalance(String mgBalance) {
        this.mgBalance = mgBalance;
    }

    public void setGetFirstPromo(int getFirstPromo) {
        this.getFirstPromo = getFirstPromo;
    }

    public void setMonthCredit(String monthCredit) {
        this.monthCredit = monthCredit;
    }

    public void setNameRepeat(int nameRepeat) {
        this.nameRepeat = nameRepeat;
    }

    public void setTotalCredit(String totalCredit) {
        this.totalCredit = totalCredit;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setfMTBirthday(String fMTBirthday) {
        this.fMTBirthday = fMTBirthday;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setReCodeQQNumber(String reCodeQQNumber) {
        this.reCodeQQNumber = reCodeQQNumber;
    }

    public void setLendAmount(String lendAmount) {
        this.lendAmount = lendAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setPreVip(int preVip) {
        this.preVip = preVip;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRegFrom(String regFrom) {
        this.regFrom = regFrom;
    }

    public void setGrowLev(String growLev) {
        this.growLev = growLev;
    }

    public void setReWechat(String reWechat) {
        this.reWechat = reWechat;
    }

    public void setRiskLev(String riskLev) {
        this.riskLev = riskLev;
    }

    public void setBelongAgent(int belongAgent) {
        this.belongAgent = belongAgent;
    }

    public void setRegUrl(String regUrl) {
        this.regUrl = regUrl;
    }

    public void setPhoneValidate(int phoneValidate) {
        this.phoneValidate = phoneValidate;
    }

    public void setSlBalance(String slBalance) {
        this.slBalance = slBalance;
    }


    /**
     * Returns the same literal on every call, whatever this profile holds; fields such as domain,
     * regUrl and agentCode are not consulted. Gson serializes fields only, so this value never
     * appears in JSON written from a UserProfile.
     */
    public String extensionAddressUrl(){
        return "https://m.promo-site.example";
    }
}
