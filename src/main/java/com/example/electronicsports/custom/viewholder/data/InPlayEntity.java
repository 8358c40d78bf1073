/*
 * Carries one game's in-play summary (names, logo, event count, id) plus its market list, and
 * moves it between Android components through a Parcel. writeToParcel and the Parcel constructor
 * must handle the fields in exactly the same order and types, and CREATOR is what Android calls to
 * rebuild instances. Markets travel as Serializable elements inside a parcelled list rather than
 * as Parcelables.
 */
package com.example.electronicsports.custom.viewholder.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InPlayEntity implements Parcelable {

    private String game_name;
    private String game_short_name;
    private int event_count;
    private int game_id;
    private String game_logo;
    private List<MarketsBean> markets;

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

    public String getGame_logo() {
        return game_logo;
    }

    public void setGame_logo(String game_logo) {
        this.game_logo = game_logo;
    }

    public List<MarketsBean> getMarkets() {
        return markets;
    }

    public void setMarkets(List<MarketsBean> markets) {
        this.markets = markets;
    }


    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is string, string, int, int, string, list; the Parcel constructor reads back
        // in this same order, so a new field must be added at the same position in both or every
        // later value is misread.
        dest.writeString(game_name);
        dest.writeString(game_short_name);
        dest.writeInt(event_count);
        dest.writeInt(game_id);
        dest.writeString(game_logo);
        // writeList stores each MarketsBean through Java serialization, since the element type is
        // Serializable rather than Parcelable.
        dest.writeList(markets);
    }

    /**
     * Empty constructor for building instances field by field through the setters.
     */
    public InPlayEntity() {

    }

    protected InPlayEntity(Parcel in) {
        game_name = in.readString();
        game_short_name = in.readString();
        event_count = in.readInt();
        game_id = in.readInt();
        game_logo = in.readString();
        // Allocated before reading, so markets is never null after unparceling; readList fills it
        // and is given MarketsBean's class loader so the serialized elements can be resolved.
        markets = new ArrayList<>();
        in.readList(markets, MarketsBean.class.getClassLoader());
    }

    public static final Creator<InPlayEntity> CREATOR = new Creator<InPlayEntity>() {
        @Override
        public InPlayEntity createFromParcel(Parcel in) {
            return new InPlayEntity(in);
        }

        @Override
        public InPlayEntity[] newArray(int size) {
            // Array of null slots of the requested size, as the Parcelable.Creator contract
            // expects.
            return new InPlayEntity[size];
        }
    };


    /**
     * One market entry of the game; it must stay Serializable for writeList and readList above to
     * handle it.
     */
    public static class MarketsBean implements Serializable {

        private String bet_short_name;
        private String market_name;
        private int market_count;

        public String getBet_short_name() {
            return bet_short_name;
        }

        public void setBet_short_name(String bet_short_name) {
            this.bet_short_name = bet_short_name;
        }

        public String getMarket_name() {
            return market_name;
        }

        public void setMarket_name(String market_name) {
            this.market_name = market_name;
        }

        public int getMarket_count() {
            return market_count;
        }

        public void setMarket_count(int market_count) {
            this.market_count = market_count;
        }
    }
}
