/*
 * List-adapter counterpart of the paging book list: each bound book fills a ranking row and shows
 * its 1-based position, and a tap on the row hands the book to the callback stored in onItemClick.
 */
package app.ranking;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.BookRankItemBinding;
import cn.valtatra.reader.entity.bean.BookInfo;

import app.ui3.BindingListAdapter;

public final class BookRankAdapter extends BindingListAdapter<BookInfo, BookRankItemBinding> {
    public final Function1<BookInfo, Unit> onItemClick;

    /**
     * The cast only narrows the callback's wildcard type; the same function object is kept.
     */
    public BookRankAdapter(Function1<? super BookInfo, Unit> callback) {
        super(BookInfo.Companion.getDIFF_CALLBACK());
        Intrinsics.checkNotNullParameter(callback, "callback");
        onItemClick = (Function1<BookInfo, Unit>) callback;
    }

    /**
     * Static, with the adapter passed in. It is called from the click lambda set in
     * bindItem.
     */
    public static final void onBookClick(BookRankAdapter adapter, BookInfo data, View it) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(data, "data");
        adapter.onItemClick.invoke(data);
    }

    @Override
    public void bindItem(BookRankItemBinding binding, BookInfo data, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(data, "data");
        binding.setBook(data);
        // Position 2 is labelled "3".
        binding.positionText.setText(String.valueOf(position + 1));
        // Rebinding replaces the listener, so a recycled view reports the book bound to it last.
        binding.getRoot().setOnClickListener((it) -> onBookClick(this, data, it));
    }
}
