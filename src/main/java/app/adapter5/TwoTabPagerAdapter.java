/*
 * Supplies a two-page ViewPager2, where position 0 yields a ProfileFragment and every other
 * position a MainFragment.
 */
package app.adapter5;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.profile.ProfileFragment;

import app.ui2.MainFragment;

public final class TwoTabPagerAdapter extends FragmentStateAdapter {
    public TwoTabPagerAdapter(Fragment fragment) {
        // getViewLifecycleOwner is read here, so the host fragment's view must already exist.
        super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new ProfileFragment() : new MainFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
