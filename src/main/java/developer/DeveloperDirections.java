/*
 * Static Companion factory for this screen's navigation. It offers eight actions without
 * arguments, each an ActionOnlyNavDirections with its own fixed id, and openWebPage, which passes
 * a URL to the shared authorization web action.
 */
package developer;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.core.AuthorizationNavigation;

public final class DeveloperDirections {
  public static final DeveloperDirectionsFactory Companion = new DeveloperDirectionsFactory(null);

  public static final class DeveloperDirectionsFactory {
    public DeveloperDirectionsFactory() {
    }

    public final NavDirections actionFirst() {
      // Each action method returns a new directions object on every call, and nothing is cached.
      return new ActionOnlyNavDirections(2131296357);
    }

    public final NavDirections actionSecond() {
      return new ActionOnlyNavDirections(2131296358);
    }

    public final NavDirections actionThird() {
      return new ActionOnlyNavDirections(2131296359);
    }

    public final NavDirections actionFourth() {
      return new ActionOnlyNavDirections(2131296360);
    }

    public final NavDirections actionFifth() {
      return new ActionOnlyNavDirections(2131296361);
    }

    public final NavDirections actionSixth() {
      return new ActionOnlyNavDirections(2131296362);
    }

    public final NavDirections actionSeventh() {
      return new ActionOnlyNavDirections(2131296363);
    }

    public final NavDirections actionEighth() {
      return new ActionOnlyNavDirections(2131296364);
    }

    public final NavDirections openWebPage(String url) {
      // A null url fails here, before it reaches AuthorizationNavigation. The url is not otherwise
      // checked in this method.
      Intrinsics.checkNotNullParameter(url, "url");
      return AuthorizationNavigation.Companion.authorizationWebAction(url);
    }

    /**
     * Ignores its marker and runs the no-argument constructor.
     */
    public DeveloperDirectionsFactory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
