/*
 * Declares the typed binding for the book_multiple_choice_item layout. It exposes an author text
 * view, a state image view used as a checkbox, a bold title view and a bindable BookCheckable.
 * Every static inflate and bind entry point ends in the data binding library, which builds the
 * concrete subclass and returns it cast to this type. setBook is left to that subclass, which
 * stores the value and schedules a rebind, so callers inflate or bind once and then call setBook
 * for each item.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.book.BookCheckable;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.StateImageView;

@SuppressWarnings("unchecked")
abstract public class BookMultipleChoiceItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView authorView;

    @NonNull
    public final StateImageView checkboxView;

    @NonNull
    public final BoldTextView titleView;

    /**
     * Holds the last value passed to setBook; it stays null until then, and getBook returns it
     * unchanged.
     */
    @Bindable
    public BookCheckable mBook;

    public BookMultipleChoiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView authorView, StateImageView checkboxView, BoldTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorView = authorView;
        this.checkboxView = checkboxView;
        this.titleView = titleView;
    }

    /**
     * Implementations store the value and mark it dirty, so the next binding pass refreshes all
     * three views.
     */
    public abstract void setBook(@Nullable BookCheckable book);

    @Nullable
    public BookCheckable getBook() {
        return mBook;
    }

    @NonNull
    public static BookMultipleChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookMultipleChoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookMultipleChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (BookMultipleChoiceItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.book_multiple_choice_item, null, false, component);
    }

    @NonNull
    @Deprecated
    public static BookMultipleChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BookMultipleChoiceItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.book_multiple_choice_item, root, attachToRoot, component);
    }

    /**
     * Uses the default binding component; the view is expected to be the root of an inflated
     * book_multiple_choice_item layout.
     */
    public static BookMultipleChoiceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookMultipleChoiceItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (BookMultipleChoiceItemBinding) ViewDataBinding.bind(component, view,
                R.layout.book_multiple_choice_item);
    }
}
