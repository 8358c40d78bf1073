/*
 * Implements WithdrawalContract.Model with an empty body, adding no state or behaviour.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.WithdrawalContract;

public class WithdrawalModel implements WithdrawalContract.Model {
}
