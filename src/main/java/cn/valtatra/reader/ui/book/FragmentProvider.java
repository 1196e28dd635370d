/*
 * Returns the fragment given at construction; it serves as the owner producer, so
 * OwnerViewModelStore resolves that fragment's own ViewModelStore.
 */
package cn.valtatra.reader.ui.book;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
