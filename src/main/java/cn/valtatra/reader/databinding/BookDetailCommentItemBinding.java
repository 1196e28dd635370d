/*
 * Holds typed references to the views of one comment row on the book detail screen, plus a
 * bindable Comment slot, and offers static factories for creating or attaching the binding. The
 * overloads without a component use DataBindingUtil's default component and delegate to the
 * deprecated ones, which inflate or bind R.layout.book_detail_comment_item. The subclass's
 * setComment stores into mComment, which getComment returns.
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

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.Comment;
import cn.valtatra.reader.widget.JustifyTextView;

import com.google.android.material.imageview.ShapeableImageView;

@SuppressWarnings("deprecation")
public abstract class BookDetailCommentItemBinding extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView avatarView;
    @NonNull
    public final JustifyTextView commentView;
    @NonNull
    public final LinearLayout medalLayout;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView scoreView;
    @NonNull
    public final TextView timeView;
    /**
     * Written by the subclass's setComment before a rebind; getComment only reads it.
     */
    @Bindable
    public Comment mComment;

    /**
     * Views arrive in a fixed order that the subclass constructor matches slot by slot.
     */
    public BookDetailCommentItemBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ShapeableImageView avatarView, JustifyTextView commentView,
        LinearLayout medalLayout, TextView nameView, TextView scoreView, TextView timeView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.avatarView = avatarView;
      this.commentView = commentView;
      this.medalLayout = medalLayout;
      this.nameView = nameView;
      this.scoreView = scoreView;
      this.timeView = timeView;
    }

    public abstract void setComment(@Nullable Comment comment);

    @Nullable
    public Comment getComment() {
      return mComment;
    }

    @NonNull
    public static BookDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BookDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater) {
      // Creates the row with no parent, so no layout params come from a container and nothing is
      // attached.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static BookDetailCommentItemBinding bind(@NonNull View view) {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BookDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
      // Every inflate path ends here with the comment item layout id.
      return ViewDataBinding.<BookDetailCommentItemBinding>inflateInternal(inflater, R.layout.book_detail_comment_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static BookDetailCommentItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
      return ViewDataBinding.<BookDetailCommentItemBinding>inflateInternal(inflater, R.layout.book_detail_comment_item, null, false, component);
    }

    @Deprecated
    public static BookDetailCommentItemBinding bind(@NonNull View view, @Nullable Object component) {
      // The cast assumes the view was inflated from the comment item layout.
      return (BookDetailCommentItemBinding)bind(component, view, R.layout.book_detail_comment_item);
    }
  }
