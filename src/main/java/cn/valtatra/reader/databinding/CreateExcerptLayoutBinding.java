/*
 * Declares the typed handle for the excerpt-creation layout: nine child views held in final
 * fields, plus a bindable ReaderPaint that carries a theme and a typeface. The view fields are set
 * once by the constructor and never change; only mPaint changes, through setPaint, which this
 * class leaves abstract so a subclass can decide how the paint reaches the views. Every static
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with this layout's
 * id, and the shorter overloads supply DataBindingUtil's default component.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.JustifyTextView;

import app.paint.ReaderPaint;

public abstract class CreateExcerptLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView colorBlueView;

  @NonNull
  public final ImageView colorGreenView;

  @NonNull
  public final ImageView colorOrangeView;

  @NonNull
  public final ImageView colorRedView;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final JustifyTextView contentText;

  @NonNull
  public final ImageView quotationUpView;

  @NonNull
  public final BoldTextView submitButton;

  /**
   * getPaint only returns this reference, which may be null; go through setPaint so the views are
   * refreshed when it changes.
   */
  @Bindable
  public ReaderPaint mPaint;

  /**
   * The component, root and local field count go straight to ViewDataBinding, and the nine views
   * are stored in argument order, so callers must pass them in exactly this sequence.
   */
  public CreateExcerptLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView colorBlueView, ImageView colorGreenView, ImageView colorOrangeView,
      ImageView colorRedView, EditText commentEdit, ConstraintLayout commentLayout,
      JustifyTextView contentText, ImageView quotationUpView, BoldTextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorBlueView = colorBlueView;
    this.colorGreenView = colorGreenView;
    this.colorOrangeView = colorOrangeView;
    this.colorRedView = colorRedView;
    this.commentEdit = commentEdit;
    this.commentLayout = commentLayout;
    this.contentText = contentText;
    this.quotationUpView = quotationUpView;
    this.submitButton = submitButton;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  @NonNull
  public static CreateExcerptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreateExcerptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreateExcerptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with a null root there is nothing
    // to attach to.
    return ViewDataBinding.<CreateExcerptLayoutBinding>inflateInternal(inflater, R.layout.create_excerpt_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CreateExcerptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreateExcerptLayoutBinding>inflateInternal(inflater, R.layout.create_excerpt_layout, null, false, component);
  }

  public static CreateExcerptLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreateExcerptLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view was inflated from, and the
    // base binding it returns is cast to this type.
    return (CreateExcerptLayoutBinding)bind(component, view, R.layout.create_excerpt_layout);
  }
}
