/*
 * Provides the discover navigation action through the static Companion factory. toDiscoverAction
 * returns a direction with no arguments for a fixed action id, and the marker constructor only
 * delegates to the plain one.
 */
package discover;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public final class DiscoverDirections {
  public static final DiscoverDirectionsFactory Companion = new DiscoverDirectionsFactory(null);

  public static final class DiscoverDirectionsFactory {
    public DiscoverDirectionsFactory() {
    }

    public final NavDirections toDiscoverAction() {
      return new ActionOnlyNavDirections(2131296368);
    }

    public DiscoverDirectionsFactory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
      this();
    }
  }
}
