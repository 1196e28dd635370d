/*
 * Shows a two-tab pager with following and follower lists under a toolbar wired to navigation.
 * onCreateView inflates the binding. onViewCreated connects the toolbar, registers this fragment
 * as tab listener so tabs are restyled on selection, and links the tab strip to the pager through
 * a mediator that names each tab from the adapter's string ids. The binding exists only between
 * onCreateView and onDestroyView, and getBinding fails outside that window.
 */
package cn.valtatra.reader.ui.profile.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.main.reader.databinding.BookSourceBinding;
import app.main.reader.ui.common.BaseFragment;
import app.main.reader.ui.profile.social.FollowerFragment;
import app.main.reader.ui.profile.social.FollowingFragment;
import app.main.reader.utils.ContextUtils;
import app.main.reader.utils.ViewUtils2;
import cn.valtatra.reader.R;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class SocialFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    public BookSourceBinding binding;

    /**
     * Supplies one page per title, and the order of the title array fixes which page sits at each
     * position.
     */
    public static final class TabPagerAdapter extends FragmentStateAdapter {
        public final Integer[] titles = new Integer[]{
                R.string.following, R.string.follower
        };

        public TabPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        public final Integer[] getTitles() {
            return titles;
        }

        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                return new FollowingFragment();
            }

            if (position == 1) {
                return new FollowerFragment();
            }

            // With two titles the pager only asks for positions 0 and 1, so this plain Fragment is
            // a fallback those counts don't reach.
            return new Fragment();
        }

        @Override
        public int getItemCount() {
            // The page count is the title count, so adding a title adds a page that also needs a
            // matching case in createFragment.
            return titles.length;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        binding = BookSourceBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final TabPagerAdapter adapter = new TabPagerAdapter(this);

        getBinding().getRoot().setBackgroundColor(ContextUtils.getAttrColor(requireContext(), R.attr.colorSurface, null, false, 6, null));

        getBinding().toolbar.setupWithNavController(FragmentKt.findNavController(this));
        getBinding().tabLayout.addOnTabSelectedListener(this);
        ViewUtils2.setupViewPager(getBinding().viewPager);
        getBinding().viewPager.setAdapter(adapter);
        // The mediator creates one tab per page and sets its text from the string id at the same
        // index, so position 1 gets the follower string.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager,
                (tab, position) -> tab.setText(getString(adapter.getTitles()[position]))
        ).attach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared because the fragment can outlive its view, and holding the binding would keep
        // the destroyed view tree alive.
        binding = null;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            ViewUtils2.updateTabStyle(tab, true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            ViewUtils2.updateTabStyle(tab, false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Throws if called before onCreateView or after onDestroyView, while binding is null.
     */
    public final BookSourceBinding getBinding() {
        Intrinsics.checkNotNull(binding);
        return binding;
    }
}
