/*
 * Shows a developer debug screen for searching one book source: a result tab plus log, source and
 * cache tabs in a ViewPager2, with a search box in the toolbar. The source comes from the
 * navigation arguments and is handed to a fragment-scoped DeveloperViewModel, whose loading flag
 * drives the loading bar. Queries arrive as bundles on the message stream of an ActivityViewModel
 * held in the host activity's store and are passed to search, and each book source the view model
 * publishes starts a search with its default argument. The binding exists only between
 * onCreateView and onDestroyView.
 */
package cn.valtatra.reader.ui.profile.developer;

import android.app.Activity;
import android.content.ComponentName;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.valtatra.reader.entity.bean.BookSourceJson;
import cn.valtatra.reader.viewmodel.ActivityViewModel;
import cn.valtatra.reader.viewmodel.DeveloperViewModel;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.reader.core.databinding.DebugTabsBinding;
import app.reader.core.ui.screens.developer.DebugLogFragment;
import app.reader.core.ui.screens.developer.DebugCacheFragment;
import app.reader.core.ui.screens.developer.DebugPageBaseFragment;
import app.reader.core.ui.screens.developer.DebugSearchArgs;
import app.reader.core.ui.screens.developer.DebugSearchResultFragment;
import app.reader.core.ui.screens.developer.DebugSourceFragment;
import app.reader.core.util.MessageLiveData;
import app.reader.core.util.ViewUtils2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

@Metadata
public final class DebugSearchFragment extends DebugPageBaseFragment {

    /**
     * Parsed lazily from the bundle SearchArgumentsGetter supplies; a fragment without arguments
     * throws on the first getArgs call.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(DebugSearchArgs.class), new SearchArgumentsGetter(this));
    /**
     * Resolved in the host activity's store with the activity's default factory, so this fragment
     * sees the same ActivityViewModel instance as anything else using that store.
     */
    public final Lazy activityViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ActivityViewModel.class), new ActivityStoreGetter(this), new ActivityFactoryGetter(this));
    public final Lazy developerViewModel;
    public DebugTabsBinding binding;

    public DebugSearchFragment() {
        // Bound to this fragment's own store, so this DeveloperViewModel is separate from the one
        // in DebugRankFragment.
        final class DeveloperViewModelGetter extends Lambda<DeveloperViewModel> implements Function0<DeveloperViewModel> {
            @Override
            public final DeveloperViewModel invoke() {
                return new ViewModelProvider(DebugSearchFragment.this).get(DeveloperViewModel.class);
            }

            public DeveloperViewModelGetter() {
                super(0);
            }
        }
        developerViewModel = LazyKt.lazy(new DeveloperViewModelGetter());
    }

    /**
     * Fails with a NullPointerException whenever binding is null, before onCreateView or after
     * onDestroyView.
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
        // Dropping the binding releases the old views; requireBinding fails from here until the
        // next onCreateView.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final SearchPagerAdapter adapter = new SearchPagerAdapter(this);

        requireBinding().toolbar.setupWithNavController(FragmentKt.findNavController(this));
        requireBinding().toolbar.inflateMenu(2131623939);
        TopBar topBar = requireBinding().toolbar;
        Activity requireActivity = requireActivity();
        ComponentName componentName = requireActivity.getComponentName();
        // Wires search on the toolbar with the activity's component name and a callback that
        // ignores the two booleans it receives.
        ViewUtils2.setupSearch(topBar, componentName, false, "", NoOpBooleanPairAction.instance);
        ViewPager2 viewPager2 = requireBinding().viewPager;
        ViewUtils2.setupPager(viewPager2);
        // Swiping is off, so only tab selection changes the page.
        requireBinding().viewPager.setUserInputEnabled(false);

        requireBinding().viewPager.setAdapter(adapter);
        // attach must come after setAdapter, since the mediator builds tabs from the pager's
        // adapter; each tab shows the string resource at its index.
        new TabLayoutMediator(requireBinding().tabLayout, requireBinding().viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public final void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setText(getString(adapter.getTabTitles()[position]));
            }
        }).attach();

        // The stream belongs to the activity-held view model, so any code sharing that
        // ActivityViewModel can deliver a query to this screen while its view is started.
        MessageLiveData searchMessages = getActivityViewModel().getMessage();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        searchMessages.observe(viewLifecycleOwner, new Observer<Bundle>() {
            @Override
            public final void onChanged(Bundle bundle) {
                DeveloperViewModel viewModelOf = viewModelOf(DebugSearchFragment.this);
                // A bundle without a "query" string searches with an empty string instead of null,
                // e.g. a bundle holding only other keys leads to search("").
                String string = bundle.getString("query");
                if (string == null) {
                    string = "";
                }
                viewModelOf.search(string);
            }
        });

        // Runs on every view creation, so a view rebuilt after returning from the back stack hands
        // the argument source to the view model again.
        getViewModel().setSource(getArgs().getSource());
        getViewModel().getLoading().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean loading) {
                View view2 = bindingOf(DebugSearchFragment.this).loadingBar;
                // 0 and 8 are View.VISIBLE and View.GONE, so the bar leaves no gap while idle.
                view2.setVisibility(loading.booleanValue() ? 0 : 8);
            }
        });
        getViewModel().getBookSource().observe(getViewLifecycleOwner(), new Observer<BookSourceJson>() {
            @Override
            public final void onChanged(BookSourceJson bookSourceJson) {
                // Reruns the search with its first argument left at its default for each source
                // value delivered; LiveData also delivers the current value when the view becomes
                // started, so a search runs then if a source is already set.
                DeveloperViewModel.search$default(viewModelOf(DebugSearchFragment.this), null, 1, null);
            }
        });
    }

    public final ActivityViewModel getActivityViewModel() {
        return (ActivityViewModel) activityViewModel.getValue();
    }

    public final DebugSearchArgs getArgs() {
        return (DebugSearchArgs) navArgs.getValue();
    }

    public final DeveloperViewModel getViewModel() {
        return (DeveloperViewModel) developerViewModel.getValue();
    }

    /**
     * Static accessors let the anonymous observers reach this fragment's binding and view model.
     */
    public static final DebugTabsBinding bindingOf(DebugSearchFragment debugSearchFragment) {
        return debugSearchFragment.requireBinding();
    }

    public static final DeveloperViewModel viewModelOf(DebugSearchFragment debugSearchFragment) {
        return debugSearchFragment.getViewModel();
    }

    /**
     * Same four-tab layout as the rank screen's adapter, except that page 0 is a
     * DebugSearchResultFragment that needs no arguments.
     */
    public static final class SearchPagerAdapter extends FragmentStateAdapter {
        // String resource ids of the tab titles
        public final Integer[] tabTitles;

        public SearchPagerAdapter(Fragment fragment) {
            super(fragment);
            this.tabTitles = new Integer[]{2131886595, 2131886477, 2131886200, 2131886480};
        }

        public final Integer[] getTabTitles() {
            return this.tabTitles;
        }

        @Override
        public Fragment createFragment(int position) {
            // Position 0 is the result list; 1, 2 and 3 give log, source and cache pages, so
            // position 3 yields a DebugCacheFragment.
            return position != 0 ? position != 1 ? position != 2 ? position != 3 ? new Fragment() : new DebugCacheFragment() : new DebugSourceFragment() : new DebugLogFragment() : new DebugSearchResultFragment();
        }

        @Override
        public int getItemCount() {
            // The tab count follows the title array, so adding a title without a matching branch
            // in createFragment gives a blank Fragment page.
            return this.tabTitles.length;
        }
    }
}
