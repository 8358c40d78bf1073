/*
 * Holds one game-type entry made of four strings, id, event count, name and logo, plus a selection
 * flag.
 */
package com.example.electronicsports.model;

public class GameTypeRealyEntity {
    /**
     * Left out of the constructor, so it starts false and changes only through setSelect.
     */
    private boolean isSelect;
    private String game_id;
    /**
     * A string rather than a number, so using it as a count needs parsing, which can throw on
     * non-numeric text.
     */
    private String event_count;
    private String game_name;
    private String game_logo;


    /**
     * All four values are stored as given, and nulls are accepted.
     */
    public GameTypeRealyEntity(String game_id, String event_count, String game_name, String game_logo) {
        this.game_id = game_id;
        this.event_count = event_count;
        this.game_name = game_name;
        this.game_logo = game_logo;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getEvent_count() {
        return event_count;
    }

    public void setEvent_count(String event_count) {
        this.event_count = event_count;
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
}
