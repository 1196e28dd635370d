/*
 * Abstract base joining ComponentParent and ComponentFeature. The marker constructor ignores its
 * argument and runs the no-argument one.
 */
package core.base;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.coroutines.ComponentFeature;
import app.coroutines.ComponentParent;

public abstract class BaseComponent extends ComponentParent implements ComponentFeature {
    public BaseComponent() {}

    public BaseComponent(DefaultConstructorMarker marker) {
        this();
    }
}
