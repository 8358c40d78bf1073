/*
 * Holds five display strings for a bet tip, vs, gameType, hp, odds and num. All five go to the
 * only constructor in that order and can be changed later through setters. Because odds and num
 * are strings rather than numbers, any calculation with them needs parsing first, which can throw
 * on non-numeric text.
 */
package com.example.electronicsports.model;

public class BetTipsEntity {
    private String vs;
    private String gameType;
    private String hp;
    private String odds;
    private String num;

    public BetTipsEntity(String vs, String gameType, String hp, String odds, String num) {
        this.vs = vs;
        this.gameType = gameType;
        this.hp = hp;
        this.odds = odds;
        this.num = num;
    }

    public String getVs() {
        return vs;
    }

    public void setVs(String vs) {
        this.vs = vs;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getHp() {
        return hp;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public String getOdds() {
        return odds;
    }

    public void setOdds(String odds) {
        this.odds = odds;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
