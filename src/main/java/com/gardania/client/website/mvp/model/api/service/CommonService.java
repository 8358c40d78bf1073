/*
 * Empty service interface that declares no request methods.
 */
package com.gardania.client.website.mvp.model.api.service;

public interface CommonService {
}
