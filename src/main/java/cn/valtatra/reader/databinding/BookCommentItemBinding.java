/*
 * Declares the view references and the Comment variable for a comment list item, while a concrete
 * subclass does the actual binding. Every factory method ends in ViewDataBinding.inflateInternal
 * or the base bind with the same layout id, and the shorter overloads fill in DataBindingUtil's
 * default component. Callers hand over a Comment through setComment, whose implementation stores
 * it in mComment and schedules a rebind; getComment reads that field back.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.JustifyTextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BookCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final ShapeableImageView bookCoverView;

  @NonNull
  public final View bookView;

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

  @NonNull
  public final BoldTextView titleText;

  /**
   * Last comment passed to setComment; read by getComment and by the subclass's binding pass, and
   * may be null.
   */
  @Bindable
  public Comment mComment;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks; the subclass
   * passes 0.
   */
  public BookCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ShapeableImageView avatarImage, ShapeableImageView bookCoverView,
      View bookView, JustifyTextView commentText, LinearLayout medalLayout, TextView nameText,
      TextView scoreLabel, TextView timeText, BoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.avatarImage = avatarImage;
    this.bookCoverView = bookCoverView;
    this.bookView = bookView;
    this.commentText = commentText;
    this.medalLayout = medalLayout;
    this.nameText = nameText;
    this.scoreLabel = scoreLabel;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  /**
   * Implementations must store the value in mComment and request a rebind so the views pick it up.
   */
  public abstract void setComment(@Nullable Comment comment);

  @Nullable
  public Comment getComment() {
    return mComment;
  }

  @NonNull
  public static BookCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, so these overloads bind the same way
    // as the deprecated ones given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static BookCommentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BookCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookCommentItemBinding>inflateInternal(inflater, 2131492914, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BookCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BookCommentItemBinding>inflateInternal(inflater, 2131492914, null, false, component);
  }

  @Deprecated
  public static BookCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so this cast assumes the view was inflated from
    // this layout.
    return (BookCommentItemBinding)bind(component, view, 2131492914);
  }
}
