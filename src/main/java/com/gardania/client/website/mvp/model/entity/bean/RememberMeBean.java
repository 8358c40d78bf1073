/*
 * Mutable holder for the remembered login form: every field starts null and is set and read
 * through plain accessors.
 */
package com.gardania.client.website.mvp.model.entity.bean;

/**
 * Login form kept in the preferences when remember me is ticked.
 */
public class RememberMeBean {
    private String username;
    private String phone;
    private String password;
    /**
     * Boxed Boolean: the getter returns null until it is set, and unboxing that null into a
     * boolean throws NullPointerException.
     */
    private Boolean rememberMeMark;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Boolean getRememberMeMark() {
        return rememberMeMark;
    }

    public void setRememberMeMark(Boolean rememberMeMark) {
        this.rememberMeMark = rememberMeMark;
    }
}
