/*
 * Empty Model for MainMatchDetailContract; it adds no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.MainMatchDetailContract;

public class MainMatchDetailModel implements MainMatchDetailContract.Model {
}
