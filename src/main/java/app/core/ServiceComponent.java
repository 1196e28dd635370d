/*
 * Singleton-scoped component type that injects App and exposes the builder for activity-retained
 * components.
 */
package app.core;

import javax.inject.Singleton;

@Singleton
public abstract class ServiceComponent
        implements AppInjector,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
