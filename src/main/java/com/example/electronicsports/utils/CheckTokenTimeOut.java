/*
 * Returns true only for the error codes 12001 to 12004 and false for every other code.
 */
package com.example.electronicsports.utils;

public class CheckTokenTimeOut {
    public static boolean checkToken(int error) {
        if(error == 12004 || error == 12002
                ||error == 12001 ||error == 12003 ){
            return true;
        }

        return false;
    }
}
