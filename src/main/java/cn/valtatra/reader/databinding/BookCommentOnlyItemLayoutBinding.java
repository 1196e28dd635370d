/*
 * Declares the view fields and the Comment variable for book_comment_only_item_layout, a comment
 * row with avatar, name, medals, score label, time and comment text but no book section. The
 * generated implementation subclass fills the fields through the constructor and supplies
 * setComment. The static inflate and bind overloads all route to ViewDataBinding's inflateInternal
 * or bind with this layout id. Overloads without a component first fetch DataBindingUtil's default
 * component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.widget.JustifyTextView;

public abstract class BookCommentOnlyItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final JustifyTextView commentText;

  @NonNull
  public final LinearLayout medalLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView scoreLabel;

  @NonNull
  public final TextView timeText;

  /**
   * Set by the implementation's setComment and returned by getComment; the binding pass derives
   * the views' contents from it.
   */
  @Bindable
  public Comment mComment;

  public BookCommentOnlyItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarImage, JustifyTextView commentText,
      LinearLayout medalLayout, TextView nameText, TextView scoreLabel, TextView timeText) {
    // The local field count is passed through so the base class can allocate tracking for
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.commentText = commentText;
    this.medalLayout = medalLayout;
    this.nameText = nameText;
    this.scoreLabel = scoreLabel;
    this.timeText = timeText;
  }

  /**
   * Implementations are expected to store the comment and schedule a rebind, so views reflect it
   * only after the next binding pass.
   */
  public abstract void setComment(@Nullable Comment comment);

  @Nullable
  public Comment getComment() {
    return mComment;
  }

  @NonNull
  public static BookCommentOnlyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, then follows the same path as the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookCommentOnlyItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookCommentOnlyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding class registered for it,
    // cast to this abstract type.
    return ViewDataBinding.<BookCommentOnlyItemLayoutBinding>inflateInternal(inflater, R.layout.book_comment_only_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookCommentOnlyItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attach, leaving placement of the root to the caller.
    return ViewDataBinding.<BookCommentOnlyItemLayoutBinding>inflateInternal(inflater, R.layout.book_comment_only_item_layout, null, false, component);
  }

  public static BookCommentOnlyItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookCommentOnlyItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from this layout; the layout id lets the base class pick
    // the matching binding before the cast.
    return (BookCommentOnlyItemLayoutBinding)bind(component, view, R.layout.book_comment_only_item_layout);
  }
}
