/*
 * Declares the views of a book-detail layout (author and title text, cover image, loading
 * indicator, list and top bar) and one bindable ExcerptBook, with static factories that inflate or
 * bind the layout through the data-binding runtime and cast the result to this type. setBook is
 * abstract, so storing the book and scheduling the view refresh happen in a subclass. getBook only
 * returns the stored field.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.entity.bean.ExcerptBook;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ExcerptBookDetailBinding extends ViewDataBinding {

    @NonNull
    public static ExcerptBookDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExcerptBookDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (ExcerptBookDetailBinding)bind(component, view, 2131493011);
    }

    @NonNull
    public static ExcerptBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ExcerptBookDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ExcerptBookDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates and binds in one step; the cast fails with ClassCastException
        // if the runtime returns a different binding type.
        return (ExcerptBookDetailBinding)inflateInternal(inflater, 2131493011, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ExcerptBookDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ExcerptBookDetailBinding)inflateInternal(inflater, 2131493011, null, false, component);
    }

    public abstract void setBook(@Nullable ExcerptBook book);

    @Nullable
    public ExcerptBook getBook() {
        return mBook;
    }

    @Bindable
    public ExcerptBook mBook;

    /**
     * The subclass supplies each view after mapping the inflated root; the fields are final, so
     * these references stay fixed for the binding's lifetime.
     */
    public ExcerptBookDetailBinding(@Nullable Object _bindingComponent, @NonNull View _root,
            int _localFieldCount, @NonNull TextView authorText,
            @NonNull ShapeableImageView coverImage, @NonNull CircularProgressIndicator loadingBar,
            @NonNull RecyclerView recycler, @NonNull BoldTextView titleText,
            @NonNull TopBar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authorText = authorText;
        this.coverImage = coverImage;
        this.loadingBar = loadingBar;
        this.recycler = recycler;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @NonNull
    public final TextView authorText;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final CircularProgressIndicator loadingBar;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final BoldTextView titleText;

    @NonNull
    public final TopBar toolbar;
}
