/*
 * Mutable holder for the details of one bet: kind, user, dates, request header and parameter JSON
 * text, outcome flags, messages, and start and finish timestamps. Each getter and setter reads or
 * writes one field with no checks.
 */
package com.example.basecomponent.model;

import java.util.ArrayList;
import java.util.List;

public class BetLogParams {

    /**
     * String fields start as empty strings, so getters return "" rather than null until a setter
     * is called; setters still accept null.
     */
    private String starDate = "";
    /**
     * Starts as an empty ArrayList; the getter hands out this same list, so callers adding to it
     * change this object, and the setter replaces the reference outright, null included.
     */
    private List<String> starDateList = new ArrayList<>();


    private String betKind = "";
    private String betResultDate = "";
    private String viewCloseDate = "";
    private String userName = "";
    private String betHeaderJsonStr = "";
    private String betParamsJsonStr = "";
    private String betErrorMsg = "";
    private boolean betIsSuccess = false;
    private String closeBetMsg = "";

    /**
     * Both timestamps default to 0 until set; nothing here orders them or computes a duration from
     * them.
     */
    private long starBetTimeStamp = 0;
    private long finishBetTimeStamp = 0;

    /**
     * Boxed Boolean, so setBetFailShow(null) is stored as-is, and a caller unboxing
     * getBetFailShow() would then hit a NullPointerException.
     */
    private Boolean isBetFailShow = false;

    public long getStarBetTimeStamp() {
        return starBetTimeStamp;
    }

    public void setStarBetTimeStamp(long starBetTimeStamp) {
        this.starBetTimeStamp = starBetTimeStamp;
    }

    public long getFinishBetTimeStamp() {
        return finishBetTimeStamp;
    }

    public void setFinishBetTimeStamp(long finishBetTimeStamp) {
        this.finishBetTimeStamp = finishBetTimeStamp;
    }

    /**
     * Getter and setter names drop the "is" prefix of the field isBetFailShow.
     */
    public Boolean getBetFailShow() {
        return isBetFailShow;
    }

    public void setBetFailShow(Boolean betFailShow) {
        isBetFailShow = betFailShow;
    }

    public String getCloseBetMsg() {
        return closeBetMsg;
    }

    public void setCloseBetMsg(String closeBetMsg) {
        this.closeBetMsg = closeBetMsg;
    }

    public boolean isBetIsSuccess() {
        return betIsSuccess;
    }

    public void setBetIsSuccess(boolean betIsSuccess) {
        this.betIsSuccess = betIsSuccess;
    }

    public String getBetKind() {
        return betKind;
    }

    public void setBetKind(String betKind) {
        this.betKind = betKind;
    }

    public List<String> getStarDateList() {
        return starDateList;
    }

    public void setStarDateList(List<String> starDateList) {
        this.starDateList = starDateList;
    }

    public String getBetErrorMsg() {
        return betErrorMsg;
    }

    public void setBetErrorMsg(String betErrorMsg) {
        this.betErrorMsg = betErrorMsg;
    }

    public String getBetResultDate() {
        return betResultDate;
    }

    public void setBetResultDate(String betResultDate) {
        this.betResultDate = betResultDate;
    }

    public String getViewCloseDate() {
        return viewCloseDate;
    }

    public void setViewCloseDate(String viewCloseDate) {
        this.viewCloseDate = viewCloseDate;
    }

    public String getStarDate() {
        return starDate;
    }

    public void setStarDate(String starDate) {
        this.starDate = starDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getBetHeaderJsonStr() {
        return betHeaderJsonStr;
    }

    public void setBetHeaderJsonStr(String betHeaderJsonStr) {
        this.betHeaderJsonStr = betHeaderJsonStr;
    }

    public String getBetParamsJsonStr() {
        return betParamsJsonStr;
    }

    public void setBetParamsJsonStr(String betParamsJsonStr) {
        this.betParamsJsonStr = betParamsJsonStr;
    }


}
