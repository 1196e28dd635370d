/*
 * Shows storage folders as swipeable tabs, one FolderFragment page per folder, with the device
 * model as the toolbar title and a menu action that leads to settings. Each time the view model's
 * folder list changes, the old tab mediator is detached and a new page adapter and
 * TabLayoutMediator are built from that list. Tab titles from TabTitleStrategy and pages from
 * StorageTabAdapter therefore index the same list. The mediator and binding are both released in
 * onDestroyView.
 */
package cn.valtatra.reader.ui.browser.discover;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.valtatra.reader.entity.Folder;
import cn.valtatra.reader.viewmodel.StorageViewModel;

import app.shared.core.databinding.FragmentStorageBinding;
import app.shared.core.ui.main.pages.BaseTabFragment;
import app.shared.core.ui.main.pages.FolderFragment;
import app.shared.core.ui.main.pages.SettingsDirections;
import app.shared.core.util.ContextUtils;
import app.shared.core.util.ViewUtils2;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;

public final class StorageFragment extends BaseTabFragment {
    public FragmentStorageBinding binding;
    public final Lazy viewModel;
    /**
     * The currently attached mediator, kept so that a new folder list or the view's destruction
     * can detach it first.
     */
    private com.google.android.material.tabs.TabLayoutMediator tabLayoutMediator;

    public StorageFragment() {
        super();
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, k.b0.d.y.b(StorageViewModel.class), new StorageViewModelStoreProvider(new StorageFragmentProvider(this)), null);
    }

    public final FragmentStorageBinding getBinding() {
        return Objects.requireNonNull(binding);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStorageBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Lets data-binding expressions in the layout observe LiveData within the view's
        // lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(getViewModel());
        ViewPager2 viewPager = binding.viewPager;
        ViewUtils2.setupViewPager(viewPager);
        binding.toolbar.setupWithNavController(FragmentKt.findNavController(this));

        binding.toolbar.setTitle(Build.MODEL);

        // Any menu item opens settings, and returning true marks the click as handled.
        binding.toolbar.setOnMenuItemClickListener(item -> {
            ContextUtils.navigate(this, SettingsDirections.Companion.actionToSettings(), false, 0, 6, null);
            return true;
        });

        getViewModel().getFolders().observe(getViewLifecycleOwner(), folders -> {

            // Detaching first keeps the old mediator from still linking the tabs to the pager once
            // a new adapter replaces it.
            if (tabLayoutMediator != null) {
                tabLayoutMediator.detach();
            }
            binding.viewPager.setAdapter(new StorageFragment.StorageTabAdapter(this, folders));
            tabLayoutMediator = new com.google.android.material.tabs.TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabTitleStrategy(folders));
            tabLayoutMediator.attach();
        });
    }

    public final StorageViewModel getViewModel() {
        return (StorageViewModel) viewModel.getValue();
    }

    public static final class StorageTabAdapter extends FragmentStateAdapter {
        public final List<Folder> folders;

        @Override
        public FolderFragment createFragment(int position) {
            // Each page is built from the URI of the folder at its position, when the pager asks
            // for that page.
            return FolderFragment.Companion.newInstance(folders.get(position).getUri());
        }

        @Override
        public int getItemCount() {
            // An empty folder list gives no pages and no tabs.
            return folders.size();
        }

        public StorageTabAdapter(Fragment fragment, List<Folder> folders) {
            super(fragment);
            this.folders = folders;
        }
    }
}
