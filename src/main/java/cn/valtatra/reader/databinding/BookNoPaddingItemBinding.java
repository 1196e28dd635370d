/*
 * Declares the typed binding for the book_no_padding_item layout, which exposes one
 * ShapeableImageView for a cover and a bindable BookInfo. Every inflate and bind overload reaches
 * the data binding library with R.layout.book_no_padding_item and casts the result to this type.
 * The concrete subclass implements setBook, and the cover is reloaded on the binding pass that
 * follows.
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
import cn.valtatra.reader.entity.bean.BookInfo;

import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("unchecked")
abstract public class BookNoPaddingItemBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView bookCoverImage;

    /**
     * Holds the last value given to setBook; it is null until a book is set and is returned
     * unchanged by getBook.
     */
    @Bindable
    public BookInfo mBook;

    public BookNoPaddingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ShapeableImageView bookCoverImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bookCoverImage = bookCoverImage;
    }

    public abstract void setBook(@Nullable BookInfo book);

    @Nullable
    public BookInfo getBook() {
        return mBook;
    }

    /**
     * Passes root and attachToRoot through with the default component; when attachToRoot is false,
     * root only supplies layout parameters.
     */
    @NonNull
    public static BookNoPaddingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookNoPaddingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookNoPaddingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (BookNoPaddingItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.book_no_padding_item, null, false, component);
    }

    @NonNull
    @Deprecated
    public static BookNoPaddingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BookNoPaddingItemBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.book_no_padding_item, root, attachToRoot, component);
    }

    /**
     * Binds an already inflated book_no_padding_item root using the default binding component.
     */
    public static BookNoPaddingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookNoPaddingItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (BookNoPaddingItemBinding) ViewDataBinding.bind(component, view,
                R.layout.book_no_padding_item);
    }
}
