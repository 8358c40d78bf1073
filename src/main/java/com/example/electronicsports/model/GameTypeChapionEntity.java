package com.example.electronicsports.model;

import java.util.List;

/**
 * A game of api/v4/games asked with outright, counting its outright markets per competition.
 */
public class GameTypeChapionEntity {
    private List<CompetitionsBean> competitions;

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
