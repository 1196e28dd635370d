/*
 * Holds one shared instance in a static field, so callers pass NoOpBooleanPairAction.instance
 * instead of allocating; invoke unboxes both arguments as Boolean and returns Unit.
 */
package cn.valtatra.reader.ui.profile.developer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Two-boolean callback for the toolbar search that does nothing
public final class NoOpBooleanPairAction extends Lambda implements Function2 {
    public static final NoOpBooleanPairAction instance = new NoOpBooleanPairAction();

    public NoOpBooleanPairAction() {
        super(2);
    }

    public final void ignore(boolean z, boolean z2) {
    }

    @Override
    public Object invoke(Object bool, Object bool2) {
        ignore((Boolean) bool, (Boolean) bool2);
        return Unit.INSTANCE;
    }
}
