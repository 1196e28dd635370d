/*
 * Supplies a ViewPager2 with one UserRankDetail page per entry in tabTitles, three in all. The
 * same string resource ids can label the tabs.
 */
package app.adapter4;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import community.UserRankDetail;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class TabPagerAdapter extends FragmentStateAdapter {
    public final List<Integer> tabTitles;

    public TabPagerAdapter(Fragment fragment) {
        // Uses the fragment's child manager and view lifecycle, so it can only be built once the
        // fragment's view exists; getViewLifecycleOwner throws before that.
        super(fragment.getChildFragmentManager(), fragment.getViewLifecycleOwner().getLifecycle());
        tabTitles = CollectionsKt.listOf(2131821115, 2131821073, 2131820890);
    }

    @Override
    public UserRankDetail createFragment(int position) {
        UserRankDetail rankDetail = new UserRankDetail();
        Bundle bundle = new Bundle();
        // Each page learns its tab from the "type" argument, which equals its position: 0, 1 or 2.
        bundle.putInt("type", position);
        rankDetail.setArguments(bundle);
        return rankDetail;
    }

    public final List<Integer> getTabTitles() {
        return tabTitles;
    }

    @Override
    public int getItemCount() {
        return tabTitles.size();
    }
}
