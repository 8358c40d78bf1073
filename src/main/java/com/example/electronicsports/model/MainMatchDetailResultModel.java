/*
 * Empty Model for MainMatchDetailResultContract; it adds no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.MainMatchDetailResultContract;

public class MainMatchDetailResultModel implements MainMatchDetailResultContract.Model {
}
