/*
 * Holds the four views of an excerpt row and its two bindable values, and offers static inflate
 * and bind entry points. Every inflate overload ends in inflateInternal with one layout id and
 * either a given component or the library default. bind goes through the library's bind with that
 * same id. Subclass setters write mPaint and mExcerpt, which the getters return unchanged.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.paint.ReaderPaint;
import cn.valtatra.reader.model.entity.Excerpt;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.JustifyTextView;

/**
 * Binding for one excerpt row: chapter, comment, content and a colour marker, styled by a
 * ReaderPaint. Paint and excerpt are separate variables, so either one can change alone.
 */
public abstract class ExcerptItemBinding extends ViewDataBinding {
  @NonNull
  public final BoldTextView chapterText;

  /**
   * A plain View rather than a text view; the excerpt's colour reaches it only as a background
   * tint.
   */
  @NonNull
  public final View colorView;

  @NonNull
  public final JustifyTextView commentText;

  @NonNull
  public final JustifyTextView contentText;

  /**
   * Supplies the text colour and typeface for all three text views; with null, they get colour 0
   * and a null typeface.
   */
  @Bindable
  public ReaderPaint mPaint;

  /**
   * Supplies chapter, content, comment and marker colour; a null excerpt blanks the texts and
   * hides the comment.
   */
  @Bindable
  public Excerpt mExcerpt;

  public ExcerptItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoldTextView chapterText, View colorView, JustifyTextView commentText,
      JustifyTextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterText = chapterText;
    this.colorView = colorView;
    this.commentText = commentText;
    this.contentText = contentText;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  public abstract void setExcerpt(@Nullable Excerpt excerpt);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  @Nullable
  public Excerpt getExcerpt() {
    return mExcerpt;
  }

  @NonNull
  public static ExcerptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExcerptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ExcerptItemBinding>inflateInternal(inflater, 2131493013, root, attachToRoot, component);
  }

  @NonNull
  public static ExcerptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExcerptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ExcerptItemBinding>inflateInternal(inflater, 2131493013, null, false, component);
  }

  public static ExcerptItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExcerptItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExcerptItemBinding)bind(component, view, 2131493013);
  }
}
