/*
 * Read-only row of the member-children list: login name, total deposit and regTime, with getters
 * only; unset fields stay null.
 */
package com.gardania.client.website.mvp.model.entity.bean.record;

import java.math.BigDecimal;

public class MemberChildrenRecord {
    private String loginName;
    private BigDecimal totalDeposit;
    private String regTime;// paging cursor

    public String getLoginName() {
        return loginName;
    }

    public BigDecimal getTotalDeposit() {
        return totalDeposit;
    }

    public String getRegTime() {
        return regTime;
    }
}
