/*
 * Describes one event of a game: competition, home and away participants with logos, status, date,
 * live stream, in-play flag, score data, and its markets with market tabs. It is a mutable holder
 * read and written through getters and setters and passed around with Java serialization; the
 * nested MarketDetail list and ResultHeaderBean are serializable too, so the whole object graph
 * can be written. It also carries an isSelected flag, false by default, which setSelected and
 * direct field access both change.
 */
package com.example.electronicsports.custom.viewholder.data;

import java.io.Serializable;
import java.util.List;

public class MatchDetail implements Serializable {

    /**
     * Int scores for the two sides, null until set.
     */
    private ResultHeaderBean result_header;
    private String game_type_name;
    private String game_market_name;
    private String participant_away_name;
    private String competition_name;
    /**
     * home and away are Strings here, separate from the int scores held in result_header.
     */
    private String home;
    private String game_logo;
    private String away;
    private int max_bet_amount;
    private int event_id;
    private String status;
    private String competition_logo;
    private String participant_home_logo;
    private String participant_home_name;
    private int competition_id;
    private int game_type_id;
    /**
     * Boxed Boolean, so it is null when never set; unboxing getIn_play() into a primitive boolean
     * then throws NullPointerException.
     */
    private Boolean in_play;
    /**
     * Stored as given; nothing here keeps it in step with markets.size(), so the two can differ.
     */
    private int num_markets;
    private String scoreline;
    private String participant_away_logo;
    private String game_name;
    private String game_short_name;
    private int event_count;
    private String live_stream;
    private String event_date;
    /**
     * Held by reference, as is market_tabs; the setters store the caller's lists themselves.
     */
    private List<MarketDetail> markets;
    private List<String> market_tabs;
    private int game_id;
    /**
     * Public and non-transient, so it is written during serialization and can be changed directly
     * or through setSelected; both paths update this one field.
     */
    public boolean isSelected = false;
    /**
     * Fixed stream id keeps stored instances readable across compatible class changes;
     * getSerialVersionUID exposes it.
     */
    private static final long serialVersionUID = -2782510512033431270L;

    public ResultHeaderBean getResult_header() {
        return result_header;
    }

    public void setResult_header(ResultHeaderBean result_header) {
        this.result_header = result_header;
    }

    /**
     * Score pair for the event; it must be Serializable because MatchDetail keeps it as a
     * non-transient field, and both ints default to 0 when unset, so 0 cannot be told apart from a
     * missing score.
     */
    public static class ResultHeaderBean implements Serializable {

        private int home;
        private int away;

        public int getHome() {
            return home;
        }

        public void setHome(int home) {
            this.home = home;
        }

        public int getAway() {
            return away;
        }

        public void setAway(int away) {
            this.away = away;
        }
    }

    /**
     * Uses the is prefix, so bean tools see a property named selected backed by the public
     * isSelected field.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_short_name() {
        return game_short_name;
    }

    public void setGame_short_name(String game_short_name) {
        this.game_short_name = game_short_name;
    }

    public int getEvent_count() {
        return event_count;
    }

    public void setEvent_count(int event_count) {
        this.event_count = event_count;
    }

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public String getGame_type_name() {
        return game_type_name;
    }

    public void setGame_type_name(String game_type_name) {
        this.game_type_name = game_type_name;
    }

    public String getGame_market_name() {
        return game_market_name;
    }

    public void setGame_market_name(String game_market_name) {
        this.game_market_name = game_market_name;
    }

    public String getParticipant_away_name() {
        return participant_away_name;
    }

    public void setParticipant_away_name(String participant_away_name) {
        this.participant_away_name = participant_away_name;
    }

    public String getCompetition_name() {
        return competition_name;
    }

    public void setCompetition_name(String competition_name) {
        this.competition_name = competition_name;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public String getGame_logo() {
        return game_logo;
    }

    public void setGame_logo(String game_logo) {
        this.game_logo = game_logo;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCompetition_logo() {
        return competition_logo;
    }

    public void setCompetition_logo(String competition_logo) {
        this.competition_logo = competition_logo;
    }

    public String getParticipant_home_logo() {
        return participant_home_logo;
    }

    public void setParticipant_home_logo(String participant_home_logo) {
        this.participant_home_logo = participant_home_logo;
    }

    public String getParticipant_home_name() {
        return participant_home_name;
    }

    public void setParticipant_home_name(String participant_home_name) {
        this.participant_home_name = participant_home_name;
    }

    public int getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(int competition_id) {
        this.competition_id = competition_id;
    }

    public List<MarketDetail> getMarkets() {
        return markets;
    }

    public void setMarkets(List<MarketDetail> markets) {
        this.markets = markets;
    }

    public List<String> getMarket_tabs() {
        return market_tabs;
    }

    public void setMarket_tabs(List<String> market_tabs) {
        this.market_tabs = market_tabs;
    }

    public int getGame_type_id() {
        return game_type_id;
    }

    public void setGame_type_id(int game_type_id) {
        this.game_type_id = game_type_id;
    }

    public String getLive_stream() {
        return live_stream;
    }

    public void setLive_stream(String live_stream) {
        this.live_stream = live_stream;
    }

    public String getEvent_date() {
        return event_date;
    }

    public void setEvent_date(String event_date) {
        this.event_date = event_date;
    }

    /**
     * May return null; see the field.
     */
    public Boolean getIn_play() {
        return in_play;
    }

    public void setIn_play(Boolean in_play) {
        this.in_play = in_play;
    }

    public int getNum_markets() {
        return num_markets;
    }

    public void setNum_markets(int num_markets) {
        this.num_markets = num_markets;
    }

    public String getScoreline() {
        return scoreline;
    }

    public void setScoreline(String scoreline) {
        this.scoreline = scoreline;
    }

    public String getParticipant_away_logo() {
        return participant_away_logo;
    }

    public void setParticipant_away_logo(String participant_away_logo) {
        this.participant_away_logo = participant_away_logo;
    }

    /**
     * Static accessor for the serialization id, the same for all instances.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
