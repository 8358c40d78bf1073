/*
 * Implements ProfileSettingBindEmailContract.Model with an empty body and no state.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.ProfileSettingBindEmailContract;

public class ProfileSettingBindEmailModel implements ProfileSettingBindEmailContract.Model {
}
