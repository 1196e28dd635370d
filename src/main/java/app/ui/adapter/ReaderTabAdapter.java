/*
 * Supplies two ViewPager2 tab pages, both PurifyListFragment, with the page count taken from the
 * title resource array. Each page gets a boolean "tag" argument that is true only for the first
 * page.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.reader.inject.PurifyListFragment;

public final class ReaderTabAdapter extends FragmentStateAdapter {
    public final Integer[] pageTitles = {
            2131820638, 2131820646
    };


    /**
     * Uses the fragment's child manager and view lifecycle, so it must be built while the
     * fragment's view exists, because getViewLifecycleOwner throws before that.
     */
    public ReaderTabAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }


    public final Integer[] getPageTitles() {
        return this.pageTitles;
    }

    @Override
    public int getItemCount() {
        return this.pageTitles.length;
    }

    @Override
    public PurifyListFragment createFragment(int position) {
        PurifyListFragment purifyListFragment = new PurifyListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("tag", position == 0);
        purifyListFragment.setArguments(bundle);
        return purifyListFragment;
    }
}
