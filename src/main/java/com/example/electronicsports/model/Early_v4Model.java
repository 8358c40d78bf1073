/*
 * Empty implementation of the Early_v4 contract's Model, with no state or behaviour.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.Early_v4Contract;

public class Early_v4Model implements Early_v4Contract.Model {
}
