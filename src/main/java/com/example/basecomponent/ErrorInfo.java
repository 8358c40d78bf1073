/*
 * Stores one crash log entry as a greenDAO entity: the message text and a time stamp, keyed by an
 * auto-increment id. Two constructors and plain accessors make up the class.
 */
package com.example.basecomponent;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 崩溃日志，待下次启动时上传
 */
@Entity
public class ErrorInfo {
    /**
     * A boxed Long lets an unsaved entry have a null key, which greenDAO fills from autoincrement
     * on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    /* 日志内容 */
    private String errorMsg;
    /* 发生时间 */
    private long time;

    public ErrorInfo(Long id, String errorMsg, long time) {
        this.id = id;
        this.errorMsg = errorMsg;
        this.time = time;
    }

    public ErrorInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
