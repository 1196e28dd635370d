/*
 * Lists the user's reading progress records page by page. A popup menu on each entry offers
 * upload, a search by the book's name, or deletion. ProfileViewModel LiveData feeds one lazily
 * built BaseListAdapter: loadReadHistory appends the page that starts at the current item count,
 * and a successful delete resubmits the list without that record. Views are cached per id by
 * findViewCached, so onCreate sets the content view before any lookup.
 */
package cn.valtatra.reader.ui.profile;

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
import cn.valtatra.reader.ui.main.SearchActivity;
import cn.valtatra.reader.widget.FlexRecyclerView;
import cn.valtatra.reader.widget.ImageUriView;
import cn.valtatra.reader.widget.TopbarView;

import app.core.lib.common.BaseListAdapter;
import app.core.lib.common.ItemHolder;
import app.core.lib.ui.base.BaseActivity;
import app.core.lib.ui.base.SortDialog;
import app.core.lib.util.ToastUtils;
import app.core.lib.viewmodel.ProfileViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ReadHistoryActivity extends BaseActivity {
    /**
     * Created on the first getViewModel call and reused afterwards; ViewModelProvider ties it to
     * this activity's lifetime across configuration changes.
     */
    public final Lazy viewModel;
    /**
     * Holds the one adapter that the recycler, the page loader and the delete handler all share;
     * buildAdapter runs only on the first getAdapter call.
     */
    public final Lazy adapterLazy;
    /**
     * Lazily created id-to-View map used by findViewCached.
     */
    public HashMap viewCache;

    public ReadHistoryActivity() {
        viewModel = LazyKt.lazy(new ViewModelInitializer());
        adapterLazy = LazyKt.lazy(new AdapterLazyInitializer());
    }

    /**
     * Static forwarders like this one give the nested callbacks an explicit route to the
     * activity's members.
     */
    public static final BaseListAdapter<BookProgress> adapterOf(ReadHistoryActivity activity) {
        return activity.getAdapter();
    }

    /**
     * Called by the load-more callback; each call requests one further page.
     */
    public static final void loadMore(ReadHistoryActivity activity) {
        activity.loadReadHistory();
    }

    public static final BaseListAdapter<BookProgress> createAdapter(ReadHistoryActivity activity) {
        return activity.buildAdapter();
    }

    public static final ProfileViewModel viewModelOf(ReadHistoryActivity activity) {
        return activity.getViewModel();
    }

    /**
     * Lazy initializer for the view model; it runs on first access, not at construction.
     */
    final class ViewModelInitializer extends Lambda<ProfileViewModel> implements Function0<ProfileViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final ProfileViewModel invoke() {
            return new ViewModelProvider(ReadHistoryActivity.this).get(ProfileViewModel.class);
        }
    }

    /**
     * Lazy initializer for the adapter; it routes to buildAdapter through createAdapter.
     */
    final class AdapterLazyInitializer extends Lambda<BaseListAdapter<BookProgress>> implements Function0<BaseListAdapter<BookProgress>> {
        AdapterLazyInitializer() {
            super(0);
        }

        @Override
        public final BaseListAdapter<BookProgress> invoke() {
            return ReadHistoryActivity.createAdapter(ReadHistoryActivity.this);
        }
    }

    /**
     * The only caller in this class is the load-more listener, so the first page also comes from
     * the recycler firing it. The progress indicator stays visible until the observer receives a
     * page.
     */
    public final void loadReadHistory() {
        ((TopbarView) findViewCached(R.id.mTopbar)).setProgressVisible(true);
        // Passing the current size as the offset makes the calls request 0, then 20, then 40, as
        // full pages accumulate.
        getViewModel().getHistory(getAdapter().getCurrentList().size()).observe(this, new Observer<List<BookProgress>>() {
            @Override
            public final void onChanged(List<BookProgress> list) {
                ListAdapter adapter = ReadHistoryActivity.adapterOf(ReadHistoryActivity.this);
                List currentList = ReadHistoryActivity.adapterOf(ReadHistoryActivity.this).getCurrentList();
                // Concatenating into a new list gives ListAdapter a different instance to diff; a
                // null page adds nothing and keeps what is already shown.
                adapter.submitList(CollectionsKt.plus(currentList, list != null ? list : CollectionsKt.<BookProgress>emptyList()));
                // A page holds 20 items, so an empty or partial page means there is nothing more to load
                ((FlexRecyclerView) findViewCached(R.id.mReadHistoryRecycler)).setNoMore(list == null || list.isEmpty() || list.size() % 20 != 0);
                ((TopbarView) findViewCached(R.id.mTopbar)).setProgressVisible(false);
            }
        });
    }

    /**
     * Uses the same row layout and view ids as ReadFinishedActivity. The time and chapter lines
     * come from format string resources filled with the sync total (cast to int) and the sync
     * title. A click on the row opens the item menu for that record.
     */
    public final BaseListAdapter<BookProgress> buildAdapter() {
        final class ItemBinder extends Lambda implements Function2 {
            ItemBinder() {
                super(2);
            }

            /**
             * The click listener is set again on every bind, so a recycled row opens the menu for
             * its current record, not an earlier one.
             */
            public final void bind(ItemHolder item, BookProgress history) {
                item.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ReadHistoryActivity.showItemMenuOf(ReadHistoryActivity.this, history);
                    }
                });
                ((ImageUriView) item.getView().findViewById(R.id.mReadHistoryBookCover)).setHint(history.getBook().getName());
                // Loads the cover image after the hint is set to the book name.
                ImageUriView.loadImage$default((ImageUriView) item.getView().findViewById(R.id.mReadHistoryBookCover), history.getBook().getCover(), null, 2, null);
                TextView textView = (TextView) item.getView().findViewById(R.id.mReadHistoryBookName);
                textView.setText(history.getBook().getName());
                TextView textView2 = (TextView) item.getView().findViewById(R.id.mReadHistoryBookAuthor);
                textView2.setText(history.getBook().getAuthor());
                TextView textView3 = (TextView) item.getView().findViewById(R.id.mReadHistoryTime);
                // getString fills the resource's placeholder with the total; for example, a total
                // of 42 is passed as the integer 42.
                textView3.setText(ReadHistoryActivity.this.getString(2131820803, new Object[]{Integer.valueOf((int) history.getSync().getTotal())}));
                TextView textView4 = (TextView) item.getView().findViewById(R.id.mReadHistoryChapter);
                // The chapter line inserts the sync title into its format resource, unchanged.
                textView4.setText(ReadHistoryActivity.this.getString(2131820802, new Object[]{history.getSync().getTitle()}));
            }

            @Override
            public Object invoke(Object item, Object history) {
                // The casts rely on the adapter passing an ItemHolder and a BookProgress.
                bind((ItemHolder) item, (BookProgress) history);
                return Unit.INSTANCE;
            }
        }
        // Combines the row layout with the binder; the remaining constructor arguments keep their
        // defaults.
        return new BaseListAdapter<>(2131493068, null, null, new ItemBinder(), 6, null);
    }

    /**
     * The first call builds the adapter; later calls return that same instance.
     */
    public final BaseListAdapter<BookProgress> getAdapter() {
        return (BaseListAdapter) this.adapterLazy.getValue();
    }

    /**
     * Returns the activity-scoped view model, created on first call.
     */
    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) this.viewModel.getValue();
    }

    /**
     * Forwarder the delete observer uses to reach handleDeleteResult.
     */
    public static final void onDeleteResult(ReadHistoryActivity activity, Result<Unit> it, BookProgress history) {
        activity.handleDeleteResult(it, history);
    }

    /**
     * On success, every entry sharing the deleted record's id is dropped; for example, ids [2, 5,
     * 5, 8] with 5 deleted become [2, 8]. The new list is submitted and a fixed toast text is
     * shown. On failure the list stays as it is and the result's message is shown as an error.
     */
    public final void handleDeleteResult(Result<Unit> result, BookProgress history) {
        if (result.isSuccessful()) {
            ListAdapter adapter = getAdapter();
            List currentList = getAdapter().getCurrentList();
            List remaining = new ArrayList();
            for (Object element : currentList) {
                if (((BookProgress) element).getId() != history.getId()) {
                    remaining.add(element);
                }
            }
            // Must be a new list instance, because ListAdapter does nothing when handed the list
            // it already holds.
            adapter.submitList(remaining);
            ToastUtils.show(this, "已删除", 1);
            return;
        }
        ToastUtils.showError$default(this, result.getMessage(), 0, 2, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the content view before the cached lookups below, which would otherwise find
        // nothing.
        setContentView(2131492933);
        ((FlexRecyclerView) findViewCached(R.id.mReadHistoryRecycler)).setLayoutManager(new RVLinearLayoutManager(this));
        ((FlexRecyclerView) findViewCached(R.id.mReadHistoryRecycler)).setAdapter(getAdapter());
        // Makes loadMore the recycler's load-more listener, which is how every page, the first
        // included, gets fetched.
        final class LoadMoreCallback extends Lambda implements Function0 {
            LoadMoreCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                ReadHistoryActivity.loadMore(ReadHistoryActivity.this);
                return Unit.INSTANCE;
            }
        }
        ((FlexRecyclerView) findViewCached(R.id.mReadHistoryRecycler)).setOnLoadMoreListener(new LoadMoreCallback());
    }

    /**
     * Shows a dialog titled with the book name that lists three string resource ids, turned into
     * text by TitleResolver. 2131820711 deletes the progress record. 2131820994 uploads the book
     * by id and toasts the outcome. 2131821006 opens SearchActivity with the book name under the
     * extra "search". Any other id does nothing.
     */
    public final void showItemMenu(BookProgress progress) {
        final class TitleResolver extends Lambda implements Function1 {
            TitleResolver() {
                super(1);
            }

            /**
             * Resolves a menu entry id to its text through getString.
             */
            public final String title(int id) {
                return ReadHistoryActivity.this.getString(id);
            }

            @Override
            public Object invoke(Object id) {
                return title(((Number) id).intValue());
            }
        }
        SortDialog dialog = new SortDialog<>(this, progress.getBook().getName(), CollectionsKt.listOf(new Integer[]{2131820994, 2131821006, 2131820711}), new TitleResolver());
        final class ItemSelectedHandler extends Lambda implements Function1 {
            ItemSelectedHandler() {
                super(1);
            }

            public final void select(int id) {
                // The branches are nested: the delete id is tested first, then the upload id, then
                // the search id, and an unmatched id falls through every test without acting.
                if (id != 2131820711) {
                    if (id != 2131820994) {
                        if (id == 2131821006) {
                            // The book name is passed under the extra key "search", which
                            // SearchActivity reads.
                            ReadHistoryActivity.this.startActivity(new Intent(ReadHistoryActivity.this,
                                    SearchActivity.class).putExtra("search", progress.getBook().getName()));
                        }
                    } else {
                        ReadHistoryActivity.viewModelOf(ReadHistoryActivity.this).uploadBook(progress.getBook().getId())
                                .observe(ReadHistoryActivity.this, new Observer<Result<Unit>>() {
                            @Override
                            public final void onChanged(Result<Unit> result) {
                                // The toast shows a fixed text on success or the result's message
                                // on failure, with a different type value for each.
                                ToastUtils.show(ReadHistoryActivity.this,
                                        result.isSuccessful() ? "已上报" : result.getMessage(),
                                        result.isSuccessful() ? 1 : 3);
                            }
                        });
                    }
                } else {
                    // The record is passed on with the result, because handleDeleteResult filters
                    // the list by its id.
                    ReadHistoryActivity.viewModelOf(ReadHistoryActivity.this).deleteHistory(progress)
                            .observe(ReadHistoryActivity.this, new Observer<Result<Unit>>() {
                        @Override
                        public final void onChanged(Result<Unit> result) {
                            ReadHistoryActivity.onDeleteResult(ReadHistoryActivity.this, result, progress);
                        }
                    });
                }
            }

            @Override
            public Object invoke(Object id) {
                // The dialog passes the chosen id as an untyped Number, which is converted to int
                // here.
                select(((Number) id).intValue());
                return Unit.INSTANCE;
            }
        }
        dialog.setOnItemSelectedListener(new ItemSelectedHandler());
        dialog.show();
    }

    public static final void showItemMenuOf(ReadHistoryActivity activity, BookProgress history) {
        activity.showItemMenu(history);
    }

    /**
     * Returns the cached view for an id, finding and storing it on the first request. A null
     * result reads back as null, so a missing view is looked up again each time.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
