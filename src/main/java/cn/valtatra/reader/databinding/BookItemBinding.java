/*
 * Declares the view fields and the bindable Book variable for the book_item layout, leaving
 * setBook and the rebinding to a subclass. The static inflate and bind overloads pass
 * R.layout.book_item to ViewDataBinding, which creates the concrete binding. Versions without a
 * component use DataBindingUtil.getDefaultComponent(). The fields also expose views that the
 * binding pass never writes, such as the status icon, its background and listViewGroup, so callers
 * reach those through these fields.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Book;
import cn.valtatra.reader.widget.BoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BookItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView authorView;
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final Group listViewGroup;
    @NonNull
    public final BoldTextView nameView;
    @NonNull
    public final ShapeableImageView statusBackgroundView;
    @NonNull
    public final ImageView statusView;
    @NonNull
    public final TextView summaryView;
    @NonNull
    public final BoldTextView titleView;
    /**
     * Set only through the subclass's setBook; getBook returns the last value set, or null.
     */
    @Bindable
    public Book mBook;

    /**
     * Views arrive in this parameter order, already cast by the subclass; _localFieldCount is
     * handed to ViewDataBinding unchanged.
     */
    public BookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView authorView, ImageView coverView, Group listViewGroup, BoldTextView nameView,
            ShapeableImageView statusBackgroundView, ImageView statusView, TextView summaryView,
            BoldTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorView = authorView;
        this.coverView = coverView;
        this.listViewGroup = listViewGroup;
        this.nameView = nameView;
        this.statusBackgroundView = statusBackgroundView;
        this.statusView = statusView;
        this.summaryView = summaryView;
        this.titleView = titleView;
    }

    /**
     * BookItemBindingImpl stores the book, marks it dirty and requests a rebind rather than
     * updating the views at once.
     */
    public abstract void setBook(@Nullable Book book);

    @Nullable
    public Book getBook() {
        return mBook;
    }

    @NonNull
    public static BookItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BookItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // The layout id selects which binding ViewDataBinding creates for the inflated view.
        return ViewDataBinding.<BookItemBinding>inflateInternal(inflater, R.layout.book_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BookItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BookItemBinding>inflateInternal(inflater, R.layout.book_item, null, false, component);
    }

    public static BookItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view was inflated from book_item.
        return (BookItemBinding)bind(component, view, R.layout.book_item);
    }
}
