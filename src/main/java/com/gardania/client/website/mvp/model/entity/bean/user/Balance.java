/*
 * Holds a balance and a lhb amount, both BigDecimal so decimals stay exact; each is null until
 * set.
 */
package com.gardania.client.website.mvp.model.entity.bean.user;

import java.math.BigDecimal;

/**
 * Balance实体类，余额积分所需bean类
 */

public class Balance {

    private BigDecimal balance;
    /**
     * Compare these with compareTo, not equals: BigDecimal equals also checks scale, so 2.0 and
     * 2.00 are not equal.
     */
    private BigDecimal lhb;

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getLhb() {
        return lhb;
    }

    public void setLhb(BigDecimal lhb) {
        this.lhb = lhb;
    }
}
