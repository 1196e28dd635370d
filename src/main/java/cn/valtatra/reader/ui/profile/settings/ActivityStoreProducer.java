/*
 * Supplies the hosting activity's ViewModelStore as a no-argument function, so view models looked
 * up through it are shared with the activity and its other fragments.
 */
package cn.valtatra.reader.ui.profile.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        return this.fragment.requireActivity().getViewModelStore();
    }

    public ActivityStoreProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
