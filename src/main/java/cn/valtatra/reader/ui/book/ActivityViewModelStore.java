/*
 * When invoked, returns the ViewModelStore of the fragment's host activity. Paired with
 * ActivityViewModelFactory, it makes view models live as long as the activity and be shared by its
 * fragments.
 */
package cn.valtatra.reader.ui.book;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStore extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Fragment fragment;

    @Override
    public final ViewModelStore invoke() {
        // The activity is looked up at each call, not in the constructor, so the fragment only
        // needs to be attached once the store is first requested.
        ComponentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        ViewModelStore store = requireActivity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
    }

    public ActivityViewModelStore(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
