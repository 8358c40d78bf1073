/*
 * Describes one activity entry: team names and icons, topic, odds, winner count, result text,
 * correct answer, option list, a type and its times. Values are held exactly as received, with no
 * logic beyond getters and setters, so any formatting of results or check against the end time
 * belongs to callers. Values that look numeric, such as the odds and the winner count, are kept as
 * strings and must be parsed before any arithmetic.
 */
package com.gardania.client.website.mvp.model.entity.bean.site;

import java.util.List;

/**
 * 站点首页活动的4个具体的内容的bean，topic界面所需bean
 */

public class ActiveSECScs {
    private String iconUrl;
    /**
     * Per the inline note, the id carries a play prefix such as "cs1", or "sc" followed by the
     * theme, and is meant to be valid only within that theme's period; this class stores it
     * without checking that.
     */
    private String id;// 玩法，"cs1"   //"sc1:第10期1-2",     主题有效期内有效，过了有效期无效，sc+实际主题
    private String homeTeam;//主队名称
    private String homeIcon;//主队图标
    private String awayTeam;//客队名称
    private String awayIcon;//客队图标
    private String topic;//活动主题
    /**
     * Odds are text here; parse them into a number before any calculation.
     */
    private String bonus;//赔率
    private String answerCount;//中奖人数
    private String answerStr;//开奖结果展示
    private String currectAnswer;//正确答案
    private List<ActiveSECOptions> activeSECOptionsList;//选项
    /**
     * A primitive int, so a missing value reads as 0 rather than null.
     */
    private int scType;//切页类型
    /**
     * A boxed Long, so it is null when absent; unboxing that null into a long throws
     * NullPointerException.
     */
    private Long endTime;//结束时间

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Declared among the accessors but, like endTime, a boxed Long that stays null until set.
     */
    private Long createTime;

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(String answerCount) {
        this.answerCount = answerCount;
    }

    public String getCurrectAnswer() {
        return currectAnswer;
    }

    public void setCurrectAnswer(String currectAnswer) {
        this.currectAnswer = currectAnswer;
    }

    public String getAnswerStr() {
        return answerStr;
    }

    public void setAnswerStr(String answerStr) {
        this.answerStr = answerStr;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public int getScType() {
        return scType;
    }

    public void setScType(int scType) {
        this.scType = scType;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public List<ActiveSECOptions> getActiveSECOptionsList() {
        return activeSECOptionsList;
    }

    public void setActiveSECOptionsList(List<ActiveSECOptions> activeSECOptionsList) {
        this.activeSECOptionsList = activeSECOptionsList;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getHomeIcon() {
        return homeIcon;
    }

    public void setHomeIcon(String homeIcon) {
        this.homeIcon = homeIcon;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }

    public String getAwayIcon() {
        return awayIcon;
    }

    public void setAwayIcon(String awayIcon) {
        this.awayIcon = awayIcon;
    }

}
