package com.gardania.client.website.app.service;

import me.jessyan.art.base.BaseService;

/**
 * 展示 {@link BaseService} 的用法
 */

public class DemoService extends BaseService {// 可以选择继承 BaseService

    /**
     * Empty: this service has nothing to set up.
     */
    @Override
    public void init() {

    }

}
