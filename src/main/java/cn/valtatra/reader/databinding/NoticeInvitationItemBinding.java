/*
 * Declares the data-binding contract for the notice_invitation_item layout: six child views held
 * as final fields, plus a bindable mInvitation variable of type Notice.Invitation. It extends
 * ViewDataBinding, so inflation goes through inflateInternal and lookup goes through bind, each
 * with a binding component. The concrete subclass supplies setInvitation and copies the invitation
 * data into the views. The non-deprecated factory methods pass DataBindingUtil's default component
 * to the deprecated overloads that take one explicitly.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.Notice;
import cn.valtatra.reader.widget.BaselineTextView;
import cn.valtatra.reader.widget.JustifyTextView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class NoticeInvitationItemBinding extends ViewDataBinding {
  @NonNull
  public final JustifyTextView contentText;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final BaselineTextView scoreBadButton;

  @NonNull
  public final BaselineTextView scoreGoodButton;

  @NonNull
  public final BaselineTextView scoreNormalButton;

  @NonNull
  public final TextView titleText;

  /**
   * Read by getInvitation and written by the subclass's setInvitation; null is allowed.
   */
  @Bindable
  public Notice.Invitation mInvitation;

  /**
   * The first three arguments are passed unchanged to ViewDataBinding. The subclass supplies the
   * child views already resolved from the layout.
   */
  public NoticeInvitationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JustifyTextView contentText, ShapeableImageView coverImage, BaselineTextView scoreBadButton,
      BaselineTextView scoreGoodButton, BaselineTextView scoreNormalButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.coverImage = coverImage;
    this.scoreBadButton = scoreBadButton;
    this.scoreGoodButton = scoreGoodButton;
    this.scoreNormalButton = scoreNormalButton;
    this.titleText = titleText;
  }

  /**
   * The implementation stores the value in mInvitation and requests a rebind. The views update on
   * a later binding pass, not during this call.
   */
  public abstract void setInvitation(@Nullable Notice.Invitation invitation);

  @Nullable
  public Notice.Invitation getInvitation() {
    return mInvitation;
  }

  @NonNull
  public static NoticeInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoticeInvitationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from notice_invitation_item, because the overload it delegates to passes
   * that layout id to ViewDataBinding.bind.
   */
  public static NoticeInvitationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoticeInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates notice_invitation_item and returns its binding; the result is
    // attached to root only when attachToRoot is true.
    return ViewDataBinding.<NoticeInvitationItemBinding>inflateInternal(inflater, R.layout.notice_invitation_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NoticeInvitationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NoticeInvitationItemBinding>inflateInternal(inflater, R.layout.notice_invitation_item, null, false, component);
  }

  @Deprecated
  public static NoticeInvitationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which holds because the layout id passed is this binding's
    // own layout.
    return (NoticeInvitationItemBinding)bind(component, view, R.layout.notice_invitation_item);
  }
}
