/*
 * Holds one download entry: three strings and two int values. The single five-argument constructor
 * fills all of them, and the setters can replace them. There is no no-argument constructor, so
 * every instance starts with all five values supplied.
 */
package com.gardania.client.website.mvp.model.entity.bean;

public class DownloadItem {
    private String downloadText,downloadContent,downloadID;
    /**
     * downloadImage and downloadIcon are ints, and this class never resolves them into anything.
     * Their meaning is left to the code that reads them.
     */
    private int downloadImage,downloadIcon;

    /**
     * downloadID is the last argument, after the two ints, which is not the order in which the
     * fields are declared.
     */
    public DownloadItem(String downloadText, String downloadContent, int downloadImage, int downloadIcon, String downloadID) {
        this.downloadText = downloadText;
        this.downloadContent = downloadContent;
        this.downloadImage = downloadImage;
        this.downloadIcon = downloadIcon;
        this.downloadID = downloadID;
    }

    public String getDownloadText() {
        return downloadText;
    }

    public void setDownloadText(String downloadText) {
        this.downloadText = downloadText;
    }

    public String getDownloadContent() {
        return downloadContent;
    }

    public void setDownloadContent(String downloadContent) {
        this.downloadContent = downloadContent;
    }

    public int getDownloadImage() {
        return downloadImage;
    }

    public void setDownloadImage(int downloadImage) {
        this.downloadImage = downloadImage;
    }

    public int getDownloadIcon() {
        return downloadIcon;
    }

    public void setDownloadIcon(int downloadIcon) {
        this.downloadIcon = downloadIcon;
    }

    public String getDownloadID() {
        return downloadID;
    }

    public void setDownloadID(String downloadID) {
        this.downloadID = downloadID;
    }
}
