/*
 * Declares the abstract data binding for the book share layout. It keeps final references to ten
 * views and three bindable variables: book, swatch and typeface. Their setters are left to the
 * generated subclass, while the getters here just return the stored fields. The static inflate
 * overloads all pass the same numeric layout id to ViewDataBinding.inflateInternal. The bind
 * overloads wrap an already inflated view, and the shorter forms fill in DataBindingUtil's default
 * component.
 */
package cn.valtatra.reader.databinding;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.palette.graphics.Palette;

import cn.valtatra.reader.model.entity.Book;
import cn.valtatra.reader.widget.BoldTextView;
import cn.valtatra.reader.widget.JustifyTextView;

public abstract class ShareBookLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView authorText;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final BoldTextView nameText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final ImageView shareTimelineButton;

  @NonNull
  public final JustifyTextView statisticsText;

  @NonNull
  public final View strokeView;

  @NonNull
  public final TextView witnessedText;

  /**
   * These fields are public so the subclass setters can store into them. A getter sees a new value
   * only after the matching setter has run.
   */
  @Bindable
  public Book mBook;

  @Bindable
  public Palette.Swatch mSwatch;

  @Bindable
  public Typeface mTypeface;

  /**
   * The subclass passes each view already cast to its declared type, and each is assigned exactly
   * once.
   */
  public ShareBookLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView authorText, ImageView coverImage, TextView dateText, BoldTextView nameText,
      TextView nicknameText, ConstraintLayout shareLayout, ImageView shareTimelineButton,
      JustifyTextView statisticsText, View strokeView, TextView witnessedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorText = authorText;
    this.coverImage = coverImage;
    this.dateText = dateText;
    this.nameText = nameText;
    this.nicknameText = nicknameText;
    this.shareLayout = shareLayout;
    this.shareTimelineButton = shareTimelineButton;
    this.statisticsText = statisticsText;
    this.strokeView = strokeView;
    this.witnessedText = witnessedText;
  }

  /**
   * The subclass stores the book, marks it dirty and schedules a rebind; nothing is drawn at the
   * moment of the call.
   */
  public abstract void setBook(@Nullable Book book);

  @Nullable
  public Book getBook() {
    return mBook;
  }

  public abstract void setSwatch(@Nullable Palette.Swatch swatch);

  @Nullable
  public Palette.Swatch getSwatch() {
    return mSwatch;
  }

  public abstract void setTypeface(@Nullable Typeface typeface);

  @Nullable
  public Typeface getTypeface() {
    return mTypeface;
  }

  @NonNull
  public static ShareBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareBookLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShareBookLayoutBinding>inflateInternal(inflater, 2131493196, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShareBookLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the returned binding's root has no parent
    // until the caller adds it.
    return ViewDataBinding.<ShareBookLayoutBinding>inflateInternal(inflater, 2131493196, null, false, component);
  }

  public static ShareBookLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareBookLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type, and the
    // layout id decides which binding class is built.
    return (ShareBookLayoutBinding)bind(component, view, 2131493196);
  }
}
