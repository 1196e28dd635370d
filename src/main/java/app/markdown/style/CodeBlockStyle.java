/*
 * Builds the CSS for a markdown view from the current theme. The body gets the `codeBlockBg`
 * background as hex and the text color from `colorOnSurface` as `rgba()`. `pre` blocks are made
 * transparent, the `pre[language]::before` label takes `colorPrimary`, highlighted code reuses the
 * body text color, and `.scrollup` is hidden.
 */
package app.markdown.style;

import android.content.Context;
import android.graphics.Color;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.R;

import app.ui.UtilsKt;

import br.tiagohm.markdownview.css.InternalStyleSheet;

public final class CodeBlockStyle extends InternalStyleSheet {
    public CodeBlockStyle(Context context) {
        super();
        String hexColor3;
        Intrinsics.checkNotNullParameter(context, "context");
        hexColor3 = UtilsKt.toHexColor(UtilsKt.resolveAttrData(context, R.attr.codeBlockBg));
        int colorOnSurface = UtilsKt.resolveAttrData(context, R.attr.colorOnSurface);
        int colorPrimary = UtilsKt.resolveAttrData(context, R.attr.colorPrimary);
        // CSS `rgba` alpha runs from 0 to 1, so the 0–255 channel is divided by 255f. For example,
        // an alpha of 222 becomes about 0.87.
        addRule("body",
                "line-height: 1.6",
                "padding: 16px 0px", "color: rgba(" + Color.red(colorOnSurface) + ", " + Color.green(colorOnSurface) + ", " + Color.blue(colorOnSurface) + ", " + Color.alpha(colorOnSurface) / 255f + ")", Intrinsics.stringPlus("background-color: ", hexColor3));
        addRule("pre", "position: relative", "padding: 0px", "border: 0", "background-color: transparent");
        addRule("pre[language]::before", "color: rgba(" + Color.red(colorPrimary) + ", " + Color.green(colorPrimary) + ", " + Color.blue(colorPrimary) + ", " + Color.alpha(colorPrimary) / 255f + ")");
        addRule(".hljs", "color: rgba(" + Color.red(colorOnSurface) + ", " + Color.green(colorOnSurface) + ", " + Color.blue(colorOnSurface) + ", " + Color.alpha(colorOnSurface) / 255f + ")");
        addRule(".scrollup", "display: none");
    }
}
