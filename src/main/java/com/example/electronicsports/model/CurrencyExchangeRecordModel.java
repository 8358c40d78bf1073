/*
 * Empty implementation of the currency-exchange record contract's Model, with no behaviour.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.CurrencyExchangeRecordContract;

public class CurrencyExchangeRecordModel implements CurrencyExchangeRecordContract.Model {
}
