/*
 * Holds one outright event as parsed from the server. Only hite is changed on the client, through
 * setHite. The event holds a list of markets, and each market holds its selections. The getters
 * return the stored lists themselves.
 */
package com.example.electronicsports.model;

import java.util.List;

/**
 * An outright (champion) event of api/v4/matches asked with outright. Only the first market is
 * shown. hite is set on the client: true while all the selections are unfolded.
 */
public class ChampionMatchListEntity_v4 {
    private int event_id;
    private String game_name;
    private String game_logo;
    private String competition_name;
    /**
     * Kept as the raw string from the server; any formatting happens where it is shown.
     */
    private String start_datetime;
    private List<MarketsBean> markets;
    /**
     * A primitive boolean starts false, so a freshly parsed event is shown folded until
     * setHite(true).
     */
    private boolean hite;

    public int getEvent_id() {
        return event_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_logo() {
        return game_logo;
    }

    public String getCompetition_name() {
        return competition_name;
    }

    public String getStart_datetime() {
        return start_datetime;
    }

    public List<MarketsBean> getMarkets() {
        return markets;
    }

    public boolean isHite() {
        return hite;
    }

    public void setHite(boolean hite) {
        this.hite = hite;
    }

    public static class MarketsBean {
        /**
         * A long, while event_id is an int; code that copies ids, for example into a basket leg,
         * has to keep these types.
         */
        private long market_id;
        private String market_name;
        /**
         * Bet limits are ints, so a fractional limit can't be held.
         */
        private int min_bet_amount;
        private int max_bet_amount;
        private List<SelectionBean> selection;

        public long getMarket_id() {
            return market_id;
        }

        public String getMarket_name() {
            return market_name;
        }

        public int getMin_bet_amount() {
            return min_bet_amount;
        }

        public int getMax_bet_amount() {
            return max_bet_amount;
        }

        public List<SelectionBean> getSelection() {
            return selection;
        }

        /**
         * A team to win. status "open" takes bets; won is filled once settled.
         */
        public static class SelectionBean {
            private String name;
            private String logo;
            /**
             * handicap is text, while the odds next to it are numeric.
             */
            private String handicap;
            /**
             * A double, so odds such as 0.85 are held as the nearest binary value, not as exact
             * decimals.
             */
            private double malay_odds;
            private String status;
            private String won;

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public String getHandicap() {
                return handicap;
            }

            public double getMalay_odds() {
                return malay_odds;
            }

            public String getStatus() {
                return status;
            }

            public String getWon() {
                return won;
            }
        }
    }
}
