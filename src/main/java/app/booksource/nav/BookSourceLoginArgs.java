/*
 * Holds the one required PolymericSource argument for a destination and converts it to and from a
 * Bundle. toBundle stores it under "polymeric" and prefers Parcelable over Serializable.
 * fromBundle, static or through Companion, reads the same key back and rejects a missing key or a
 * null value. Equality and hashing depend only on that value.
 */
package app.booksource.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.entity.PolymericSource;

import java.io.Serializable;

public final class BookSourceLoginArgs implements NavArgs {
  public final PolymericSource polymeric;

  /**
   * A null value is rejected here, so getPolymeric, equals and hashCode never see null.
   */
  public BookSourceLoginArgs(PolymericSource argpolymeric) {
    Intrinsics.checkNotNullParameter(argpolymeric, "polymeric");
    this.polymeric = argpolymeric;
  }

  public final PolymericSource getPolymeric() {
    return  this.polymeric;
  }

  public final Bundle toBundle() {
    Bundle result = new Bundle();
    // Parcelable wins when PolymericSource implements both interfaces; if it implements neither,
    // the method throws rather than return an empty Bundle.
    if (Parcelable.class.isAssignableFrom(PolymericSource.class)) {
      result.putParcelable("polymeric", (Parcelable ) this.polymeric);
    } else if (Serializable.class.isAssignableFrom(PolymericSource.class)) {
      result.putSerializable("polymeric", Serializable.class.cast(this.polymeric));
    } else {
      throw new UnsupportedOperationException(PolymericSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    return  result;
  }

  /**
   * This is a convenience entry point that delegates to the Companion instance.
   */
  public static final BookSourceLoginArgs fromBundle(Bundle bundle) {
    return  BookSourceLoginArgs.Companion.fromBundle(bundle);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof BookSourceLoginArgs)) return false;
    BookSourceLoginArgs o = (BookSourceLoginArgs)other;
    if (!Intrinsics.areEqual(this.polymeric, o.polymeric)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return this.polymeric.hashCode();
  }

  @Override
  public String toString() {
    return "BookSourceLoginArgs(polymeric=" + this.polymeric + ')';
  }

  public static final class Companion {
    public Companion() {
    }

    public final BookSourceLoginArgs fromBundle(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // Sets this class's loader on the Bundle so the stored value can be unmarshalled into a
      // PolymericSource.
      bundle.setClassLoader(BookSourceLoginArgs.class.getClassLoader());
      // A missing key fails fast, because there is no default value to fall back to.
      if (!bundle.containsKey("polymeric")) {
        throw new IllegalArgumentException("Required argument \"polymeric\" is missing and does not have an android:defaultValue");
      }
      PolymericSource polymeric;
      if (Parcelable.class.isAssignableFrom(PolymericSource.class) || Serializable.class.isAssignableFrom(PolymericSource.class)) {
        // Both supported interfaces are read the same way through get; the cast throws if the key
        // holds a value of another type.
        polymeric = (PolymericSource)bundle.get("polymeric");
        // A key that is present but mapped to null is reported separately from a missing key.
        if (polymeric == null) {
          throw new IllegalArgumentException("Argument \"polymeric\" is marked as non-null but was passed a null value.");
        }
      } else {
        throw new UnsupportedOperationException(PolymericSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      return new BookSourceLoginArgs(polymeric);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }

/**
 * This instance backs the static fromBundle.
 */
public static final BookSourceLoginArgs.Companion Companion = new BookSourceLoginArgs.Companion(null);
}
