/*
 * Holds three a_2 values, background, foreground and accent, each defaulting to a_2.I; the
 * three-argument constructor also hands the superclass the result of background.b0 with
 * background.F() and accent.f().
 */
package app.setup;

import p6.n;
import p6.o;
import x7.a_2;

public class ColorScheme extends n implements o {
    public a_2 background = a_2.I;
    public a_2 foreground = a_2.I;
    public a_2 accent = a_2.I;

    public ColorScheme() {
    }

    public ColorScheme(a_2 background, a_2 foreground, a_2 accent) {
        super(background.b0(background.F(), accent.f()));
        this.background = background;
        this.foreground = foreground;
        this.accent = accent;
    }

    @Override
    public a_2[] H0() {
        // The order is fixed as background, foreground, accent.
        return new a_2[]{background, foreground, accent};
    }

    public a_2 getForeground() {
        return foreground;
    }

    @Override
    public void B(a_2 foreground) {
        this.foreground = foreground;
    }
}
