/*
 * Holds placement errors as lists of strings for partner_account, ticket_count, status and
 * bet_amount, plus one errors string; PlacementFailed carries an instance of it.
 */
package com.example.electronicsports.custom.viewholder.data;

import java.util.List;

public class PlacementError {
    /**
     * Each list stays null until its setter is called, so check before iterating.
     */
    private List<String> partner_account;
    private List<String> ticket_count;

    private List<String> status;
    private List<String> bet_amount;
    /**
     * A plain String, unlike the list fields above.
     */
    private String errors;

    public List<String> getPartner_account() {
        return partner_account;
    }

    public void setPartner_account(List<String> partner_account) {
        this.partner_account = partner_account;
    }

    public List<String> getTicket_count() {
        return ticket_count;
    }

    public void setTicket_count(List<String> ticket_count) {
        this.ticket_count = ticket_count;
    }

    public List<String> getStatus() {
        return status;
    }

    public void setStatus(List<String> status) {
        this.status = status;
    }

    public List<String> getBet_amount() {
        return bet_amount;
    }

    public void setBet_amount(List<String> bet_amount) {
        this.bet_amount = bet_amount;
    }

    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

    @Override
    public String toString() {
        // Prints the four lists through their own toString, with null printed as null; the errors
        // string is not included.
        return "PlacementError{" +
                "partner_account=" + partner_account +
                ", ticket_count=" + ticket_count +
                ", status=" + status +
                ", bet_amount=" + bet_amount +
                '}';
    }
}
