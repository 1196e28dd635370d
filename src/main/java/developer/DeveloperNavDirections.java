package developer;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

import cn.valtatra.reader.R;

public final class DeveloperNavDirections {
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    public Companion() {
    }

    public final NavDirections openSearchAction() {
      return new ActionOnlyNavDirections(R.id.openSearch);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
