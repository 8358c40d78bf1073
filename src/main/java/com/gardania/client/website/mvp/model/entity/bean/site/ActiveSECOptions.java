package com.gardania.client.website.mvp.model.entity.bean.site;

/**
 * One option of an event topic. The app reads none of its fields.
 */
public class ActiveSECOptions {
}
