/*
 * Empty Model for MainInPlayContract; it adds no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.MainInPlayContract;

public class MainInPlayModel implements MainInPlayContract.Model {
}
