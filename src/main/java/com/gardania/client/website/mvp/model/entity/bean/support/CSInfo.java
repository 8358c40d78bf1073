/*
 * Read-only holder for a service QR image address and an online service URL; with no setters, its
 * fields can only be set through reflection.
 */
package com.gardania.client.website.mvp.model.entity.bean.support;

public class CSInfo {
        private String img; //客服二维码静态地址
        private String cs;  //在线客服url
        public String getCs() {
            return cs;
        }
        public String getImg() {
            return img;
        }
}
