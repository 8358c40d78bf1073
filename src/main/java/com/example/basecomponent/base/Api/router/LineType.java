/*
 * Lines the router probes; None marks a result with no line left.
 */
package com.example.basecomponent.base.Api.router;

public enum LineType {

    None,
    CnMain,
    CnReserve,
    Global,
    Test,


}
