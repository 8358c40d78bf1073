/*
 * Empty Model for MainDateContract; it adds no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.MainDateContract;

public class MainDateModel implements MainDateContract.Model{
}
