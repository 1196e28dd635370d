// Stand-in for Umeng's UMConfigure (not served, not rebuilt): there is no analytics SDK to set up.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static void preInit(Context context, String appKey, String channel) {}
}
