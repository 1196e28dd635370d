package adapter;

import android.view.View;

import app.ui.DiffCallbacks;

import app.ui3.BindingListAdapter;

import b9.p_2;

import cn.valtatra.reader.databinding.BookResourceItemBinding;
import cn.valtatra.transcode.entity.BookResource;

import p8.z_2;

/**
 * A single callback serves both clicks; its Boolean tells them apart.
 */
public final class BookResourceAdapter extends BindingListAdapter<BookResource, BookResourceItemBinding> {

    public final boolean hideAddButton;
    public final p_2<BookResource, Boolean, z_2> onAction;

    public BookResourceAdapter(boolean hideAddButton, p_2<? super BookResource, ? super Boolean, z_2> callback) {
        super(DiffCallbacks.bookResourceCallback());
        this.hideAddButton = hideAddButton;
        this.onAction = (p_2<BookResource, Boolean, z_2>) callback;
    }

    @Override
    public void bindItem(BookResourceItemBinding binding, BookResource data, int position) {
        binding.setResource(data);
        // GONE also frees the button's space, not just its image.
        binding.addToBookshelfButton.setVisibility(hideAddButton ? View.GONE : View.VISIBLE);
        // false marks the add button and true the whole row, so handlers must check the flag.
        binding.addToBookshelfButton.setOnClickListener(v -> onAction.invoke(data, false));
        binding.getRoot().setOnClickListener(v -> onAction.invoke(data, true));
    }
}
