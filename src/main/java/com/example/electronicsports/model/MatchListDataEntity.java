/*
 * Carries one listed match (event and competition ids, teams, scoreline, game, stream and flags)
 * together with its betting markets, each holding selections with odds, and the market tabs shown
 * for it. Every nested bean writes its own fields to an Android Parcel. The outer writeToParcel
 * hands the teams to writeParcelable and the markets and tabs to writeTypedList. Each Parcel
 * constructor must read fields in exactly the order its writeToParcel wrote them. Equality of a
 * match and of a market rests only on a numeric id. Every clone is a shallow copy.
 */
package com.example.electronicsports.model;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class MatchListDataEntity implements Parcelable, Cloneable {

    /**
     * Parcelled as the very last byte, after isUpOrDown, and the Parcel constructor reads it last
     * to stay aligned.
     */
    private boolean is_popular;
    /**
     * The only field used by equals and hashCode. Two entities with event_id 7 are equal even when
     * their odds, markets or scorelines differ, so list and set lookups find a match by id alone.
     */
    private int event_id;
    private String best_of;
    private String start_datetime;
    private String live_stream;
    private String match_scoreline;
    /**
     * Parcelled with writeParcelable, which records the concrete class. The reader therefore needs
     * HomeBean's class loader to rebuild it.
     */
    private HomeBean home;
    /**
     * Same shape as HomeBean but a separate type. It is read back with AwayBean's class loader.
     */
    private AwayBean away;
    private String game_name;
    private String game_logo;
    private int competition_id;
    private String competition_name;
    private String competition_logo;
    private boolean in_play;

    public boolean isIs_popular() {
        return is_popular;
    }

    public void setIs_popular(boolean is_popular) {
        this.is_popular = is_popular;
    }

    /**
     * writeToParcel does not write this field, so an entity rebuilt from a Parcel has game_id
     * null.
     */
    private String game_id;

    public String getBest_of() {
        return best_of;
    }

    public void setBest_of(String best_of) {
        this.best_of = best_of;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    /**
     * The field starts true on a new instance and travels through the Parcel as a 1/0 byte.
     */
    public boolean isFirstFillTab() {
        return isFirstFillTab;
    }




    /**
     * Returns the map object held here, not a copy. Changes made by the caller show up in this
     * entity and in any clone made from it.
     */
    public HashMap<String, List<MarketsBean>> getMarketsBeanAllMap() {
        return marketsBeanAllMap;
    }

    public void setMarketsBeanAllMap(HashMap<String, List<MarketsBean>> marketsBeanAllMap) {
        this.marketsBeanAllMap = marketsBeanAllMap;
    }

    /**
     * Returns the nested list held here, not a copy. A shallow clone shares this same list.
     */
    public List<List<MarketsBean>> getMarketsBeanAll() {
        return marketsBeanAll;
    }

    public void setMarketsBeanAll(List<List<MarketsBean>> marketsBeanAll) {
        this.marketsBeanAll = marketsBeanAll;
    }

    public void setFirstFillTab(boolean firstFillTab) {
        isFirstFillTab = firstFillTab;
    }

    public boolean isUpOrDown() {
        return isUpOrDown;
    }

    public void setUpOrDown(boolean upOrDown) {
        isUpOrDown = upOrDown;
    }

    /**
     * Defaults to true for instances built with the no-argument constructor. Instances read from a
     * Parcel take the written value instead.
     */
    private boolean isFirstFillTab = true;
    private boolean isUpOrDown;
    /**
     * Both collections start empty, so their getters return null only after a setter stores null.
     * The Parcel constructor creates fresh empty ones because neither collection is written.
     */
    private List<List<MarketsBean>> marketsBeanAll = new ArrayList<>();
    private HashMap<String,List<MarketsBean>> marketsBeanAllMap = new HashMap<>();

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }

    public String getStart_datetime() {
        return start_datetime;
    }

    public void setStart_datetime(String start_datetime) {
        this.start_datetime = start_datetime;
    }

    public String getLive_stream() {
        return live_stream;
    }

    public void setLive_stream(String live_stream) {
        this.live_stream = live_stream;
    }

    public String getMatch_scoreline() {
        return match_scoreline;
    }

    public void setMatch_scoreline(String match_scoreline) {
        this.match_scoreline = match_scoreline;
    }

    public HomeBean getHome() {
        return home;
    }

    public void setHome(HomeBean home) {
        this.home = home;
    }

    public AwayBean getAway() {
        return away;
    }

    public void setAway(AwayBean away) {
        this.away = away;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getGame_logo() {
        return game_logo;
    }

    public void setGame_logo(String game_logo) {
        this.game_logo = game_logo;
    }

    public int getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(int competition_id) {
        this.competition_id = competition_id;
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

    /**
     * Stored in the Parcel as one byte, 1 for true and 0 for false.
     */
    public boolean getIn_play() {
        return in_play;
    }

    public void setIn_play(boolean in_play) {
        this.in_play = in_play;
    }

    /**
     * Can be null when the entity came from a Parcel whose markets list was written as null.
     */
    public List<MarketsBean> getMarkets() {
        return markets;
    }

    public void setMarkets(List<MarketsBean> markets) {
        this.markets = markets;
    }

    public List<MarketTabsBean> getMarket_tabs() {
        return market_tabs;
    }

    public void setMarket_tabs(List<MarketTabsBean> market_tabs) {
        this.market_tabs = market_tabs;
    }

    public List<String> getStats() {
        return stats;
    }

    public void setStats(List<String> stats) {
        this.stats = stats;
    }

    /**
     * MarketsBean equality uses only market_id, so contains, indexOf and remove on this list match
     * markets by id.
     */
    private List<MarketsBean> markets;
    private List<MarketTabsBean> market_tabs;
    /**
     * Parcelled with writeStringList and read back with createStringArrayList.
     */
    private List<String> stats;

    /**
     * Object.clone copies primitives and references field by field. The clone gets its own ids and
     * flags, but it shares home, away, markets, market_tabs, stats, marketsBeanAll and
     * marketsBeanAllMap with the source. The catch prints the stack trace and leaves the result
     * null, so null is returned on that path.
     */
    @Override
    public Object clone() {
        MatchListDataEntity matchListDataEntity = null;
        try {
            matchListDataEntity = (MatchListDataEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return matchListDataEntity;
    }

    /**
     * Holds one team name and logo. They are parcelled in the order team_name, then team_logo.
     */
    public static class HomeBean implements Parcelable, Cloneable {

        private String team_name;
        private String team_logo;

        /**
         * A shallow copy, which is enough to separate the two because both fields are immutable
         * strings.
         */
        @Override
        public Object clone() {
            HomeBean homeBean = null;
            try {
                homeBean = (HomeBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return homeBean;
        }

        public String getTeam_name() {
            return team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getTeam_logo() {
            return team_logo;
        }

        public void setTeam_logo(String team_logo) {
            this.team_logo = team_logo;
        }

        /**
         * The write order here must match the read order in the Parcel constructor below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.team_name);
            dest.writeString(this.team_logo);
        }

        public HomeBean() {
        }

        protected HomeBean(Parcel in) {
            this.team_name = in.readString();
            this.team_logo = in.readString();
        }

        /**
         * Looked up by readParcelable when the outer entity is read, and used to build a HomeBean
         * from the Parcel.
         */
        public static final Creator<HomeBean> CREATOR = new Creator<HomeBean>() {
            @Override
            public HomeBean createFromParcel(Parcel source) {
                return new HomeBean(source);
            }

            @Override
            public HomeBean[] newArray(int size) {
                return new HomeBean[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Same layout and parcel order as HomeBean, kept as a distinct class for the away side.
     */
    public static class AwayBean implements Parcelable, Cloneable {

        private String team_name;
        private String team_logo;

        @Override
        public Object clone() {
            AwayBean awayBean = null;
            try {
                awayBean = (AwayBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return awayBean;
        }

        public String getTeam_name() {
            return team_name;
        }

        public void setTeam_name(String team_name) {
            this.team_name = team_name;
        }

        public String getTeam_logo() {
            return team_logo;
        }

        public void setTeam_logo(String team_logo) {
            this.team_logo = team_logo;
        }

        /**
         * Writes team_name first and team_logo second, which the Parcel constructor mirrors.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.team_name);
            dest.writeString(this.team_logo);
        }

        public AwayBean() {
        }

        protected AwayBean(Parcel in) {
            this.team_name = in.readString();
            this.team_logo = in.readString();
        }

        public static final Creator<AwayBean> CREATOR = new Creator<AwayBean>() {
            @Override
            public AwayBean createFromParcel(Parcel source) {
                return new AwayBean(source);
            }

            @Override
            public AwayBean[] newArray(int size) {
                return new AwayBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * One betting market: ids, names, a map number, a bet amount range and its selections. The
     * outer entity parcels these with writeTypedList.
     */
    public static class MarketsBean implements Parcelable, Cloneable {

        private String bet_type_name;
        /**
         * The only input to equals and hashCode for markets.
         */
        private long market_id;
        private String market_type_name;
        private String market_name;
        private String market_option;
        private String map_num;
        /**
         * The raw value is stored and parcelled. Only the getter rounds it.
         */
        private double min_bet_amount;
        private double max_bet_amount;
        private List<SelectionBean> selection;

        /**
         * The shallow copy shares the selection list with the source. Adding or removing
         * selections on one shows up in the other.
         */
        @Override
        public Object clone() {
            MarketsBean marketsBean = null;
            try {
                marketsBean = (MarketsBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

            return marketsBean;
        }


        public String getBet_type_name() {
            return bet_type_name;
        }

        public void setBet_type_name(String bet_type_name) {
            this.bet_type_name = bet_type_name;
        }

        public long getMarket_id() {
            return market_id;
        }

        public void setMarket_id(long market_id) {
            this.market_id = market_id;
        }

        public String getMarket_type_name() {
            return market_type_name;
        }

        public void setMarket_type_name(String market_type_name) {
            this.market_type_name = market_type_name;
        }

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }

        public String getMarket_option() {
            return market_option;
        }

        public void setMarket_option(String market_option) {
            this.market_option = market_option;
        }

        public String getMap_num() {
            return map_num;
        }

        public void setMap_num(String map_num) {
            this.map_num = map_num;
        }

        /**
         * Rounds up to a whole amount: a stored 10.2 gives 11.0, and a stored 10.0 stays 10.0.
         * writeToParcel still sends the unrounded field.
         */
        public double getMin_bet_amount() {
            return Math.ceil(min_bet_amount);
        }

        public void setMin_bet_amount(double min_bet_amount) {
            this.min_bet_amount = min_bet_amount;
        }

        /**
         * Rounds down to a whole amount: a stored 99.8 gives 99.0. writeToParcel still sends the
         * unrounded field.
         */
        public double getMax_bet_amount() {
            return Math.floor(max_bet_amount);
        }

        public void setMax_bet_amount(double max_bet_amount) {
            this.max_bet_amount = max_bet_amount;
        }

        public List<SelectionBean> getSelection() {
            return selection;
        }

        public void setSelection(List<SelectionBean> selection) {
            this.selection = selection;
        }

        /**
         * One selectable outcome. It carries odds in three double formats, plus result, won and
         * status strings, an int state and a list position.
         */
        public static class SelectionBean implements Parcelable, Cloneable {

            private String name;
            private String logo;
            private String bet_type_name;
            private String handicap;
            private double malay_odds;
            private double euro_odds;
            private double indo_odds;
            private String result;
            private String won;
            private String status;
            private String bet_type_selection_name;
            private int MyOddsState;
            /**
             * Neither positionInRV nor bet_type_selection_name is written to the Parcel. A rebuilt
             * selection has 0 and null for them.
             */
            private int positionInRV;

            public String getBet_type_selection_name() {
                return bet_type_selection_name;
            }

            public void setBet_type_selection_name(String bet_type_selection_name) {
                this.bet_type_selection_name = bet_type_selection_name;
            }

            public int getPositionInRV() {
                return positionInRV;
            }

            public void setPositionInRV(int positionInRV) {
                this.positionInRV = positionInRV;
            }

            /**
             * A static accessor that returns the same CREATOR instance declared below.
             */
            public static Creator<SelectionBean> getCREATOR() {
                return CREATOR;
            }

            public int getMyOddsState() {
                return MyOddsState;
            }

            public void setMyOddsState(int myOddsState) {
                MyOddsState = myOddsState;
            }

            /**
             * A shallow copy. The fields are strings and primitives, so the copy can be changed
             * without touching the source.
             */
            @Override
            public Object clone() {
                SelectionBean selectionBean = null;
                try {
                    selectionBean = (SelectionBean) super.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return selectionBean;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getBet_type_name() {
                return bet_type_name;
            }

            public void setBet_type_name(String bet_type_name) {
                this.bet_type_name = bet_type_name;
            }

            public String getHandicap() {
                return handicap;
            }

            public void setHandicap(String handicap) {
                this.handicap = handicap;
            }

            public double getMalay_odds() {
                return malay_odds;
            }

            public void setMalay_odds(double malay_odds) {
                this.malay_odds = malay_odds;
            }

            public double getEuro_odds() {
                return euro_odds;
            }

            public void setEuro_odds(double euro_odds) {
                this.euro_odds = euro_odds;
            }

            public double getIndo_odds() {
                return indo_odds;
            }

            public void setIndo_odds(double indo_odds) {
                this.indo_odds = indo_odds;
            }

            public String getResult() {
                return result;
            }

            public void setResult(String result) {
                this.result = result;
            }

            public String getWon() {
                return won;
            }

            public void setWon(String won) {
                this.won = won;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * Writes eleven values, with doubles and the int state interleaved with strings. The
             * Parcel constructor must read them in this order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeString(this.logo);
                dest.writeString(this.bet_type_name);
                dest.writeString(this.handicap);
                dest.writeDouble(this.malay_odds);
                dest.writeDouble(this.euro_odds);
                dest.writeDouble(this.indo_odds);
                dest.writeString(this.result);
                dest.writeString(this.won);
                dest.writeString(this.status);
                dest.writeInt(this.MyOddsState);
            }

            public SelectionBean() {
            }

            /**
             * Mirrors writeToParcel field for field. Reading a double where a string was written
             * would shift every later value.
             */
            protected SelectionBean(Parcel in) {
                this.name = in.readString();
                this.logo = in.readString();
                this.bet_type_name = in.readString();
                this.handicap = in.readString();
                this.malay_odds = in.readDouble();
                this.euro_odds = in.readDouble();
                this.indo_odds = in.readDouble();
                this.result = in.readString();
                this.won = in.readString();
                this.status = in.readString();
                this.MyOddsState = in.readInt();
            }

            public static final Creator<SelectionBean> CREATOR = new Creator<SelectionBean>() {
                @Override
                public SelectionBean createFromParcel(Parcel source) {
                    return new SelectionBean(source);
                }

                @Override
                public SelectionBean[] newArray(int size) {
                    return new SelectionBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * bet_type_name is written last, after the selection list, so the constructor reads it
         * only after createTypedArrayList.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.market_id);
            dest.writeString(this.market_type_name);
            dest.writeString(this.market_name);
            dest.writeString(this.market_option);
            dest.writeString(this.map_num);
            dest.writeDouble(this.min_bet_amount);
            dest.writeDouble(this.max_bet_amount);
            // Each selection is written through its own writeToParcel. A null list is written as a
            // marker and read back as null.
            dest.writeTypedList(this.selection);
            dest.writeString(this.bet_type_name);
        }

        protected MarketsBean(Parcel in) {
            this.market_id = in.readLong();
            this.market_type_name = in.readString();
            this.market_name = in.readString();
            this.market_option = in.readString();
            this.map_num = in.readString();
            this.min_bet_amount = in.readDouble();
            this.max_bet_amount = in.readDouble();
            // Rebuilds the selections through SelectionBean.CREATOR in the same position they were
            // written.
            this.selection = in.createTypedArrayList(SelectionBean.CREATOR);
            this.bet_type_name = in.readString();
        }

        public MarketsBean() {
        }

        public static final Creator<MarketsBean> CREATOR = new Creator<MarketsBean>() {
            @Override
            public MarketsBean createFromParcel(Parcel source) {
                return new MarketsBean(source);
            }

            @Override
            public MarketsBean[] newArray(int size) {
                return new MarketsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Equal only when the other object is exactly MarketsBean and has the same market_id. Two
         * markets with id 42 but different names count as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            MarketsBean marketsBean = (MarketsBean) o;
            return this.market_id != marketsBean.market_id ? false : true;
        }

        /**
         * Objects.hash boxes market_id into a one-element array, which keeps the hash consistent
         * with equals. RequiresApi marks the java.util.Objects call as needing API 19.
         */
        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public int hashCode() {
            return Objects.hash(this.market_id);
        }
    }

    /**
     * One market tab: a name, a count, an open int, and live and selected flags. The booleans are
     * parcelled as 1/0 bytes.
     */
    public static class MarketTabsBean implements Parcelable, Cloneable {

        public boolean isLive() {
            return isLive;
        }

        public void setLive(boolean live) {
            isLive = live;
        }

        public int getOpen() {
            return open;
        }

        public void setOpen(int open) {
            this.open = open;
        }

        private int open;
        private boolean isLive;

        @Override
        public Object clone() {
            MarketTabsBean marketTabsBean = null;
            try {
                marketTabsBean = (MarketTabsBean) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return marketTabsBean;
        }

        private boolean isTabSelect;

        public boolean isTabSelect() {
            return isTabSelect;
        }

        public void setTabSelect(boolean tabSelect) {
            isTabSelect = tabSelect;
        }

        private String tab_name;
        private int tab_count;

        public String getTab_name() {
            return tab_name;
        }

        public void setTab_name(String tab_name) {
            this.tab_name = tab_name;
        }

        public int getTab_count() {
            return tab_count;
        }

        public void setTab_count(int tab_count) {
            this.tab_count = tab_count;
        }

        /**
         * The Parcel order is tab_name, tab_count, isTabSelect, open, isLive, which differs from
         * the declaration order. The constructor follows this order, not the fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tab_name);
            dest.writeInt(this.tab_count);
            dest.writeByte(this.isTabSelect ? (byte) 1 : (byte) 0);
            dest.writeInt(this.open);
            dest.writeByte(this.isLive ? (byte) 1 : (byte) 0);
        }

        public MarketTabsBean() {
        }

        protected MarketTabsBean(Parcel in) {
            this.tab_name = in.readString();
            this.tab_count = in.readInt();
            // Any non-zero byte is read as true.
            this.isTabSelect = in.readByte() != 0;
            this.open = in.readInt();
            this.isLive = in.readByte() != 0;
        }

        public static final Parcelable.Creator<MarketTabsBean> CREATOR = new Parcelable.Creator<MarketTabsBean>() {
            @Override
            public MarketTabsBean createFromParcel(Parcel source) {
                return new MarketTabsBean(source);
            }

            @Override
            public MarketTabsBean[] newArray(int size) {
                return new MarketTabsBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Equal only for the same exact class and the same event_id. No other field is compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MatchListDataEntity that = (MatchListDataEntity) o;
        return event_id != that.event_id ? false : true;
    }

    /**
     * Objects.hash on event_id alone keeps equal entities in the same hash bucket.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public int hashCode() {
        return Objects.hash(event_id);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eighteen values plus is_popular. Strings, ints, bytes, nested parcelables and typed
     * lists are mixed, so the constructor below must keep the same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.event_id);
        dest.writeString(this.best_of);
        dest.writeString(this.start_datetime);
        dest.writeString(this.live_stream);
        dest.writeString(this.match_scoreline);
        // writeParcelable records the class name before the bean's own fields. This is why the
        // reader supplies a class loader.
        dest.writeParcelable(this.home, flags);
        dest.writeParcelable(this.away, flags);
        dest.writeString(this.game_name);
        dest.writeString(this.game_logo);
        dest.writeInt(this.competition_id);
        dest.writeString(this.competition_name);
        dest.writeString(this.competition_logo);
        dest.writeByte(this.in_play ? (byte) 1 : (byte) 0);
        // Each market writes its nested selection list inside its own record. A null markets list
        // is read back as null.
        dest.writeTypedList(this.markets);
        dest.writeTypedList(this.market_tabs);
        dest.writeByte(this.isFirstFillTab ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.stats);
        dest.writeByte(this.isUpOrDown ? (byte) 1 : (byte) 0);
        // marketsBeanAll and marketsBeanAllMap are not parcelled; the reader rebuilds them empty
        dest.writeByte(this.is_popular ? (byte) 1 : (byte) 0);
    }

    public MatchListDataEntity() {
    }

    /**
     * Reads in writeToParcel order. game_id is not read and stays null.
     */
    protected MatchListDataEntity(Parcel in) {
        this.event_id = in.readInt();
        this.best_of = in.readString();
        this.start_datetime = in.readString();
        this.live_stream = in.readString();
        this.match_scoreline = in.readString();
        // The class loader resolves the class name stored by writeParcelable and finds HomeBean's
        // CREATOR.
        this.home = in.readParcelable(HomeBean.class.getClassLoader());
        this.away = in.readParcelable(AwayBean.class.getClassLoader());
        this.game_name = in.readString();
        this.game_logo = in.readString();
        this.competition_id = in.readInt();
        this.competition_name = in.readString();
        this.competition_logo = in.readString();
        this.in_play = in.readByte() != 0;
        this.markets = in.createTypedArrayList(MarketsBean.CREATOR);
        // Uses the tab CREATOR, so the tab records come back in the order they were written.
        this.market_tabs = in.createTypedArrayList(MatchListDataEntity.MarketTabsBean.CREATOR);
        this.isFirstFillTab = in.readByte() != 0;
        this.stats = in.createStringArrayList();
        this.isUpOrDown = in.readByte() != 0;
        this.marketsBeanAll = new ArrayList<>();
        this.marketsBeanAllMap = new HashMap<>();
        // Read last because it was written after isUpOrDown.
        this.is_popular = in.readByte() != 0;
    }

    /**
     * Used by Android to rebuild entities from a Parcel and to size arrays of them.
     */
    public static final Creator<MatchListDataEntity> CREATOR = new Creator<MatchListDataEntity>() {
        @Override
        public MatchListDataEntity createFromParcel(Parcel source) {
            return new MatchListDataEntity(source);
        }

        @Override
        public MatchListDataEntity[] newArray(int size) {
            return new MatchListDataEntity[size];
        }
    };
}
