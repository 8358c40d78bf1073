/*
 * Implements ProfileSettingBankCardContract.Model with an empty body and no state.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.ProfileSettingBankCardContract;

public class ProfileSettingBankCardModel implements ProfileSettingBankCardContract.Model {
}
