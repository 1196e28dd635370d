/*
 * Developer screen that runs a detail debug for a book source and an address from the navigation
 * arguments, and shows the output on four fixed tabbed pages, the first a DetailResultFragment.
 * After the toolbar, a swipe-disabled ViewPager2 with its adapter and a TabLayoutMediator for
 * titles are set up, the argument source goes to a DeveloperViewModel. Its loading value drives
 * the progress bar, and each bookSource value triggers debugDetail with the argument address. The
 * structure matches DebugChapterFragment except for the first page and the debug call.
 */
package cn.valtatra.reader.ui.profile.developer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.valtatra.reader.entity.bean.BookSourceJson;
import cn.valtatra.reader.viewmodel.DeveloperViewModel;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import reader.app.core.databinding.DebugTabsBinding;
import reader.app.core.ui.profile.developer.DebugDetailFragmentBase;
import reader.app.core.ui.profile.developer.DebugOutputFragment;
import reader.app.core.ui.profile.developer.DebugPreviewFragment;
import reader.app.core.ui.profile.developer.DebugSourceFragment;
import reader.app.core.ui.profile.developer.DetailArgs;
import reader.app.core.ui.profile.developer.DetailResultFragment;
import reader.app.core.util.ViewUtils2;

public final class DebugDetailFragment extends DebugDetailFragmentBase {
    /**
     * Turns the arguments bundle into DetailArgs the first time getArgs() runs; with no arguments
     * bundle it throws IllegalStateException naming this fragment.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(DetailArgs.class), new Function0<Bundle>() {
        @Override
        public final Bundle invoke() {
            Bundle bundle = getArguments();
            if (bundle != null) {
                return bundle;
            }
            throw new IllegalStateException("Fragment " + DebugDetailFragment.this + " has null arguments");
        }
    });
    public DebugTabsBinding binding;
    public final Lazy viewModel;

    public DebugDetailFragment() {
        // Makes this fragment the ViewModelStoreOwner, so the DeveloperViewModel lives in this
        // fragment's store.
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public final Fragment invoke() {
                return DebugDetailFragment.this;
            }
        };
        // With a null factory producer the default factory is used, and the instance is built
        // lazily on the first getViewModel() call.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DeveloperViewModel.class), new Function0<ViewModelStore>() {
            @Override
            public final ViewModelStore invoke() {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
                return viewModelStore;
            }
        }, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DebugTabsBinding.inflate(inflater, container, false);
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

        // 初始化adapter
        final DetailTabAdapter adapter = new DetailTabAdapter(this);
        // 初始化toolbar相关信息
        getBinding().toolbar.setupWithNavController(FragmentKt.findNavController(this));

        // 初始化子布局内容
        ViewPager2 viewPager = getBinding().viewPager;
        ViewUtils2.setupViewPager(viewPager);

        ViewPager2 viewPager2 = getBinding().viewPager;
        // User swiping is disabled, so only tab taps move between pages.
        viewPager2.setUserInputEnabled(false);

        ViewPager2 viewPager3 = getBinding().viewPager;
        // Must precede mediator.attach(), which throws IllegalStateException when the ViewPager2
        // has no adapter.
        viewPager3.setAdapter(adapter);
        // 初始化view
        TabLayoutMediator mediator = new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                // The mediator passes positions 0 to 3, matching titles.length; for example,
                // position 0 takes the first id.
                int res = adapter.getTitles()[position];
                tab.setText(getString(res));
            }
        });
        mediator.attach();

        // The argument source is handed over before the loading and bookSource observers are
        // registered.
        getViewModel().setSource(getArgs().getSource());

        getViewModel().getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean loading) {
                View progressBar = getBinding().loadingBar;
                // A loading value of true makes the bar VISIBLE; false makes it GONE.
                progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
        getViewModel().getBookSource().observe(getViewLifecycleOwner(), new Observer<BookSourceJson>() {
            @Override
            public final void onChanged(BookSourceJson bookSourceJson) {
                // The value received is ignored; every bookSource emission starts debugDetail
                // again with the address from args.
                getViewModel().debugDetail(getArgs().getUrl());
            }
        });
    }

    public static final class DetailTabAdapter extends FragmentStateAdapter {

        /**
         * String resource ids in page order, the same four as in DebugChapterFragment's adapter;
         * the array length gives the page count of four.
         */
        public final Integer[] titles = new Integer[]{ 2131886595, 2131886200, 2131886477, 2131886480 };

        public DetailTabAdapter(Fragment fragment) {
            super(fragment);
        }

        public final Integer[] getTitles() {
            return titles;
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return new DetailResultFragment();
                case 1:
                    return new DebugSourceFragment();
                case 2:
                    return new DebugOutputFragment();
                case 3:
                    return new DebugPreviewFragment();
            }
            // Used only for a position outside 0..3, which ViewPager2 does not ask for while
            // getItemCount returns 4.
            return new Fragment();
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }
    }

    public final DetailArgs getArgs() {
        return (DetailArgs) args.getValue();
    }

    public final DeveloperViewModel getViewModel() {
        return (DeveloperViewModel) viewModel.getValue();
    }

    public final DebugTabsBinding getBinding() {
        // Throws NullPointerException if called before onCreateView or after onDestroyView.
        return Objects.requireNonNull(binding);
    }
}
