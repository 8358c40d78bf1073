/*
 * Holds one selection entry with a name, logo URL, odd text, maximum bet amount and two status
 * strings. The single constructor takes all six values, so no empty instance can be built.
 */
package com.example.electronicsports.model;

public class ChampionInnerEntity {
    /**
     * Unlike max_bet_amount, this field and logoUrl, odd, selection_status and selection_won have
     * no access modifier, so code in the same package can change them without going through the
     * setters.
     */
    String name;
    String logoUrl;
    String odd;
    /**
     * Kept as an int, while ChampionTrayEntity stores its event maximum as a double.
     */
    private int max_bet_amount;
    String selection_status;
    String selection_won;

    public String getSelection_won() {
        return selection_won;
    }

    public void setSelection_won(String selection_won) {
        this.selection_won = selection_won;
    }

    public int getMax_bet_amount() {
        return max_bet_amount;
    }

    public void setMax_bet_amount(int max_bet_amount) {
        this.max_bet_amount = max_bet_amount;
    }

    public String getSelection_status() {
        return selection_status;
    }

    public void setSelection_status(String selection_status) {
        this.selection_status = selection_status;
    }

    public ChampionInnerEntity(String name, String logoUrl, String odd, int max_bet_amount, String selection_status, String selection_won) {
        this.name = name;
        this.logoUrl = logoUrl;
        this.odd = odd;
        this.max_bet_amount = max_bet_amount;
        this.selection_status = selection_status;
        this.selection_won = selection_won;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getOdd() {
        return odd;
    }

    public void setOdd(String odd) {
        this.odd = odd;
    }
}
