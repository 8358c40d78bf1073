/*
 * Implements RecordDetailsContract.Model with an empty body and no state.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.RecordDetailsContract;

public class RecordDetailsModel implements RecordDetailsContract.Model {
}
