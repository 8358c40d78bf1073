/*
 * Implements ProfileSettingBindPhoneContract.Model with an empty body and no state.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.ProfileSettingBindPhoneContract;

public class ProfileSettingBindPhoneModel implements ProfileSettingBindPhoneContract.Model {
}
