package app.core;

import app.injection.HomeInjector;
import app.ui.manage.ManageActivityInjector;

/**
 * Declares no members; a concrete subclass must implement every listed interface.
 */
public abstract class ActivityComponent
        implements
        HomeInjector, ManageActivityInjector,
        a8.a_2,
        d8.a_2. a_3,
        d8.c_2. b_2,
        e8.f. a_2,
        g8.GeneratedComponent {}
