package com.example.electronicsports.model;

import com.example.electronicsports.contract.ForgotPasswordContract;

/**
 * 忘記密碼
 */

public class ForgotPasswordModel implements ForgotPasswordContract.Model {
}
