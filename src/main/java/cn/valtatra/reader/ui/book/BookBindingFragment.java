/*
 * Lets the user bind the book passed in the navigation arguments to one of the books found by
 * search. While the result list is empty and its skeleton placeholder is showing, loadIfEmpty asks
 * SearchViewModel for books similar to the argument book. Later queries come from the toolbar
 * search view or from Bundles posted to the activity-wide message LiveData, and each one clears
 * the list before starting an aggregate search. Results, loading state and the binding outcome all
 * arrive as LiveData observed on the view lifecycle. Tapping a result opens a confirmation dialog,
 * and confirming runs bindBook, which leaves the screen on success.
 */
package cn.valtatra.reader.ui.book;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;
import androidx.navigation.ui.ToolbarKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.ui.browser.SearchFragment;
import cn.valtatra.reader.viewmodel.ActivityViewModel;
import cn.valtatra.reader.viewmodel.SearchViewModel;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import lib.app.core.databinding.BookBindingBinding;
import lib.app.core.ui.dialog.ConfirmDialog;
import lib.app.core.ui.base.BaseFragment;
import lib.app.core.ui.base.BookBindingArgs;
import lib.app.core.util.ContextUtils;
import lib.app.core.util.MessageLiveData;
import lib.app.core.util.ViewUtils2;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Job;

/**
 * 书籍绑定
 */
public final class BookBindingFragment extends BaseFragment {

