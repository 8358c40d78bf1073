package com.gardania.client.website.mvp.model.entity.bean.user;

import java.util.List;

/**
 * A digital currency a withdrawal can go to.
 */
public class VirtualDigitalInfo {
    private int id;
    private String name;
    private String iconUrl;
    private int status;// 1 = shown
    private double withdrawRate;// RMB per coin
    private List<String> protocols;
    private List<String> protocolStatuses;// "1" = enabled, by index of protocols

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getWithdrawRate() {
        return withdrawRate;
    }

    public void setWithdrawRate(double withdrawRate) {
        this.withdrawRate = withdrawRate;
    }

    public List<String> getProtocols() {
        return protocols;
    }

    public void setProtocols(List<String> protocols) {
        this.protocols = protocols;
    }

    public List<String> getProtocolStatuses() {
        return protocolStatuses;
    }

    public void setProtocolStatuses(List<String> protocolStatuses) {
        this.protocolStatuses = protocolStatuses;
    }
}
