/*
 * Returns the view model store of the fragment's host activity, so view models resolved through it
 * are shared with other users of that store; requireActivity fails when detached.
 */
package cn.valtatra.reader.ui.profile.developer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        return this.fragment.requireActivity().getViewModelStore();
    }

    public ActivityStoreGetter(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
