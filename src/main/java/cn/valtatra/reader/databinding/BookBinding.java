/*
 * Declares the view fields and entry points for the layout R.layout.book, along with the bindable
 * BookInfo it shows. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with that layout id, and supplies the default DataBindingComponent when none is given. The
 * concrete subclass then passes the views it pulled from the hierarchy through this constructor
 * into the final fields. getBook reads the book, while writing goes through the abstract setBook,
 * which BookBindingImpl implements by flagging the change and scheduling a rebind.
 */
package cn.valtatra.reader.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class BookBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.TextView authorText;
    @NonNull
    public final android.view.View centerLineView;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView coverImage;
    @NonNull
    public final com.google.android.material.progressindicator.CircularProgressIndicator loadingBar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final android.widget.FrameLayout overlayView;
    @NonNull
    public final TextView readerLabel;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recycler;
    @NonNull
    public final TextView scoreLabel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout scrollableLayout;
    @NonNull
    public final TextView searchResourceButton;
    @NonNull
    public final android.widget.ImageView sourceIconView;
    @NonNull
    public final cn.valtatra.reader.widget.JustifyTextView summaryText;
    @NonNull
    public final com.google.android.material.chip.ChipGroup tagGroup;
    @NonNull
    public final android.widget.HorizontalScrollView tagScrollView;
    @NonNull
    public final cn.valtatra.reader.widget.TopBar toolbar;
    @NonNull
    public final TextView tryReadButton;
    @NonNull
    public final TextView wordsLabel;
    @Bindable
    public cn.valtatra.reader.entity.bean.BookInfo mBook;

    /**
     * Each view argument is stored unchanged in its final field; _localFieldCount tells
     * ViewDataBinding how many observable fields the subclass tracks, and BookBindingImpl passes
     * 0.
     */
    public BookBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.TextView authorText
        , android.view.View centerLineView
        , com.google.android.material.imageview.ShapeableImageView coverImage
        , com.google.android.material.progressindicator.CircularProgressIndicator loadingBar
        , TextView nameText
        , android.widget.FrameLayout overlayView
        , TextView readerLabel
        , androidx.recyclerview.widget.RecyclerView recycler
        , TextView scoreLabel
        , androidx.constraintlayout.widget.ConstraintLayout scrollableLayout
        , TextView searchResourceButton
        , android.widget.ImageView sourceIconView
        , cn.valtatra.reader.widget.JustifyTextView summaryText
        , com.google.android.material.chip.ChipGroup tagGroup
        , android.widget.HorizontalScrollView tagScrollView
        , cn.valtatra.reader.widget.TopBar toolbar
        , TextView tryReadButton
        , TextView wordsLabel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.authorText = authorText;
        this.centerLineView = centerLineView;
        this.coverImage = coverImage;
        this.loadingBar = loadingBar;
        this.nameText = nameText;
        this.overlayView = overlayView;
        this.readerLabel = readerLabel;
        this.recycler = recycler;
        this.scoreLabel = scoreLabel;
        this.scrollableLayout = scrollableLayout;
        this.searchResourceButton = searchResourceButton;
        this.sourceIconView = sourceIconView;
        this.summaryText = summaryText;
        this.tagGroup = tagGroup;
        this.tagScrollView = tagScrollView;
        this.toolbar = toolbar;
        this.tryReadButton = tryReadButton;
        this.wordsLabel = wordsLabel;
    }

    @NonNull
    public static BookBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, which stays null unless
        // setDefaultComponent was called.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same default component, but the caller picks a parent for layout params and chooses
        // whether to attach to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.book and returns its binding; when attachToRoot is
        // true the inflated view is also added to root.
        return androidx.databinding.ViewDataBinding.<BookBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.book, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, there is no parent to build layout params
        // from the root's layout attributes, so the caller must supply its own params when adding
        // the view.
        return androidx.databinding.ViewDataBinding.<BookBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.book, null, false, component);
    }

    public static BookBinding bind(@NonNull android.view.View view) {
        // For a view already inflated from R.layout.book; binds it with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BookBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from R.layout.book, the id passed to bind.
        return (BookBinding)bind(component, view, cn.valtatra.reader.R.layout.book);
    }

    @Nullable
    public cn.valtatra.reader.entity.bean.BookInfo getBook() {
        // Returns whatever setBook last stored, including null.
        return mBook;
    }

    /**
     * Implementations store the book, mark it dirty and schedule executeBindings; a null book
     * binds default values on the next pass.
     */
    public abstract void setBook(@Nullable cn.valtatra.reader.entity.bean.BookInfo book);
}
