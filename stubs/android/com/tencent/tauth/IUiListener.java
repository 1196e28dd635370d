// Stand-in for QQ's sign-in listener type (com.tencent.tauth, not served); the app passes none.
package com.tencent.tauth;

public interface IUiListener {
}
