/*
 * Holds typed references to the views of one book review list item, plus a bindable Comment that
 * fills them. Instances come from inflate, which inflates book_review_item, or from bind on an
 * existing view. Both go through ViewDataBinding, which supplies the concrete subclass. Callers
 * set the comment with setComment, and the subclass then refreshes the comment text and the book's
 * cover, title, author, score and reading count. View fields are assigned once and never change.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.JustifyTextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BookReviewItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ShapeableImageView bookCoverImage;

  @NonNull
  public final ConstraintLayout bookInfoLayout;

  @NonNull
  public final JustifyTextView commentText;

  @NonNull
  public final TextView readingText;

  @NonNull
  public final TextView scoreLabel;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final BoldTextView titleText;

  /**
   * Comment last passed to setComment and read back by getComment. Assign it only through
   * setComment, or the item is not rebound.
   */
  @Bindable
  public Comment mComment;

  /**
   * Takes the located views in fixed parameter order. _localFieldCount is the number of observable
   * fields the base class tracks.
   */
  public BookReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ShapeableImageView bookCoverImage, ConstraintLayout bookInfoLayout,
      JustifyTextView commentText, TextView readingText, TextView scoreLabel, TextView scoreText,
      BoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.bookCoverImage = bookCoverImage;
    this.bookInfoLayout = bookInfoLayout;
    this.commentText = commentText;
    this.readingText = readingText;
    this.scoreLabel = scoreLabel;
    this.scoreText = scoreText;
    this.titleText = titleText;
  }

  /**
   * The subclass stores the comment and requests a rebind. The views update on the next binding
   * pass, not during this call.
   */
  public abstract void setComment(@Nullable Comment comment);

  @Nullable
  public Comment getComment() {
    return mComment;
  }

  /**
   * Uses the default binding component. root and attachToRoot behave as in LayoutInflater.
   */
  @NonNull
  public static BookReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookReviewItemBinding>inflateInternal(inflater, R.layout.book_review_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root has no container layout params until it is added to one.
   */
  @NonNull
  public static BookReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookReviewItemBinding>inflateInternal(inflater, R.layout.book_review_item, null, false, component);
  }

  /**
   * Expects view to be the root of a book_review_item layout.
   */
  public static BookReviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookReviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookReviewItemBinding)bind(component, view, R.layout.book_review_item);
  }
}
