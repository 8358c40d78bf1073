/*
 * Implements ProfileSettingContract.Model with an empty body and no state.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.ProfileSettingContract;

public class ProfileSettingModel implements ProfileSettingContract.Model {
}
