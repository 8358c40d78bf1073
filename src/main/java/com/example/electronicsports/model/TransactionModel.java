/*
 * Implements TransactionContract.Model with an empty body and no state.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.TransactionContract;

public class TransactionModel implements TransactionContract.Model {
}
