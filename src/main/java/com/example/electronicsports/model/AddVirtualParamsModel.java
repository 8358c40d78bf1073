/*
 * A mutable body that the caller fills through setters before the request. Only the currency id
 * and the protocol can be read back through getters.
 */
package com.example.electronicsports.model;

/**
 * Body of binding a crypto wallet. codeId comes with the SMS code of session/bankcard/getBindCardCode.
 */
public class AddVirtualParamsModel {
    /**
     * token, cardNum, phone, code and codeId have setters but no getters, so Java code can't read
     * them back from this object.
     */
    private String token;
    private String digitalCurrncyId;
    private String digitalProtocol;
    private String cardNum;
    private String phone;
    private String code;
    /**
     * Must be paired with the code in the same body; the two are set separately, so the caller has
     * to set both.
     */
    private String codeId;

    public void setToken(String token) {
        this.token = token;
    }

    public String getDigitalCurrncyId() {
        return digitalCurrncyId;
    }

    public void setDigitalCurrncyId(String digitalCurrncyId) {
        this.digitalCurrncyId = digitalCurrncyId;
    }

    public String getDigitalProtocol() {
        return digitalProtocol;
    }

    public void setDigitalProtocol(String digitalProtocol) {
        this.digitalProtocol = digitalProtocol;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }
}
