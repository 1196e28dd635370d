/*
 * Supplies one shared, stateless configuration callback that calls d, f, e and g with true, in
 * that order, on the c_2 it receives.
 */
package json;

import kotlin.jvm.functions.Function1;

import ba.c_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Shared function object that configures the c_2 builder. invoke applies configure and returns
 * Unit.INSTANCE.
 */
public final class JsonBuilderConfig extends Lambda implements Function1<c_2, Unit> {
    public static final JsonBuilderConfig instance = new JsonBuilderConfig();

    public JsonBuilderConfig() {
        super(1);
    }

    public final void configure(c_2 json) {
        // The argument must be non-null, or Intrinsics throws before any option is set.
        Intrinsics.checkNotNullParameter(json, "$this$Json");
        json.d(true);
        json.f(true);
        json.e(true);
        json.g(true);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(c_2 json) {
        // Returning Unit satisfies the Function1 contract.
        configure(json);
        return Unit.INSTANCE;
    }
}
