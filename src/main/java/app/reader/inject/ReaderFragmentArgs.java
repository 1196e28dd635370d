/*
 * Holds the single required Book argument that the Navigation component passes to a reader screen.
 * It converts that argument to and from a Bundle under the key "book". toBundle stores the book as
 * a Parcelable or a Serializable, depending on which interface Book implements. fromBundle,
 * through the Companion factory, reads it back and rejects a missing key or a null value with
 * IllegalArgumentException. equals, hashCode and toString depend only on the book.
 */
package app.reader.inject;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.entity.Book;

import java.io.Serializable;

public final class ReaderFragmentArgs implements NavArgs {
  /**
   * Shared factory instance behind the static fromBundle.
   */
  public static final ArgsFactory Companion = new ArgsFactory(null);

  public final @NonNull Book book;

  public ReaderFragmentArgs(@NonNull Book book) {
    // Throws NullPointerException for a null book, so the final field is never null.
    Intrinsics.checkNotNullParameter(book, "book");
    this.book = book;
  }

  public @NonNull Book getBook() {
    return book;
  }

  public @NonNull Bundle toBundle() {
    Bundle __result = new Bundle();
    // Parcelable is tried first, so a Book implementing both interfaces is stored as a Parcelable.
    // If Book implements neither, every call throws UnsupportedOperationException.
    if (Parcelable.class.isAssignableFrom(Book.class)) {
      __result.putParcelable("book", Parcelable.class.cast(this.book));
    } else if (Serializable.class.isAssignableFrom(Book.class)) {
      __result.putSerializable("book", Serializable.class.cast(this.book));
    } else {
      throw new UnsupportedOperationException(
          Book.class.getName()
              + " must implement Parcelable or Serializable or must be an Enum.");
    }
    return __result;
  }

  public static @NonNull ReaderFragmentArgs fromBundle(@NonNull Bundle bundle) {
    return ReaderFragmentArgs.Companion.fromBundle(bundle);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ReaderFragmentArgs that = (ReaderFragmentArgs) object;
    if (book != null ? !Intrinsics.areEqual(book, that.book) : that.book != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Needs no null guard because the constructor rejects a null book.
    return book.hashCode();
  }

  @Override
  public String toString() {
    return "ReaderFragmentArgs(book=" + book + ")";
  }

  public static final class ArgsFactory {

    public ArgsFactory() {
      super();
    }

    public final @NonNull ReaderFragmentArgs fromBundle(@NonNull Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // Sets the class loader before reading so that the Book class can be unmarshalled from the
      // Bundle.
      bundle.setClassLoader(ReaderFragmentArgs.class.getClassLoader());
      Book localBook;
      // A missing key is an error because the argument has no default value.
      if (!bundle.containsKey("book")) {
        throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
      } else {
        if (Parcelable.class.isAssignableFrom(Book.class) || Serializable.class.isAssignableFrom(Book.class)) {
          // bundle.get returns the value whichever way toBundle stored it. A value of any other
          // type fails the cast with ClassCastException.
          localBook = (Book) bundle.get("book");
        } else {
          throw new UnsupportedOperationException(Book.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // A present key holding null is rejected separately from a missing key.
        if (localBook == null) {
          throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
        }
      }
      return new ReaderFragmentArgs(localBook);
    }

    public ArgsFactory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
