/*
 * A mutable holder built leg by leg through setters and read back through getters to show the
 * basket and place the bet. status and selectTypeValue have setters only. The odds are held twice:
 * once as display text and once as a BigDecimal.
 */
package com.example.electronicsports.model;

import java.math.BigDecimal;

/**
 * One leg of the legacy combo basket, kept as JSON in the preferences. oddsValue is the odds as
 * shown; odds is the value sent with the bet.
 */
public class ComboBetPlacement {
    /**
     * A boxed Long, so it can be null; unboxing the result of getEventID into a long then throws
     * NullPointerException.
     */
    private Long eventID;
    private String status;
    /**
     * A primitive int starts at 0 when setOdds_id is never called.
     */
    private int odds_id;
    private String selectTypeValue;
    private String oddsValue;
    private String bet_selection_type;
    /**
     * BigDecimal keeps the decimal exact, so 1.85 is held as exactly 1.85 and not as a nearby
     * binary double.
     */
    private BigDecimal odds;
    private String home;
    private String away;
    private String placementTitle;
    private String gameName;
    /**
     * dateTime, like the team names and titles, is stored as ready-made text; no parsing happens
     * here.
     */
    private String dateTime;
    private String content;

    public Long getEventID() {
        return eventID;
    }

    public void setEventID(Long eventID) {
        this.eventID = eventID;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getOdds_id() {
        return odds_id;
    }

    public void setOdds_id(int odds_id) {
        this.odds_id = odds_id;
    }

    public void setSelectTypeValue(String selectTypeValue) {
        this.selectTypeValue = selectTypeValue;
    }

    public String getOddsValue() {
        return oddsValue;
    }

    public void setOddsValue(String oddsValue) {
        this.oddsValue = oddsValue;
    }

    public String getBet_selection_type() {
        return bet_selection_type;
    }

    public void setBet_selection_type(String bet_selection_type) {
        this.bet_selection_type = bet_selection_type;
    }

    public BigDecimal getOdds() {
        return odds;
    }

    public void setOdds(BigDecimal odds) {
        this.odds = odds;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public String getPlacementTitle() {
        return placementTitle;
    }

    public void setPlacementTitle(String placementTitle) {
        this.placementTitle = placementTitle;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
