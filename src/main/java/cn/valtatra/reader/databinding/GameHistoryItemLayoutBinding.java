/*
 * Typed holder for one row of the game history list. It keeps final references to the icon, the
 * subject text and the bold title, plus the bindable Game that a subclass renders. The inflate
 * overloads build game_history_item_layout through ViewDataBinding, and the bind overloads attach
 * to a view already inflated from that layout. The variants without a component use
 * DataBindingUtil's default. setGame is abstract, so only the subclass decides how a new Game is
 * marked dirty and shown.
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
import cn.valtatra.reader.widget.BoldTextView;

public abstract class GameHistoryItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final BoldTextView titleText;

  /**
   * Holds the last Game passed to setGame. Null is allowed, and getGame simply returns it.
   */
  @Bindable
  public Game mGame;

  public GameHistoryItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView subjectText, BoldTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.subjectText = subjectText;
    this.titleText = titleText;
  }

  public abstract void setGame(@Nullable Game game);

  @Nullable
  public Game getGame() {
    return mGame;
  }

  @NonNull
  public static GameHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and attach flag are passed through unchanged; only the layout id is fixed here.
    return ViewDataBinding.<GameHistoryItemLayoutBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.game_history_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GameHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameHistoryItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller has to add the returned root to a view tree
    // itself.
    return ViewDataBinding.<GameHistoryItemLayoutBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.game_history_item_layout, null, false, component);
  }

  public static GameHistoryItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameHistoryItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from game_history_item_layout, whose id tells the
    // base which binding class to build.
    return (GameHistoryItemLayoutBinding)bind(component, view, cn.valtatra.reader.R.layout.game_history_item_layout);
  }
}
