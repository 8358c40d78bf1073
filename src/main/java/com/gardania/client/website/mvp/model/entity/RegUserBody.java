/*
 * Collects the string fields of one registration request in a mutable holder. It can be filled in
 * one call through the thirteen-argument constructor, or field by field through the setters. The
 * constructor sets every field except activeImei, birthday and qqnumber, which stay null until
 * their setters run. No field is checked, trimmed or converted, so each getter returns exactly the
 * reference last stored.
 */
package com.gardania.client.website.mvp.model.entity;

public class RegUserBody {
    /**
     * The no-argument constructor leaves all sixteen fields null, so each value must be supplied
     * through its setter before the object is read.
     */
    public RegUserBody() {}

    /**
     * The parameter order differs from the field order: regName comes before loginName, and
     * password before mailbox. Every parameter is a String, so swapping two arguments still
     * compiles and silently stores each value in the wrong field. Callers must follow this
     * signature exactly.
     */
    public RegUserBody(String regName, String loginName, String password, String mailbox, String telephone, String agentCode, String regCarrier, String regFrom, String url, String validCode, String token, String pmLoginName, String downloadUrl) {
        this.regName = regName;
        this.loginName = loginName;
        this.password = password;
        this.mailbox = mailbox;
        this.telephone = telephone;
        this.agentCode = agentCode;
        this.regCarrier = regCarrier;
        this.regFrom = regFrom;
        this.url = url;
        this.validCode = validCode;
        this.token = token;
        this.pmLoginName = pmLoginName;
        this.downloadUrl = downloadUrl;
    }

    /**
     * activeImei, birthday and qqnumber have no constructor parameter and can only be given a
     * value through their setters.
     */
    private String activeImei;
    private String agentCode;
    private String birthday;
    private String loginName;
    private String mailbox;
    private String password;
    private String qqnumber;
    private String regFrom;
    private String regName;
    private String telephone;
    private String regCarrier;
    private String url;
    private String validCode;
    private String token;
    private String pmLoginName;
    private String downloadUrl;

    public String getActiveImei() {
        return activeImei;
    }

    public void setActiveImei(String activeImei) {
        this.activeImei = activeImei;
    }

    public String getRegName() {
        return regName;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMailbox() {
        return mailbox;
    }

    public void setMailbox(String mailbox) {
        this.mailbox = mailbox;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getQqnumber() {
        return qqnumber;
    }

    public void setQqnumber(String qqnumber) {
        this.qqnumber = qqnumber;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getRegCarrier() {
        return regCarrier;
    }

    public void setRegCarrier(String regCarrier) {
        this.regCarrier = regCarrier;
    }

    public String getRegFrom() {
        return regFrom;
    }

    public void setRegFrom(String regFrom) {
        this.regFrom = regFrom;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getValidCode() {
        return validCode;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPmLoginName() {
        return pmLoginName;
    }

    public void setPmLoginName(String pmLoginName) {
        this.pmLoginName = pmLoginName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
