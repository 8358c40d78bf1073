/*
 * Describes one bet as an odds id, a selection type, odds and a stake. The empty constructor
 * leaves odds and the selection type null and both numbers zero for the setters to fill, while the
 * four-argument constructor sets everything in a single call.
 */
package com.example.electronicsports.model;

import java.math.BigDecimal;

public class BetPlacement {
    private int odds_id;
    private String bet_selection_type;
    private BigDecimal odds;
    /**
     * The stake is a double while odds is a BigDecimal, so multiplying them needs one converted to
     * the other's type first.
     */
    private double bet_amount;

    public BetPlacement(){

    }

    public BetPlacement(int odds_id, String bet_selection_type, BigDecimal odds, double bet_amount) {
        this.odds_id = odds_id;
        this.bet_selection_type = bet_selection_type;
        this.odds = odds;
        this.bet_amount = bet_amount;
    }

    public int getOdds_id() {
        return odds_id;
    }

    public void setOdds_id(int odds_id) {
        this.odds_id = odds_id;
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

    public double getBet_amount() {
        return bet_amount;
    }

    public void setBet_amount(double bet_amount) {
        this.bet_amount = bet_amount;
    }
}
