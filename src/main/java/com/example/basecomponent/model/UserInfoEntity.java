/*
 * Data holder exposing only loginName, which is null when not set.
 */
package com.example.basecomponent.model;

/**
 * 登录后保存的用户信息（SP_KEY_USER_DATA），这里只读取登录名
 */
public class UserInfoEntity {
    private String loginName;

    public String getLoginName() {
        return loginName;
    }
}
