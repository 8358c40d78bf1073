/*
 * Holds one bet ticket as nested beans: Transaction carries the ticket-level fields and a list of
 * TicketsBean entries, each of which holds one SelectionBean. Every value, numbers and dates
 * included, is a String, so any arithmetic or date handling must first parse it and deal with null
 * or non-numeric text. All three classes rely on the implicit no-argument constructor, with plain
 * getters and setters that store and return values unchanged.
 */
package com.example.electronicsports.model;

import java.util.List;

public class Transaction {

    private String ticket_num;
    /**
     * Text as given; no date format is checked or parsed here.
     */
    private String date_created;
    /**
     * Held as a String, so comparing two values orders them as text: "10.5" sorts before "2.0".
     */
    private String total_odds;
    /**
     * Kept as text; new BigDecimal(amount) throws NullPointerException when it is null and
     * NumberFormatException when it is not numeric.
     */
    private String amount;
    private String earnings;
    private String currency;
    /**
     * Ticket-level status, separate from each entry's own result_status; nothing here keeps the
     * two in step.
     */
    private String result_status;
    private String ticket_type;
    /**
     * Null until setTickets is called, so callers iterating it need a null check.
     */
    private List<TicketsBean> tickets;

    public String getTicket_num() {
        return ticket_num;
    }

    public void setTicket_num(String ticket_num) {
        this.ticket_num = ticket_num;
    }

    public String getDate_created() {
        return date_created;
    }

    public void setDate_created(String date_created) {
        this.date_created = date_created;
    }

    public String getTotal_odds() {
        return total_odds;
    }

    public void setTotal_odds(String total_odds) {
        this.total_odds = total_odds;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getEarnings() {
        return earnings;
    }

    public void setEarnings(String earnings) {
        this.earnings = earnings;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getResult_status() {
        return result_status;
    }

    public void setResult_status(String result_status) {
        this.result_status = result_status;
    }

    public String getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through it change this
     * ticket.
     */
    public List<TicketsBean> getTickets() {
        return tickets;
    }

    public void setTickets(List<TicketsBean> tickets) {
        this.tickets = tickets;
    }

    /**
     * Static nested, so it can be created without a Transaction instance and holds no reference
     * back to its ticket.
     */
    public static class TicketsBean {

        private String game_name;
        private String game_logo;
        private String competition_name;
        private String event_date;
        private String event_name;
        private String game_market_name;
        private String bet_selection_type;
        private String bet_type_name;
        /**
         * Null until set, so getSelection().getName() on an entry without one throws
         * NullPointerException.
         */
        private SelectionBean selection;
        /**
         * String like total_odds, so it must be parsed before any multiplication.
         */
        private String odds;
        /**
         * Text that may be null; no numeric form is derived from it here.
         */
        private String handicap;
        private String result_status;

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

        public String getCompetition_name() {
            return competition_name;
        }

        public void setCompetition_name(String competition_name) {
            this.competition_name = competition_name;
        }

        public String getEvent_date() {
            return event_date;
        }

        public void setEvent_date(String event_date) {
            this.event_date = event_date;
        }

        public String getEvent_name() {
            return event_name;
        }

        public void setEvent_name(String event_name) {
            this.event_name = event_name;
        }

        public String getGame_market_name() {
            return game_market_name;
        }

        public void setGame_market_name(String game_market_name) {
            this.game_market_name = game_market_name;
        }

        public String getBet_selection_type() {
            return bet_selection_type;
        }

        public void setBet_selection_type(String bet_selection_type) {
            this.bet_selection_type = bet_selection_type;
        }

        public String getBet_type_name() {
            return bet_type_name;
        }

        public void setBet_type_name(String bet_type_name) {
            this.bet_type_name = bet_type_name;
        }

        public SelectionBean getSelection() {
            return selection;
        }

        public void setSelection(SelectionBean selection) {
            this.selection = selection;
        }

        public String getOdds() {
            return odds;
        }

        public void setOdds(String odds) {
            this.odds = odds;
        }

        public String getHandicap() {
            return handicap;
        }

        public void setHandicap(String handicap) {
            this.handicap = handicap;
        }

        public String getResult_status() {
            return result_status;
        }

        public void setResult_status(String result_status) {
            this.result_status = result_status;
        }

        /**
         * Static nested inside TicketsBean and holding only a name and a logo string, both null
         * until set.
         */
        public static class SelectionBean {

            private String name;
            private String logo;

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
        }
    }
}
