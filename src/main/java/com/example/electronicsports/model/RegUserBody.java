/*
 * Carries the string fields of a user registration as a mutable bean, filled either by the
 * 13-argument constructor or field by field through setters. The full constructor sets every field
 * except activeImei, birthday and qqnumber, which stay null until their own setters run. No
 * constructor or setter validates, trims or formats its input, so empty or null strings are stored
 * as given.
 */
package com.example.electronicsports.model;

public class RegUserBody {
    /**
     * Set only through setActiveImei; neither constructor assigns it.
     */
    private String activeImei;

    private String regName;
    private String loginName;
    private String password;
    private String mailbox;
    private String telephone;
    /**
     * Free text with no date format enforced; the full constructor leaves it null.
     */
    private String birthday;
    /**
     * Like birthday, only its setter assigns it, so it is null after the full constructor.
     */
    private String qqnumber;
    private String agentCode;
    private String regCarrier;
    private String regFrom;
    private String url;
    private String validCode;
    private String token;
    private String pmLoginName;
    private String downloadUrl;

    /**
     * Leaves all 16 fields null for callers that fill the body through setters.
     */
    public RegUserBody() {
    }

    /**
     * All parameters are positional Strings, so swapping two arguments, say mailbox and telephone,
     * still compiles and stores each value in the wrong field.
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
     * Returns null unless setActiveImei was called, even when the object came from the full
     * constructor.
     */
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

    /**
     * Stored exactly as given; nothing here transforms the value before it is read back.
     */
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

    /**
     * Accepts any string or null, since no parsing takes place.
     */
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
