/*
 * Supplies, on demand, the hosting activity's default ViewModel factory, so view models requested
 * through it are built the same way the activity would build them.
 */
package cn.valtatra.reader.ui.profile;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactorySupplier extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final Fragment fragment;

    public ActivityViewModelFactorySupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // requireActivity throws IllegalStateException if the fragment is not attached when this
        // runs.
        return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
    }
}
