/*
 * Empty Model for LoginContract; it adds no members.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.LoginContract;

public class LoginModel implements LoginContract.Model {
}
