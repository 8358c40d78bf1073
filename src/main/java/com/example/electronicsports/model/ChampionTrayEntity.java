/*
 * Models one event together with its markets as two levels of data: the outer class keeps
 * event-level values and the nested MarketsBean keeps per-market values, held in the markets list.
 * Several market values are Gson JsonObject trees whose keys this class does not fix, so readers
 * look them up by name. Fields that appear on both levels, such as event_id, outright,
 * game_market_name and max_bet_amount, are stored separately and are never copied between the
 * levels by this code.
 */
package com.example.electronicsports.model;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * No constructor is declared, so a new instance has null strings and lists, false flags and zero
 * numbers until its setters run.
 */
public class ChampionTrayEntity {


    /**
     * Separate from MarketsBean.game_market_name; changing one does not change the other.
     */
    private String game_market_name;
    /**
     * Only its getter and setter touch this flag; the class gives it no other use.
     */
    private boolean hite;

    private int competition_id;
    /**
     * A stored count, not computed from markets, so it can differ from markets.size() when the two
     * are set independently.
     */
    private int num_markets;
    private boolean outright;
    private int event_id;
    private int game_type_id;
    /**
     * Stored as a string, with no date parsing or format check in this class.
     */
    private String event_date;
    private String live_stream;
    /**
     * Kept as text; no parsing into scores happens here.
     */
    private String scoreline;
    private String status;
    private String game_logo;
    private String competition_name;
    private String competition_logo;
    private String game_type_name;
    private boolean in_play;
    /**
     * A double here but an int in MarketsBean, so moving a value such as 150.5 down to a market
     * would need a cast that drops the .5.
     */
    private double max_bet_amount;
    /**
     * Independent of markets; nothing here keeps tab entries and market entries in step.
     */
    private List<String> market_tabs;
    /**
     * Null until set, so iterating it without a check throws NullPointerException on a fresh
     * instance.
     */
    private List<MarketsBean> markets;


    public boolean isHite() {
        return hite;
    }

    public void setHite(boolean hite) {
        this.hite = hite;
    }

    public int getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(int competition_id) {
        this.competition_id = competition_id;
    }

    public String getGame_market_name() {
        return game_market_name;
    }

    public void setGame_market_name(String game_market_name) {
        this.game_market_name = game_market_name;
    }

    public String getGame_logo() {
        return game_logo;
    }

    public void setGame_logo(String game_logo) {
        this.game_logo = game_logo;
    }

    public String getCompetition_name() {
        return competition_name;
    }

    public void setCompetition_name(String competition_name) {
        this.competition_name = competition_name;
    }

    public String getCompetition_logo() {
        return competition_logo;
    }

    public void setCompetition_logo(String competition_logo) {
        this.competition_logo = competition_logo;
    }

    public double getMax_bet_amount() {
        return max_bet_amount;
    }

    public void setMax_bet_amount(double max_bet_amount) {
        this.max_bet_amount = max_bet_amount;
    }

    public int getNum_markets() {
        return num_markets;
    }

    public void setNum_markets(int num_markets) {
        this.num_markets = num_markets;
    }

    public boolean isOutright() {
        return outright;
    }

    public void setOutright(boolean outright) {
        this.outright = outright;
    }

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public int getGame_type_id() {
        return game_type_id;
    }

