/*
 * Declares a presenter for the device-info contract with no behavior of its own.
 */
package com.example.electronicsports.presenter;

import com.example.electronicsports.contract.DeviceInfoContract;

public class DeviceInfoPresenter extends DeviceInfoContract.Presenter {
}
