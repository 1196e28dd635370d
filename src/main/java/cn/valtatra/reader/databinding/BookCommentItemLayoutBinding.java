/*
 * Declares the view fields and the Comment variable for the book_comment_item_layout layout, which
 * shows a comment with its author, avatar, score, time and a book info block. The class is
 * abstract: the generated implementation supplies setComment and fills the fields through the
 * protected constructor from its mapped view array. The static inflate and bind overloads all
 * funnel into ViewDataBinding's inflateInternal or bind with this layout id, which choose the
 * concrete class. Overloads without a component use DataBindingUtil's default component.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class BookCommentItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView bookCoverImage;

  /**
   * Container for the book cover, title, author, score and reading count; the implementation hides
   * it when the comment has no book.
   */
  @NonNull
  public final ConstraintLayout bookInfoLayout;

  /**
   * The implementation fills this with the compressed comment but shows it only when the
   * discussion text is non-empty.
   */
  @NonNull
  public final JustifyTextView commentText;

  @NonNull
  public final LinearLayout medalLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView scoreLabel;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final BoldTextView titleText;

  /**
   * Written only by the implementation's setComment and read back by getComment; it is the source
   * for every expression evaluated in the binding pass.
   */
  @Bindable
  public Comment mComment;

  public BookCommentItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ImageView avatarImage, ImageView bookCoverImage,
      ConstraintLayout bookInfoLayout, JustifyTextView commentText, LinearLayout medalLayout,
      TextView nameText, TextView scoreLabel, TextView scoreText, TextView timeText,
      BoldTextView titleText) {
    // The local field count tells the base class how many observable fields to track; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.avatarImage = avatarImage;
    this.bookCoverImage = bookCoverImage;
    this.bookInfoLayout = bookInfoLayout;
    this.commentText = commentText;
    this.medalLayout = medalLayout;
    this.nameText = nameText;
    this.scoreLabel = scoreLabel;
    this.scoreText = scoreText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind, so views update on the
   * next binding pass rather than immediately.
   */
  public abstract void setComment(@Nullable Comment comment);

  @Nullable
  public Comment getComment() {
    return mComment;
  }

  @NonNull
  public static BookCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component first, then takes the same path as the component-taking
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and builds the binding registered for it, so the
    // returned object is the concrete implementation.
    return ViewDataBinding.<BookCommentItemLayoutBinding>inflateInternal(inflater, R.layout.book_comment_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the root view.
    return ViewDataBinding.<BookCommentItemLayoutBinding>inflateInternal(inflater, R.layout.book_comment_item_layout, null, false, component);
  }

  public static BookCommentItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookCommentItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout; the layout id is passed so the base class can match the
    // view to the right binding class before the cast.
    return (BookCommentItemLayoutBinding)bind(component, view, R.layout.book_comment_item_layout);
  }
}
