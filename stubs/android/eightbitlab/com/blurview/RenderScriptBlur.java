// Stand-in for BlurView's RenderScriptBlur (BlurView is not served): names the algorithm; the stand-in view draws no blur.
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur {
    public RenderScriptBlur(Context context) {}
}
