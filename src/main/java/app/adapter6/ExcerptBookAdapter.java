/*
 * Binds paged ExcerptBook items into rows through data binding and hands the tapped book to the
 * callback; diffing uses ExcerptBook's own callback.
 */
package app.adapter6;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import cn.valtatra.reader.databinding.ExcerptBookItemBinding;
import cn.valtatra.reader.entity.bean.ExcerptBook;

import app.ui3.BindingPagingAdapter;

public final class ExcerptBookAdapter extends BindingPagingAdapter<ExcerptBook, ExcerptBookItemBinding> {

    public final Function1<ExcerptBook, Unit> callback;

    public ExcerptBookAdapter(Function1<? super ExcerptBook, Unit> callback) {
        super(ExcerptBook.Companion.getDIFF_CALLBACK());
        this.callback = (Function1<ExcerptBook, Unit>) callback;
    }

    private void onBookClick(ExcerptBook excerptBook, View view) {
        callback.invoke(excerptBook);
    }

    @Override
    public void bindItem(ExcerptBookItemBinding binding, int position) {
        ExcerptBook excerptBook = getItem(position);
        // A null item returns before binding, which leaves the row's views and click listener as
        // they were.
        if (excerptBook == null) return;

        binding.setBook(excerptBook);
        binding.getRoot().setOnClickListener(view -> onBookClick(excerptBook, view));
    }
}
