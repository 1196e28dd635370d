/*
 * Typed holder for one entry of the game list. It keeps final references to the icon, a count
 * text, a linear progress bar, the subject, a justified summary and the title, plus the bindable
 * Game. The inflate overloads build game_item_layout through ViewDataBinding, and the bind
 * overloads wrap an existing view of that layout. The variants without a component use
 * DataBindingUtil's default component. setGame is abstract, so the subclass decides which views a
 * Game drives.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.entity.bean.Game;
import cn.valtatra.reader.widget.JustifyTextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class GameItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  /**
   * A TextView into which the subclass writes the Game's current count as text.
   */
  @NonNull
  public final TextView requireImage;

  /**
   * Its max and progress both come from the same Game, so the bar shows now out of max.
   */
  @NonNull
  public final LinearProgressIndicator requireProgress;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final JustifyTextView summaryText;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the last Game passed to setGame and may be null.
   */
  @Bindable
  public Game mGame;

  public GameItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView requireImage, LinearProgressIndicator requireProgress,
      TextView subjectText, JustifyTextView summaryText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.requireImage = requireImage;
    this.requireProgress = requireProgress;
    this.subjectText = subjectText;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }

  public abstract void setGame(@Nullable Game game);

  @Nullable
  public Game getGame() {
    return mGame;
  }

  @NonNull
  public static GameItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload and the two-argument one pass the same layout id; they differ only in the
    // parent and the attach flag.
    return ViewDataBinding.<GameItemLayoutBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.game_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GameItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameItemLayoutBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.game_item_layout, null, false, component);
  }

  public static GameItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from game_item_layout.
    return (GameItemLayoutBinding)bind(component, view, cn.valtatra.reader.R.layout.game_item_layout);
  }
}
