/*
 * Kotlin Function0 that always returns the fragment it was built with; DisplaySettingsFragment
 * passes it to ViewModelStoreProvider as the store owner.
 */
package cn.valtatra.reader.ui.profile.settings;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
