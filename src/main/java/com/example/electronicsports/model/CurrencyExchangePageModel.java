/*
 * Empty implementation of the currency-exchange page contract's Model, with no behaviour.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.CurrencyExchangePageContract;

public class CurrencyExchangePageModel implements CurrencyExchangePageContract.Model {
}
