/*
 * Holds typed references to the views of the book review browser layout, plus a bindable Comment
 * that drives them. Callers get an instance from inflate, which inflates the book_review_browser
 * layout, or from bind, which wraps a view that is already inflated. Both paths go through
 * ViewDataBinding, which supplies the concrete subclass for that layout. After that, setComment
 * stores the comment and schedules a rebind, and the subclass copies the comment's user, book and
 * reading data into these views. The view fields are set once in the constructor and never
 * reassigned.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.JustifyTextView;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BookReviewBrowserBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShapeableImageView bookCoverImage;

  @NonNull
  public final ConstraintLayout bookLayout;

  @NonNull
  public final JustifyTextView contentText;

  @NonNull
  public final LinearLayout medalLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView scoreLabel;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final BoldTextView titleText;

  @NonNull
  public final TopBar toolbar;

  /**
   * Last comment passed to setComment. getComment returns it, and the subclass reads it on each
   * binding pass. Assign it only through setComment, or the views are not refreshed.
   */
  @Bindable
  public Comment mComment;

  /**
   * Receives views that the subclass has already located, in this exact parameter order.
   * _localFieldCount tells the base class how many observable fields it tracks.
   */
  public BookReviewBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ShapeableImageView avatarImage, ShapeableImageView bookCoverImage,
      ConstraintLayout bookLayout, JustifyTextView contentText, LinearLayout medalLayout,
      TextView nameText, NestedScrollView nestedScrollView, TextView scoreLabel,
      TextView scoreText, TextView timeText, BoldTextView titleText, TopBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.avatarImage = avatarImage;
    this.bookCoverImage = bookCoverImage;
    this.bookLayout = bookLayout;
    this.contentText = contentText;
    this.medalLayout = medalLayout;
    this.nameText = nameText;
    this.nestedScrollView = nestedScrollView;
    this.scoreLabel = scoreLabel;
    this.scoreText = scoreText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the comment, marks the binding dirty and requests a rebind, so the views
   * change on the next binding pass rather than immediately.
   */
  public abstract void setComment(@Nullable Comment comment);

  @Nullable
  public Comment getComment() {
    return mComment;
  }

  /**
   * Same as the four-argument form but uses the default binding component. attachToRoot follows
   * LayoutInflater's meaning for root.
   */
  @NonNull
  public static BookReviewBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookReviewBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookReviewBrowserBinding>inflateInternal(inflater, R.layout.book_review_browser, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root has no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static BookReviewBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookReviewBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookReviewBrowserBinding>inflateInternal(inflater, R.layout.book_review_browser, null, false, component);
  }

  /**
   * Expects view to be the root of a book_review_browser layout and returns the binding for it.
   */
  public static BookReviewBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookReviewBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookReviewBrowserBinding)bind(component, view, R.layout.book_review_browser);
  }
}
