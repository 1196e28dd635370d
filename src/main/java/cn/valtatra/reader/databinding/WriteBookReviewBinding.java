/*
 * Declares the data-bound binding for the write_book_review layout. It exposes a TopBar, a
 * RichEditor inside a NestedScrollView, cancel and publish TextViews, and three BaselineTextView
 * score buttons. It also carries three bindable variables (the BookInfo, the WriteBookReview
 * screen and an ObservableInt score), each with an abstract setter and a getter for its m-prefixed
 * field. Inflation and binding go through the Deprecated overloads, which hand the layout id and a
 * binding component to ViewDataBinding.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.reader.ui.profile.WriteBookReview;
import cn.valtatra.reader.widget.BaselineTextView;
import cn.valtatra.reader.widget.TopBar;

import jp.wasabeef.richeditor.RichEditor;

public abstract class WriteBookReviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RichEditor editor;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final TextView publishButton;

  @NonNull
  public final BaselineTextView scoreBadButton;

  @NonNull
  public final BaselineTextView scoreGoodButton;

  @NonNull
  public final BaselineTextView scoreNormalButton;

  @NonNull
  public final TopBar toolbar;

  @Bindable
  public BookInfo mBook;

  @Bindable
  public WriteBookReview mContext;

  /**
   * Held as an ObservableInt, so the score value can change in place while the same object stays
   * bound.
   */
  @Bindable
  public ObservableInt mScore;

  /**
   * The view arguments become the public fields unchanged, and the first three values pass
   * straight through to ViewDataBinding.
   */
  public WriteBookReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, RichEditor editor, NestedScrollView nestedScrollView,
      TextView publishButton, BaselineTextView scoreBadButton, BaselineTextView scoreGoodButton,
      BaselineTextView scoreNormalButton, TopBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.editor = editor;
    this.nestedScrollView = nestedScrollView;
    this.publishButton = publishButton;
    this.scoreBadButton = scoreBadButton;
    this.scoreGoodButton = scoreGoodButton;
    this.scoreNormalButton = scoreNormalButton;
    this.toolbar = toolbar;
  }

  public abstract void setBook(@Nullable BookInfo book);

  @Nullable
  public BookInfo getBook() {
    return mBook;
  }

  /**
   * The abstract setters leave it to the subclass how a new value triggers a rebind; the getters
   * only return the last stored field, which may be null.
   */
  public abstract void setContext(@Nullable WriteBookReview context);

  @Nullable
  public WriteBookReview getContext() {
    return mContext;
  }

  public abstract void setScore(@Nullable ObservableInt score);

  @Nullable
  public ObservableInt getScore() {
    return mScore;
  }

  @NonNull
  public static WriteBookReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which stays null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WriteBookReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static WriteBookReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WriteBookReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WriteBookReviewBinding>inflateInternal(inflater, R.layout.write_book_review, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WriteBookReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WriteBookReviewBinding>inflateInternal(inflater, R.layout.write_book_review, null, false, component);
  }

  @Deprecated
  public static WriteBookReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The superclass bind is keyed by the write_book_review layout id, and its result is cast to
    // this type.
    return (WriteBookReviewBinding)bind(component, view, R.layout.write_book_review);
  }
}
