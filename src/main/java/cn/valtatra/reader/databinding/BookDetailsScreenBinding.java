/*
 * Declares the abstract data-binding holder for the book details screen, keeping a final reference
 * to each of its nineteen named views plus the BookDetails being shown. How values reach the views
 * is left to a concrete subclass through the abstract setBook. Every static inflate or bind entry
 * point ends in ViewDataBinding's inflateInternal or bind with the book_details_screen layout, and
 * uses DataBindingUtil's default component when the caller gives none.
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
import cn.valtatra.reader.model.book.BookDetails;
import cn.valtatra.reader.widget.JustifyTextView;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Each view field is final and is set once by the constructor, so a binding instance stays tied to
 * the same views for its whole life.
 */
@SuppressWarnings("all")
public abstract class BookDetailsScreenBinding extends ViewDataBinding {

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
   * Current book, null until setBook runs; getBook and the subclass's rebind read it, and
   * assigning it directly skips the dirty bit that setBook sets.
   */
  @Bindable
  public BookDetails mBook;

  /**
   * The first three arguments go straight to ViewDataBinding; the views are stored in the order
   * given, so a subclass must pass them in exactly this parameter order.
   */
  public BookDetailsScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton addToBookshelfButton, AppBarLayout appBarLayout, TextView authorText,
      View centerLineView, ShapeableImageView coverImage, TextView nameText, FrameLayout overlayView,
      TextView readerLabel, RecyclerView recycler, TextView scoreLabel,
      ConstraintLayout scrollableLayout, TextView searchResourceButton, ImageView sourceIconView,
      JustifyTextView summaryText, ChipGroup tagGroup, HorizontalScrollView tagScrollView,
      TopBar toolbar, TextView tryReadButton, TextView wordsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToBookshelfButton = addToBookshelfButton;
    this.appBarLayout = appBarLayout;
    this.authorText = authorText;
    this.centerLineView = centerLineView;
    this.coverImage = coverImage;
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
   * Implementations store the book and schedule a rebind; null is accepted and leaves the views
   * with empty or fallback values on the next bind.
   */
  public abstract void setBook(@Nullable BookDetails book);

  @Nullable
  public BookDetails getBook() {
    return mBook;
  }

  /**
   * Forwards root and attachToRoot unchanged, adding only the default component.
   */
  @NonNull
  public static BookDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so no parent layout params are applied.
   */
  @NonNull
  public static BookDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from book_details_screen, using the default component.
   */
  public static BookDetailsScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static BookDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding inflateInternal builds, so every entry point here must
    // keep naming book_details_screen.
    return ViewDataBinding.<BookDetailsScreenBinding>inflateInternal(inflater, R.layout.book_details_screen, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static BookDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookDetailsScreenBinding>inflateInternal(inflater, R.layout.book_details_screen, null, false, component);
  }
  @Deprecated
  public static BookDetailsScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookDetailsScreenBinding)bind(component, view, R.layout.book_details_screen);
  }
}
