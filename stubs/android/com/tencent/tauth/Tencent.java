// Stand-in for QQ's sign-in SDK (com.tencent.tauth, not served, not rebuilt): the user always agrees.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {
    // The request code of the sign-in page's result.
    private static final int REQUEST_LOGIN = 11101;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Opens the sign-in page, which answers the activity's result at once as an agreeing user
     * does: CODE 1 (QQ) and a new token in TOKEN.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        activity.startActivityForResult(new android.content.Intent(activity, SignInActivity.class), REQUEST_LOGIN);
        return 0;
    }
}
