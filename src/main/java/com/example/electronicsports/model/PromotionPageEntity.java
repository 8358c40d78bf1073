package com.example.electronicsports.model;

/**
 * Answer of rest/api/promotionPage: url is the promotion page, h5Url the VIP page.
 */
public class PromotionPageEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String h5Url;

        public String getUrl() {
            return url;
        }

        public String getH5Url() {
            return h5Url;
        }
    }
}
