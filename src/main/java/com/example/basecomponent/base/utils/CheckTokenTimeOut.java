/*
 * Returns true only when the code is 12001, 12002, 12003 or 12004, and false for every other
 * value.
 */
package com.example.basecomponent.base.utils;

public class CheckTokenTimeOut {
    public static boolean checkToken(int code){
        if(code ==12004 ||code == 12002 ||code == 12001 || code == 12003){
            return true;
        }else {
            return false;
        }
    }
}
