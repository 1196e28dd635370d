/*
 * Declares the typed holder for the game-center screen. It keeps final references to the gold and
 * silver ticket texts, the loading indicator, the list and the top bar, plus the bindable Ticket
 * that a subclass renders. Every inflate and bind factory ends in ViewDataBinding: inflate builds
 * the game_center_layout resource, and bind attaches to a view already inflated from it. The
 * overloads without a component pass DataBindingUtil's default one. setTicket is abstract, so the
 * subclass decides how a new Ticket marks views for refresh, while getTicket only returns the
 * stored value.
 */
package cn.valtatra.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.entity.bean.Ticket;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class GameCenterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView goldTicketText;

  @NonNull
  public final CircularProgressIndicator loadingBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView silverTicketText;

  @NonNull
  public final TopBar toolbar;

  /**
   * Holds the last value handed to setTicket and may be null. Reading it through getTicket starts
   * no rebind.
   */
  @Bindable
  public Ticket mTicket;

  public GameCenterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView goldTicketText, CircularProgressIndicator loadingBar, RecyclerView recycler,
      TextView silverTicketText, TopBar toolbar) {
    // The base class must be set up before the view fields are assigned. The local field count
    // tells it how many observable fields it tracks, and the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.goldTicketText = goldTicketText;
    this.loadingBar = loadingBar;
    this.recycler = recycler;
    this.silverTicketText = silverTicketText;
    this.toolbar = toolbar;
  }

  public abstract void setTicket(@Nullable Ticket ticket);

  @Nullable
  public Ticket getTicket() {
    return mTicket;
  }

  @NonNull
  public static GameCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds DataBindingUtil's default component, so both inflate paths end in inflateInternal with
    // the same layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GameCenterLayoutBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.game_center_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GameCenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GameCenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<GameCenterLayoutBinding>inflateInternal(inflater, cn.valtatra.reader.R.layout.game_center_layout, null, false, component);
  }

  public static GameCenterLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GameCenterLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from game_center_layout, whose id tells the base which
    // binding class to build.
    return (GameCenterLayoutBinding)bind(component, view, cn.valtatra.reader.R.layout.game_center_layout);
  }
}
