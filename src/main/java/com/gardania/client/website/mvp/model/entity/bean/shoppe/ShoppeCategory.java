/*
 * Read-only shop category holding an alias and a display name.
 */
package com.gardania.client.website.mvp.model.entity.bean.shoppe;

public class ShoppeCategory {
    private String alias;
    private String name;

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }
}
