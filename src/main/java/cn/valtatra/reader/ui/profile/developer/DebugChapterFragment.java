/*
 * Developer screen that runs a chapter debug for a book source and an address taken from the
 * navigation arguments, and shows the output across four fixed tabbed pages, the first a
 * ChapterResultFragment. onViewCreated connects the toolbar, sets up a ViewPager2 that cannot be
 * swiped, gives it the adapter and attaches a TabLayoutMediator for the titles. It then hands the
 * argument source to a DeveloperViewModel and observes two of its values: loading toggles the
 * progress bar, and each bookSource value starts debugChapter with the argument address.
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
import reader.app.core.ui.profile.developer.ChapterArgs;
import reader.app.core.ui.profile.developer.ChapterResultFragment;
import reader.app.core.ui.profile.developer.DebugChapterFragmentBase;
import reader.app.core.ui.profile.developer.DebugOutputFragment;
import reader.app.core.ui.profile.developer.DebugPreviewFragment;
import reader.app.core.ui.profile.developer.DebugSourceFragment;
import reader.app.core.util.ViewUtils2;

public final class DebugChapterFragment extends DebugChapterFragmentBase {
    /**
     * Parses the arguments bundle into ChapterArgs on the first getArgs() call and throws
     * IllegalStateException if the fragment has no arguments.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ChapterArgs.class), new Function0<Bundle>() {
        @Override
        public final Bundle invoke() {
            Bundle bundle = getArguments();
            if (bundle != null) {
                return bundle;
            }
            throw new IllegalStateException("Fragment " + DebugChapterFragment.this + " has null arguments");
        }
    });
    public DebugTabsBinding binding;
    public final Lazy viewModel;

    public DebugChapterFragment() {
        // Returns this fragment as the ViewModelStoreOwner, so the DeveloperViewModel is kept in
        // this fragment's own store.
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public final Fragment invoke() {
                return DebugChapterFragment.this;
            }
        };
        // A null factory producer leaves the default factory in use; the instance is created only
        // on the first getViewModel() call.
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
        final ChapterTabAdapter adapter = new ChapterTabAdapter(this);
        // 初始化toolbar相关信息
        getBinding().toolbar.setupWithNavController(FragmentKt.findNavController(this));

        // 初始化子布局内容
        ViewPager2 viewPager = getBinding().viewPager;
        ViewUtils2.setupViewPager(viewPager);

        ViewPager2 viewPager2 = getBinding().viewPager;
        // Swiping is off, so pages change only when a tab is tapped.
        viewPager2.setUserInputEnabled(false);

        ViewPager2 viewPager3 = getBinding().viewPager;
        // Set before mediator.attach(), which throws if the ViewPager2 has no adapter.
        viewPager3.setAdapter(adapter);
        // 初始化view
        TabLayoutMediator mediator = new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                // Position runs from 0 to 3 because getItemCount is titles.length; for example,
                // position 2 takes the third id.
                int res = adapter.getTitles()[position];
                tab.setText(getString(res));
            }
        });
        mediator.attach();

        // The source from the arguments is handed to the view model before the observers below are
        // registered.
        getViewModel().setSource(getArgs().getSource());

        getViewModel().getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean loading) {
                View progressBar = getBinding().loadingBar;
                // true shows the progress bar; false hides it with GONE, so it takes no layout
                // space.
                progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
        getViewModel().getBookSource().observe(getViewLifecycleOwner(), new Observer<BookSourceJson>() {
            @Override
            public final void onChanged(BookSourceJson bookSourceJson) {
                // The emitted BookSourceJson itself is not used; each emission reruns the chapter
                // debug with the address from args.
                getViewModel().debugChapter(getArgs().getUrl());
            }
        });
    }

    public static final class ChapterTabAdapter extends FragmentStateAdapter {

        /**
         * String resource ids in page order, the same four as in DebugDetailFragment's adapter;
         * the length of four sets the page count.
         */
        public final Integer[] titles = new Integer[]{ 2131886595, 2131886200, 2131886477, 2131886480 };

        public ChapterTabAdapter(Fragment fragment) {
            super(fragment);
        }

        public final Integer[] getTitles() {
            return titles;
        }

        @Override
        public Fragment createFragment(int i) {
            switch (i) {
                case 0:
                    return new ChapterResultFragment();
                case 1:
                    return new DebugSourceFragment();
                case 2:
                    return new DebugOutputFragment();
                case 3:
                    return new DebugPreviewFragment();
            }
            // Reached only for a position outside 0..3, which ViewPager2 does not request while
            // getItemCount returns 4.
            return new Fragment();
        }

        @Override
        public int getItemCount() {
            return titles.length;
        }
    }

    public final ChapterArgs getArgs() {
        return (ChapterArgs) args.getValue();
    }

    public final DeveloperViewModel getViewModel() {
        return (DeveloperViewModel) viewModel.getValue();
    }

    public final DebugTabsBinding getBinding() {
        // Throws NullPointerException outside the window from onCreateView to onDestroyView.
        return Objects.requireNonNull(binding);
    }
}
