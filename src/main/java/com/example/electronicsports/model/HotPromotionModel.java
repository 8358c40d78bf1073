/*
 * Empty Model for HotPromotionContract; it adds no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.HotPromotionContract;

public class HotPromotionModel implements HotPromotionContract.Model {
}
