/*
 * Shows the user's finished books as a paged list, lets the user delete an entry through a
 * one-option dialog, and keeps the list in step with each load or delete. onCreate wires the
 * recycler to a lazily built adapter and to a load-more callback. autoLoadMore then asks the
 * activity-scoped ProfileController for the next page, starting at the adapter's current item
 * count, and appends the result. Deletes go through the same controller; on success the adapter
 * gets a copy of its list without that book. The adapter's current list is the only record of what
 * has been loaded, so it also sets the next page offset.
 */
package cn.valtatra.reader.view.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.BookFinished;
import cn.valtatra.reader.model.Result;
import cn.valtatra.reader.module.RVLinearLayoutManager;
import cn.valtatra.reader.widget.FlexRecyclerView;
import cn.valtatra.reader.widget.ImageUriView;
import cn.valtatra.reader.widget.TopbarView;

import app.lib.core.controller.ProfileController;
import app.lib.core.module.ListAdapter;
import app.lib.core.module.VH;
import app.lib.core.ui.base.LifecycleActivity;
import app.lib.core.ui.base.SortDialog;
import app.lib.core.util.ToastKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt__LazyJVMKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt__CollectionsJVMKt;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.reflect.KProperty;

/**
 * /view/profile/ReadFinishedActivity.java
 * 已读完的书籍
 */
public final class ReadFinishedActivity extends LifecycleActivity {

