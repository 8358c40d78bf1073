/*
 * Empty implementation of the champion-plate contract's Model, with no state or behaviour.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.ChampionPlateContract;

public class ChampionPlateModel implements ChampionPlateContract.Model {
}
