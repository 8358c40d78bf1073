/*
 * Implements the launch contract with an empty getv4Token, so calling it does nothing.
 */
package com.example.electronicsports.presenter;

import com.example.electronicsports.contract.LaunchContract;

public class LaunchPresenter extends LaunchContract.Presenter {
    @Override
    public void getv4Token(String token) {

    }
}
