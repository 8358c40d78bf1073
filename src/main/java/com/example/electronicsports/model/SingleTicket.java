/*
 * Builds a single-bet request: one stake amount plus a list of ticket entries, each naming a
 * market id, a selection string, odds and an optional handicap. Neither class declares a
 * no-argument constructor, so both must be created through their full constructors.
 */
package com.example.electronicsports.model;

import java.util.List;

public class SingleTicket {

    /**
     * Boxed, but only ever assigned from a primitive double, so the unboxing in getAmount never
     * meets null.
     */
    private Double amount;
    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    private List<TicketsBean> tickets;

    public SingleTicket(double amount, List<TicketsBean> tickets) {
        this.amount = amount;
        this.tickets = tickets;
    }

    /**
     * Unboxes the stored Double; safe from null because every assignment passes a primitive.
     */
    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public List<TicketsBean> getTickets() {
        return tickets;
    }

    public void setTickets(List<TicketsBean> tickets) {
        this.tickets = tickets;
    }

    public static class TicketsBean {

        private long market_id;
        private String bet_type_selection;
        private double odds;
        /**
         * Boxed, so it can hold null, unlike odds; the getter returns that null unchanged.
         */
        private Double handicap;

        /**
         * Accepts null for handicap, while odds must be a number because its type is primitive.
         */
        public TicketsBean(long market_id, String bet_type_selection, double odds, Double handicap) {
            this.market_id = market_id;
            this.bet_type_selection = bet_type_selection;
            this.odds = odds;
            this.handicap = handicap;
        }

        public Double getHandicap() {
            return handicap;
        }

        public void setHandicap(Double handicap) {
            this.handicap = handicap;
        }

        public long getMarket_id() {
            return market_id;
        }

        public void setMarket_id(long market_id) {
            this.market_id = market_id;
        }

        public String getBet_type_selection() {
            return bet_type_selection;
        }

        public void setBet_type_selection(String bet_type_selection) {
            this.bet_type_selection = bet_type_selection;
        }

        public double getOdds() {
            return odds;
        }

        public void setOdds(double odds) {
            this.odds = odds;
        }
    }
}
