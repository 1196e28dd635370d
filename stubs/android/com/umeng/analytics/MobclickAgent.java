// Stand-in for Umeng's analytics MobclickAgent (not served, not rebuilt): page and sign-in events go nowhere.
package com.umeng.analytics;

public class MobclickAgent {
    public static void onPageStart(String page) {}

    public static void onPageEnd(String page) {}

    public static void onProfileSignIn(String uid) {}

    public static void onProfileSignOff() {}
}
