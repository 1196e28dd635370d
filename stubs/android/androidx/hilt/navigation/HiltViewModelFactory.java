// Stand-in for androidx.hilt:hilt-navigation (not served): a factory for the view models of a navigation back-stack entry, handed on to hilt-android's HiltViewModelFactory.
package androidx.hilt.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.NavBackStackEntry;

/**
 * Builds view models for a navigation back-stack entry by passing each create call to Dagger
 * Hilt's internal factory, which gets the Activity found by unwrapping the context's
 * ContextWrapper chain.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    private final ViewModelProvider.Factory mDelegate;

    public HiltViewModelFactory(Context context, NavBackStackEntry navBackStackEntry) {
        mDelegate = dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.createInternal(activityOf(context),
                navBackStackEntry, navBackStackEntry.getArguments(), navBackStackEntry.getDefaultViewModelProviderFactory());
    }

    public static ViewModelProvider.Factory create(Context context, NavBackStackEntry navBackStackEntry) {
        return new HiltViewModelFactory(context, navBackStackEntry);
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("Expecting an activity context but found " + context);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return mDelegate.create(modelClass);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return mDelegate.create(modelClass, extras);
    }
}
