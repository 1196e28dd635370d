/*
 * Supplies a navigation action with no arguments through the static Companion factory;
 * actionDataImageBrowserToBookCover wraps a fixed action id in ActionOnlyNavDirections.
 */
package app.book.navigation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NavDirectionsHolder {
  public static final Factory Companion = new Factory(null);

  public NavDirectionsHolder() {
  }

  public static final class Factory {
    public Factory() {
    }

    public final NavDirections actionDataImageBrowserToBookCover() {
      // Each call returns a new instance carrying only this id.
      return (NavDirections)(new ActionOnlyNavDirections(2131296393));
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
