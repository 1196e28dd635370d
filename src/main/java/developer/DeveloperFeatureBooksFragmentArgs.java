/*
 * Holds the one required navigation argument for the feature-books screen: a non-null Extra stored
 * under the key "feature". Instances come either from the constructor or from fromBundle, which
 * delegates to the companion. Equality, hashing and toString depend only on that Extra.
 */
package developer;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.transcode.entity.Extra;

import java.io.Serializable;

public final class DeveloperFeatureBooksFragmentArgs implements NavArgs {
  public static final Companion Companion = new Companion(null);
  public final Extra feature;

  public DeveloperFeatureBooksFragmentArgs(final Extra feature) {
    Intrinsics.checkNotNullParameter(feature, "feature");
    this.feature = feature;
  }

  public final Extra getFeature() {
    return feature;
  }

  public static final DeveloperFeatureBooksFragmentArgs fromBundle(Bundle bundle) {
    return Companion.fromBundle(bundle);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DeveloperFeatureBooksFragmentArgs)) {
      return false;
    }
    final DeveloperFeatureBooksFragmentArgs other = (DeveloperFeatureBooksFragmentArgs) o;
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
    return "DeveloperFeatureBooksFragmentArgs(feature=" + feature + ')';
  }

  public static final class Companion {
    public Companion() {
    }

    public final DeveloperFeatureBooksFragmentArgs fromBundle(final Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // The class loader is set before reading so that a Parcelable Extra can be rebuilt with this
      // app's classes.
      bundle.setClassLoader(DeveloperFeatureBooksFragmentArgs.class.getClassLoader());
      // A missing key fails immediately, since the argument has no default value.
      if (!bundle.containsKey("feature")) {
        throw new IllegalArgumentException("Required argument \"feature\" is missing and does not have an android:defaultValue");
      }
      // Rejects Extra at runtime unless it is Parcelable or Serializable, the two forms in which a
      // Bundle can hold it.
      if (!(Parcelable.class.isAssignableFrom(Extra.class)) && !(Serializable.class.isAssignableFrom(Extra.class))) {
        throw new UnsupportedOperationException(Extra.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      final Extra feature = (Extra) bundle.get("feature");
      // A key that is present with a null value is refused as well, which keeps the field
      // non-null.
      if (feature == null) {
        throw new IllegalArgumentException("Argument \"feature\" is marked as non-null but was passed a null value.");
      }
      return new DeveloperFeatureBooksFragmentArgs(feature);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
