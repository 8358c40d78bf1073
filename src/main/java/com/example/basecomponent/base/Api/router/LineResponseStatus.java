package com.example.basecomponent.base.Api.router;

//检查线路回复返回状态 http request

public enum  LineResponseStatus {

    UnCheck,
    Success, //一般http 正常回复
    Deny,    //被拒绝
    Error,   //请求出错
    //==================
    CnSuccess, //国内源返回success
    /**
     * Only the test-domain check looks for this value. Any other value there counts as failure.
     */
    OutCnSuccess, //国外源返回success
}
