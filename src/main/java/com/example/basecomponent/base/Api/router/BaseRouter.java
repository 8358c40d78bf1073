/*
 * Decides which network line the app uses. Callers report one line's probe result at a time to
 * checkRouterStatus, and it returns either a final outcome or the next line to probe. The flow
 * runs from main: success ends the round, deny leads to global and any other result leads to test.
 * From test, an OutCnSuccess result leads to global and anything else to reserve. Global success
 * ends the round; otherwise the next step is reserve, or a round-wide failure if main was denied.
 * On a complete result the router sets its line flags and notifies Observers with the
 * RouterStatus.
 */
package com.example.basecomponent.base.Api.router;

import java.util.Observable;

//路由器
public class BaseRouter extends Observable {


    //各线路检查状态
    private LineResponseStatus cnMainStatus = LineResponseStatus.UnCheck;
    /**
     * Last reported result per line in the current round; only cnMainStatus is read back, by the
     * global check.
     */
    private LineResponseStatus cnReserveStatus = LineResponseStatus.UnCheck;
    private LineResponseStatus globalStatus = LineResponseStatus.UnCheck;
    private LineResponseStatus testGlobalStatus = LineResponseStatus.UnCheck;

    /**
     * Written by every check, but only the returned RouterStatus carries it out.
     */
    private LineStatus currentLineStatus = LineStatus.Unknow;



    private static BaseRouter instance = null;

    /**
     * These two flags are what the request classes and callers of the line getters read; they
     * change only in init and on a complete result.
     */
    private Boolean isCnMain = true;
    private Boolean isGlobalLine = false;
    public String souceIP;

    public Boolean isCnMainLine() {
        return isCnMain;
    }

    /**
     * Derived rather than stored: the reserve line is whatever is neither main nor global.
     */
    public Boolean isCnReserveLine() {
        return !isCnMain && !isGlobalLine;
    }

    public Boolean isGlobalLine() {
        return isGlobalLine;
    }

    /**
     * Lazily creates the single router; the lock guards creation when several threads make the
     * first call.
     */
    public static BaseRouter getInstance() {
        if (instance == null) {
            synchronized (BaseRouter.class) {
                if (instance == null) {
                    instance = new BaseRouter();
                }
            }
        }
        return instance;
    }

    private BaseRouter() {

    }


    /**
     * Restores the state of a fresh round: nothing checked, main line assumed.
     */
    public void init() {
        this.cnMainStatus = LineResponseStatus.UnCheck;
        this.cnReserveStatus = LineResponseStatus.UnCheck;
        this.globalStatus = LineResponseStatus.UnCheck;
        this.testGlobalStatus = LineResponseStatus.UnCheck;

        this.currentLineStatus = LineStatus.Unknow;
        this.isCnMain = true;
        this.isGlobalLine = false;

    }


    public RouterStatus checkRouterStatus(LineType lineType, LineResponseStatus status) {
        RouterStatus routerStatus;
        if (lineType == LineType.Test) {
            routerStatus = checkTestdomainCompleteStatus(status);
        } else if (lineType == LineType.Global) {
            routerStatus = checkGolbalDomainCompleteStatus(status);

        } else if (lineType == LineType.CnReserve) {
            routerStatus = checkCnReserveCompleteStatus(status);
        } else {
            // A main report starts a new round, so earlier results are cleared before it is
            // recorded; a round must therefore begin with CnMain.
            init();
            routerStatus = checkCnMainDomainCompleteStatus(status);
        }

        // AllDeny and AllError are complete but match no branch below, so the flags keep their
        // values, which after init means the main line.
        if (routerStatus.isComplete == true) {
            if (routerStatus.lineStatus == LineStatus.CnMainSuccess) {
                this.isCnMain = true;
                this.isGlobalLine = false;
            } else if (routerStatus.lineStatus == LineStatus.CnReserveSuccess) {
                this.isCnMain = false;
                this.isGlobalLine = false;
            } else if (routerStatus.lineStatus == LineStatus.GolbalSuccess) {
                this.isCnMain = false;
                this.isGlobalLine = true;
            }

            // java.util.Observable ignores notifyObservers unless setChanged was called first.
            setChanged();
            notifyObservers(routerStatus);
        }

        return routerStatus;
    }

