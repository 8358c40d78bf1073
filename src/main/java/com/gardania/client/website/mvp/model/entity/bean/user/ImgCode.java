package com.gardania.client.website.mvp.model.entity.bean.user;

/**
 * Picture captcha and its id.
 */
public class ImgCode {
    private String id;
    private String img;// base64 picture

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }
}
