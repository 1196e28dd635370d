/*
 * Shows the user's extract books as a list and routes each one to viewing, editing or deleting.
 * The view model's book LiveData feeds the adapter. Each row shows the name, an open marker and a
 * count. Tapping a row starts ExtractsActivity with the book attached. A long press opens an
 * options dialog whose handler calls deleteBook or showEditDialog. The top bar menu opens the edit
 * dialog with no book. A successful delete trims the adapter's list locally, and a failed one
 * shows the returned message as a toast.
 */
package cn.valtatra.reader.ui.profile.extract;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.ExtractBook;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.TopbarView;

import app.reader.core.viewmodel.DiscoverViewModel;
import app.reader.core.util.ToastUtils;
import app.reader.core.adapter.BaseListAdapter;
import app.reader.core.adapter.ItemHolder;
import app.reader.core.ui.base.BaseActivity;
import app.reader.core.ui.base.SortDialog;
import app.reader.core.ui.extract.dialog.ExtractBookEditDialog;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class ExtractBookActivity extends BaseActivity {
    /**
     * Maps view ids to views for findCachedView; it is created on the first lookup, not at
     * construction.
     */
    public HashMap viewCache;

    /**
     * Built on the first getViewModel call, through a ViewModelProvider scoped to this activity.
     */
    public final Lazy viewModel = LazyKt.lazy(new Function0<DiscoverViewModel>() {
        @Override
        public final DiscoverViewModel invoke() {
            return new ViewModelProvider(ExtractBookActivity.this).get(DiscoverViewModel.class);
        }
    });

    /**
     * The Function2 passed here is the per-row bind step, run for each ExtractBook shown with the
     * item_extract_book layout.
     */
    public final BaseListAdapter<ExtractBook> adapter = new BaseListAdapter<ExtractBook>(R.layout.item_extract_book, null, null, new Function2<ItemHolder, ExtractBook, Unit>() {
        public final void bind(ItemHolder item, final ExtractBook book) {
            ((BoldTextView) item.getView().findViewById(R.id.mExtractBookName)).setText(book.getName());
            TextView mExtractBookOpen = (TextView) item.getView().findViewById(R.id.mExtractBookOpen);
            // 0 is View.VISIBLE and 8 is View.GONE, so the open label takes up no space for books
            // that are not open.
            mExtractBookOpen.setVisibility(book.getOpen() ? 0 : 8);
            TextView mExtractBookCount = (TextView) item.getView().findViewById(R.id.mExtractBookCount);
            mExtractBookCount.setText(getString(R.string.extract_book_count, new Object[]{book.getCount()}));
            item.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The "extract_book" key must match the one ExtractsActivity reads, or that
                    // activity fails when it resolves its book.
                    startActivity(new Intent(ExtractBookActivity.this, ExtractsActivity.class).putExtra("extract_book", book));
                }
            });
            item.getView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View it) {
                    showOptions(book);
                    // Returning true consumes the long press so a click does not also fire.
                    return true;
                }
            });
        }

        @Override
        public Unit invoke(ItemHolder obj, ExtractBook obj2) {
            // Function2 must return Unit, so invoke wraps bind and returns the singleton.
            bind(obj, obj2);
            return Unit.INSTANCE;
        }
    }, 6, null);

    public final DiscoverViewModel getViewModel() {
        return (DiscoverViewModel) this.viewModel.getValue();
    }

    public final void deleteBook(final ExtractBook book) {
        // The observer is bound to this activity's lifecycle, so a result that arrives after
        // destruction is not delivered here.
        getViewModel().deleteExtractBook(book).observe(this, new Observer<String>() {
            @Override
            public final void onChanged(String str) {
                // A null or blank message means the book was deleted.
                if (str == null || StringsKt.isBlank(str)) {
                    ListAdapter listAdapter = ExtractBookActivity.this.adapter;
                    Iterable currentList = ExtractBookActivity.this.adapter.getCurrentList();
                    Collection arrayList = new ArrayList();
                    for (Object item : currentList) {
                        // Books are matched by id, not by reference, and a new list is built
                        // rather than editing getCurrentList, because ListAdapter diffs each
                        // submitted list against the previous one.
                        if (((ExtractBook) item).getId() != book.getId()) {
                            arrayList.add(item);
                        }
                    }
                    listAdapter.submitList((List) arrayList);
                    return;
                }
                // Any non-blank message is treated as a failure: it is shown as a toast and the
                // list stays as it was.
                ToastUtils.showToast$default(ExtractBookActivity.this, str, 0, 2, null);
            }
        });
    }

    /**
     * book may be null, as it is when the top bar menu calls this.
     */
    public final void showEditDialog(ExtractBook book) {
        new ExtractBookEditDialog(this, book).show();
    }

    public final void showOptions(final ExtractBook book) {
        // The dialog is titled with the book name, and each listed option id is turned into its
        // label by getString.
        SortDialog sortDialog = new SortDialog(this, book.getName(), CollectionsKt.listOf(new Integer[]{2131820726, 2131820711}), new Function1<Integer, String>() {
            public final String resolve(int it) {
                String string = getString(it);
                return string;
            }

            @Override
            public String invoke(Integer obj) {
                return resolve(obj.intValue());
            }
        });
        sortDialog.setOnItemClickListener(new Function1<Integer, Unit>() {
            public final void handleOption(int option) {
                // The handler receives the option id itself, so it is compared with string
                // resource ids; any id other than delete or edit does nothing.
                if (option == R.string.delete) {
                    deleteBook(book);
                } else if (option == R.string.edit) {
                    showEditDialog(book);
                }
            }

            @Override
            public Unit invoke(Integer obj) {
                handleOption(obj.intValue());
                return Unit.INSTANCE;
            }
        });
        sortDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extract_book);
        ((TopbarView) findCachedView(R.id.mTopbar)).setOnMenuClickListener(new Function1<MenuItem, Unit>() {
            public final void onMenuClick(MenuItem it) {
                showEditDialog(null);
            }

            @Override
            public Unit invoke(MenuItem menuItem) {
                onMenuClick(menuItem);
                return Unit.INSTANCE;
            }
        });
        RecyclerView mExtractBookRecycler = (RecyclerView) findCachedView(R.id.mExtractBookRecycler);
        mExtractBookRecycler.setAdapter(this.adapter);
        // Each emission replaces the whole adapter contents, which overwrites any local trimming
        // done by deleteBook.
        getViewModel().getExtractBooks().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                // The raw Observer receives Object, so this casts it and forwards to the typed
                // overload below.
                onChanged((List) obj);
            }

            public final void onChanged(List<ExtractBook> list) {
                adapter.submitList(list);
            }
        });
    }

    /**
     * The first call for an id runs findViewById and stores the result. A stored null still reads
     * as a miss, so that id is looked up again next time.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
