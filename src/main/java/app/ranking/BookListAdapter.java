/*
 * Paging adapter that binds each loaded book into a ranking row, labels the row with its 1-based
 * position and forwards taps to the callback given at construction. The click lambda calls the
 * static onBookClick, which invokes that callback with the captured book.
 */
package app.ranking;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.BookRankItemBinding;
import cn.valtatra.reader.entity.bean.BookInfo;

import app.ui3.BindingPagingAdapter;

public final class BookListAdapter extends BindingPagingAdapter<BookInfo, BookRankItemBinding> {
    public final Function1<BookInfo, Unit> onItemClick;

    public BookListAdapter(Function1<? super BookInfo, Unit> callback) {
        super(BookInfo.Companion.getDIFF_CALLBACK());
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.onItemClick = (Function1<BookInfo, Unit>) callback;
    }

    public static final void onBookClick(BookListAdapter adapter, BookInfo book, View it) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(book, "book");
        adapter.onItemClick.invoke(book);
    }

    @Override
    public void bindItem(BookRankItemBinding binding, int i) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        BookInfo item = this.getItem(i);
        // getItem yields null for a paging placeholder that is not loaded yet; such a row is
        // skipped, with no binding and no listener set.
        if (item == null) return;
        binding.setBook(item);
        // Position 0 shows "1", and position 9 shows "10".
        binding.positionText.setText(String.valueOf(i + 1));
        binding.getRoot().setOnClickListener((it) -> onBookClick(this, item, it));
    }
}
