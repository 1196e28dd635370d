/*
 * Supplies a two-page ViewPager2 whose pages are both instances of the fragment class passed in.
 * The first page gets the light theme and the second the dark theme, passed in each page's
 * arguments under "type". Pages belong to the host fragment's child fragment manager and view
 * lifecycle.
 */
package theme;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import cn.valtatra.reader.db.serializer.ReaderProperty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import reader.theme.ThemeSelectFragment;
import reader.theme.ThemeStoreChildFragment;

public final class ThemePagerAdapter extends FragmentStateAdapter {

    public final KClass<?> childFragmentClass;

    public final Fragment fragment;

    /**
     * Two entries, matching the page count returned by getItemCount.
     */
    public final Integer[] themeIds = new Integer[]{
            2131821109,
            2131821111
    };

    public ThemePagerAdapter(@NonNull Fragment fragment, @NonNull KClass<?>childFragment) {
        // Reading the view lifecycle owner requires the host fragment's view to exist, so the
        // adapter must be built once that view has been created.
        super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
        this.fragment = fragment;
        this.childFragmentClass = childFragment;
    }

    public final Integer[] getThemeIds() {
        return themeIds;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // The class is matched exactly; any other class falls back to a plain Fragment, which
        // still receives the theme argument.
        if (Intrinsics.areEqual(childFragmentClass, Reflection.getOrCreateKotlinClass(ThemeSelectFragment.class))) {
            fragment = new ThemeSelectFragment();
        } else if (Intrinsics.areEqual(childFragmentClass, Reflection.getOrCreateKotlinClass(ThemeStoreChildFragment.class))) {
            fragment = new ThemeStoreChildFragment();
        } else {
            fragment = new Fragment();
        }

        // Position 0 gives lightTheme, and every other position (in practice only 1) gives
        // darkTheme.
        ReaderProperty type = position == 0 ? ReaderProperty.lightTheme : ReaderProperty.darkTheme;
        Bundle bundle = new Bundle();
        bundle.putParcelable("type", type);
        fragment.setArguments(bundle);

        return fragment;
    }
}
