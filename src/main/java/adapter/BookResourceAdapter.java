/*
 * Binds each BookResource to a list row and sends both kinds of click to one callback. The
 * callback's Boolean tells them apart: false comes from the add-to-bookshelf button and true from
 * the row itself.
 */
package adapter;

import android.view.View;

import app.ui.DiffCallbacks;

import app.ui3.BindingListAdapter;

import kotlin.jvm.functions.Function2;

import cn.valtatra.reader.databinding.BookResourceItemBinding;
import cn.valtatra.transcode.entity.BookResource;

import kotlin.Unit;

public final class BookResourceAdapter extends BindingListAdapter<BookResource, BookResourceItemBinding> {

    public final boolean hideAddButton;
    public final Function2<BookResource, Boolean, Unit> onAction;

    public BookResourceAdapter(boolean hideAddButton, Function2<? super BookResource, ? super Boolean, Unit> callback) {
        super(DiffCallbacks.bookResourceCallback());
        this.hideAddButton = hideAddButton;
        this.onAction = (Function2<BookResource, Boolean, Unit>) callback;
    }

    @Override
    public void bindItem(BookResourceItemBinding binding, BookResource data, int position) {
        binding.setResource(data);
        // The flag is fixed when the adapter is built, so all rows of one adapter show or hide the
        // button alike. GONE also frees the button's space in the row.
        binding.addToBookshelfButton.setVisibility(hideAddButton ? View.GONE : View.VISIBLE);
        binding.addToBookshelfButton.setOnClickListener(v -> onAction.invoke(data, false));
        binding.getRoot().setOnClickListener(v -> onAction.invoke(data, true));
    }
}
