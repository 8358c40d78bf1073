/*
 * Empty interface for a cache type; it declares no members.
 */
package com.gardania.client.website.mvp.model.api.cache;

public interface CommonCache {
}
