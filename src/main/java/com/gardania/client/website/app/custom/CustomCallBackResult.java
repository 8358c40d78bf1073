package com.gardania.client.website.app.custom;

/**
 * Hands an error text back to the caller, e.g. a view's showMessage.
 */
public interface CustomCallBackResult {
    void onReturnCallBackResponse(String message);
}
