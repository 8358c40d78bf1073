package com.example.electronicsports.model;

/**
 * Body of a reminder on a deposit or withdrawal order. photos holds the uploaded picture ids,
 * joined with ",".
 */
public class ReminderParams {
    private String token;
    private String orderNo;
    private String type;
    private String photos;
    private String remark;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
