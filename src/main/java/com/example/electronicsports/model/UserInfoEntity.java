package com.example.electronicsports.model;

/**
 * Login data, stored as JSON under SP_KEY_USER_DATA. The host app stores its own login answer
 * under the same key, so the names follow the member/login answer.
 */
public class UserInfoEntity {
    private String token;
    private String loginName;
    /**
     * Token of the legacy odds service, sent by the legacy bet calls.
     */
    private String sportToken;

    public String getToken() {
        return token;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getSportToken() {
        return sportToken;
    }
}
