/*
 * Supplies the three pages of a ViewPager2. Position 0 gives a BrowserFragment, 1 gives a
 * Bookshelves page and any other position gives a Community page, each created new whenever the
 * pager asks for one.
 */
package app.adapter5;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import browser.BrowserFragment;

import community.Community;

import app.ui3.BindingFragment;

import app.bookshelf.Bookshelves;

public final class ThreeTabPagerAdapter extends FragmentStateAdapter {
    public ThreeTabPagerAdapter(Fragment fragment) {
        // Uses the host's child fragment manager and view lifecycle, so the adapter must be built
        // while the host fragment's view exists, because getViewLifecycleOwner throws when there
        // is no view.
        super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
    }

    @NonNull
    @Override
    public BindingFragment<? extends ViewBinding> createFragment(int position) {
        switch (position) {
            case 0:
                return new BrowserFragment();
            case 1:
                return new Bookshelves();
            default:
                return new Community();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
