/*
 * Lists the user's finished books page by page and lets each entry be uploaded or deleted from a
 * popup menu. Data flows from ProfileViewModel LiveData into one BaseListAdapter:
 * loadFinishedBooks asks for the page that starts at the current item count and appends it, and a
 * successful delete resubmits the list without the removed record. The view model and adapter are
 * built lazily on first use. Views are looked up once per id through findViewCached, so
 * setContentView has to run before any lookup.
 */
package cn.valtatra.reader.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ListAdapter;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.BookFinished;
import cn.valtatra.reader.model.Result;
import cn.valtatra.reader.module.RVLinearLayoutManager;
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
import kotlin.jvm.internal.StringCompanionObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ReadFinishedActivity extends BaseActivity {
    /**
     * Built by ViewModelInitializer on the first getViewModel call; later calls return the same
     * instance, scoped to this activity by ViewModelProvider so it survives configuration changes.
     */
    public final Lazy viewModel;
    /**
     * Holds the single adapter shared by the recycler and every load and delete callback; the
     * first getAdapter call, made in onCreate, triggers buildAdapter.
     */
    public final Lazy adapterLazy;
    /**
     * Id-to-View map filled by findViewCached; it stays null until the first lookup creates it.
     */
    public HashMap viewCache;

    public ReadFinishedActivity() {
        viewModel = LazyKt.lazy(new ViewModelInitializer());
        adapterLazy = LazyKt.lazy(new AdapterLazyInitializer());
    }

    /**
     * Static forwarders such as this let the nested callback classes reach the activity's members
     * through an explicit instance.
     */
    public static final ProfileViewModel viewModelOf(ReadFinishedActivity activity) {
        return activity.getViewModel();
    }

    /**
     * Supplies the view model to the lazy field, so invoke runs on first access rather than at
     * construction.
     */
    final class ViewModelInitializer extends Lambda<ProfileViewModel> implements Function0<ProfileViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final ProfileViewModel invoke() {
            return new ViewModelProvider(ReadFinishedActivity.this).get(ProfileViewModel.class);
        }
    }

    /**
     * Target of the recycler's load-more callback; each call fetches one more page.
     */
    public static final void loadMore(ReadFinishedActivity activity) {
        activity.loadFinishedBooks();
    }

    public static final BaseListAdapter<BookFinished> createAdapter(ReadFinishedActivity activity) {
        return activity.buildAdapter();
    }

    public static final BaseListAdapter<BookFinished> adapterOf(ReadFinishedActivity activity) {
        return activity.getAdapter();
    }

    /**
     * Initializer for adapterLazy; it delegates to buildAdapter through createAdapter.
     */
    final class AdapterLazyInitializer extends Lambda<BaseListAdapter<BookFinished>> implements Function0<BaseListAdapter<BookFinished>> {
        AdapterLazyInitializer() {
            super(0);
        }

        @Override
        public final BaseListAdapter<BookFinished> invoke() {
            return ReadFinishedActivity.createAdapter(ReadFinishedActivity.this);
        }
    }

    /**
     * Within this class the load-more listener is the only caller, so even the first page arrives
     * only when the recycler fires that listener. The progress indicator is shown here and hidden
     * once the observer receives a page.
     */
    public final void loadFinishedBooks() {
        ((TopbarView) findViewCached(R.id.mTopbar)).setProgressVisible(true);
        // The offset is the number of items already shown: 0 on the first call, 20 after one full
        // page, 40 after two.
        getViewModel().getFinished(getAdapter().getCurrentList().size()).observe(this, new Observer<List<BookFinished>>() {
            @Override
            public final void onChanged(List<BookFinished> list) {
                ListAdapter adapter = ReadFinishedActivity.adapterOf(ReadFinishedActivity.this);
                List currentList = ReadFinishedActivity.adapterOf(ReadFinishedActivity.this).getCurrentList();
                // plus builds a new list, so ListAdapter receives a different instance and diffs
                // it against the old one. A null page counts as empty and keeps the existing
                // items; for example, 20 shown plus 20 received submits 40.
                adapter.submitList(CollectionsKt.plus(currentList, list != null ? list : CollectionsKt.<BookFinished>emptyList()));
                // A page holds 20 items, so an empty or partial page means there is nothing more to load
                ((FlexRecyclerView) findViewCached(R.id.mReadFinishedRecycler)).setNoMore(list == null || list.isEmpty() || list.size() % 20 != 0);
                ((TopbarView) findViewCached(R.id.mTopbar)).setProgressVisible(false);
            }
        });
    }

    /**
     * Builds the adapter on the same row layout id and view ids that ReadHistoryActivity uses. The
     * binder fills in the cover, name, author, end day and a summary line, and makes a click on
     * the row open the item menu.
     */
    public final BaseListAdapter<BookFinished> buildAdapter() {
        final class ItemBinder extends Lambda implements Function2 {
            ItemBinder() {
                super(2);
            }

            /**
             * Runs each time a row is bound. The click listener is replaced on every bind, so a
             * recycled row always opens the menu for the record it currently shows.
             */
            public final void bind(ItemHolder item, BookFinished history) {
                item.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ReadFinishedActivity.showItemMenuOf(ReadFinishedActivity.this, history);
                    }
                });
                ((ImageUriView) item.getView().findViewById(R.id.mReadHistoryBookCover)).setHint(history.getBook().getName());
                // Loads the cover after the hint is set, so the book name is available while the
                // image loads.
                ImageUriView.loadImage$default((ImageUriView) item.getView().findViewById(R.id.mReadHistoryBookCover), history.getBook().getCover(), null, 2, null);
                TextView textView = (TextView) item.getView().findViewById(R.id.mReadHistoryBookName);
                textView.setText(history.getBook().getName());
                TextView textView2 = (TextView) item.getView().findViewById(R.id.mReadHistoryBookAuthor);
                textView2.setText(history.getBook().getAuthor());
                TextView textView3 = (TextView) item.getView().findViewById(R.id.mReadHistoryTime);
                textView3.setText(history.getEndDay());
                TextView textView4 = (TextView) item.getView().findViewById(R.id.mReadHistoryChapter);
                StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                // The summary joins three values with en-quad spaces and vertical bars: the
                // record's number, its time cast to int, and its speed. For example, number 3,
                // time 125 and speed 800 print as 3, 125 and 800 in that order.
                String format = String.format("No.%d\u2000|\u2000累计%d分钟\u2000|\u2000平均%d字", Arrays.copyOf(new Object[]{Integer.valueOf(history.getNo()), Integer.valueOf((int) history.getTime()), Integer.valueOf(history.getSpeed())}, 3));
                textView4.setText(format);
            }

            @Override
            public Object invoke(Object item, Object history) {
                // The adapter calls the binder with untyped arguments; the casts rely on it
                // passing an ItemHolder and a BookFinished.
                bind((ItemHolder) item, (BookFinished) history);
                return Unit.INSTANCE;
            }
        }
        // Pairs the row layout with the binder and leaves the other constructor arguments at their
        // defaults.
        return new BaseListAdapter<>(2131493068, null, null, new ItemBinder(), 6, null);
    }

    /**
     * Returns the lazily built adapter; the first call runs buildAdapter.
     */
    public final BaseListAdapter<BookFinished> getAdapter() {
        return (BaseListAdapter) this.adapterLazy.getValue();
    }

    /**
     * Returns the same activity-scoped view model on every call.
     */
    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) this.viewModel.getValue();
    }

    /**
     * Forwarder that the delete observer uses to reach handleDeleteResult.
     */
    public static final void onDeleteResult(ReadFinishedActivity activity, Result<Unit> it, BookFinished history) {
        activity.handleDeleteResult(it, history);
    }

    /**
     * On success, keeps only the entries whose id differs from the deleted record, so every
     * duplicate of that id also goes. Example: ids [4, 7, 9] with 7 deleted become [4, 9]. On
     * failure the list is untouched and the result's message is shown as an error.
     */
    public final void handleDeleteResult(Result<Unit> result, BookFinished history) {
        if (result.isSuccessful()) {
            ListAdapter adapter = getAdapter();
            List currentList = getAdapter().getCurrentList();
            List remaining = new ArrayList();
            for (Object element : currentList) {
                if (((BookFinished) element).getId() != history.getId()) {
                    remaining.add(element);
                }
            }
            // A fresh list is required here, because ListAdapter ignores a resubmission of the
            // instance it already holds.
            adapter.submitList(remaining);
            String string = getString(R.string.already_delete);
            ToastUtils.show(this, string, 1);
            return;
        }
        ToastUtils.showError$default(this, result.getMessage(), 0, 2, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewCached calls below; a lookup made
        // earlier finds no view.
        setContentView(2131492932);
        ((FlexRecyclerView) findViewCached(R.id.mReadFinishedRecycler)).setLayoutManager(new RVLinearLayoutManager(this));
        ((FlexRecyclerView) findViewCached(R.id.mReadFinishedRecycler)).setAdapter(getAdapter());
        // Wraps loadMore as the recycler's load-more listener. This is the path that fetches every
        // page, including the first.
        final class LoadMoreCallback extends Lambda implements Function0 {
            LoadMoreCallback() {
                super(0);
            }

            @Override
            public Object invoke() {
                ReadFinishedActivity.loadMore(ReadFinishedActivity.this);
                return Unit.INSTANCE;
            }
        }
        ((FlexRecyclerView) findViewCached(R.id.mReadFinishedRecycler)).setOnLoadMoreListener(new LoadMoreCallback());
    }

    /**
     * Opens a dialog titled with the book name that lists two string resource ids, shown as text
     * through TitleResolver. Choosing 2131820994 uploads the book by its id and toasts the
     * outcome. Any other choice deletes the finished record and, if that succeeds, removes it from
     * the list.
     */
    public final void showItemMenu(BookFinished finished) {
        final class TitleResolver extends Lambda implements Function1 {
            TitleResolver() {
                super(1);
            }

            /**
             * Turns a menu entry id into its displayed text with getString.
             */
            public final String title(int id) {
                return ReadFinishedActivity.this.getString(id);
            }

            @Override
            public Object invoke(Object id) {
                return title(((Number) id).intValue());
            }
        }
        SortDialog dialog = new SortDialog<>(this, finished.getBook().getName(), CollectionsKt.listOf(new Integer[]{2131820994, 2131820711}), new TitleResolver());
        final class ItemSelectedHandler extends Lambda implements Function1 {
            ItemSelectedHandler() {
                super(1);
            }

            public final void select(int id) {
                // Only 2131820994 takes the upload branch; every other id reaches the delete call.
                if (id != 2131820994) {
                    // The record travels with the result to handleDeleteResult, which needs its id
                    // to filter the list.
                    ReadFinishedActivity.viewModelOf(ReadFinishedActivity.this).deleteFinished(finished)
                            .observe(ReadFinishedActivity.this, new Observer<Result<Unit>>() {
                        @Override
                        public final void onChanged(Result<Unit> result) {
                            ReadFinishedActivity.onDeleteResult(ReadFinishedActivity.this, result, finished);
                        }
                    });
                } else {
                    ReadFinishedActivity.viewModelOf(ReadFinishedActivity.this).uploadBook(finished.getBook().getId())
                            .observe(ReadFinishedActivity.this, new Observer<Result<Unit>>() {
                        @Override
                        public final void onChanged(Result<Unit> result) {
                            // Success shows a fixed text and failure shows the result's message,
                            // each with a different toast type value.
                            ToastUtils.show(ReadFinishedActivity.this,
                                    result.isSuccessful() ? "已上报" : result.getMessage(),
                                    result.isSuccessful() ? 1 : 3);
                        }
                    });
                }
            }

            @Override
            public Object invoke(Object id) {
                select(((Number) id).intValue());
                return Unit.INSTANCE;
            }
        }
        dialog.setOnItemSelectedListener(new ItemSelectedHandler());
        dialog.show();
    }

    public static final void showItemMenuOf(ReadFinishedActivity activity, BookFinished history) {
        activity.showItemMenu(history);
    }

    /**
     * Finds a view once per id and then returns it from the map. A null result is stored but reads
     * back as null, so a missing view is searched for again on every call.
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
