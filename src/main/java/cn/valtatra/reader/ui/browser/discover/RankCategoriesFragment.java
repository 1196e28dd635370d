/*
 * Shows rank categories as an expandable list in which each row holds a two-column grid of ranks
 * with follow switches. The fragment gets its RankCategoryViewModel through a lazy delegate scoped
 * to its own view-model store. It fills the outer RankCategoryAdapter from the view model's
 * categories and opens the rank screen whenever the view model emits a rank update. Each category
 * row builds a fresh RankAdapter when bound, and switch changes and cell taps go back to the view
 * model through RankCheckedListener and RankClickListener. When a rank is left in the back-stack
 * saved state, only that rank's follow flag and grid cell are refreshed.
 */
package cn.valtatra.reader.ui.browser.discover;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.entity.Rank;
import cn.valtatra.reader.entity.bean.RankCategory;
import cn.valtatra.reader.viewmodel.RankCategoryViewModel;
import cn.valtatra.reader.widget.RVGridLayoutManager;

import app.shared.core.databinding.BookWantBinding;
import app.shared.core.databinding.RankCategoryItemBinding;
import app.shared.core.databinding.RankItemBinding;
import app.shared.core.ui.main.pages.BaseFragment;
import app.shared.core.ui.main.pages.RankDirections;
import app.shared.core.util.ContextUtils;

