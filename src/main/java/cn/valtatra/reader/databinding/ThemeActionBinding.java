/*
 * Declares the abstract data binding for a theme entry. It keeps final references to seven views
 * and one bindable Theme, whose setter is left to the generated subclass. The static inflate
 * overloads all pass the same numeric layout id to ViewDataBinding.inflateInternal. The bind
 * overloads wrap an already inflated view, and the shorter forms fill in DataBindingUtil's default
 * component.
 */
package cn.valtatra.reader.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.model.entity.Theme;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ThemeActionBinding extends ViewDataBinding {
  @NonNull
  public final TextView designerText;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final View spaceView;

  @NonNull
  public final ConstraintLayout themeLayout;

  /**
   * This field is public so the subclass setter can store into it. getTheme returns whatever was
   * stored last, or null before any set.
   */
  @Bindable
  public Theme mTheme;

  /**
   * The subclass passes each view already cast to its declared type, and each is assigned exactly
   * once.
   */
  public ThemeActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView designerText, ShapeableImageView imageView, ImageView imageView2, TextView nameText,
      RecyclerView recycler, View spaceView, ConstraintLayout themeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.designerText = designerText;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.nameText = nameText;
    this.recycler = recycler;
    this.spaceView = spaceView;
    this.themeLayout = themeLayout;
  }

  /**
   * The subclass stores the theme, marks it dirty and schedules a rebind; the views change on the
   * next binding pass.
   */
  public abstract void setTheme(@Nullable Theme theme);

  @Nullable
  public Theme getTheme() {
    return mTheme;
  }

  @NonNull
  public static ThemeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThemeActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThemeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ThemeActionBinding>inflateInternal(inflater, 2131493216, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ThemeActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root to a
    // view group.
    return ViewDataBinding.<ThemeActionBinding>inflateInternal(inflater, 2131493216, null, false, component);
  }

  public static ThemeActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThemeActionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type, and the
    // layout id decides which binding class is built.
    return (ThemeActionBinding)bind(component, view, 2131493216);
  }
}
