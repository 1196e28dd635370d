package app.book.navigation;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NavDirectionsHolder {
  public static final Companion Companion = new Companion(null);

  public NavDirectionsHolder() {
  }

  public static final class Companion {
    public Companion() {
    }

    public final NavDirections actionDataImageBrowserToBookCover() {
      return (NavDirections)(new ActionOnlyNavDirections(2131296393));
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
