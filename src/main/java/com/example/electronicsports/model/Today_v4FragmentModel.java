/*
 * Implements Today_v4FragmentContract.Model with an empty body and no state.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.Today_v4FragmentContract;

public class Today_v4FragmentModel implements Today_v4FragmentContract.Model {
}
