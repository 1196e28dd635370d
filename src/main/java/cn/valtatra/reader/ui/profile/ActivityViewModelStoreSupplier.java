/*
 * Supplies, on demand, the hosting activity's ViewModelStore, so view models looked up through it
 * live in the activity's store and are shared with the activity.
 */
package cn.valtatra.reader.ui.profile;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStoreSupplier extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    public ActivityViewModelStoreSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        // Throws IllegalStateException if the fragment is detached when invoked.
        return this.fragment.requireActivity().getViewModelStore();
    }
}
