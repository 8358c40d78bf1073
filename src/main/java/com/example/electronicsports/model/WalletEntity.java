/*
 * Holds one wallet snapshot as six private fields with plain getters and setters; nothing is
 * computed or validated. Accessor names keep the snake_case field names, so JavaBeans property
 * names match the fields, for example last_bet_datetime.
 */
package com.example.electronicsports.model;

public class WalletEntity {

    private String currency;
    /**
     * Kept as an unparsed String; it stays null until set, and nothing here checks its format.
     */
    private String last_bet_datetime;
    private String member_id;
    private int operator_id;
    private double balance;
    private double last_bet_amount;

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLast_bet_datetime() {
        return last_bet_datetime;
    }

    public void setLast_bet_datetime(String last_bet_datetime) {
        this.last_bet_datetime = last_bet_datetime;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public int getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(int operator_id) {
        this.operator_id = operator_id;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getLast_bet_amount() {
        return last_bet_amount;
    }

    public void setLast_bet_amount(double last_bet_amount) {
        this.last_bet_amount = last_bet_amount;
    }
}
