package com.example.electronicsports.model;

/**
 * Remember-me data of the login screen, kept as JSON in the preferences. rememberMeMark is null
 * until the box has been saved once.
 */
public class RememberMeBean {
    private String username;
    private String password;
    private boolean phoneLogin;
    private Boolean rememberMeMark;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isPhoneLogin() {
        return phoneLogin;
    }

    public void setPhoneLogin(boolean phoneLogin) {
        this.phoneLogin = phoneLogin;
    }

    public Boolean getRememberMeMark() {
        return rememberMeMark;
    }

    public void setRememberMeMark(Boolean rememberMeMark) {
        this.rememberMeMark = rememberMeMark;
    }
}
