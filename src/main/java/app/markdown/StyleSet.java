/*
 * Holds three a_2 styles, each starting as a_2.I, plus an enabled flag that cannot change after
 * construction. H0 returns the styles in the order primary, secondary, tertiary, and B replaces
 * only secondary.
 */
package app.markdown;

import p6.n;
import p6.o;

import x7.a_2;

public class StyleSet extends n implements o {
    public a_2 primary = a_2.I;
    public a_2 secondary = a_2.I;
    public a_2 tertiary = a_2.I;

    public final boolean enabled;

    public StyleSet() {
        super();
        // The no-argument form is always enabled.
        this.enabled = true;
    }

    public StyleSet(a_2 primary, a_2 secondary, a_2 tertiary, boolean enabled) {
        // The superclass receives a value derived from primary and tertiary, computed before the
        // fields are assigned.
        super(primary.b0(primary.F(), tertiary.f()));
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.enabled = enabled;
    }

    @Override
    public void B(a_2 secondary) {
        this.secondary = secondary;
    }

    @Override
    public a_2[] H0() {
        return new a_2[]{primary, secondary, tertiary};
    }

    public boolean isEnabled() {
        return enabled;
    }
}
