/*
 * Implements SupportContract.Model with an empty body and no state.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.SupportContract;

public class SupportModel implements SupportContract.Model {
}
