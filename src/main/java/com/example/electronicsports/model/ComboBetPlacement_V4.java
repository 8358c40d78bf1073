/*
 * A mutable holder set through setters when a leg is added to the basket and read back through
 * getters. match_scoreline and home can be written but have no getter. The odds are a single
 * double, malay_odds.
 */
package com.example.electronicsports.model;

/**
 * One leg of the V4 combo basket, kept as JSON in the preferences. home is true when the leg is
 * the home side of a two-way market.
 */
public class ComboBetPlacement_V4 {
    /**
     * An int here, while market_id is a long; both come from the event and market the leg was
     * built from.
     */
    private int event_id;
    private String title;
    private String homeName;
    private String awayName;
    private String gameName;
    private String time;
    private String match_scoreline;
    /**
     * handicap holds the line value and handicapName its label; both are plain strings.
     */
    private String handicap;
    private String handicapName;
    /**
     * A double, so the value is the nearest binary approximation of the decimal odds.
     */
    private double malay_odds;
    private long market_id;
    /**
     * A primitive boolean starts false, so a leg never passed to setHome reads as not the home
     * side.
     */
    private boolean home;

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public String getAwayName() {
        return awayName;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMatch_scoreline(String match_scoreline) {
        this.match_scoreline = match_scoreline;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getHandicapName() {
        return handicapName;
    }

    public void setHandicapName(String handicapName) {
        this.handicapName = handicapName;
    }

    public double getMalay_odds() {
        return malay_odds;
    }

    public void setMalay_odds(double malay_odds) {
        this.malay_odds = malay_odds;
    }

    public long getMarket_id() {
        return market_id;
    }

    public void setMarket_id(long market_id) {
        this.market_id = market_id;
    }

    public void setHome(boolean home) {
        this.home = home;
    }
}
