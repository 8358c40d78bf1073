/*
 * Empty Model for MainContract; it adds no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.MainContract;

public class MainModel implements MainContract.Model {
}
