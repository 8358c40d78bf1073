/*
 * Implements RegisterContract.Model with an empty body and no state.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.RegisterContract;

public class RegisterModel implements RegisterContract.Model {
}
