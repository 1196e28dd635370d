/*
 * Declares the typed handle for the purify-rule layout: eight child views, including two apply
 * buttons, a regex check box and two edit fields, plus a bindable ReaderPaint. The view fields are
 * fixed at construction, and mPaint is the only changing state, set through setPaint, which this
 * class leaves abstract. Every static inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with this layout's id, and the shorter overloads supply
 * DataBindingUtil's default component.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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

public abstract class CreatePurifyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final BoldTextView applyBookButton;

  @NonNull
  public final BoldTextView applyGlobalButton;

  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final ConstraintLayout commentLayout;

  @NonNull
  public final JustifyTextView contentText;

  @NonNull
  public final ImageView quotationUpView;

  @NonNull
  public final CheckBox regexCheckBox;

  @NonNull
  public final EditText regexEdit;

  /**
   * Holds the paint last given to setPaint, possibly null; getPaint returns it unchanged.
   */
  @Bindable
  public ReaderPaint mPaint;

  /**
   * The eight views are stored in argument order, so callers must pass them in exactly this
   * sequence after the component, root and field count.
   */
  public CreatePurifyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoldTextView applyBookButton, BoldTextView applyGlobalButton, EditText commentEdit,
      ConstraintLayout commentLayout, JustifyTextView contentText, ImageView quotationUpView,
      CheckBox regexCheckBox, EditText regexEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyBookButton = applyBookButton;
    this.applyGlobalButton = applyGlobalButton;
    this.commentEdit = commentEdit;
    this.commentLayout = commentLayout;
    this.contentText = contentText;
    this.quotationUpView = quotationUpView;
    this.regexCheckBox = regexCheckBox;
    this.regexEdit = regexEdit;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  @NonNull
  public static CreatePurifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CreatePurifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CreatePurifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; with a null root there is nothing
    // to attach to.
    return ViewDataBinding.<CreatePurifyLayoutBinding>inflateInternal(inflater, R.layout.create_purify_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CreatePurifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreatePurifyLayoutBinding>inflateInternal(inflater, R.layout.create_purify_layout, null, false, component);
  }

  public static CreatePurifyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CreatePurifyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding.bind which layout the view came from, and the base
    // binding it returns is cast to this type.
    return (CreatePurifyLayoutBinding)bind(component, view, R.layout.create_purify_layout);
  }
}
