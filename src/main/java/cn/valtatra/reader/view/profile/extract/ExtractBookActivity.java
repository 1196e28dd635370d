/*
 * Lists the user's extract books in a RecyclerView and keeps the list in step with the books
 * LiveData of a lazily created ExtractViewModel. Tapping a row starts ExtractsActivity with that
 * book in the intent. Long-pressing a row opens a dialog with edit and delete, and the top bar
 * menu opens the editor with no book. A delete asks the view model first and drops the book from
 * the adapter's current list only when the returned message is null or blank; any other message is
 * shown as a toast.
 */
package cn.valtatra.reader.view.profile.extract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.ExtractBook;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.TopbarView;

import app.core.shared.controller.ExtractViewModel;
import app.core.shared.util.ToastKt;
import app.core.shared.module.BookSourceViewHolder;
import app.core.shared.module.ListAdapter2;
import app.core.shared.view.aac.BaseActivity;
import app.core.shared.view.aac.SortDialog;
import app.core.shared.view.dialog.editor.EditExtractBookDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class ExtractBookActivity extends BaseActivity {
    public static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ExtractBookActivity.class), "controller", "getController()Lcn/valtatra/reader/controller/CommunityController;"))};
    /**
     * Created on the first findCachedView call and maps a view id to the view found for it; a null
     * lookup is stored as null, so that id is looked up again next time.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Rows use item_extract_book and are filled by ItemBinder; the list only changes through
     * submitList in the books observer and in deleteExtractBook.
     */
    public final ListAdapter2<ExtractBook> adapter = new ListAdapter2<>(R.layout.item_extract_book, null, null, new ItemBinder(), 6, null);
    /**
     * Lazy, so ViewModelProvider runs on the first getViewModel call, when the activity already
     * exists, rather than during field setup.
     */
    public final Lazy viewModelDelegate = LazyKt.lazy(new ViewModelInitializer());

    /**
     * Forwards to deleteExtractBook; SelectorClickHandler reaches the activity's methods through
     * these static helpers.
     */
    public static final void access$deleteExtractBook(ExtractBookActivity activity, ExtractBook book) {
        activity.deleteExtractBook(book);
    }

    public static final void access$editExtractBook(ExtractBookActivity activity, ExtractBook book) {
        activity.editExtractBook(book);
    }

    public static final void access$showSelectorDialog(ExtractBookActivity activity, ExtractBook book) {
        activity.showSelectorDialog(book);
    }

    public static final ListAdapter2<ExtractBook> access$getAdapter$p(ExtractBookActivity activity) {
        return activity.adapter;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before findCachedView, since findViewById searches the content
        // view and the cache would otherwise store nulls.
        setContentView((int) R.layout.activity_extract_book);
        ((TopbarView) findCachedView(R.id.mTopbar)).setOnMenuClickListener(new MenuClickListener());
        RecyclerView mExtractBookRecycler = (RecyclerView) findCachedView(R.id.mExtractBookRecycler);
        Intrinsics.checkExpressionValueIsNotNull(mExtractBookRecycler, "mExtractBookRecycler");
        mExtractBookRecycler.setAdapter(this.adapter);
        // Bound to this activity's lifecycle; each emission replaces the whole adapter list.
        getViewModel().getBooks().observe(this, new Observer<List<ExtractBook>>() {
            @Override
            public final void onChanged(List<ExtractBook> list) {
                ExtractBookActivity.this.adapter.submitList(list);
            }
        });
    }

    /**
     * The first call runs ViewModelInitializer; later calls return the same instance.
     */
    public final ExtractViewModel getViewModel() {
        Lazy lazy = this.viewModelDelegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (ExtractViewModel) lazy.getValue();
    }

    public final void showSelectorDialog(ExtractBook extractBook) {
        // The dialog title is the book's name. StringResolver turns the edit and delete string ids
        // into labels, and SelectorClickHandler receives the chosen id.
        SortDialog sortDialog = new SortDialog(this, extractBook.getName(), CollectionsKt.listOf((Object[]) new Integer[]{Integer.valueOf((int) R.string.edit), Integer.valueOf((int) R.string.delete)}), new StringResolver());
        sortDialog.setClickHandler(new SelectorClickHandler(extractBook));
        sortDialog.show();
    }

    /**
     * Shows the editor for the given book; the menu path passes null here.
     */
    public final void editExtractBook(ExtractBook extractBook) {
        new EditExtractBookDialog(this, extractBook).show();
    }

    /**
     * Bit 0 of the mask replaces the book with null; the menu passes mask 1, so any book argument
     * is discarded and the editor opens empty; obj is ignored.
     */
    public static void editExtractBook$default(ExtractBookActivity extractBookActivity, ExtractBook extractBook, int i, Object obj) {
        if ((i & 1) != 0) {
            extractBook = null;
        }
        extractBookActivity.editExtractBook(extractBook);
    }

    public final void deleteExtractBook(ExtractBook extractBook) {
        // Each delete registers a new observer on the LiveData returned for that one request.
        getViewModel().deleteBook(extractBook).observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String str) {
                // A null or blank message means the delete succeeded.
                if (str == null || StringsKt.isBlank(str)) {
                    ListAdapter2<ExtractBook> listAdapter = ExtractBookActivity.access$getAdapter$p(ExtractBookActivity.this);
                    Iterable<ExtractBook> currentList = ExtractBookActivity.access$getAdapter$p(ExtractBookActivity.this).getCurrentList();
                    Intrinsics.checkExpressionValueIsNotNull(currentList, "adapter.currentList");
                    ArrayList arrayList = new ArrayList();
                    // Keeps every entry whose id differs from the deleted book's id; for ids [3,
                    // 5, 7] with 5 deleted, [3, 7] is submitted as a new list.
                    for (Object obj : currentList) {
                        if (((ExtractBook) obj).getId() != extractBook.getId()) {
                            arrayList.add(obj);
                        }
                    }
                    listAdapter.submitList(arrayList);
                    return;
                }
                // Any other message is taken as the error text and shown as a toast with the
                // default duration.
                ToastKt.showToast$default(ExtractBookActivity.this, str, 0, 2, null);
            }
        });
    }

    /**
     * Looks each id up once and then serves it from viewCache.
     */
    public View findCachedView(int i) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    /**
     * Runs once, through viewModelDelegate, and asks ViewModelProvider for the activity-scoped
     * ExtractViewModel.
     */
    private final class ViewModelInitializer extends Lambda<ExtractViewModel> implements Function0<ExtractViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final ExtractViewModel invoke() {
            return new ViewModelProvider(ExtractBookActivity.this).get(ExtractViewModel.class);
        }
    }

    /**
     * Called by the adapter for each row with its holder and book. It fills the name, the open
     * marker and the count, and it sets the listeners again on every bind so that they refer to
     * the row's current book.
     */
    private final class ItemBinder extends Lambda<Unit> implements Function2<BookSourceViewHolder, ExtractBook, Unit> {
        ItemBinder() {
            super(2);
        }

        public final void bind(BookSourceViewHolder item, final ExtractBook book) {
            TextView mExtractBookName = (BoldTextView) item.getView().findViewById(R.id.mExtractBookName);
            mExtractBookName.setText(book.getName());
            View mExtractBookOpen = (TextView) item.getView().findViewById(R.id.mExtractBookOpen);
            // The open marker is GONE rather than INVISIBLE for closed books, so it takes no room
            // in the row.
            mExtractBookOpen.setVisibility(book.getOpen() ? View.VISIBLE : View.GONE);
            TextView mExtractBookCount = (TextView) item.getView().findViewById(R.id.mExtractBookCount);
            // The book's count is passed as the format argument of a string resource.
            mExtractBookCount.setText(ExtractBookActivity.this.getString(2131820744, Integer.valueOf(book.getCount())));
            item.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    Activity activity = ExtractBookActivity.this;
                    // The book goes in as a parcelable under "extract_book", the key that
                    // ExtractsActivity's BookInitializer reads.
                    activity.startActivity(new Intent(activity, ExtractsActivity.class).putExtra("extract_book", book));
                }
            });
            item.getView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    ExtractBookActivity.access$showSelectorDialog(ExtractBookActivity.this, book);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                }
            });
        }

        @Override
        public Unit invoke(BookSourceViewHolder item, ExtractBook book) {
            bind(item, book);
            return Unit.INSTANCE;
        }
    }

    /**
     * Does not check which item was pressed, so every top bar menu click opens the empty editor.
     */
    private final class MenuClickListener extends Lambda<Unit> implements Function1<MenuItem, Unit> {
        MenuClickListener() {
            super(1);
        }

        @Override
        public Unit invoke(MenuItem it) {
            // The menu button opens the editor without a book to create a new one.
            ExtractBookActivity.editExtractBook$default(ExtractBookActivity.this, null, 1, null);
            return Unit.INSTANCE;
        }
    }

    /**
     * Turns a string resource id into text from this activity's resources for the dialog labels.
     */
    private final class StringResolver extends Lambda<String> implements Function1<Integer, String> {
        StringResolver() {
            super(1);
        }

        @Override
        public String invoke(Integer id) {
            return ExtractBookActivity.this.getString(id);
        }
    }

    /**
     * Holds the long-pressed book so that the chosen action applies to it.
     */
    private final class SelectorClickHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
        private final ExtractBook book;

        SelectorClickHandler(ExtractBook book) {
            super(1);
            this.book = book;
        }

        @Override
        public Unit invoke(Integer id) {
            int i = id;
            // Ids other than delete and edit fall through with no action.
            if (i != R.string.delete) {
                if (i == R.string.edit) {
                    ExtractBookActivity.access$editExtractBook(ExtractBookActivity.this, book);
                }
            } else {
                ExtractBookActivity.access$deleteExtractBook(ExtractBookActivity.this, book);
            }
            return Unit.INSTANCE;
        }
    }
}
