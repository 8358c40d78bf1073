/*
 * Implements SS_MatchDetailInfoContract.Model with an empty body and no state.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.SS_MatchDetailInfoContract;

public class SS_MatchDetailInfoModel implements SS_MatchDetailInfoContract.Model {
}
