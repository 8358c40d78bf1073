/*
 * A read-only game entry filled when the answer is parsed. game_id is a String here, whereas Games
 * holds it as an int. event_count gives the game's total of events, and each CompetitionsBean
 * gives the count for one competition.
 */
package com.example.electronicsports.model;

import java.util.List;

/**
 * A game of api/v4/games with its number of events and, per competition, of matches.
 */
public class GameTypeEntity {
    private String game_id;
    private String game_name;
    private String game_logo;
    private int event_count;
    private List<CompetitionsBean> competitions;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_logo() {
        return game_logo;
    }

    public int getEvent_count() {
        return event_count;
    }

    public List<CompetitionsBean> getCompetitions() {
        return competitions;
    }

    public static class CompetitionsBean {
        private int competition_count;

        public int getCompetition_count() {
            return competition_count;
        }
    }
}
