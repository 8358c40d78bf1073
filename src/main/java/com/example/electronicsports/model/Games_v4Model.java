package com.example.electronicsports.model;

import com.example.electronicsports.contract.Games_v4Contract;

/**
 * Empty implementation of the Games_v4 contract's Model, adding no state or behaviour.
 */
public class Games_v4Model implements Games_v4Contract.Model {
}
