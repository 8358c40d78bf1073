package com.tbruyelle.rxpermissions2;

/**
 * Stand-in for RxPermissions' Permission (the library is not served by any registry): only what this app calls.
 * The answer for one permission.
 */
public class Permission {
    public final String name;
    public final boolean granted;
    //拒绝后系统是否还会再询问(false表示勾选了不再询问)
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
