/*
 * Abstract type for Hilt's ViewModel component, which also exposes the ViewModel factories entry
 * point.
 */
package app.core;

public abstract class ViewModelComponent
        implements
        dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
