/*
 * Drives a ViewPager2 of fragments hosted in the given fragment's child fragment manager and
 * lifecycle. The page count is the size of titleIds, and createFragment maps position 0 to
 * ActivityCenter and every other position to MedalHall, so the title list and the page mapping
 * must be changed together.
 */
package pool;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import discover.ActivityCenter;
import discover.MedalHall;

import java.util.List;

import kotlin.collections.CollectionsKt;

import app.ui3.BindingFragment;

public final class PoolPagerAdapter extends FragmentStateAdapter {
    /**
     * One title identifier per page, in page order; its size sets getItemCount.
     */
    public final List<Integer> titleIds = CollectionsKt.listOf(new Integer[]{Integer.valueOf(2131820580), Integer.valueOf(2131820890)});

    public PoolPagerAdapter(Fragment fragment) {
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public BindingFragment<? extends ViewBinding> createFragment(int i) {
        // A new fragment is built for each request, and any position other than 0 yields
        // MedalHall.
        return i == 0 ? new ActivityCenter() : new MedalHall();
    }

    public final List<Integer> getTitleIds() {
        return this.titleIds;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public int getItemCount() {
        return this.titleIds.size();
    }
}
