/*
 * Holds one entry with a text label, an int image value and an amount kept as a String. The one
 * constructor sets all three, and the setters can change them.
 */
package com.gardania.client.website.mvp.model.entity.bean;

public class TransferWithdrawalItem {
    /**
     * The amount is a String, not a number, so no arithmetic or formatting happens here. Callers
     * parse or display it exactly as stored.
     */
    private String transferWithdrawalText,transferWithdrawalAmount;
    private int transferWithdrawalImage;

    /**
     * Arguments come in the order text, image, amount, which differs from the field declaration
     * order.
     */
    public TransferWithdrawalItem(String transferWithdrawalText, int transferWithdrawalImage, String transferWithdrawalAmount) {
        this.transferWithdrawalText = transferWithdrawalText;
        this.transferWithdrawalImage = transferWithdrawalImage;
        this.transferWithdrawalAmount = transferWithdrawalAmount;
    }

    public String getTransferWithdrawalText() {
        return transferWithdrawalText;
    }

    public void setTransferWithdrawalText(String transferWithdrawalText) {
        this.transferWithdrawalText = transferWithdrawalText;
    }

    public int getTransferWithdrawalImage() {
        return transferWithdrawalImage;
    }

    public void setTransferWithdrawalImage(int transferWithdrawalImage) {
        this.transferWithdrawalImage = transferWithdrawalImage;
    }

    public String getTransferWithdrawalAmount() {
        return transferWithdrawalAmount;
    }

    public void setTransferWithdrawalAmount(String transferWithdrawalAmount) {
        this.transferWithdrawalAmount = transferWithdrawalAmount;
    }
}
