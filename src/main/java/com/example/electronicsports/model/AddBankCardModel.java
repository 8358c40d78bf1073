/*
 * Empty implementation of the add-bank-card contract's Model, adding no state or behaviour.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.AddBankCardContract;

public class AddBankCardModel implements AddBankCardContract.Model {
}
