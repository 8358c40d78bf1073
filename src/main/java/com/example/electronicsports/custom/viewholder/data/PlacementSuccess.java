/*
 * Plain mutable record of 27 private fields, each read and written only through its own getter and
 * setter, with no validation, conversion or logic linking one field to another. No call order is
 * required: a fresh instance holds null in every object field and 0 in the two int fields until a
 * setter runs. Snake_case names are kept unchanged in both fields and accessors, so anything that
 * maps this class by name must use them exactly as written.
 */
package com.example.electronicsports.custom.viewholder.data;

import java.math.BigDecimal;

public class PlacementSuccess {

    private String bet_id;
    private String member_code;
    private String partner_code;
    private String bet_type_name;
    /**
     * BigDecimal keeps decimal amounts exact, so sums and comparisons avoid binary floating-point
     * rounding; compare values with compareTo, because equals also checks scale and treats 2.0 and
     * 2.00 as different.
     */
    private BigDecimal potential_winning;
    /**
     * Primitive int, so it holds only whole numbers, reads as 0 rather than null when never set,
     * and cannot go above Integer.MAX_VALUE.
     */
    private int bet_amount;
    /**
     * This and the other datetime and date_created fields are raw strings; nothing in the class
     * parses or checks their format, so callers must parse them themselves.
     */
    private String bet_datetime;
    private String status;
    private String competition_name;
    private String country;
    private String event_name;
    private String event_datetime;
    private String selection;
    private String account_category;
    private String account_color;
    private String partner_account_date_created;
    private String ip_address;
    /**
     * Boxed Long, unlike the int fields, so an id that was never set reads as null, and unboxing
     * it into a long without a null check throws NullPointerException; event_id and competition_id
     * behave the same way.
     */
    private Long odds_id;
    /**
     * euro_odds, odds_value and the odds object are each set on their own, and no code here keeps
     * them in step, so callers must not assume they agree.
     */
    private BigDecimal euro_odds;
    /**
     * Primitive like bet_amount, so an unset type id reads as 0 and cannot be told apart from a
     * real 0.
     */
    private int game_type_id;
    private Odds odds;
    private String market_name;
    private Long event_id;
    private Long competition_id;
    private BigDecimal odds_value;
    private String game_type_name;
    private String account_remarks;

    public String getAccount_color() {
        return account_color;
    }

    public void setAccount_color(String account_color) {
        this.account_color = account_color;
    }

    public String getGame_type_name() {
        return game_type_name;
    }

    public void setGame_type_name(String game_type_name) {
        this.game_type_name = game_type_name;
    }

    public BigDecimal getOdds_value() {
        return odds_value;
    }

    public void setOdds_value(BigDecimal odds_value) {
        this.odds_value = odds_value;
    }

    public String getBet_type_name() {
        return bet_type_name;
    }

    public void setBet_type_name(String bet_type_name) {
        this.bet_type_name = bet_type_name;
    }

    public String getBet_datetime() {
        return bet_datetime;
    }

    public void setBet_datetime(String bet_datetime) {
        this.bet_datetime = bet_datetime;
    }

    public Odds getOdds() {
        return odds;
    }

    /**
     * Stores the given reference as is, so later changes to that Odds object show through getOdds.
     */
    public void setOdds(Odds odds) {
        this.odds = odds;
    }

    public String getPartner_account_date_created() {
        return partner_account_date_created;
    }

    public void setPartner_account_date_created(String partner_account_date_created) {
        this.partner_account_date_created = partner_account_date_created;
    }

    public String getIp_address() {
        return ip_address;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public BigDecimal getEuro_odds() {
        return euro_odds;
    }

    public void setEuro_odds(BigDecimal euro_odds) {
        this.euro_odds = euro_odds;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public BigDecimal getPotential_winning() {
        return potential_winning;
    }

    public void setPotential_winning(BigDecimal potential_winning) {
        this.potential_winning = potential_winning;
    }

    public String getBet_id() {
        return bet_id;
    }

    public void setBet_id(String bet_id) {
        this.bet_id = bet_id;
    }

    public String getAccount_category() {
        return account_category;
    }

    public void setAccount_category(String account_category) {
        this.account_category = account_category;
    }

    public int getGame_type_id() {
        return game_type_id;
    }

    public void setGame_type_id(int game_type_id) {
        this.game_type_id = game_type_id;
    }

    public Long getOdds_id() {
        return odds_id;
    }

    public void setOdds_id(Long odds_id) {
        this.odds_id = odds_id;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getSelection() {
        return selection;
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public String getMember_code() {
        return member_code;
    }

    public void setMember_code(String member_code) {
        this.member_code = member_code;
    }

    public String getEvent_datetime() {
        return event_datetime;
    }

    public void setEvent_datetime(String event_datetime) {
        this.event_datetime = event_datetime;
    }

    public int getBet_amount() {
        return bet_amount;
    }

    /**
     * Accepts any int, including negative values, because no range check is made.
     */
    public void setBet_amount(int bet_amount) {
        this.bet_amount = bet_amount;
    }

    public Long getEvent_id() {
        return event_id;
    }

    public void setEvent_id(Long event_id) {
        this.event_id = event_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(Long competition_id) {
        this.competition_id = competition_id;
    }

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public String getPartner_code() {
        return partner_code;
    }

    public void setPartner_code(String partner_code) {
        this.partner_code = partner_code;
    }

    public String getCompetition_name() {
        return competition_name;
    }

    public void setCompetition_name(String competition_name) {
        this.competition_name = competition_name;
    }

    public String getAccount_remarks() {
        return account_remarks;
    }

    public void setAccount_remarks(String account_remarks) {
        this.account_remarks = account_remarks;
    }
}
