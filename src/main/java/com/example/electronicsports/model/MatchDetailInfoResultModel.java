/*
 * Empty Model for MatchDetailInfoResultContract; it adds no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.MatchDetailInfoResultContract;

public class MatchDetailInfoResultModel implements MatchDetailInfoResultContract.Model {
}
