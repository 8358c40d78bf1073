/*
 * greenDAO entity that holds the last successful response body for a url, together with the time
 * it was stored in milliseconds. The three-argument constructor is for new rows whose id is still
 * unset. The four-argument constructor sets every field, including id.
 */
package com.example.basecomponent.base.http.cookie;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 请求结果缓存，按 url 保存
 */
@Entity
public class CookieResulte {
    /**
     * With a Long id left null on insert, autoincrement lets the database assign the next key.
     */
    @Id(autoincrement = true)
    private Long id;
    /*url*/
    private String url;
    /*返回结果*/
    private String resulte;
    /*时间*/
    private long time;

    public CookieResulte(String url, String resulte, long time) {
        this.url = url;
        this.resulte = resulte;
        this.time = time;
    }

    public CookieResulte(Long id, String url, String resulte, long time) {
        this.id = id;
        this.url = url;
        this.resulte = resulte;
        this.time = time;
    }

    public CookieResulte() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResulte() {
        return this.resulte;
    }

    public void setResulte(String resulte) {
        this.resulte = resulte;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
