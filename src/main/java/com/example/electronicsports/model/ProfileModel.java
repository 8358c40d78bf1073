/*
 * Implements ProfileContract.Model with an empty body and no state.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.ProfileContract;

public class ProfileModel implements ProfileContract.Model {
}
