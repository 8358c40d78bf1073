/*
 * Holds one bet ticket as mostly string fields, with odds as a BigDecimal and an int id that gets
 * a pseudo-random number when the object is created. The instance initializer runs before any
 * constructor body, so every new ticket starts with such an id, and a later setId call replaces
 * it. The money values, amount and earnings, stay as strings, so sums or comparisons need them
 * parsed first.
 */
package com.example.electronicsports.model;

import java.math.BigDecimal;

public class ComboTickets {
    private String bet_id;
    private String reference_no;
    private String date_created;
    private String game_type_name;
    private String transaction_type;
    private String game_market_name;
    private String bet_selection;
    private String competition_name;
    private String result_status;
    /**
     * Event and settlement dates are kept as strings, with no parsing here.
     */
    private String event_date;
    private String settlement_date;
    private String participant_home_name;
    private String participant_away_name;
    private String handicap;
    private String event_name;
    /**
     * Separate from result_status; nothing here keeps the two in agreement.
     */
    private String status;

    /**
     * getId and setId sit above the id field, which Java resolves regardless of declaration order.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Never zero on a new instance, because the initializer below always lands between 1 and 990.
     */
    private int id;
    private String game_logo;
    /**
     * Kept as text while odds is a BigDecimal, so combining the two needs this value parsed first.
     */
    private String earnings;
    private String amount;
    private BigDecimal odds;

    /**
     * Plain string; this class does not tie it to the amounts or check its format.
     */
    private String currency;


    {
        // Math.random() lies in [0, 1), so the product with 990 lies in [0, 990); adding 1 gives
        // [1, 991), and the int cast truncates to 1..990. For example, 0.5 gives 495 + 1 = 496.
        // Each instance draws independently, so two tickets can receive the same id.
        id = (int) (Math.random() * (1000 - 10) + 1);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGame_logo() {
        return game_logo;
    }

    public void setGame_logo(String game_logo) {
        this.game_logo = game_logo;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public String getBet_id() {
        return bet_id;
    }

    public void setBet_id(String bet_id) {
        this.bet_id = bet_id;
    }

    public String getReference_no() {
        return reference_no;
    }

    public void setReference_no(String reference_no) {
        this.reference_no = reference_no;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public String getGame_type_name() {
        return game_type_name;
    }

    public void setGame_type_name(String game_type_name) {
        this.game_type_name = game_type_name;
    }

    public String getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(String transaction_type) {
        this.transaction_type = transaction_type;
    }

    public String getGame_market_name() {
        return game_market_name;
    }

    public void setGame_market_name(String game_market_name) {
        this.game_market_name = game_market_name;
    }

    public String getBet_selection() {
        return bet_selection;
    }

    public void setBet_selection(String bet_selection) {
        this.bet_selection = bet_selection;
    }

    public String getCompetition_name() {
        return competition_name;
    }

    public void setCompetition_name(String competition_name) {
        this.competition_name = competition_name;
    }

    public String getResult_status() {
        return result_status;
    }

    public void setResult_status(String result_status) {
        this.result_status = result_status;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getSettlement_date() {
        return settlement_date;
    }

    public void setSettlement_date(String settlement_date) {
        this.settlement_date = settlement_date;
    }

    public String getParticipant_home_name() {
        return participant_home_name;
    }

    public void setParticipant_home_name(String participant_home_name) {
        this.participant_home_name = participant_home_name;
    }

    public String getParticipant_away_name() {
        return participant_away_name;
    }

    public void setParticipant_away_name(String participant_away_name) {
        this.participant_away_name = participant_away_name;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public BigDecimal getOdds() {
        return odds;
    }

    public void setOdds(BigDecimal odds) {
        this.odds = odds;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
