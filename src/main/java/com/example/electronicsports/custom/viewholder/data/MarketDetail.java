/*
 * Holds one betting market of an event: names, bet type, option, handicap, selections, odds,
 * limits, order number, status and scoreline. It is a plain mutable holder passed around with Java
 * serialization, including inside the serializable Match and MatchDetail lists in this package.
 * The long constructor sets nineteen fields in one call, while game_type_id and scoreline are left
 * out of it and can only be set through their setters.
 */
package com.example.electronicsports.custom.viewholder.data;

import java.io.Serializable;
import java.util.List;

public class MarketDetail implements Serializable {
     private int market_count;
     private String market_name;
     private String bet_short_name;

     private String result_value;
     private boolean lock_bets;
     /**
      * Odds is another type; serializing this object succeeds only if odds is null or itself
      * serializable, otherwise writeObject throws NotSerializableException.
      */
     private Odds odds;
     private String bet_type_name;
     private int bet_type;
     private String market_option;
     private String game_market_name;
     private String handicap;
     private String selection_won;
     /**
      * Stored and returned by reference; neither the constructor nor the setter copies it, so
      * later changes made through the caller's list show up here.
      */
     private List<String> selection;
     private int odds_id;
     private int max_bet_amount;
     private int event_id;
     private int order_number;
     private String status;
     private String market_type_name;
     private String scoreline;

     /**
      * Declared apart from the other fields and not a constructor parameter, so it stays 0 unless
      * setGame_type_id is called.
      */
     private int game_type_id;



    /**
     * No-argument constructor leaves every field at its default: null references, 0 for ints and
     * false for lock_bets.
     */
    public MarketDetail() {
    }

    /**
     * Parameters follow the field declaration order, minus scoreline and game_type_id; with many
     * adjacent String and int parameters, swapping two still compiles, so check the order at each
     * call site.
     */
    public MarketDetail(int market_count, String market_name, String bet_short_name, String result_value, boolean lock_bets, Odds odds, String bet_type_name, int bet_type, String market_option, String game_market_name, String handicap, String selection_won, List<String> selection, int odds_id, int max_bet_amount, int event_id, int order_number, String status, String market_type_name) {
        this.market_count = market_count;
        this.market_name = market_name;
        this.bet_short_name = bet_short_name;
        this.result_value = result_value;
        this.lock_bets = lock_bets;
        this.odds = odds;
        this.bet_type_name = bet_type_name;
        this.bet_type = bet_type;
        this.market_option = market_option;
        this.game_market_name = game_market_name;
        this.handicap = handicap;
        this.selection_won = selection_won;
        this.selection = selection;
        this.odds_id = odds_id;
        this.max_bet_amount = max_bet_amount;
        this.event_id = event_id;
        this.order_number = order_number;
        this.status = status;
        this.market_type_name = market_type_name;
    }

    public int getGame_type_id() {
        return game_type_id;
    }

    public void setGame_type_id(int game_type_id) {
        this.game_type_id = game_type_id;
    }

    /**
     * Fixed stream id keeps previously serialized instances readable after compatible class
     * changes; altering it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -6527448215649616769L;

    public String getScoreline() {
        return scoreline;
    }

    public void setScoreline(String scoreline) {
        this.scoreline = scoreline;
    }

    public int getMarket_count() {
        return market_count;
    }

    public void setMarket_count(int market_count) {
        this.market_count = market_count;
    }

    public String getMarket_name() {
        return market_name;
    }

    public void setMarket_name(String market_name) {
        this.market_name = market_name;
    }

    public String getBet_short_name() {
        return bet_short_name;
    }

    public void setBet_short_name(String bet_short_name) {
        this.bet_short_name = bet_short_name;
    }

    public String getResult_value() {
        return result_value;
    }

    public void setResult_value(String result_value) {
        this.result_value = result_value;
    }

    public boolean getLock_bets() {
        return lock_bets;
    }

    public void setLock_bets(boolean lock_bets) {
        this.lock_bets = lock_bets;
    }

    public Odds getOdds() {
        return odds;
    }

    public void setOdds(Odds odds) {
        this.odds = odds;
    }

    public String getBet_type_name() {
        return bet_type_name;
    }

    public void setBet_type_name(String bet_type_name) {
        this.bet_type_name = bet_type_name;
    }

    public int getBet_type() {
        return bet_type;
    }

    public void setBet_type(int bet_type) {
        this.bet_type = bet_type;
    }

    public String getMarket_option() {
        return market_option;
    }

    public void setMarket_option(String market_option) {
        this.market_option = market_option;
    }

    public String getGame_market_name() {
        return game_market_name;
    }

    public void setGame_market_name(String game_market_name) {
        this.game_market_name = game_market_name;
    }

    public String getHandicap() {
        return handicap;
    }

    public void setHandicap(String handicap) {
        this.handicap = handicap;
    }

    public String getSelection_won() {
        return selection_won;
    }

    public void setSelection_won(String selection_won) {
        this.selection_won = selection_won;
    }

    /**
     * Returns the same list object held in the field, not a copy.
     */
    public List<String> getSelection() {
        return selection;
    }

    public void setSelection(List<String> selection) {
        this.selection = selection;
    }

    public int getOdds_id() {
        return odds_id;
    }

    public void setOdds_id(int odds_id) {
        this.odds_id = odds_id;
    }

    public int getMax_bet_amount() {
        return max_bet_amount;
    }

    public void setMax_bet_amount(int max_bet_amount) {
        this.max_bet_amount = max_bet_amount;
    }

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public int getOrder_number() {
        return order_number;
    }

    public void setOrder_number(int order_number) {
        this.order_number = order_number;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMarket_type_name() {
        return market_type_name;
    }

    public void setMarket_type_name(String market_type_name) {
        this.market_type_name = market_type_name;
    }
}
