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

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getStatus() {
        return status;
    }

    public double getWithdrawRate() {
        return withdrawRate;
    }

    public List<String> getProtocols() {
        return protocols;
    }

    public List<String> getProtocolStatuses() {
        return protocolStatuses;
    }
}
