/*
 * Builds the navigation actions that leave the developer profile screen. Two of them, to feature
 * books and to permission, are small NavDirections classes. Each carries one Extra and writes it
 * into a Bundle under a fixed key when navigation asks for arguments. The third, for a web
 * address, is delegated to AuthorizationNavigation. Each factory rejects a null argument before
 * building anything.
 */
package developer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.R;
import cn.valtatra.transcode.entity.Extra;

import java.io.Serializable;

import app.core.AuthorizationNavigation;

public final class DeveloperProfileDirections {
  public static final Companion Companion = new Companion(null);

  public static final class Companion {
    public Companion() {
    }

    public final NavDirections toFeatureBooks(final Extra feature) {
      Intrinsics.checkNotNullParameter(feature, "feature");
      return new ActionToFeatureBooks(feature);
    }

    public final NavDirections toPermission(final Extra permission) {
      Intrinsics.checkNotNullParameter(permission, "permission");
      return new ActionToPermission(permission);
    }

    public final NavDirections toWebUrl(final String url) {
      Intrinsics.checkNotNullParameter(url, "url");
      // There is no local action class here: the URL goes to AuthorizationNavigation's companion,
      // which builds the returned directions.
      return AuthorizationNavigation.Companion.authorizationWebAction(url);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

  public static final class ActionToFeatureBooks implements NavDirections {
    public final Extra feature;

    public ActionToFeatureBooks(final Extra feature) {
      Intrinsics.checkNotNullParameter(feature, "feature");
      this.feature = feature;
    }

    @Override
    public int getActionId() {
      // Id of the navigation-graph action to follow; the destination's arguments come from
      // getArguments.
      return R.id.action_developerProfileFragment_to_developerFeatureBooksFragment;
    }

    @Override
    public Bundle getArguments() {
      Bundle result = new Bundle();
      // Picks the Bundle form from Extra's class at runtime. Parcelable is checked first, so a
      // type implementing both is stored as Parcelable. The key matches the one
      // DeveloperFeatureBooksFragmentArgs.fromBundle reads.
      if (Parcelable.class.isAssignableFrom(Extra.class)) {
        result.putParcelable("feature", this.feature);
      } else if (Serializable.class.isAssignableFrom(Extra.class)) {
        // The cast through Object lets the conversion to Serializable type-check. This branch runs
        // only when Extra is Serializable.
        result.putSerializable("feature", (Serializable) (Object) this.feature);
      } else {
        // When neither form applies, navigation fails here rather than building a Bundle without
        // the key.
        throw new UnsupportedOperationException(Extra.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      return result;
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ActionToFeatureBooks)) {
        return false;
      }
      final ActionToFeatureBooks other = (ActionToFeatureBooks) o;
      // Two actions are equal when their Extra values are equal under a null-aware comparison.
      // hashCode below uses the same field, so the two stay consistent.
      if (!Intrinsics.areEqual(feature, other.feature)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return feature.hashCode();
    }

    @Override
    public String toString() {
      return "ActionDeveloperProfileFragmentToDeveloperFeatureBooksFragment(feature=" + feature + ')';
    }
  }

  public static final class ActionToPermission implements NavDirections {
    public final Extra permission;

    public ActionToPermission(final Extra permission) {
      Intrinsics.checkNotNullParameter(permission, "permission");
      this.permission = permission;
    }

    @Override
    public int getActionId() {
      return R.id.action_developerProfileFragment_to_developerPermissionFragment;
    }

    @Override
    public Bundle getArguments() {
      Bundle result = new Bundle();
      if (Parcelable.class.isAssignableFrom(Extra.class)) {
        // Same runtime choice as the feature action, under the key "permission".
        result.putParcelable("permission", this.permission);
      } else if (Serializable.class.isAssignableFrom(Extra.class)) {
        result.putSerializable("permission", (Serializable) (Object) this.permission);
      } else {
        throw new UnsupportedOperationException(Extra.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      return result;
    }

    @Override
    public boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ActionToPermission)) {
        return false;
      }
      final ActionToPermission other = (ActionToPermission) o;
      if (!Intrinsics.areEqual(permission, other.permission)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return permission.hashCode();
    }

    @Override
    public String toString() {
      return "ActionDeveloperProfileFragmentToDeveloperPermissionFragment(permission=" + permission + ')';
    }
  }
}
