/*
 * Empty Model for MatchDetailInfoContract; it adds no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.MatchDetailInfoContract;

public class MatchDetailInfoModel implements MatchDetailInfoContract.Model {
}
