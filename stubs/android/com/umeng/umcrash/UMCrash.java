// Stand-in for Umeng's UMCrash (not served, not rebuilt): custom crash logs go nowhere.
package com.umeng.umcrash;

public class UMCrash {
    public static void generateCustomLog(String message, String type) {}
}
