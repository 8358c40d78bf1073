/*
 * Two shared numbers; Consuming_Time is 10 * 1000 = 10000.
 */
package com.example.basecomponent;

public class Config {
    public static final int Cache_Size = 4;
    public static final long Consuming_Time = 10 * 1000;
}
