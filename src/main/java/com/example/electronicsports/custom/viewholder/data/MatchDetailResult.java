/*
 * Holds one event's details: competition and game info, participants and logos, status, event and
 * closing dates, a score header, and its markets with market tabs. Unlike MatchDetail it is not
 * Serializable and uses its own nested ResultHeaderBean and MarketsBean types, so its objects
 * cannot be written with Java object streams and are not interchangeable with MatchDetail or
 * MarketDetail. Every field is read and written through plain getters and setters that store
 * references exactly as given.
 */
package com.example.electronicsports.custom.viewholder.data;

import java.util.List;

public class MatchDetailResult {

    private String competition_logo;
    /**
     * Kept as a String, like event_date; any date parsing is left to the caller.
     */
    private String event_closed_date;
    private String game_logo;
    private String event_name;
    /**
     * Nested type below, distinct from MatchDetail.ResultHeaderBean though it holds the same two
     * int scores.
     */
    private ResultHeaderBean result_header;
    private String participant_away_logo;
    private int event_id;
    private String competition_short_name;
    private String participant_home_logo;
    private String status;
    private int game_type_id;
    private String game_type_name;
    private String competition_name;
    private int competition_id;
    private String participant_home_name;
    private String participant_away_name;
    private String event_date;
    /**
     * Elements are this class's MarketsBean, not MarketDetail; null until set, and the list is
     * stored by reference.
     */
    private List<MarketsBean> markets;
    /**
     * Tab labels as plain strings; no link between them and markets is kept here.
     */
    private List<String> market_tabs;

    public String getCompetition_logo() {
        return competition_logo;
    }

    public void setCompetition_logo(String competition_logo) {
        this.competition_logo = competition_logo;
    }

    public String getEvent_closed_date() {
        return event_closed_date;
    }

    public void setEvent_closed_date(String event_closed_date) {
        this.event_closed_date = event_closed_date;
    }

    public String getGame_logo() {
        return game_logo;
    }

    public void setGame_logo(String game_logo) {
        this.game_logo = game_logo;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public ResultHeaderBean getResult_header() {
        return result_header;
    }

    public void setResult_header(ResultHeaderBean result_header) {
        this.result_header = result_header;
    }

    public String getParticipant_away_logo() {
        return participant_away_logo;
    }

    public void setParticipant_away_logo(String participant_away_logo) {
        this.participant_away_logo = participant_away_logo;
    }

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public String getCompetition_short_name() {
        return competition_short_name;
    }

    public void setCompetition_short_name(String competition_short_name) {
        this.competition_short_name = competition_short_name;
    }

    public String getParticipant_home_logo() {
        return participant_home_logo;
    }

    public void setParticipant_home_logo(String participant_home_logo) {
        this.participant_home_logo = participant_home_logo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getGame_type_id() {
        return game_type_id;
    }

    public void setGame_type_id(int game_type_id) {
        this.game_type_id = game_type_id;
    }

    public String getGame_type_name() {
        return game_type_name;
    }

    public void setGame_type_name(String game_type_name) {
        this.game_type_name = game_type_name;
    }

    public String getCompetition_name() {
        return competition_name;
    }

    public void setCompetition_name(String competition_name) {
        this.competition_name = competition_name;
    }

    public int getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(int competition_id) {
        this.competition_id = competition_id;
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

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    public List<MarketsBean> getMarkets() {
        return markets;
    }

    public void setMarkets(List<MarketsBean> markets) {
        this.markets = markets;
    }

    public List<String> getMarket_tabs() {
        return market_tabs;
    }

    public void setMarket_tabs(List<String> market_tabs) {
        this.market_tabs = market_tabs;
    }

    /**
     * Away and home scores; both ints default to 0 when never set, so a 0 cannot be told apart
     * from an unset score.
     */
    public static class ResultHeaderBean {

        private int away;
        private int home;

        public int getAway() {
            return away;
        }

        public void setAway(int away) {
            this.away = away;
        }

        public int getHome() {
            return home;
        }

        public void setHome(int home) {
            this.home = home;
        }
    }

    /**
     * Market row for this result: option, handicap, names, odds id, winning selection, scoreline,
     * map option and selections; unlike MarketDetail it carries no odds, limits or status.
     */
    public static class MarketsBean {

        private String market_option;
        /**
         * Typed Object so any value, not only a String, can be held; callers must check its
         * runtime type before casting.
         */
        private Object handicap;
        private String game_market_name;
        private String market_name;
        private int odds_id;
        /**
         * A single String, while selection below is a list of strings.
         */
        private String selection_won;
        private String scoreline;
        private int event_id;
        /**
         * Also Object, with the same need for a type check before use.
         */
        private Object map_option;
        private String bet_short_name;
        private List<String> selection;

        public String getMarket_option() {
            return market_option;
        }

        public void setMarket_option(String market_option) {
            this.market_option = market_option;
        }

        /**
         * Returns whatever object was stored, possibly null.
         */
        public Object getHandicap() {
            return handicap;
        }

        public void setHandicap(Object handicap) {
            this.handicap = handicap;
        }

        public String getGame_market_name() {
            return game_market_name;
        }

        public void setGame_market_name(String game_market_name) {
            this.game_market_name = game_market_name;
        }

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }

        public int getOdds_id() {
            return odds_id;
        }

        public void setOdds_id(int odds_id) {
            this.odds_id = odds_id;
        }

        public String getSelection_won() {
            return selection_won;
        }

        public void setSelection_won(String selection_won) {
            this.selection_won = selection_won;
        }

        public String getScoreline() {
            return scoreline;
        }

        public void setScoreline(String scoreline) {
            this.scoreline = scoreline;
        }

        public int getEvent_id() {
            return event_id;
        }

        public void setEvent_id(int event_id) {
            this.event_id = event_id;
        }

        public Object getMap_option() {
            return map_option;
        }

        public void setMap_option(Object map_option) {
            this.map_option = map_option;
        }

        public String getBet_short_name() {
            return bet_short_name;
        }

        public void setBet_short_name(String bet_short_name) {
            this.bet_short_name = bet_short_name;
        }

        public List<String> getSelection() {
            return selection;
        }

        /**
         * Stores the caller's list itself, so later changes to that list show up here.
         */
        public void setSelection(List<String> selection) {
            this.selection = selection;
        }
    }
}
