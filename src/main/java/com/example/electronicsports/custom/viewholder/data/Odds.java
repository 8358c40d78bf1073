package com.example.electronicsports.custom.viewholder.data;

import java.io.Serializable;

/**
 * Odds of a market, keyed by selection as the server sends them; only the pair that fits the
 * market is set (home/away, odd/even, over/under or yes/no). The left and right fields are not
 * in the server data: the client copies the pair into them, with the labels to show.
 */
public class Odds implements Serializable {

    private String home;
    private String away;
    private String odd;
    private String even;
    private String over;
    private String under;
    private String yes;
    private String no;

    private String leftOdds;
    private String rightOdds;
    private String leftKey;
    private String rightKey;

    private static final long serialVersionUID = 1L;

    public String getHome() {
        return home;
    }

    public String getAway() {
        return away;
    }

    public String getOdd() {
        return odd;
    }

    public String getEven() {
        return even;
    }

    public String getOver() {
        return over;
    }

    public String getUnder() {
        return under;
    }

    public String getYes() {
        return yes;
    }

    public String getNo() {
        return no;
    }

    public String getLeftOdds() {
        return leftOdds;
    }

    public void setLeftOdds(String leftOdds) {
        this.leftOdds = leftOdds;
    }

    public String getRightOdds() {
        return rightOdds;
    }

    public void setRightOdds(String rightOdds) {
        this.rightOdds = rightOdds;
    }

    public String getLeftKey() {
        return leftKey;
    }

    public void setLeftKey(String leftKey) {
        this.leftKey = leftKey;
    }

    public String getRightKey() {
        return rightKey;
    }

    public void setRightKey(String rightKey) {
        this.rightKey = rightKey;
    }
}
