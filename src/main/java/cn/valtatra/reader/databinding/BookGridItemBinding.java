/*
 * Declares the typed binding for the book_grid_item layout: the cover image and name views as
 * public fields, the bindable Book variable, and static factories. Every inflate overload ends in
 * inflateInternal with the book_grid_item resource, and bind checks the view against that same
 * layout. The overloads without a component argument pass DataBindingUtil's default component.
 * setBook is left to implementations, which store the value in mBook.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Book;

public abstract class BookGridItemBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView coverView;

    @NonNull
    public final cn.valtatra.reader.widget.BoldTextView nameView;

    /**
     * Written only by implementations of setBook; getBook simply returns it.
     */
    @Bindable
    public Book mBook;

    public BookGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.imageview.ShapeableImageView coverView
        , cn.valtatra.reader.widget.BoldTextView nameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverView = coverView;
        this.nameView = nameView;
    }

    /**
     * Implementations store the book, mark it dirty and schedule a rebind rather than updating
     * views immediately.
     */
    public abstract void setBook(@Nullable Book Book);

    @Nullable
    public Book getBook() {
        return mBook;
    }

    @NonNull
    public static BookGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root, and root's layout params
        // apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BookGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the layout root's XML layout params have no parent to resolve
        // against.
        return ViewDataBinding.<BookGridItemBinding>inflateInternal(inflater, R.layout.book_grid_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static BookGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<BookGridItemBinding>inflateInternal(inflater, R.layout.book_grid_item, root, attachToRoot, component);
    }

    public static BookGridItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookGridItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from book_grid_item, because bind looks it up by that layout resource
        // before the cast.
        return (BookGridItemBinding)bind(component, view, R.layout.book_grid_item);
    }
}
