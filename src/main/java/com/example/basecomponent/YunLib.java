/*
 * Returns header text: the JVM's http.agent property (null if unset), and the domain config string
 * passed back unchanged.
 */
package com.example.basecomponent;

/**
 * 提供请求头用的 User-Agent 和域名配置文本
 */
public class YunLib {

    /**
     * 系统默认的 User-Agent，取不到时为 null
     */
    public static String getUserAgentStr() {
        return System.getProperty("http.agent");
    }

    /**
     * 域名配置文件的内容（{"rst":[...],"evt":[...]}），按原文返回
     */
    public static String getDomainStr(String config) {
        return config;
    }
}