import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RankCategoriesFragment extends BaseFragment {
    /**
     * Set only between onCreateView and onDestroyView and cleared there, so getBinding throws
     * outside that window.
     */
    public BookWantBinding binding;
    /**
     * Nothing is created in the constructor; the view model is produced on the first getViewModel
     * call.
     */
    public final Lazy viewModel;
    /**
     * Created once in onViewCreated and kept when the view is destroyed and rebuilt, so its list
     * survives; refreshFollowState treats a non-empty list as already loaded.
     */
    public RankCategoryAdapter adapter;


    public RankCategoriesFragment() {
        super();
        // The producer chain RankFragmentProvider then RankViewModelStoreProvider hands over this
        // fragment's own store, so the view model is scoped to this fragment.
        this.viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, k.b0.d.y.b(RankCategoryViewModel.class), new RankViewModelStoreProvider(new RankFragmentProvider(this)), null);
    }


    // Syncs the follow state of the rank handed back through the back stack, or loads the categories when the list is still empty.
    @Override
    public Object refreshFollowState(Continuation<? super Unit> continuation) {
        // A null adapter and an empty list both count as zero, which selects the loading branch at
        // the end.
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count > 0) {
            NavBackStackEntry backStackEntry = FragmentKt.findNavController(this).getCurrentBackStackEntry();
            // A Rank stored under "rank" in the current entry's saved state names the rank to
            // resync; with none there, there is nothing to update.
            Rank rank = backStackEntry == null ? null : (Rank) backStackEntry.getSavedStateHandle().get("rank");
            if (rank == null)
                return Unit.INSTANCE;

            // Categories are matched by URL: with category URLs [a, b, c] and a rank URL of b,
            // index becomes 1; with no match it stays -1 and the method returns.
            int index = -1;
            if (adapter != null) {
                List<RankCategory> currentList = adapter.getCurrentList();
                if (currentList != null) {
                    int position = 0;
                    for (RankCategory item : currentList) {
                        if (Objects.equals(item.getUrl(), rank.getUrl())) {
                            index = position;
                            break;
                        }
                        position++;
                    }
                }
            }
            if (index <= -1)
                return Unit.INSTANCE;

            RankCategory category = adapter.getCurrentList().get(index);
            RankCategory.Rank categoryRank = null;
            // Within the matched category, ranks are matched by title and the first equal title
            // wins.
            for (RankCategory.Rank item : category.getRank()) {
                if (Objects.equals(item.getTitle(), rank.getTitle())) {
                    categoryRank = item;
                    break;
                }
            }
            if (categoryRank == null)
                return Unit.INSTANCE;

            boolean isFollow = getViewModel().isFollowed(rank);
            // No UI work is done when the stored flag already equals the view model's answer.
            if (categoryRank.isFollowed() == isFollow)
                return Unit.INSTANCE;

            // This changes the same Rank object that the inner grid holds, so a row that is off
            // screen shows the new state on its next bind.
            categoryRank.setFollowed(getViewModel().isFollowed(rank));

            // Only a row that is currently laid out has a holder; otherwise the updated model is
            // enough.
            RecyclerView.ViewHolder holder = binding.recycler.findViewHolderForAdapterPosition(index);
            RankCategoryViewHolder categoryHolder = holder instanceof RankCategoryViewHolder ? (RankCategoryViewHolder) holder : null;
            if (categoryHolder == null)
                return Unit.INSTANCE;

            RecyclerView childRecyclerView = categoryHolder.getBinding().childRecycler;
            RecyclerView.Adapter childAdapter = childRecyclerView.getAdapter();
            if (childAdapter != null)
                childAdapter.notifyItemChanged(category.getRank().indexOf(categoryRank), categoryRank);
            return Unit.INSTANCE;
        }
        // With an empty list, the loading bar shows until the categories LiveData delivers, then
        // it is hidden and the list is submitted to the outer adapter.
        binding.loadingBar.setVisibility(View.VISIBLE);
        getViewModel().getCategories().observe(getViewLifecycleOwner(), list -> {
            binding.loadingBar.setVisibility(View.GONE);
            if (adapter != null)
                adapter.submitList(list);
        });
        return Unit.INSTANCE;
    }

    public final BookWantBinding getBinding() {
        // Throws NullPointerException when called before onCreateView or after onDestroyView.
        return Objects.requireNonNull(binding);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BookWantBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy
        // while it sits on the back stack.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An adapter from an earlier view is reused, so the loaded list and each category's
        // expanded flag survive a return to this screen.
        if (adapter == null)
            adapter = new RankCategoryAdapter(getViewModel());

        // 2130968792 is a theme attribute resolved to the background color
        binding.getRoot().setBackgroundColor(ContextUtils.resolveColor(view.getContext(), 2130968792, null, false, 6, null));
        binding.toolbar.setupWithNavController(FragmentKt.findNavController(this));

        // 10 dp top and bottom padding is converted to pixels for the current density, for example
        // 30 px at a density of 3.
        binding.recycler.setPadding(0, ContextUtils.dpToPx(requireContext(), 10), 0, ContextUtils.dpToPx(requireContext(), 10));

        binding.recycler.setAdapter(adapter);
        // Each rank that getRankUpdates emits opens the rank destination with that rank as its
        // argument; the observer ends with the view's lifecycle.
        getViewModel().getRankUpdates().observe(getViewLifecycleOwner(), rank -> ContextUtils.navigate(this, RankDirections.Companion.actionToRank(rank), false, 0, 6, null));
    }

    public final RankCategoryViewModel getViewModel() {
        return (RankCategoryViewModel) viewModel.getValue();
    }

    /**
     * One row per RankCategory, diffed with RankCategory's DIFF_CALLBACK; the view model is handed
     * to every row for follow and click handling.
     */
    public static final class RankCategoryAdapter extends ListAdapter<RankCategory, RankCategoryViewHolder> {
        public final RankCategoryViewModel viewModel;

        public RankCategoryAdapter(RankCategoryViewModel viewModel) {
            super(RankCategory.Companion.getDIFF_CALLBACK());
            this.viewModel = viewModel;
        }

        @NonNull
        @Override
        public RankCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RankCategoryViewHolder(RankCategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RankCategoryViewHolder holder, int position) {
            RankCategory category = getItem(position);
            holder.bind(category, viewModel);
        }

    }

    public static final class RankCategoryViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final RankCategoryItemBinding binding;

        public RankCategoryViewHolder(@NonNull RankCategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NonNull
        public final RankCategoryItemBinding getBinding() {
            return binding;
        }

        /**
         * Each bind hides the child grid, gives it a new two-column RVGridLayoutManager and a new
         * RankAdapter, then applies the expanded flag stored on the model.
         */
        public final void bind(RankCategory rankCategory, RankCategoryViewModel viewModel) {
            binding.setRankCategory(rankCategory);
            binding.childRecycler.setVisibility(View.GONE);

            binding.childRecycler.setLayoutManager(new RVGridLayoutManager(binding.getRoot().getContext(), 2));

            // The inner adapter is fed the category's own rank list, so its Rank objects are the
            // ones refreshFollowState updates.
            RankAdapter rankAdapter = new RankAdapter(rankCategory, viewModel);
            rankAdapter.submitList(rankCategory.getRank());
            binding.childRecycler.setAdapter(rankAdapter);


            binding.setExpanded(rankCategory.getExpanded());
            binding.getRoot().setActivated(rankCategory.getExpanded());
            // A tap toggles the expanded flag on the model object and not only on the view, so a
            // recycled row rebinds in the same state; the root's activated state mirrors it.
            binding.getRoot().setOnClickListener(e -> {
                RankCategoryItemBinding binding = this.binding;
                rankCategory.setExpanded(!rankCategory.getExpanded());
                binding.setExpanded(rankCategory.getExpanded());
                this.binding.getRoot().setActivated(rankCategory.getExpanded());
            });
        }
    }

    /**
     * The inner grid adapter for one category's ranks keeps that category so listeners can report
     * which category a rank belongs to.
     */
    public static final class RankAdapter extends ListAdapter<RankCategory.Rank, RankViewHolder> {
        public final RankCategory category;
        public final RankCategoryViewModel viewModel;

        public RankAdapter(RankCategory category, RankCategoryViewModel viewModel) {
            super(RankCategory.Rank.Companion.getDIFF_CALLBACK());
            this.category = category;
            this.viewModel = viewModel;
        }

        @Override
        public void onBindViewHolder(@NonNull RankViewHolder holder, int position) {
            RankCategory.Rank rank = getItem(position);
            holder.bind(rank, category, viewModel);
        }

        @NonNull
        @Override
        public RankViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RankViewHolder(RankItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    public static final class RankViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final RankItemBinding binding;

        public RankViewHolder(@NonNull RankItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The switch state is set before this rank's listener is attached, so binding a recycled
         * cell is never reported to the new listener as a follow change.
         */
        public final void bind(RankCategory.Rank rank, RankCategory category, RankCategoryViewModel viewModel) {
            binding.setRank(rank);
            binding.followSwitch.setCheckedNoEvent(rank.isFollowed());
            binding.followSwitch.setOnCheckedChangeListener(new RankCheckedListener(rank, viewModel, category));
            binding.getRoot().setOnClickListener(new RankClickListener(viewModel, category, rank));
        }
    }
}
