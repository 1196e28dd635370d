/*
 * Exposes one navigation action through the static Companion. actionOnly returns an
 * ActionOnlyNavDirections that carries a fixed action id and no arguments.
 */
package developer;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FeatureDirections {
  public static final DirectionsFactory Companion = new DirectionsFactory(null);

  public static final class DirectionsFactory {
    public DirectionsFactory() {
    }

    public final NavDirections actionOnly() {
      return new ActionOnlyNavDirections(2131296356);
    }

    /**
     * The marker is ignored. Companion is built through this constructor with null.
     */
    public DirectionsFactory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
