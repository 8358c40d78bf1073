/*
 * Empty Model for MainMatchContract; it adds no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.MainMatchContract;

public class MainMatchModel implements MainMatchContract.Model {
}
