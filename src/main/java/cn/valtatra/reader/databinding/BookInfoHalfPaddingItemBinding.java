/*
 * Declares the view fields and the bindable BookInfo variable for the book_info_half_padding_item
 * layout, leaving setBook and the rebinding logic to a subclass. The static inflate and bind
 * methods hand the layout id to ViewDataBinding, which creates the concrete binding, so callers
 * get back this abstract type. Overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.widget.BoldTextView;

public abstract class BookInfoHalfPaddingItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView authorText;
    @NonNull
    public final ImageView bookCoverImage;
    @NonNull
    public final TextView readingText;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final BoldTextView titleText;
    /**
     * Read through getBook and written only by the subclass's setBook, which also schedules the
     * rebind.
     */
    @Bindable
    public BookInfo mBook;

    /**
     * The view arguments arrive already cast from the bindings array that the subclass builds;
     * _localFieldCount is passed through to ViewDataBinding unchanged.
     */
    public BookInfoHalfPaddingItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView authorText, ImageView bookCoverImage,
            TextView readingText, TextView scoreText, BoldTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorText = authorText;
        this.bookCoverImage = bookCoverImage;
        this.readingText = readingText;
        this.scoreText = scoreText;
        this.titleText = titleText;
    }

    /**
     * BookInfoHalfPaddingItemBindingImpl stores the book, marks it dirty and requests a rebind; a
     * null book makes the next pass bind empty text and hide the score and reading views.
     */
    public abstract void setBook(@Nullable BookInfo book);

    @Nullable
    public BookInfo getBook() {
        return mBook;
    }

    @NonNull
    public static BookInfoHalfPaddingItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookInfoHalfPaddingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BookInfoHalfPaddingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<BookInfoHalfPaddingItemBinding>inflateInternal(inflater, R.layout.book_info_half_padding_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BookInfoHalfPaddingItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<BookInfoHalfPaddingItemBinding>inflateInternal(inflater, R.layout.book_info_half_padding_item, null, false, component);
    }

    public static BookInfoHalfPaddingItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookInfoHalfPaddingItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on view having been inflated from book_info_half_padding_item; the
        // layout id tells ViewDataBinding which binding to create.
        return (BookInfoHalfPaddingItemBinding)bind(component, view, R.layout.book_info_half_padding_item);
    }
}
