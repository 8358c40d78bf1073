/*
 * Holds one support entry, with a title, an int image id and content, as public fields that the
 * constructor sets and that stay open to direct change.
 */
package com.gardania.client.website.mvp.model.entity.bean.support;

/**
 * 支持类数据封装
 */

public class Support {

    //文本
    public String supportTitle;
    //图标
    public int supportImage;
    //客服内容
    public String supportContent;

    /**
     * The parameter order is image, title, content, which differs from the field order; swapping
     * the two String arguments still compiles.
     */
    public Support(int supportImage, String supportTitle, String supportContent) {
        this.supportImage = supportImage;
        this.supportTitle = supportTitle;
        this.supportContent = supportContent;
    }
}
