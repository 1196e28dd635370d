/*
 * Abstract data-binding holder for the score partner row: it exposes eleven views of the layout as
 * final fields and one bindable Comment variable. Callers obtain an instance through an inflate or
 * bind overload, all of which go through ViewDataBinding with R.layout.score_partner_item_layout,
 * then pass data with setComment. The getter just returns mComment, so applying the comment to the
 * views is left to the subclass setter and its binding pass.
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

public abstract class ScorePartnerItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView bookCoverImage;

  @NonNull
  public final ConstraintLayout bookInfoLayout;

  @NonNull
  public final LinearLayout medalLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView readingText;

  @NonNull
  public final TextView scoreLabel;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final BoldTextView titleText;

  /**
   * Only the subclass setter writes this; it is null until setComment runs.
   */
  @Bindable
  public Comment mComment;

  /**
   * Views arrive in parameter order, which is alphabetical by field name, and are stored unchanged
   * as final fields.
   */
  public ScorePartnerItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView authorText, ImageView avatarImage, ImageView bookCoverImage,
      ConstraintLayout bookInfoLayout, LinearLayout medalLayout, TextView nameText,
      TextView readingText, TextView scoreLabel, TextView scoreText, TextView timeText,
      BoldTextView titleText) {
    // The local field count sizes the framework's table of observed objects for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.avatarImage = avatarImage;
    this.bookCoverImage = bookCoverImage;
    this.bookInfoLayout = bookInfoLayout;
    this.medalLayout = medalLayout;
    this.nameText = nameText;
    this.readingText = readingText;
    this.scoreLabel = scoreLabel;
    this.scoreText = scoreText;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  public abstract void setComment(@Nullable Comment comment);

  @Nullable
  public Comment getComment() {
    return mComment;
  }

  @NonNull
  public static ScorePartnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScorePartnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScorePartnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Variants taking a component are deprecated; the plain forms pass DataBindingUtil's default
    // component into them.
    return ViewDataBinding.<ScorePartnerItemLayoutBinding>inflateInternal(inflater, R.layout.score_partner_item_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ScorePartnerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScorePartnerItemLayoutBinding>inflateInternal(inflater, R.layout.score_partner_item_layout, root, attachToRoot, component);
  }

  public static ScorePartnerItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScorePartnerItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast relies on that view having been inflated from
    // score_partner_item_layout.
    return (ScorePartnerItemLayoutBinding)bind(component, view, R.layout.score_partner_item_layout);
  }
}
