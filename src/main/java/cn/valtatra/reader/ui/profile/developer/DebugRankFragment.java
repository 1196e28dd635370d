/*
 * Shows a developer debug screen with four tabs in a ViewPager2: a rank page built from the
 * navigation arguments, then log, source and cache pages. The view binding exists only between
 * onCreateView and onDestroyView, and requireBinding fails outside that window. Arguments are
 * parsed lazily from the fragment's bundle on the first getArgs call, and the DeveloperViewModel
 * is created lazily in this fragment's own store. A loading flag from that view model shows or
 * hides the loading bar.
 */
package cn.valtatra.reader.ui.profile.developer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.valtatra.reader.viewmodel.DeveloperViewModel;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.reader.core.databinding.DebugTabsBinding;
import app.reader.core.ui.screens.developer.DebugBaseFragment;
import app.reader.core.ui.screens.developer.DebugCacheFragment;
import app.reader.core.ui.screens.developer.DebugLogFragment;
import app.reader.core.ui.screens.developer.DebugRankArgs;
import app.reader.core.ui.screens.developer.DebugRankPageFactory;
import app.reader.core.ui.screens.developer.DebugSourceFragment;
import app.reader.core.util.ViewUtils2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

@Metadata
public final class DebugRankFragment extends DebugBaseFragment {

    /**
     * Parsed once, on first getValue, from the bundle ArgumentsGetter supplies; a fragment with no
     * arguments throws at that point.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(DebugRankArgs.class), new ArgumentsGetter(this));
    public final Lazy developerViewModel;
    public DebugTabsBinding binding;

    public DebugRankFragment() {
        // Scoping the provider to this fragment gives each DebugRankFragment its own
        // DeveloperViewModel, which lasts as long as the fragment's view model store.
        final class DeveloperViewModelGetter extends Lambda<DeveloperViewModel> implements Function0<DeveloperViewModel> {
            @Override
            public final DeveloperViewModel invoke() {
                return new ViewModelProvider(DebugRankFragment.this).get(DeveloperViewModel.class);
            }

            public DeveloperViewModelGetter() {
                super(0);
            }
        }
        developerViewModel = LazyKt.lazy(new DeveloperViewModelGetter());
    }

    /**
     * Static accessor the loading observer uses to reach the enclosing fragment's binding.
     */
    public static final DebugTabsBinding bindingOf(DebugRankFragment fragment) {
        return fragment.requireBinding();
    }

    /**
     * Fails with a NullPointerException whenever binding is null, that is before onCreateView or
     * after onDestroyView.
     */
    public final DebugTabsBinding requireBinding() {
        DebugTabsBinding debugTabsBinding = binding;
        Intrinsics.checkNotNull(debugTabsBinding);
        return debugTabsBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DebugTabsBinding.inflate(inflater, container, false);
        return requireBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference lets the old view hierarchy be released while the fragment itself
        // may stay on the back stack.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter captures the arguments once here, so the rank page is always built from this
        // args object for the life of this view.
        final RankPagerAdapter adapter = new RankPagerAdapter(this, getArgs());

        requireBinding().toolbar.setupWithNavController(FragmentKt.findNavController(this));
        ViewPager2 viewPager2 = requireBinding().viewPager;
        ViewUtils2.setupPager(viewPager2);
        // Swiping is disabled, so pages change only when a tab is selected.
        requireBinding().viewPager.setUserInputEnabled(false);

        requireBinding().viewPager.setAdapter(adapter);
        // attach must follow setAdapter because the mediator reads the pager's adapter to create
        // tabs; each tab's text is the string resource at the same index, e.g. position 1 uses
        // tabTitles[1].
        new TabLayoutMediator(requireBinding().tabLayout, requireBinding().viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(getString(adapter.getTabTitles()[position]));
            }
        }).attach();

        // Bound to the view lifecycle, so LiveData stops dispatching once the view is destroyed
        // and the callback does not reach a cleared binding.
        getViewModel().getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean loading) {
                View view2 = bindingOf(DebugRankFragment.this).loadingBar;
                // 0 and 8 are View.VISIBLE and View.GONE, so the bar takes no layout space while
                // nothing is loading.
                view2.setVisibility(loading.booleanValue() ? 0 : 8);
            }
        });
    }

    public final DebugRankArgs getArgs() {
        return (DebugRankArgs) navArgs.getValue();
    }

    public final DeveloperViewModel getViewModel() {
        return (DeveloperViewModel) developerViewModel.getValue();
    }

    /**
     * The item count equals the title array length, so positions run 0 to 3 and each index pairs
     * one title with one page.
     */
    public static final class RankPagerAdapter extends FragmentStateAdapter {
        public final DebugRankArgs args;
        // String resource ids of the tab titles
        public final Integer[] tabTitles;

        public RankPagerAdapter(Fragment fragment, DebugRankArgs args) {
            super(fragment);
            this.args = args;
            this.tabTitles = new Integer[]{2131886595, 2131886477, 2131886200, 2131886480};
        }

        public final Integer[] getTabTitles() {
            return this.tabTitles;
        }

        @Override
        public Fragment createFragment(int position) {
            // Position 0 asks DebugRankPageFactory for a page built from args; 1, 2 and 3 give
            // log, source and cache pages, so position 2 yields a DebugSourceFragment.
            return position != 0 ? position != 1 ? position != 2 ? position != 3 ? new Fragment() : new DebugCacheFragment() : new DebugSourceFragment() : new DebugLogFragment() : DebugRankPageFactory.Companion.create(this.args);
        }

        @Override
        public int getItemCount() {
            return this.tabTitles.length;
        }
    }
}
