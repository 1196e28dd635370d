/*
 * Carries the one required PolymericSource argument for a destination and rebuilds it from a
 * Bundle. fromBundle, static or through Companion, reads the value under "polymeric" and fails on
 * a missing key or a null value. It then passes the value to the null-checking constructor.
 * Equality and hashing depend only on that value.
 */
package app.booksource.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.entity.PolymericSource;

import java.io.Serializable;

public final class BookSourcePropertyArgs implements NavArgs {
  public final PolymericSource polymeric;

  /**
   * Rejects null, so the field is non-null whenever equals and hashCode use it.
   */
  public BookSourcePropertyArgs(PolymericSource argpolymeric) {
    Intrinsics.checkNotNullParameter(argpolymeric, "polymeric");
    this.polymeric = argpolymeric;
  }

  public final PolymericSource getPolymeric() {
    return  this.polymeric;
  }

  public static final BookSourcePropertyArgs fromBundle(Bundle bundle) {
    return  BookSourcePropertyArgs.Companion.fromBundle(bundle);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof BookSourcePropertyArgs)) return false;
    BookSourcePropertyArgs o = (BookSourcePropertyArgs)other;
    if (!Intrinsics.areEqual(this.polymeric, o.polymeric)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return this.polymeric.hashCode();
  }

  @Override
  public String toString() {
    return "BookSourcePropertyArgs(polymeric=" + this.polymeric + ')';
  }

  public static final class Companion {
    public Companion() {
    }

    public final BookSourcePropertyArgs fromBundle(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // Gives the Bundle this class's loader so the stored PolymericSource can be unmarshalled.
      bundle.setClassLoader(BookSourcePropertyArgs.class.getClassLoader());
      // No default value exists, so an absent key is an error.
      if (!bundle.containsKey("polymeric")) {
        throw new IllegalArgumentException("Required argument \"polymeric\" is missing and does not have an android:defaultValue");
      }
      PolymericSource polymeric;
      if (Parcelable.class.isAssignableFrom(PolymericSource.class) || Serializable.class.isAssignableFrom(PolymericSource.class)) {
        // The cast throws if the key holds a value of another type.
        polymeric = (PolymericSource)bundle.get("polymeric");
        // A key that is present but mapped to null is reported separately from a missing key.
        if (polymeric == null) {
          throw new IllegalArgumentException("Argument \"polymeric\" is marked as non-null but was passed a null value.");
        }
      } else {
        throw new UnsupportedOperationException(PolymericSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      return new BookSourcePropertyArgs(polymeric);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

/**
 * This shared instance backs the static fromBundle.
 */
public static final BookSourcePropertyArgs.Companion Companion = new BookSourcePropertyArgs.Companion(null);
}
