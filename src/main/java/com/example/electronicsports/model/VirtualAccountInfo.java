package com.example.electronicsports.model;

import java.util.List;

/**
 * A digital currency that can be withdrawn to. status 1 shows it; protocolStatuses runs beside
 * protocols, "1" marking a usable protocol. withdrawRate is the price of one coin.
 */
public class VirtualAccountInfo {
    private int id;
    private String name;
    private String iconUrl;
    private int status;
    private double withdrawRate;
    private List<String> protocols;
    private List<String> protocolStatuses;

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
