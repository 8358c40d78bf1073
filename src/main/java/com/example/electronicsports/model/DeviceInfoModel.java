package com.example.electronicsports.model;

/**
 * One row of the device-info list: a title and its value.
 */
public class DeviceInfoModel {
    private String infoTitle;
    private String infoValue;

    public DeviceInfoModel(String infoTitle, String infoValue) {
        this.infoTitle = infoTitle;
        this.infoValue = infoValue;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoValue() {
        return infoValue;
    }

    public void setInfoValue(String infoValue) {
        this.infoValue = infoValue;
    }
}
