/*
 * Empty WebViewContract.Model implementation adding no fields or behavior of its own.
 */
package com.example.electronicsports.model;

import com.example.electronicsports.contract.WebViewContract;

public class WebViewModel implements WebViewContract.Model{
}
