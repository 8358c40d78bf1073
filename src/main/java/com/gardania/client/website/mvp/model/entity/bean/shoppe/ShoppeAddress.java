/*
 * Holds an address response: a list of ShoppeAddressDetails entries plus a lhb amount, read and
 * written only through plain getters and setters.
 */
package com.gardania.client.website.mvp.model.entity.bean.shoppe;

import java.math.BigDecimal;
import java.util.List;

/**
 * 添加地址bean类
 */

public class ShoppeAddress {

    /**
     * address : [{},{},{}]
     * lhb : 0
     */

    private List<ShoppeAddressDetails> address;
    /**
     * BigDecimal keeps the decimal amount exact, so a value such as 0.10 is not rounded the way a
     * double would be.
     */
    private BigDecimal lhb;

    public List<ShoppeAddressDetails> getAddress() {
        return address;
    }

    public void setAddress(List<ShoppeAddressDetails> address) {
        this.address = address;
    }

    public BigDecimal getLhb() {
        return lhb;
    }

    public void setLhb(BigDecimal lhb) {
        this.lhb = lhb;
    }
}
