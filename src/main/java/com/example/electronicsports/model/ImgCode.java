package com.example.electronicsports.model;

/**
 * Picture captcha: id identifies it, img is the picture in base64.
 */
public class ImgCode {
    private String id;
    private String img;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }
}
