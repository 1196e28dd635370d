/*
 * Abstract type for the activity-level component: it joins HomeInjector and ManageActivityInjector
 * with Hilt's activity component and entry-point interfaces, so one object serves all of them.
 */
package app.core;

import app.injection.HomeInjector;
import app.ui.manage.ManageActivityInjector;

/**
 * Hilt's ActivityComponent is written fully qualified because this class's own simple name is
 * ActivityComponent.
 */
public abstract class ActivityComponent
        implements
        HomeInjector, ManageActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