    public void setGame_type_id(int game_type_id) {
        this.game_type_id = game_type_id;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public String getLive_stream() {
        return live_stream;
    }

    public void setLive_stream(String live_stream) {
        this.live_stream = live_stream;
    }

    public String getScoreline() {
        return scoreline;
    }

    public void setScoreline(String scoreline) {
        this.scoreline = scoreline;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGame_type_name() {
        return game_type_name;
    }

    public void setGame_type_name(String game_type_name) {
        this.game_type_name = game_type_name;
    }

    public boolean isIn_play() {
        return in_play;
    }

    public void setIn_play(boolean in_play) {
        this.in_play = in_play;
    }

    public List<String> getMarket_tabs() {
        return market_tabs;
    }

    public void setMarket_tabs(List<String> market_tabs) {
        this.market_tabs = market_tabs;
    }

    public List<MarketsBean> getMarkets() {
        return markets;
    }

    public void setMarkets(List<MarketsBean> markets) {
        this.markets = markets;
    }

    /**
     * Declared static, so a market holds no link to its enclosing event and carries its own
     * event_id and outright copies instead.
     */
    public static class MarketsBean {

        /**
         * Free-form JSON object; Gson's get on a key that is absent returns null rather than
         * throwing, so reads need a null check.
         */
        private JsonObject odds;
        private int bet_type;

        public int getBet_type() {
            return bet_type;
        }

        public void setBet_type(int bet_type) {
            this.bet_type = bet_type;
        }

        public String getGame_market_name() {
            return game_market_name;
        }

        public void setGame_market_name(String game_market_name) {
            this.game_market_name = game_market_name;
        }

        public String getBet_type_name() {
            return bet_type_name;
        }

        public void setBet_type_name(String bet_type_name) {
            this.bet_type_name = bet_type_name;
        }

        public String getSelection_won() {
            return selection_won;
        }

        public void setSelection_won(String selection_won) {
            this.selection_won = selection_won;
        }

        /**
         * These fields are declared after some accessors, which Java allows because field order
         * does not affect access from methods.
         */
        private String game_market_name;
        private String status;
        /**
         * Another free-form JsonObject, read by key like odds.
         */
        private JsonObject logo;
        private String bet_type_name;
        private String market_type_name;
        private String selection_won;
        private int order_number;
        private int odds_id;
        /**
         * Plain list of strings; nothing here ties its entries to the keys inside odds or
         * selection_status.
         */
        private List<String> selection;
        /**
         * A JSON object here, whereas ChampionInnerEntity keeps selection_status as a plain
         * String, so converting between them needs an explicit lookup by key.
         */
        private JsonObject selection_status;
        /**
         * Plain flag that no method here reads apart from its getter.
         */
        private boolean lock_bets;
        private String market_option;
        private String handicap;
        /**
         * An int, unlike the outer max_bet_amount, which is a double.
         */
        private int max_bet_amount;
        private String result_value;
        private String bet_short_name;

        /**
         * Not filled from the enclosing ChampionTrayEntity; it stays 0 unless setEvent_id is
         * called.
         */
        private int event_id;
        private boolean outright;

        /**
         * Returns the stored tree itself, so edits made through the result change this market's
         * odds.
         */
        public JsonObject getOdds() {
            return odds;
        }

        public void setOdds(JsonObject odds) {
            this.odds = odds;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public JsonObject getLogo() {
            return logo;
        }

        public void setLogo(JsonObject logo) {
            this.logo = logo;
        }

        public int getOrder_number() {
            return order_number;
        }

        public void setOrder_number(int order_number) {
            this.order_number = order_number;
        }

        public int getOdds_id() {
            return odds_id;
        }

        public void setOdds_id(int odds_id) {
            this.odds_id = odds_id;
        }

        public List<String> getSelection() {
            return selection;
        }

        public void setSelection(List<String> selection) {
            this.selection = selection;
        }

        public JsonObject getSelection_status() {
            return selection_status;
        }

        public void setSelection_status(JsonObject selection_status) {
            this.selection_status = selection_status;
        }

        public String getMarket_option() {
            return market_option;
        }

        public void setMarket_option(String market_option) {
            this.market_option = market_option;
        }

        public String getMarket_type_name() {
            return market_type_name;
        }

        public void setMarket_type_name(String market_type_name) {
            this.market_type_name = market_type_name;
        }

        public int getMax_bet_amount() {
            return max_bet_amount;
        }

        public void setMax_bet_amount(int max_bet_amount) {
            this.max_bet_amount = max_bet_amount;
        }

        public boolean isOutright() {
            return outright;
        }

        public void setOutright(boolean outright) {
            this.outright = outright;
        }

        public String getBet_short_name() {
            return bet_short_name;
        }

        public void setBet_short_name(String bet_short_name) {
            this.bet_short_name = bet_short_name;
        }

        public int getEvent_id() {
            return event_id;
        }

        public void setEvent_id(int event_id) {
            this.event_id = event_id;
        }

        public boolean isLock_bets() {
            return lock_bets;
        }

        public void setLock_bets(boolean lock_bets) {
            this.lock_bets = lock_bets;
        }

        public String getResult_value() {
            return result_value;
        }

        public void setResult_value(String result_value) {
            this.result_value = result_value;
        }

        public String getHandicap() {
            return handicap;
        }

        public void setHandicap(String handicap) {
            this.handicap = handicap;
        }
    }
}
