/*
 * Exposes typed references to the views of the book detail layout, plus a bindable BookInfo slot,
 * and offers static factories that create or attach the binding. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.book_detail. Subclasses
 * supply setBook, which stores into mBook, so getBook returns the last book set and the views
 * refresh from it.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.widget.JustifyTextView;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

@SuppressWarnings("deprecation")
public abstract class BookDetailBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor from the view the subclass found in the
     * inflated layout, so callers can use it directly without null checks.
     */
    @NonNull
    public final FloatingActionButton addToBookshelfButton;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView authorText;
    @NonNull
    public final View centerLineView;
    @NonNull
    public final ShapeableImageView coverImage;
    @NonNull
    public final CircularProgressIndicator loadingBar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final FrameLayout overlayView;
    @NonNull
    public final TextView readerLabel;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView scoreLabel;
    @NonNull
    public final ConstraintLayout scrollableLayout;
    @NonNull
    public final TextView searchResourceButton;
    @NonNull
    public final ImageView sourceIconView;
    @NonNull
    public final JustifyTextView summaryText;
    @NonNull
    public final ChipGroup tagGroup;
    @NonNull
    public final HorizontalScrollView tagScrollView;
    @NonNull
    public final TopBar toolbar;
    @NonNull
    public final TextView tryReadButton;
    @NonNull
    public final TextView wordsLabel;
    /**
     * The subclass's setBook writes this before asking for a rebind, so the views reflect whatever
     * was last stored here.
     */
    @Bindable
    public BookInfo mBook;

    /**
     * Views arrive in a fixed order that the subclass must match argument by argument.
     * _localFieldCount tells the base class how many observable fields to track, and the subclass
     * shown passes 0.
     */
    public BookDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FloatingActionButton addToBookshelfButton, AppBarLayout appBarLayout, TextView authorText,
        View centerLineView, ShapeableImageView coverImage, CircularProgressIndicator loadingBar,
        TextView nameText, FrameLayout overlayView, TextView readerLabel, RecyclerView recycler,
        TextView scoreLabel, ConstraintLayout scrollableLayout, TextView searchResourceButton,
        ImageView sourceIconView, JustifyTextView summaryText, ChipGroup tagGroup,
        HorizontalScrollView tagScrollView, TopBar toolbar, TextView tryReadButton,
        TextView wordsLabel) {
      super(_bindingComponent, _root, _localFieldCount);
      this.addToBookshelfButton = addToBookshelfButton;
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

    /**
     * Implementations store the book and schedule a rebind. Null is accepted and leaves the views
     * with empty values and fallback labels.
     */
    public abstract void setBook(@Nullable BookInfo book);

    @Nullable
    public BookInfo getBook() {
      return mBook;
    }

    @NonNull
    public static BookDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      // Supplies the default component so callers need not pass one; with attachToRoot true the
      // inflated view is added to root.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookDetailBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the root view gets no layout params from a container and is not
      // attached anywhere.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookDetailBinding bind(@NonNull View view) {
      // Attaches to a view already inflated from this layout instead of inflating a new one.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Every inflate path ends here, and the layout id ties this binding to book_detail.
      return ViewDataBinding.<BookDetailBinding>inflateInternal(inflater, R.layout.book_detail, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static BookDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<BookDetailBinding>inflateInternal(inflater, R.layout.book_detail, null, false, component);
    }

    @Deprecated
    public static BookDetailBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast relies on the view having been inflated from book_detail, since the base bind
      // picks the binding for that layout id.
      return (BookDetailBinding)bind(component, view, R.layout.book_detail);
    }
  }
