package network;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class WxApiProvider {
  /**
   * WeChat's API for this app, registered before use; the id is the tree's placeholder.
   */
  public static IWXAPI provide(Context context) {
    IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    api.registerApp("YOUR_WECHAT_APP_ID");
    return api;
  }
}
