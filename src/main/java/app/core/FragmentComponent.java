/*
 * Abstract type for Hilt's activity-retained component, which also gives access to the activity
 * component builder and the retained lifecycle.
 */
package app.core;

public abstract class FragmentComponent
        implements
        dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
