/*
 * Abstract data-binding holder for the book comment row: it exposes six views of the layout as
 * final fields and keeps two bindable variables, a ReaderPaint for styling and a Comment for
 * content. Callers obtain an instance through an inflate or bind overload, all of which end in
 * ViewDataBinding with R.layout.reader_book_comment_item_layout, then hand in data through
 * setPaint and setComment. The getters only return the stored fields, so pushing values into the
 * views is left to the subclass setters and its binding pass.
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

import app.paint.ReaderPaint;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class ReaderBookCommentItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final JustifyTextView commentText;

  @NonNull
  public final LinearLayout medalLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final MaterialRatingBar ratingBar;

  @NonNull
  public final TextView timeText;

  /**
   * Styling source for the row; only the subclass setter writes it, and it stays null until
   * setPaint is called.
   */
  @Bindable
  public ReaderPaint mPaint;

  @Bindable
  public Comment mComment;

  public ReaderBookCommentItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarImage, JustifyTextView commentText,
      LinearLayout medalLayout, TextView nameText, MaterialRatingBar ratingBar,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.commentText = commentText;
    this.medalLayout = medalLayout;
    this.nameText = nameText;
    this.ratingBar = ratingBar;
    this.timeText = timeText;
  }

  /**
   * The implementation must store the value in mPaint and mark it for rebinding, because this
   * class never writes mPaint itself.
   */
  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  public abstract void setComment(@Nullable Comment comment);

  @Nullable
  public Comment getComment() {
    return mComment;
  }

  @NonNull
  public static ReaderBookCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static ReaderBookCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Variants taking a component are deprecated; the plain forms pass DataBindingUtil's default
   * component into them.
   */
  @Deprecated
  @NonNull
  public static ReaderBookCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReaderBookCommentItemLayoutBinding>inflateInternal(inflater, R.layout.reader_book_comment_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ReaderBookCommentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderBookCommentItemLayoutBinding>inflateInternal(inflater, R.layout.reader_book_comment_item_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one; the cast relies
   * on the view coming from reader_book_comment_item_layout.
   */
  public static ReaderBookCommentItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderBookCommentItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ReaderBookCommentItemLayoutBinding)bind(component, view, R.layout.reader_book_comment_item_layout);
  }
}
