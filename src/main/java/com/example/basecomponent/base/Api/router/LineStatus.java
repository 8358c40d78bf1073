/*
 * Probe outcomes the router records; successes and the All values end a round.
 */
package com.example.basecomponent.base.Api.router;

public enum LineStatus {

    Unknow,

    CnMainDeny,
    CnMainError,

    TestError,

    GolbalError,

    CnMainSuccess,
    CnReserveSuccess,
    GolbalSuccess,

    AllDeny,
    AllError
}
