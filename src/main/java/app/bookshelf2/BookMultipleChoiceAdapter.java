/*
 * Binds each BookCheckable to a multiple-choice row through data binding; a tap on the row flips
 * that item's checked flag in place on the list element and then refreshes the row so it shows the
 * new state.
 */
package app.bookshelf2;

import app.ui3.BindingListAdapter;

import cn.valtatra.reader.databinding.BookMultipleChoiceItemBinding;
import cn.valtatra.reader.model.book.BookCheckable;

public final class BookMultipleChoiceAdapter extends BindingListAdapter<BookCheckable, BookMultipleChoiceItemBinding> {

    public BookMultipleChoiceAdapter() {
        super(BookCheckable.Companion.getDIFF_CALLBACK());
    }

    @Override
    public void bindItem(BookMultipleChoiceItemBinding binding,BookCheckable data,int pos) {

        binding.setBook(data);

        // tapping an item toggles its checked state
        binding.getRoot().setOnClickListener(v -> {
            data.setChecked(!data.getChecked());
            // invalidateAll makes the binding re-evaluate every expression, so the row redraws
            // from the flag that was just changed on the item.
            binding.invalidateAll();
        });
    }
}
