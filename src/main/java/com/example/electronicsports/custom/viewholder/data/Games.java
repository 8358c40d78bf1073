package com.example.electronicsports.custom.viewholder.data;

import java.io.Serializable;

/**
 * One game of the game list, as the server sends it. game_pictures is not in the server data:
 * it is a drawable resource id filled in on the client.
 */
public class Games implements Serializable {

    private int game_id;
    private String game_name;
    private String game_short_name;
    private String game_logo;
    private int event_count;
    private int game_pictures;

    private static final long serialVersionUID = 1L;

    public int getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_short_name() {
        return game_short_name;
    }

    public void setGame_short_name(String game_short_name) {
        this.game_short_name = game_short_name;
    }

    public String getGame_logo() {
        return game_logo;
    }

    public int getEvent_count() {
        return event_count;
    }

    public void setEvent_count(int event_count) {
        this.event_count = event_count;
    }

    public int getGame_pictures() {
        return game_pictures;
    }

    public void setGame_pictures(int game_pictures) {
        this.game_pictures = game_pictures;
    }
}
