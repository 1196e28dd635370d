/*
 * Shows a two-page tabbed screen, with page 0 a ChatMessageFragment and page 1 a
 * SystemMessageFragment, under a toolbar driven by the navigation controller. onCreateView
 * inflates the binding. onViewCreated then connects the toolbar, registers this fragment as the
 * tab listener, gives the ViewPager2 its adapter and attaches a TabLayoutMediator that names each
 * tab from the adapter's titles array. That array also sets the page count, so tabs, pages and
 * titles always match in number.
 */
package cn.valtatra.reader.ui.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Objects;

import reader.app.core.databinding.MessageBinding;
import reader.app.core.ui.base.BaseFragment;
import reader.app.core.ui.profile.ChatMessageFragment;
import reader.app.core.ui.profile.SystemMessageFragment;
import reader.app.core.util.ViewUtils2;

public final class MessageFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment drops its reference to a
     * destroyed view hierarchy while the fragment itself lives on.
     */
    public MessageBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MessageBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化viewPager子项
        final MessageTabAdapter adapter = new MessageTabAdapter(this);
        // 初始化toolbar相关信息
        getBinding().toolbar.setupWithNavController(FragmentKt.findNavController(this));
        // 标签页选中事件
        getBinding().tabLayout.addOnTabSelectedListener(this);

        // 初始化子布局内容
        ViewPager2 viewPager = getBinding().viewPager;
        ViewUtils2.setupViewPager(viewPager);

        ViewPager2 viewPager2 = getBinding().viewPager;
        // The adapter has to be in place before mediator.attach() below, which throws
        // IllegalStateException if the ViewPager2 has no adapter yet.
        viewPager2.setAdapter(adapter);

        // 初始化view
        TabLayoutMediator mediator = new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                // The mediator asks once per page, so position runs from 0 to getItemCount()-1,
                // which is titles.length and stays in bounds; position 1 takes the second id.
                int res = adapter.getTitles()[position];
                tab.setText(getString(res));
            }
        });
        mediator.attach();
    }

    public final MessageBinding getBinding() {
        // Throws NullPointerException if called before onCreateView or after onDestroyView.
        return Objects.requireNonNull(binding);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab != null) {
            // Selecting and unselecting both go through ViewUtils2.setTabSelected and differ only
            // in the flag.
            ViewUtils2.setTabSelected(tab, true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            ViewUtils2.setTabSelected(tab, false);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public static final class MessageTabAdapter extends FragmentStateAdapter {

        /**
         * String resource ids in page order, so index 0 titles the chat page and index 1 the
         * system page; the array length is the page count.
         */
        public final Integer[] titles = new Integer[]{ 2131886318, 2131886357 };

        public MessageTabAdapter(Fragment fragment) {
            super(fragment);
        }

        public final Integer[] getTitles() {
            return titles;
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return new ChatMessageFragment();
                case 1:
                    return new SystemMessageFragment();
            }
            // Reached only for a position outside 0..1, which ViewPager2 does not request while
            // getItemCount returns 2.
            return new Fragment();
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }
    }
}
