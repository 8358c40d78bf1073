/*
 * Pairs an int image value with a title and content text in public fields that the constructor
 * sets but that callers can overwrite afterwards.
 */
package com.example.electronicsports.model;

public class Support {

    public int supportImage;
    public String supportTitle;
    public String supportContent;

    public Support(int supportImage, String supportTitle, String supportContent) {
        this.supportImage = supportImage;
        this.supportTitle = supportTitle;
        this.supportContent = supportContent;
    }
}
