/*
 * Binds paged BookInfo items into inflated BookInfoItemBinding rows and passes a tapped row's item
 * to the callback given at construction. The paging base class is handed BookInfo's diff callback
 * for comparing items.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.databinding.BookInfoItemBinding;
import cn.valtatra.reader.entity.bean.BookInfo;

import kotlin.Unit;

import ui.base.BindingPagingAdapter;

public final class BookInfoAdapter extends BindingPagingAdapter<BookInfo, BookInfoItemBinding> {
    public final Function1<BookInfo, Unit> onItemClick;

    public BookInfoAdapter(Function1<? super BookInfo, Unit> callback) {
        super(BookInfo.Companion.getDIFF_CALLBACK());
        onItemClick = (Function1<BookInfo, Unit>) callback;
    }

    @Override
    public BookInfoItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        return BookInfoItemBinding.inflate(inflater, container, false);
    }

    @Override
    public void bind(BookInfoItemBinding binding, int position) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        BookInfo item = getItem(position);
        // A null item leaves the row as it was, without a fresh click listener.
        if (item == null) return;
        binding.setBook(item);
        // The lambda captures this item, so a recycled row reports the item it was last bound to.
        binding.getRoot().setOnClickListener(v -> onItemClick.invoke(item));
    }
}
