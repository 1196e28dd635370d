/*
 * Shows each Group as a row and reports taps through the callback given at construction, passing
 * the tapped group's name. A blank name is displayed as the ungrouped label. When the adapter is
 * built with highlighted set, each bound row also gets a group icon at the start of its text.
 */
package app.bookshelf2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.databinding.BookGroupItemBinding;
import cn.valtatra.reader.model.entity.Group;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import app.ui.BindingAdaptersKt;

import ui.base.BindingListAdapter;

public final class GroupAdapter extends BindingListAdapter<Group, BookGroupItemBinding> {
    public final boolean highlighted;
    /**
     * Receives the group name of a tapped row.
     */
    public final Function1<String, Unit> onGroupSelected;

    public GroupAdapter(boolean highlighted, Function1<? super String, Unit> callback) {
        super(Group.Companion.getDIFF_CALLBACK());

        this.highlighted = highlighted;
        // The cast only narrows the parameter type, since a function that accepts any supertype of
        // String also accepts a String.
        this.onGroupSelected = (Function1<String, Unit>) callback;
    }

    @Override
    public BookGroupItemBinding createBinding(LayoutInflater inflater, ViewGroup container, int viewType) {
        // attachToParent is false because the list attaches the row view itself.
        return BookGroupItemBinding.inflate(inflater, container, false);
    }

    /**
     * The callback gets the raw name, not the displayed text, so tapping the ungrouped row passes
     * the blank name rather than the label.
     */
    public static final void notifySelected(GroupAdapter adapter, Group data, View view) {
        adapter.onGroupSelected.invoke(data.getName());
    }

    @Override
    public void bind(BookGroupItemBinding binding,Group data,int pos) {

        // a blank group name is shown as the ungrouped label
        binding.groupNameView.setText((!StringsKt.isBlank(data.getName())) ? data.getName() : binding.getRoot().getContext().getString(R.string.group_ungrouped));

        if (this.highlighted) {

            TextView textView = binding.groupNameView;
            BindingAdaptersKt.bindDrawableStartCompat(textView, R.drawable.ic_book_group);
        }

        // The listener captures this row's Group, so each rebind replaces it with the current
        // item.
        binding.getRoot().setOnClickListener(view -> notifySelected(this,data,view));
    }
}
