/*
 * Result of one router check. isComplete says whether the round has ended, lineType names the
 * winning line on success or the next line to probe on failure, and lineStatus records the
 * outcome. The factories fix the flag: Fail gives false and the other three give true.
 */
package com.example.basecomponent.base.Api.router;

public class RouterStatus {

    public boolean isComplete = false;
    public LineType lineType = LineType.None;
    public LineStatus lineStatus = LineStatus.Unknow;

    private RouterStatus(Boolean complete, LineType type,LineStatus status) {
        this.isComplete = complete;
        this.lineType = type;
        this.lineStatus = status;
    }

    public static RouterStatus Fail(LineType type, LineStatus status) {
        return new RouterStatus(false, type,status);
    }

    public static RouterStatus Success(LineType type,LineStatus status) {
        return new RouterStatus(true, type,status);
    }

    /**
     * Round-wide failures carry LineType.None because no line remains to try.
     */
    public static RouterStatus AllDeny(){
        return new RouterStatus(true, LineType.None, LineStatus.AllDeny);
    }

    public static RouterStatus AllError(){
        return new RouterStatus(true, LineType.None, LineStatus.AllError);
    }
}
