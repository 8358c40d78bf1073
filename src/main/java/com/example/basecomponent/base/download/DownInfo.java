/*
 * greenDAO entity describing one download: the target file, the URL, the total and written byte
 * counts, a tips string and a progress flag. DownInfoDao persists every field except the listener,
 * which is @Transient and is read by HttpDownManager.startDown for every callback.
 */
package com.example.basecomponent.base.download;

import com.example.basecomponent.base.listener.HttpDownOnNextListener;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * apk下载请求数据基础类，进度保存在数据库中以便断点续传
 */
@Entity
public class DownInfo {
    /**
     * The key is a primitive long, so it is never null and defaults to 0 until set. It is stored
     * in the _id column.
     */
    @Id
    private long id;
    /*存储位置*/
    private String savePath;
    /*文件总长度*/
    private long countLength;
    /*下载长度*/
    private long readLength;
    /*url*/
    private String url;
    /*提示信息，这里存版本号*/
    private String tips;
    /*是否需要实时更新下载进度,避免线程的多次切换*/
    private boolean updateProgress;
    /*回调监听*/
    @Transient
    private HttpDownOnNextListener listener;

    /**
     * Sets only the URL. savePath must still be set before downloading, because the downloader
     * opens a file at that path.
     */
    public DownInfo(String url) {
        setUrl(url);
    }

    /**
     * All-fields constructor that DownInfoDao.readEntity uses when loading a row, with arguments
     * in column order.
     */
    public DownInfo(long id, String savePath, long countLength, long readLength, String url,
                    String tips, boolean updateProgress) {
        this.id = id;
        this.savePath = savePath;
        this.countLength = countLength;
        this.readLength = readLength;
        this.url = url;
        this.tips = tips;
        this.updateProgress = updateProgress;
    }

    public DownInfo() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSavePath() {
        return this.savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getCountLength() {
        return this.countLength;
    }

    /**
     * HttpDownManager sets this to the resume offset plus the body length, or to -1 when the
     * server reports no length.
     */
    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public long getReadLength() {
        return this.readLength;
    }

    /**
     * Updated after every chunk is written. A value above zero makes the next download request a
     * range starting at this offset.
     */
    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTips() {
        return this.tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * When false, the file is still written and saved, but no progress events are emitted, only
     * completion.
     */
    public boolean getUpdateProgress() {
        return this.updateProgress;
    }

    public void setUpdateProgress(boolean updateProgress) {
        this.updateProgress = updateProgress;
    }

    public HttpDownOnNextListener getListener() {
        return listener;
    }

    /**
     * Not persisted, so a DownInfo loaded from the database needs its listener set again before
     * startDown.
     */
    public void setListener(HttpDownOnNextListener listener) {
        this.listener = listener;
    }
}