    /**
     * Property references for the two lazy delegates. Index 0 belongs to controller and index 1 to
     * adapter, and the getters below read those indices, so the order must stay as it is.
     */
    public static final KProperty[] $$delegatedProperties = {
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReadFinishedActivity.class),
                    "controller", "getController()Lcn/valtatra/reader/controller/ProfileController;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ReadFinishedActivity.class),
                    "adapter", "getAdapter()Lcn/valtatra/reader/module/ListAdapter;"))};

    /**
     * Uses ViewModelProvider scoped to this activity, so the same ProfileController comes back on
     * every call and across configuration changes for as long as the activity's ViewModelStore
     * exists.
     */
    public final Lazy controller$delegate = LazyKt__LazyJVMKt.lazy(new Function0<ProfileController>() {
        @Override
        public final ProfileController invoke() {
            return new ViewModelProvider(ReadFinishedActivity.this)
                    .get(ProfileController.class);
        }
    });

    /**
     * The first call creates the controller through the lazy delegate, and later calls return that
     * cached instance.
     */
    public final ProfileController getController() {
        Lazy lazy = this.controller$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (ProfileController) lazy.getValue();
    }

    /**
     * Delays building the adapter until getAdapter is first called, so onCreate and every later
     * caller share one adapter instance.
     */
    public final Lazy adapter$delegate = LazyKt__LazyJVMKt.lazy(new AdapterFactory());

    final class AdapterFactory extends Lambda implements Function0<ListAdapter<BookFinished>> {
        @Override
        public final ListAdapter<BookFinished> invoke() {
            return buildAdapter();
        }

        public AdapterFactory() {
            // The argument 0 is the lambda arity, since invoke takes no parameters.
            super(0);
        }
    }

    public final ListAdapter<BookFinished> getAdapter() {
        Lazy lazy = this.adapter$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ListAdapter) lazy.getValue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findCachedViewById call, or the lookups find nothing
        // and null gets cached.
        setContentView(2131492932);
        FlexRecyclerView mReadFinishedRecycler = (FlexRecyclerView) findCachedViewById(R.id.mReadFinishedRecycler);
        Intrinsics.checkExpressionValueIsNotNull(mReadFinishedRecycler, "mReadFinishedRecycler");
        mReadFinishedRecycler.setLayoutManager(new RVLinearLayoutManager(this));
        FlexRecyclerView mReadFinishedRecycler2 = (FlexRecyclerView) findCachedViewById(R.id.mReadFinishedRecycler);
        Intrinsics.checkExpressionValueIsNotNull(mReadFinishedRecycler2, "mReadFinishedRecycler");
        // getAdapter runs AdapterFactory here, so this is where the single adapter is created.
        mReadFinishedRecycler2.setAdapter(getAdapter());
        ((FlexRecyclerView) findCachedViewById(R.id.mReadFinishedRecycler))
                .setOnLoadMoreListener(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        invoke2();
                        return Unit.INSTANCE;
                    }

                    public final void invoke2() {
                        // Runs each time the recycler asks for more rows, so every scroll to the
                        // end requests the next page.
                        autoLoadMore();
                    }
                });
    }

    /**
     * 自动加载历史书籍
     */
    public final void autoLoadMore() {
        ((TopbarView) findCachedViewById(R.id.mTopbar)).setProgressVisible(true);
        // The offset is the number of rows already shown. For example, with 40 rows loaded, the
        // request starts at 40, so deleted rows shift later offsets down.
        getController().getFinishedBooks(getAdapter().getCurrentList().size())
                .observe(this, new Observer<List<? extends BookFinished>>() {
                    @Override
                    public final void onChanged(List<? extends BookFinished> list) {
                        androidx.recyclerview.widget.ListAdapter adapter = getAdapter();
                        List currentList = getAdapter().getCurrentList();
                        Intrinsics.checkExpressionValueIsNotNull(currentList, "adapter.currentList");
                        // Builds a new list of the old rows plus the new page and submits it,
                        // rather than changing the current list in place. A null page counts as
                        // empty. With a page size of 20, a page of 13 marks the end. A full page
                        // of 20 leaves loading on, even if the next page then comes back empty.
                        adapter.submitList(CollectionsKt___CollectionsKt.plus((Collection) currentList, (Iterable) (list != null ? list : CollectionsKt__CollectionsKt.emptyList())));

                        // an empty or partial page means there is nothing more to load
                        ((FlexRecyclerView) findCachedViewById(R.id.mReadFinishedRecycler))
                                .setNoMoreData(list == null || list.isEmpty() || list.size() % 20 != 0);
                        ((TopbarView) findCachedViewById(R.id.mTopbar)).setProgressVisible(false);
                    }

                });
    }

    /**
     * 绑定列表项
     */
    final class HistoryItemBinder extends Lambda implements Function2<VH, BookFinished, Unit> {
        /**
         * Fills one row from a BookFinished. Tapping the row opens the delete dialog for that same
         * book, because the listener captures history.
         */
        public void bindItem(
                final VH item,
                final BookFinished history) {
            Intrinsics.checkParameterIsNotNull(item, "item");
            Intrinsics.checkParameterIsNotNull(history, "history");
            item.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ReadFinishedActivity.this.showItemPopupMenu(history);
                }
            });
            ((ImageUriView) item.getView().findViewById(R.id.mReadHistoryBookCover))
                    .withName(history.getBook().getName()).load(history.getBook().getCover());
            TextView mReadHistoryBookName =
                    (TextView) item.getView().findViewById(R.id.mReadHistoryBookName);
            Intrinsics.checkExpressionValueIsNotNull(mReadHistoryBookName, "item.view.mReadHistoryBookName");
            mReadHistoryBookName.setText(history.getBook().getName());
            TextView mReadHistoryBookAuthor =
                    (TextView) item.getView().findViewById(R.id.mReadHistoryBookAuthor);
            Intrinsics.checkExpressionValueIsNotNull(mReadHistoryBookAuthor, "item.view.mReadHistoryBookAuthor");
            mReadHistoryBookAuthor.setText(history.getBook().getAuthor());
            TextView mReadHistoryTime = (TextView) item.getView().findViewById(R.id.mReadHistoryTime);
            Intrinsics.checkExpressionValueIsNotNull(mReadHistoryTime, "item.view.mReadHistoryTime");
            // Shows the end day exactly as the model gives it, with no formatting here.
            mReadHistoryTime.setText(history.getEndDay());
            TextView mReadHistoryChapter =
                    (TextView) item.getView().findViewById(R.id.mReadHistoryChapter);
            Intrinsics.checkExpressionValueIsNotNull(mReadHistoryChapter, "item.view.mReadHistoryChapter");
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            // Example: No 3, time 125.9 and speed 400 give "No.3 | 累计125分钟 | 平均400字", with en-quad
            // spaces around the bars. The int cast drops the fraction of the time and does not
            // round it.
            String format = String.format("No.%d\u2000|\u2000累计%d分钟\u2000|\u2000平均%d字",
                    Arrays.copyOf(new Object[]{
                            history.getNo(),
                            (int) history.getTime(),
                            history.getSpeed()
                    }, 3));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            mReadHistoryChapter.setText(format);
        }

        @Override
        public Unit invoke(VH vh, BookFinished bookFinished) {
            // Adapts bindItem to the Function2 shape that ListAdapter expects, returning Unit.
            bindItem(vh, bookFinished);
            return Unit.INSTANCE;
        }

        HistoryItemBinder() {
            // The argument 2 is the lambda arity, matching the holder and item parameters.
            super(2);
        }
    }

    public final ListAdapter<BookFinished> buildAdapter() {
        // Supplies the row layout and HistoryItemBinder as the per-row bind function. The other
        // arguments are passed through as they are.
        return new ListAdapter<BookFinished>(2131493050, null, null,
                new HistoryItemBinder(), 6, null);
    }

    /**
     * 显示删除弹出菜单
     * @param history BookFinished
     */
    public final void showItemPopupMenu(final BookFinished history) {
        // The dialog's title is the book name and its list holds one string resource id. The
        // mapper turns each id into display text with getString.
        SortDialog sortDialog =
                new SortDialog(this, history.getBook().getName(), CollectionsKt__CollectionsJVMKt.listOf(Integer.valueOf(2131820713)),
                        new Function1<Integer, String>() {
                            @Override
                            public final String invoke(Integer it) {
                                String string = ReadFinishedActivity.this.getString(it);
                                Intrinsics.checkExpressionValueIsNotNull(string, "getString(it)");
                                return string;
                            }
                        });
        sortDialog.setOnItemClickListener(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer num) {
                // The clicked index is passed along, but with a single option every click leads to
                // removing this book.
                deleteHistory(num.intValue());
                return Unit.INSTANCE;
            }

            /**
             * 删除阅读历史记录
             * @param it Int
             */
            public final void deleteHistory(int it) {
                // The observer is tied to this activity's lifecycle, so results that arrive after
                // destroy are not delivered.
                getController().removeFinishedBook(history).observe(ReadFinishedActivity.this, new Observer<Result<Unit>>() {
                    @Override
                    public final void onChanged(Result<Unit> result) {
                        Intrinsics.checkExpressionValueIsNotNull(result, "result");
                        onRemoveResult(result, history);
                    }
                });
            }
        });
        sortDialog.show();
    }

    /**
     * 相应删除结果事件
     * @param result Result
     * @param history BookFinished
     */
    public final void onRemoveResult(Result<Unit> result, BookFinished history) {
        // The list is updated only on success. On failure the rows stay as they are and the
        // controller's message is shown.
        if (result.isSuccessful()) {
            androidx.recyclerview.widget.ListAdapter adapter = getAdapter();
            Iterable currentList = getAdapter().getCurrentList();
            Intrinsics.checkExpressionValueIsNotNull(currentList, "adapter.currentList");
            Collection arrayList = new ArrayList();
            Iterator it = currentList.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // Keeps every row whose id differs from the deleted book's id, so any duplicate
                // rows with that id are removed too.
                if (!(((BookFinished) next).getId() == history.getId())) {
                    arrayList.add(next);
                }
            }
            // Submits a fresh list, so the adapter diffs it against the old one. The row count
            // drops, and the next page offset drops with it.
            adapter.submitList((List<BookFinished>) arrayList);

            String string = getString(R.string.already_delete);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.already_delete)");
            // Uses duration 1, while the failure toast uses the helper's default.
            ToastKt.showToast(this, string, 1);
        } else {
            ToastKt.showToast$default(this, result.getMessage(), 0, 2, null);
        }
    }

    /**
     * Cache of views by resource id, filled on demand by findCachedViewById and never cleared.
     */
    public HashMap viewCache;

    public View findCachedViewById(int i) {
        // The map is created on first use, so the field stays null until a view is looked up.
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(i);
        // A missing entry and a cached null look the same here, so an id with no view is looked up
        // again on every call.
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

}
