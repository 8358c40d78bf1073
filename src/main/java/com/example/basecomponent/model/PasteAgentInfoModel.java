/*
 * Plain holder for an agent code, a registration source and a download URL string, each read and
 * written directly.
 */
package com.example.basecomponent.model;

public class PasteAgentInfoModel {

    /**
     * Fields start null; no setter validates its input.
     */
    private String agentCode;
    private String regFrom;
    private String downloadUrl;

    public String getAgentCode() {
        return agentCode;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getRegFrom() {
        return regFrom;
    }

    public void setRegFrom(String regFrom) {
        this.regFrom = regFrom;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
