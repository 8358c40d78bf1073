/*
 * Implements ProfileSettingChangePasswordContract.Model with an empty body and holds no state.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.ProfileSettingChangePasswordContract;

public class ProfileSettingChangePasswordModel implements ProfileSettingChangePasswordContract.Model {
}