    public static final Companion companion = new Companion(null);
    /**
     * Uses the host activity's store and default factory, so this fragment gets the same
     * ActivityViewModel instance as anything else scoped to that activity; its message LiveData
     * feeds searchWith.
     */
    public final Lazy activityViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ActivityViewModel.class), new ActivityViewModelStore(this), new ActivityViewModelFactory(this));
    /**
     * Uses this fragment's own store, and the null factory leaves the fragment's default factory
     * in use, so the SearchViewModel lives as long as this fragment.
     */
    public final Lazy searchViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchViewModel.class), new OwnerViewModelStore(new FragmentProvider(this)), null);
    /**
     * Parses BookBindingArgs from the fragment arguments on first access;
     * FragmentArgumentsProvider throws if the fragment has no arguments.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(BookBindingArgs.class), new FragmentArgumentsProvider(this));
    /**
     * Built once per fragment rather than per view, so submitted results survive view recreation.
     * Item clicks go to onBookClicked and suggestion clicks go to onSuggestionsClicked.
     */
    public final Lazy adapter = LazyKt.lazy(new SearchResultFactory());
    /**
     * Non-null only between onCreateView and onDestroyView; observers read this field directly,
     * and other code goes through getBinding.
     */
    public BookBindingBinding binding;
    /**
     * Placeholder over the recycler until the first result list arrives, then null; loadIfEmpty
     * treats null as "results already delivered".
     */
    public RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Set once the first search result list has arrived.
     */
    private boolean resultsReceived;

    /**
     * Searches for similar books only while the adapter has no items and the skeleton is still up,
     * and otherwise returns Unit at once. After results have hidden the skeleton, an empty list
     * does not trigger another search.
     */
    @Override
    public Object loadIfEmpty(Continuation<? super Unit> $completion) {
        if (this.getAdapter().getItemCount() <= 0 && this.skeletonScreen != null) {
            Job job = this.getSearchViewModel().searchSimilarBook(this.getNavArgs().getBook());
            if (job == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return job;
        }
        return Unit.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = BookBindingBinding.inflate(inflater, container, false);
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding lets the view tree be collected while the fragment and its adapter
        // stay alive on the back stack; getBinding throws until the next onCreateView.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Built for each view until the first results arrive. After that, a recreated view shows
        // the list directly without the placeholder.
        if (!this.resultsReceived) {
            RecyclerViewSkeletonScreen.Builder builder$iv = new RecyclerViewSkeletonScreen.Builder(this.getBinding().recycler).adapter(this.getAdapter());
            Intrinsics.checkNotNullExpressionValue(builder$iv, "RecyclerViewSkeletonScre…ecycler).adapter(adapter)");
            Context context$iv = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context$iv, "requireContext()");
            // The shimmer is tinted with a colour attribute resolved from the current theme, and a
            // layout resource supplies the placeholder rows; the builder holds the real adapter,
            // which takes the list's place once hide() is called.
            this.skeletonScreen = ViewUtils2.shimmerColor(builder$iv, ContextUtils.resolveAttrColor$default(context$iv, 2130968791, null, false, 6, null)).load(2131558446).show();
        } else {
            // With no skeleton to hand the adapter over, it must be attached here or the recycler
            // would stay empty.
            this.getBinding().recycler.setAdapter(this.getAdapter());
        }

        this.getBinding().setBook(this.getNavArgs().getBook());
        Toolbar toolbar = this.getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
        // Lets the nav controller drive the toolbar's title and up button, using the shared app
        // bar configuration.
        ToolbarKt.setupWithNavController(toolbar, FragmentKt.findNavController(this), ContextUtils.appBarConfiguration(this));

        RecyclerView recyclerView = this.getBinding().recycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recycler");
        ViewUtils2.setup(recyclerView);

        MessageLiveData messageLiveData = this.getActivityViewModel().getMessage();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Every Bundle posted to the activity-wide message LiveData counts as a search request; a
        // Bundle without "query" searches for the empty string.
        messageLiveData.observe(viewLifecycleOwner, new Observer<Bundle>() {
            @Override
            public final void onChanged(Bundle bundle) {
                BookBindingFragment.this.searchWith(bundle.getString("query", ""));
            }
        });

        this.getSearchViewModel().getLoading().observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                // When loading ends while the progress bar is still visible, a load shown by this
                // view has just finished, so the list scrolls back to the top. This check must
                // come before the visibility update below, which would hide the bar.
                if (!it) {
                    BookBindingBinding binding = BookBindingFragment.this.binding;
                    if (binding != null && binding.progress != null && ViewKt.isVisible(binding.progress)) {
                        LinearLayoutManager linearLayoutManager = null;
                        BookBindingBinding currentBinding = BookBindingFragment.this.binding;
                        RecyclerView recycler = currentBinding == null ? null : currentBinding.recycler;
                        RecyclerView.LayoutManager layoutManager = recycler == null ? null : recycler.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            linearLayoutManager = (LinearLayoutManager) layoutManager;
                        }
                        if (linearLayoutManager != null) {
                            linearLayoutManager.scrollToPosition(0);
                        }
                    }
                }
                BookBindingBinding binding = BookBindingFragment.this.binding;
                if (binding != null) {
                    LinearProgressIndicator linearProgressIndicator = binding.progress;
                    if (linearProgressIndicator != null) {
                        Intrinsics.checkNotNullExpressionValue(it, "it");
                        ViewKt.setVisible(linearProgressIndicator, it);
                    }
                }
            }
        });

        this.getSearchViewModel().getSearchResults().observe(this.getViewLifecycleOwner(), new Observer<List<BookInfo>>() {
            @Override
            public void onChanged(List<BookInfo> list2) {
                // The first delivery, even an empty or null list, hides the skeleton and sets
                // resultsReceived. Later view recreations then skip the placeholder, and
                // loadIfEmpty stops searching.
                if (BookBindingFragment.this.skeletonScreen != null) {
                    RecyclerViewSkeletonScreen skeletonScreen$p = BookBindingFragment.this.skeletonScreen;
                    if (null != skeletonScreen$p) {
                        skeletonScreen$p.hide();
                    }
                    BookBindingFragment.this.skeletonScreen = null;
                    BookBindingFragment.this.resultsReceived = true;
                }
                SearchFragment.SearchResultAdapter peekAdapter = BookBindingFragment.this.getAdapter();
                peekAdapter.submitList(list2);
            }
        });
    }

    /**
     * Shows a loading toast, then observes the LiveData that bindingBookInfo returns for the
     * argument book and the chosen result. On success it toasts and pops this screen off the back
     * stack; otherwise the returned text is shown as a toast. Each call adds a new observer tied
     * to the view lifecycle.
     */
    public final void bindBook(BookInfo bookInfo) {
        String string = this.getString(R.string.binding_loading);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.binding_loading)");
        ContextUtils.showToast(this, string);
        this.getSearchViewModel().bindingBookInfo(this.getNavArgs().getBook(), bookInfo).observe(this.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String message) {
                // no message means the binding succeeded, otherwise it holds the error
                boolean success = message == null || StringsKt.isBlank(message);
                if (success) {
                    Fragment fragment = BookBindingFragment.this;
                    String string = fragment.getString(R.string.binding_ok);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.binding_ok)");
                    ContextUtils.showToast(fragment, string);
                    FragmentKt.findNavController(BookBindingFragment.this).popBackStack();
                } else ContextUtils.showToast(BookBindingFragment.this, message);
            }
        });
    }

    /**
     * Throws when the binding is null, for example if called after onDestroyView or before
     * onCreateView.
     */
    public final BookBindingBinding getBinding() {
        BookBindingBinding __binding = this.binding;
        Intrinsics.checkNotNull(__binding);
        return __binding;
    }

    /**
     * Asks for confirmation before any binding starts. The message is formatted with the chosen
     * book's name and author, and only the positive button reaches bindBook, through
     * BindConfirmAction.
     */
    public final void onBookClicked(BookInfo bookInfo) {
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(context).setTitle(2131886137);
        String string = this.getString(2131886135, bookInfo.getName(), bookInfo.getAuthor());
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.bindi…fo.name, bookInfo.author)");
        builder.setMessage(string).setPositiveButton(2131886543, new BindConfirmAction(bookInfo)).show();
    }

    /**
     * Switches to manual search. It stores suggestions=false in SearchViewModel's saved state,
     * inflates the toolbar menu and sets it up as a search view prefilled with the argument book's
     * name. It then searches for that name at once, so results appear without the user typing.
     */
    public final void onSuggestionsClicked() {
        this.getSearchViewModel().getSavedStateHandle().set("suggestions", false);
        this.getBinding().toolbar.inflateMenu(2131623950);
        Toolbar toolbar = this.getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");

        Activity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        ComponentName componentName = activity.getComponentName();
        Intrinsics.checkNotNullExpressionValue(componentName, "requireActivity().componentName");
        // The SearchViewToggle callback controls whether the result list is visible while the user
        // works with the search view.
        ViewUtils2.setupSearchView(toolbar, componentName, false, this.getNavArgs().getBook().getName(), new SearchViewToggle());
        this.searchWith(this.getNavArgs().getBook().getName());
    }

    /**
     * Collapses the search view and clears the current results, so old items do not linger during
     * the new search, then starts an aggregate search for the query.
     */
    public final void searchWith(String query) {
        this.getBinding().toolbar.collapseActionView();
        this.getAdapter().submitList(null);
        this.getSearchViewModel().searchAggregate(query);
    }

    /**
     * Each of these getters runs its lazy on the first call; the view models and arguments need
     * the fragment to be attached by then.
     */
    public final ActivityViewModel getActivityViewModel() {
        return (ActivityViewModel) this.activityViewModel.getValue();
    }

    public final SearchFragment.SearchResultAdapter getAdapter() {
        return (SearchFragment.SearchResultAdapter) this.adapter.getValue();
    }

    public final BookBindingArgs getNavArgs() {
        return (BookBindingArgs) this.navArgs.getValue();
    }

    public final SearchViewModel getSearchViewModel() {
        return (SearchViewModel) this.searchViewModel.getValue();
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Adapts the two-Boolean callback from setupSearchView. The list is GONE while the first flag
     * is true and VISIBLE otherwise, and the second flag is ignored.
     */
    private final class SearchViewToggle extends Lambda implements Function2 {
        public final void toggle(boolean b1, boolean b2) {
            RecyclerView recycler = BookBindingFragment.this.getBinding().recycler;
            Intrinsics.checkNotNullExpressionValue(recycler, "binding.recycler");
            recycler.setVisibility(!b1 ? 0 : 8);
        }

        @Override
        public Object invoke(Object o1, Object o2) {
            toggle((Boolean) o1, (Boolean) o2);
            return Unit.INSTANCE;
        }

        SearchViewToggle() {
            super(2);
        }
    }

    /**
     * Captures the confirmed book so the dialog's positive button can pass it to bindBook.
     */
    private final class BindConfirmAction extends Lambda implements Function0 {
        private final BookInfo bookInfo;

        private final void confirm() {
            BookBindingFragment.this.bindBook(bookInfo);
        }

        @Override
        public Object invoke() {
            confirm();
            return Unit.INSTANCE;
        }

        BindConfirmAction(BookInfo bookInfo) {
            super(0);
            this.bookInfo = bookInfo;
        }
    }

    /**
     * Initializer for the adapter lazy; it runs once, on the first getAdapter call, and wires both
     * click handlers back to this fragment.
     */
    private final class SearchResultFactory extends Lambda implements Function0<SearchFragment.SearchResultAdapter> {

        SearchResultFactory() {
            super(0);
        }

        @Override
        public final SearchFragment.SearchResultAdapter invoke() {
            return new SearchFragment.SearchResultAdapter(new BookClickHandler(BookBindingFragment.this), new SuggestionsClickHandler(BookBindingFragment.this));
        }
    }
}
