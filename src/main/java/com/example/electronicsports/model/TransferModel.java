/*
 * Implements TransferContract.Model with an empty body and no state.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.TransferContract;

public class TransferModel implements TransferContract.Model {
}