    //==================================================
    //internal
    //==================================================


    private RouterStatus checkCnMainDomainCompleteStatus(LineResponseStatus status) {
        //主线

        cnMainStatus = status;

        if (status == LineResponseStatus.Success) {  //主线線路成功
            currentLineStatus = LineStatus.CnMainSuccess;
            return RouterStatus.Success(LineType.CnMain, currentLineStatus);
        }


        // A denied main probe skips the test probe and goes straight to global.
        if (status == LineResponseStatus.Deny) { //主線被拒絕
            currentLineStatus = LineStatus.CnMainDeny;
            return RouterStatus.Fail(LineType.Global, currentLineStatus);
        } else {
            //主线error 先检查测试域名 再决定准备去global还是备用
            currentLineStatus = LineStatus.CnMainError;
            // Any value besides Success and Deny, including UnCheck, is treated as an error here.
            return RouterStatus.Fail(LineType.Test, currentLineStatus);
        }


    }

    /**
     * Only OutCnSuccess sends the round to global; every other result, Success included, falls
     * back to reserve.
     */
    private RouterStatus checkTestdomainCompleteStatus(LineResponseStatus status) {

        testGlobalStatus = status;

        //測試域名
        if (status == LineResponseStatus.OutCnSuccess) {
            //国外源成功
            currentLineStatus = LineStatus.CnMainError;
            // The status stays CnMainError because the test probe only chose the next line and did
            // not settle one.
            return RouterStatus.Fail(LineType.Global, currentLineStatus);
        } else {
            //国外源失敗  then去备用
            currentLineStatus = LineStatus.TestError;
            return RouterStatus.Fail(LineType.CnReserve, currentLineStatus);
        }


    }

    private RouterStatus checkGolbalDomainCompleteStatus(LineResponseStatus status) {
        globalStatus = status;
        if (status == LineResponseStatus.Success) {  //全球線路成功
            currentLineStatus = LineStatus.GolbalSuccess;
            return RouterStatus.Success(LineType.Global, currentLineStatus);
        } else {


            if (status == LineResponseStatus.Deny) { //被拒絕

                // Relies on cnMainStatus from this round. For example, main Deny then global Deny
                // gives AllDeny, while main Error then global Deny goes on to reserve.
                if (cnMainStatus == LineResponseStatus.Deny){
                    //主線也被拒絕 then 全部拒絕
                    currentLineStatus = LineStatus.AllDeny;
                    return RouterStatus.AllDeny();
                }else{
                    //接著去備用拿域名
                    currentLineStatus = LineStatus.GolbalError;
                    return RouterStatus.Fail(LineType.CnReserve, currentLineStatus);
                }

            } else {
                // For example, main Deny then global Error ends the round as AllError without
                // trying reserve.
                if (cnMainStatus == LineResponseStatus.Deny){
                    //主線被拒絕 且 global error then 全部错误
                    currentLineStatus = LineStatus.AllError;
                    return RouterStatus.AllError();
                }else{
                    //其他清一色error 都走備用 拿域名
                    currentLineStatus = LineStatus.GolbalError;
                    return RouterStatus.Fail(LineType.CnReserve, currentLineStatus);
                }

            }

        }


    }

    /**
     * Reserve is the last line, so every result here completes the round.
     */
    private RouterStatus checkCnReserveCompleteStatus(LineResponseStatus status) {
        //備用

        cnReserveStatus = status;

        if (status == LineResponseStatus.Success) {  //备用線路
            currentLineStatus = LineStatus.CnReserveSuccess;
            return RouterStatus.Success(LineType.CnReserve, currentLineStatus);
        }
        //备用被拒絕 then 全部拒絕
        else if (status == LineResponseStatus.Deny) {
            currentLineStatus = LineStatus.AllDeny;
            return RouterStatus.AllDeny();
        } else {
            currentLineStatus = LineStatus.AllError;
            return RouterStatus.AllError();
        }

    }

}
