package network;

import android.content.Context;

import com.tencent.tauth.Tencent;

public final class SocialApiProvider {
  /**
   * QQ's API for this app; the id is the tree's placeholder.
   */
  public static Tencent provide(Context context) {
    return Tencent.createInstance("YOUR_QQ_APP_ID", context);
  }
}
