/*
 * Declares the typed view fields and two bindable variables, a Book and a ReaderPaint, for the
 * markdown_back_cover data-binding layout. How those variables are applied is left to a subclass.
 * The static inflate and bind entry points go through ViewDataBinding with the layout resource and
 * a DataBindingComponent, so the concrete instance they return is chosen by the data-binding
 * library for that layout. setBook and setPaint are abstract so the implementation can record what
 * changed and schedule a rebind. The getters return the current field values.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Book;
import cn.valtatra.reader.widget.JustifyTextView;

import com.google.android.material.imageview.ShapeableImageView;

import app.paint.ReaderPaint;

public abstract class MarkdownBackCoverBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView markReadButton;

  @NonNull
  public final ImageView mipmapView;

  @NonNull
  public final ImageView stampImage;

  @NonNull
  public final JustifyTextView statisticsText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View view;

  @NonNull
  public final TextView witnessedText;

  /**
   * Holds the Book last stored by setBook. The implementation reads it during binding to fill the
   * title, author, cover, status and statistics views.
   */
  @Bindable
  public Book mBook;

  /**
   * Holds the ReaderPaint last stored by setPaint. It supplies the theme colors and typeface
   * applied to the text views during binding.
   */
  @Bindable
  public ReaderPaint mPaint;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * arrive already resolved and are stored unchanged as the public fields.
   */
  public MarkdownBackCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ShapeableImageView coverImage, Guideline guideline,
      TextView markReadButton, ImageView mipmapView, ImageView stampImage,
      JustifyTextView statisticsText, TextView statusText, TextView titleText, View view,
      TextView witnessedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.coverImage = coverImage;
    this.guideline = guideline;
    this.markReadButton = markReadButton;
    this.mipmapView = mipmapView;
    this.stampImage = stampImage;
    this.statisticsText = statisticsText;
    this.statusText = statusText;
    this.titleText = titleText;
    this.view = view;
    this.witnessedText = witnessedText;
  }

  public abstract void setBook(@Nullable Book book);

  @Nullable
  public Book getBook() {
    return mBook;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  @NonNull
  public static MarkdownBackCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component and then
    // reach the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MarkdownBackCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MarkdownBackCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload has no parent, so the layout is inflated detached.
    return ViewDataBinding.<MarkdownBackCoverBinding>inflateInternal(inflater, R.layout.markdown_back_cover, null, false, component);
  }

  @Deprecated
  @NonNull
  public static MarkdownBackCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MarkdownBackCoverBinding>inflateInternal(inflater, R.layout.markdown_back_cover, root, attachToRoot, component);
  }

  public static MarkdownBackCoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarkdownBackCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for this layout resource and returns it
    // as a general ViewDataBinding, hence the cast.
    return (MarkdownBackCoverBinding)bind(component, view, R.layout.markdown_back_cover);
  }
}
