/*
 * Holds three style values, called default, current and fallback. Each starts as a_2.I unless the
 * constructor supplies it. B replaces only the current value, and H0 reports all three in a fixed
 * order.
 */
package app.markdown2;

import androidx.annotation.NonNull;

import p6.n;

import p6.o;

import x7.a_2;

public class TextStyles extends n implements o {

    @NonNull
    public a_2 defaultStyle = a_2.I;

    @NonNull
    public a_2 currentStyle = a_2.I;

    @NonNull
    public a_2 fallbackStyle = a_2.I;

    public TextStyles() {
    }

    @Override
    public void B(@NonNull a_2 style) {
        this.currentStyle = style;
    }

    @NonNull
    @Override
    public a_2[] H0() {
        // A new array is built on each call, so a caller that writes into it leaves the fields
        // unchanged.
        return new a_2[]{defaultStyle, currentStyle, fallbackStyle};
    }

    @NonNull
    public a_2 getSelected() {
        return currentStyle;
    }

    /**
     * With this constructor the three styles are set only after the superclass has been built from
     * the default and fallback styles.
     */
    public TextStyles(@NonNull a_2 defaultStyle, @NonNull a_2 currentStyle, @NonNull a_2 fallbackStyle) {
        // The node covers everything from the start of the first segment to the end of the last one.
        super(defaultStyle.b0(defaultStyle.F(), fallbackStyle.f()));
        this.defaultStyle = defaultStyle;
        this.currentStyle = currentStyle;
        this.fallbackStyle = fallbackStyle;
    }
}
