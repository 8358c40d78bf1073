/*
 * Empty Model for MainTodayContract; it adds no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.MainTodayContract;

public class MainTodayModel implements MainTodayContract.Model {
}
