/*
 * Supplies navigation actions that carry no arguments and are built from resource action ids: one
 * through a static method and one through the companion.
 */
package developer;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import cn.valtatra.reader.R;

public final class DeveloperNavDirections {
  public static final Companion Companion = new Companion(null);

  /** From a book's detail to the catalog page of the developer tools. */
  public static NavDirections actionToCatalog() {
    return new ActionOnlyNavDirections(R.id.action_developerFragment_to_developerCatalogFragment);
  }

  public static final class Companion {
    public Companion() {
    }

    /**
     * Each call returns a new action object that carries only the openSearch id and an empty
     * argument set.
     */
    public final NavDirections openSearchAction() {
      return new ActionOnlyNavDirections(R.id.openSearch);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
