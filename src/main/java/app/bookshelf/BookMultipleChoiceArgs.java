/*
 * Holds the single navigation argument group and rebuilds it from a Bundle. The static fromBundle
 * forwards to the Companion Factory, which checks the Bundle before calling the constructor.
 * Equality, hash and string form depend on group alone.
 */
package app.bookshelf;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BookMultipleChoiceArgs implements NavArgs {
  public static final Factory Companion = new Factory(null);
  public final String group;

  public BookMultipleChoiceArgs(String group) {
    Intrinsics.checkNotNullParameter(group, "group");
    this.group = group;
  }

  public final String getGroup() {
    return this.group;
  }

  public static final BookMultipleChoiceArgs fromBundle(Bundle bundle) {
    return Companion.fromBundle(bundle);
  }

  @Override public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof BookMultipleChoiceArgs)) return false;

    BookMultipleChoiceArgs that = (BookMultipleChoiceArgs) other;
    if (!Intrinsics.areEqual(group, that.group)) return false;

    return true;
  }

  @Override public int hashCode() {
    return group.hashCode();
  }

  @Override public String toString() {
    return "BookMultipleChoiceArgs(group=" + group + ")";
  }

  public static final class Factory {
    public Factory() {
    }

    public final BookMultipleChoiceArgs fromBundle(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // The class loader is set before any read, so the Bundle unparcels its contents with this
      // app's classes.
      bundle.setClassLoader(BookMultipleChoiceArgs.class.getClassLoader());
      // A missing key and a key mapped to null fail with different IllegalArgumentException
      // messages. A Bundle whose group entry is "Sci-Fi" yields args with group "Sci-Fi".
      if (!bundle.containsKey("group")) {
        throw new IllegalArgumentException("Required argument \"group\" is missing and does not have an android:defaultValue");
      } else {
        String group = bundle.getString("group");
        if (group == null) {
          throw new IllegalArgumentException("Argument \"group\" is marked as non-null but was passed a null value.");
        } else {
          return new BookMultipleChoiceArgs(group);
        }
      }
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
