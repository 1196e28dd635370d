/*
 * Shows the user's reading history as a paged list of book progress records and lets each row open
 * a popup of actions. Pages come from the profile controller's loadHistory, offset by the
 * adapter's current row count, and are appended to the adapter's list; the recycler's load-more
 * callback drives this. Tapping a row opens a dialog whose chosen resource id triggers a search, a
 * removal or a report, and a successful removal rebuilds the list without that record. Controller
 * and adapter are created lazily on first access and shared by all these paths.
 */
package cn.valtatra.reader.view.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ListAdapter;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.BookProgress;
import cn.valtatra.reader.model.Result;
import cn.valtatra.reader.module.RVLinearLayoutManager;
import cn.valtatra.reader.view.main.SearchActivity;
import cn.valtatra.reader.widget.FlexRecyclerView;
import cn.valtatra.reader.widget.ImageUriView;
import cn.valtatra.reader.widget.TopbarView;

import cn.valtatra.reader.controller.ProfileController;
import cn.valtatra.reader.util.ToastKt;
import cn.valtatra.reader.module.VH;
import cn.valtatra.reader.module.ListAdapter2;
import cn.valtatra.reader.view.aac.BaseActivity;
import cn.valtatra.reader.view.aac.SortDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ReadHistoryActivity extends BaseActivity {

    /**
     * Built on the first getController call rather than at construction, so the ViewModelProvider
     * only runs once the activity is attached.
     */
    public final Lazy controller$delegate = LazyKt.lazy(new ControllerInitializer());
    public final Lazy adapter$delegate = LazyKt.lazy(new AdapterInitializer());

    /**
     * Maps a view id to the View found for it; filled on demand by findCachedView and never
     * cleared.
     */
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The recycler gets its layout manager, the lazily built adapter and the load-more
        // callback; onCreate itself starts no load, so rows only arrive through that callback.
        setContentView(2131492933);
        ((FlexRecyclerView) findCachedView(R.id.mReadHistoryRecycler)).setLayoutManager(new RVLinearLayoutManager(this));
        ((FlexRecyclerView) findCachedView(R.id.mReadHistoryRecycler)).setAdapter(getAdapter());
        ((FlexRecyclerView) findCachedView(R.id.mReadHistoryRecycler)).setOnLoadMoreListener(
                new LoadMoreCallback());
    }

    /**
     * The offset sent to loadHistory is the number of rows already shown, so with 40 rows loaded
     * the next request starts at 40. The topbar progress indicator stays on until the observer
     * runs.
     */
    public final void autoLoadMore() {
        ((TopbarView) findCachedView(R.id.mTopbar)).setProgressVisible(true);
        // Each call registers a new observer on the returned LiveData, bound to this activity's
        // lifecycle.
        getController().loadHistory(getAdapter().getCurrentList().size()).observe(this,
                new Observer<List<BookProgress>>() {
                    @Override
                    public final void onChanged(List<BookProgress> list) {
                        ListAdapter adapter = getAdapter();
                        List currentList = getAdapter().getCurrentList();
                        // The page is appended after the existing rows, and a null page counts as
                        // empty, so the list is resubmitted unchanged. More pages are assumed only
                        // when the page is non-empty and its size is a multiple of 20: a page of
                        // 20 keeps loading enabled, while 13 or 0 turns it off.
                        adapter.submitList(CollectionsKt___CollectionsKt.plus(currentList,
                                list != null ? list : CollectionsKt__CollectionsKt.emptyList()));
                        ((FlexRecyclerView) ReadHistoryActivity.this.findCachedView(R.id.mReadHistoryRecycler))
                                .setHasMore(((list == null || list.isEmpty()) ? 1 : 0) == 0 && list.size() % 20 == 0);
                        ((TopbarView) ReadHistoryActivity.this.findCachedView(R.id.mTopbar)).setProgressVisible(false);
                    }
                });
    }

    /**
     * AdapterBuilder supplies the binding for each row of the given item layout.
     */
    public final ListAdapter2<BookProgress> buildAdapter() {
        // mask 6: the second and third constructor arguments take their defaults
        return new ListAdapter2<>(2131493050, null, null, new AdapterBuilder(), 6, null);
    }

    public final void showItemPopupMenu(final BookProgress progress) {
        // The dialog is titled with the book's name and offers three string resource ids;
        // TitleResolver turns each id into its text and PopupClickHandler receives the chosen id.
        SortDialog sortDialog = new SortDialog<>(
                this,
                progress.getBook().getName(),
                CollectionsKt__CollectionsKt.listOf(2131820984, 2131820996, 2131820713),
                new TitleResolver());
        sortDialog.setOnItemClickListener(new PopupClickHandler(progress));
        sortDialog.show();
    }

    /**
     * On success, every row whose id equals the removed record's id is dropped and the filtered
     * list is resubmitted. For example, rows with ids 3, 7 and 9 and removal of 7 leave 3 and 9.
     * On failure, the result's message is toasted and the list is left as it was.
     */
    public final void onRemoveResult(Result<Unit> result, BookProgress progress) {
        if (result.isSuccessful()) {
            ListAdapter adapter = getAdapter();
            Iterable currentList = getAdapter().getCurrentList();
            ArrayList arrayList = new ArrayList();

            for (Object element : currentList) {
                // Matching is by id only, so several rows sharing the id are all removed.
                if (!(((BookProgress) element).getId() == progress.getId())) {
                    arrayList.add(element);
                }
            }
            adapter.submitList((List) arrayList);
            ToastKt.showToast(this, "已删除", 1);
        } else {
            // mask 2: the toast type takes its default
            ToastKt.showToast$default(this, result.getMessage(), 0, 2, null);
        }
    }

    /**
     * Finds a view by id once and caches it. A null lookup is stored too, but it reads back as
     * null, so the next call searches again.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public final ListAdapter2<BookProgress> getAdapter() {
        Lazy delegate = adapter$delegate;
        // Index 1 belongs to the adapter and index 0 to the controller, matching the order of
        // delegatedProperties.
        KProperty property = delegatedProperties[1];
        return (ListAdapter2) delegate.getValue();
    }

    public final ProfileController getController() {
        Lazy delegate = controller$delegate;
        KProperty property = delegatedProperties[0];
        return (ProfileController) delegate.getValue();
    }

    /**
     * Property references for the two lazy delegates, controller first and adapter second, in the
     * order the getters index them.
     */
    public static final KProperty[] delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReadHistoryActivity.class), "controller",
                    "getController()Lcn/valtatra/reader/controller/ProfileController;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReadHistoryActivity.class), "adapter",
                    "getAdapter()Lcn/valtatra/reader/module/ListAdapter;"))};

    /**
     * Handles the resource id picked in the popup for one progress record. The three checks are
     * independent, and an id matching none of them does nothing.
     */
    private final class PopupClickHandler extends Lambda implements Function1 {

        private final BookProgress progress;

        public PopupClickHandler(BookProgress progress) {
            super(1);
            this.progress = progress;
        }

        public void invoke(int resId) {
            if (resId == 2131820996) {
                // Opens the search screen with the book's name under the "search" extra.
                startActivity(new Intent(ReadHistoryActivity.this, SearchActivity.class)
                        .putExtra("search", progress.getBook().getName()));
            }
            if (resId == 2131820713) {
                // Asks the controller to delete this record and passes the result to
                // onRemoveResult, which only changes the list on success.
                getController().removeHistory(progress).observe(ReadHistoryActivity.this,
                        new Observer<Result<Unit>>() {
                            @Override
                            public final void onChanged(Result<Unit> result) {
                                onRemoveResult(result, progress);
                            }
                        });
            }
            if (resId == 2131820984) {
                // Reports the book by its id. The toast shows a fixed text with one type on
                // success and the result's message with another type on failure.
                getController().reportBook(progress.getBook().getId()).observe(ReadHistoryActivity.this,
                        new Observer<Result<Unit>>() {
                            @Override
                            public final void onChanged(Result<Unit> result) {
                                ToastKt.showToast(ReadHistoryActivity.this,
                                        result.isSuccessful() ? "已上报" : result.getMessage(),
                                        result.isSuccessful() ? 1 : 3);
                            }
                        });
            }
        }

        /**
         * Generic entry called by the dialog; it unboxes the id and returns Unit as Function1
         * requires.
         */
        @Override
        public Object invoke(Object obj) {
            invoke(((Number) obj).intValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Turns each dialog option id into its text through the activity's getString.
     */
    private final class TitleResolver extends Lambda implements Function1 {

        public TitleResolver() {
            super(1);
        }

        public final String getStringResource(int i) {
            String string = getString(i);
            return string;
        }

        @Override
        public Object invoke(Object obj) {
            return getStringResource(((Number) obj).intValue());
        }
    }

    /**
     * Binds one history record into a row. A click opens the popup, and the cover, name, author,
     * total and chapter title fill the row's views.
     */
    private final class AdapterBuilder extends Lambda implements Function2 {

        public AdapterBuilder() {
            super(2);
        }

        public void bindItem(VH item, final BookProgress history) {
            item.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    showItemPopupMenu(history);
                }
            });
            ((ImageUriView) item.getView().findViewById(R.id.mReadHistoryBookCover)).withTitle(
                    history.getBook().getName()).load((Object) history.getBook().getCover());
            TextView textView = (TextView) item.getView().findViewById(R.id.mReadHistoryBookName);
            textView.setText(history.getBook().getName());
            TextView textView2 = (TextView) item.getView().findViewById(R.id.mReadHistoryBookAuthor);
            textView2.setText(history.getBook().getAuthor());
            TextView textView3 = (TextView) item.getView().findViewById(R.id.mReadHistoryTime);
            // The sync total is narrowed to int before being formatted into the string resource.
            textView3.setText(getString(2131820796,
                    ((int) history.getSync().getTotal())));
            TextView textView4 = (TextView) item.getView().findViewById(R.id.mReadHistoryChapter);
            textView4.setText(getString(2131820795, history.getSync().getTitle()));
        }

        @Override
        public Object invoke(Object obj, Object obj2) {
            bindItem((VH) obj, (BookProgress) obj2);
            return Unit.INSTANCE;
        }
    }

    /**
     * Produces the adapter on the first getAdapter call.
     */
    private final class AdapterInitializer extends Lambda<ListAdapter2<BookProgress>>
            implements Function0<ListAdapter2<BookProgress>> {

        public AdapterInitializer() {
            super(0);
        }

        @Override
        public final ListAdapter2<BookProgress> invoke() {
            return buildAdapter();
        }
    }

    /**
     * Gets the controller from a ViewModelProvider scoped to this activity, so the same instance
     * survives configuration changes while the activity's store lives.
     */
    private final class ControllerInitializer extends Lambda<ProfileController> implements Function0<ProfileController> {

        public ControllerInitializer() {
            super(0);
        }

        @Override
        public final ProfileController invoke() {
            return new ViewModelProvider(ReadHistoryActivity.this).get(ProfileController.class);
        }
    }

    /**
     * Load-more hook given to the recycler. Each call runs autoLoadMore, which fetches the next
     * page starting at the current row count.
     */
    private final class LoadMoreCallback extends Lambda implements Function0 {

        public LoadMoreCallback() {
            super(0);
        }

        public void invokeLoadMore() {
            autoLoadMore();
        }

        @Override
        public Object invoke() {
            invokeLoadMore();
            return Unit.INSTANCE;
        }
    }
}
