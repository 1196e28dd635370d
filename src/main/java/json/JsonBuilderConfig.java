package json;

import b9.l;

import ba.c_2;

import c9.t_2;
import c9.u_2;

import p8.z_2;

/**
 * Shared function object that configures the c_2 builder. invoke applies configure and returns
 * z_2.a.
 */
public final class JsonBuilderConfig extends u_2 implements l<c_2, z_2> {
    public static final JsonBuilderConfig instance = new JsonBuilderConfig();

    public JsonBuilderConfig() {
        super(1);
    }

    /**
     * Switches on all four builder flags.
     */
    public final void configure(c_2 json) {
        t_2.g(json, "$this$Json");
        json.d(true);
        json.f(true);
        json.e(true);
        json.g(true);
    }

    @Override // b9.l
    public z_2 invoke(c_2 json) {
        configure(json);
        return z_2.a;
    }
}
