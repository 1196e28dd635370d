// Stand-in for QQ's sign-in page (com.tencent.tauth, not served): it agrees at once and hands back a token.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("CODE", 1).putExtra("TOKEN", "qq-" + UUID.randomUUID()));
        finish();
    }
}
