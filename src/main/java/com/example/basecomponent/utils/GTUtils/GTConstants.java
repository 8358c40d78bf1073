package com.example.basecomponent.utils.GTUtils;

/**
 * 极验配置
 */
public class GTConstants {
    /**
     * api1：站点的极验预处理地址，返回 {"success":1,"challenge":"...","gt":"..."}
     */
    public static String ADDRESS_DEFAULT_BASE = "https://captcha.example/gt/register";
}
