/*
 * Gives typed access to the views of the reader_progress layout: two image buttons, a seek bar, a
 * label, two plain views and a constraint group. It also holds the ReaderPaint used to style them.
 * Each view field is set once at construction, and the paint setter is abstract, so a subclass
 * applies the paint. The static inflate overloads create the layout and binding together, and bind
 * wraps a view already inflated from that layout.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

import app.paint.ReaderPaint;

public abstract class ReaderProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final ImageButton forwardButton;

  @NonNull
  public final TextView pageSourceLabel;

  @NonNull
  public final View progressBar;

  @NonNull
  public final SeekBar seekBar;

  /**
   * A ConstraintLayout Group; a visibility change on it applies to every view it references in the
   * layout.
   */
  @NonNull
  public final Group seekGroup;

  /**
   * Current paint, returned as is by getPaint and replaced through the subclass's setPaint.
   */
  @Bindable
  public ReaderPaint mPaint;

  /**
   * Receives views already located in the layout, so each final field is assigned exactly once
   * here.
   */
  public ReaderProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, View backgroundView, ImageButton forwardButton,
      TextView pageSourceLabel, View progressBar, SeekBar seekBar, Group seekGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.backgroundView = backgroundView;
    this.forwardButton = forwardButton;
    this.pageSourceLabel = pageSourceLabel;
    this.progressBar = progressBar;
    this.seekBar = seekBar;
    this.seekGroup = seekGroup;
  }

  public abstract void setPaint(@Nullable ReaderPaint paint);

  @Nullable
  public ReaderPaint getPaint() {
    return mPaint;
  }

  @NonNull
  public static ReaderProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component; the deprecated overload below accepts one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReaderProgressBinding>inflateInternal(inflater, R.layout.reader_progress, root, attachToRoot, component);
  }

  @NonNull
  public static ReaderProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller adds the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReaderProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ReaderProgressBinding>inflateInternal(inflater, R.layout.reader_progress, null, false, component);
  }

  public static ReaderProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReaderProgressBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library builds for the view; the result is
    // cast to this type.
    return (ReaderProgressBinding)bind(component, view, R.layout.reader_progress);
  }
}
