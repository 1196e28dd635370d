/*
 * Carries the single required Book argument for a navigation destination and converts it to and
 * from an Android Bundle under the key "book". toBundle writes the book, and the companion's
 * fromBundle (also reached through the static fromBundle) reads it back, so a bundle produced by
 * toBundle yields an equal BookCoverArgs. Equality and hash depend only on the book.
 */
package app.book.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.model.entity.Book;

import java.io.Serializable;

public final class BookCoverArgs implements NavArgs {
  public static final Companion Companion = new Companion(null);

  public final Book book;

  public final Book getBook() {
    return book;
  }

  public final Bundle toBundle() {
    Bundle result = new Bundle();
    // The branch depends only on Book's declared type, so every call takes the same one;
    // Parcelable is preferred when Book implements both.
    if (Parcelable.class.isAssignableFrom(Book.class)) {
      result.putParcelable("book", book);
    } else if (Serializable.class.isAssignableFrom(Book.class)) {
      result.putSerializable("book", (Serializable) (Object) book);
    } else {
      throw new UnsupportedOperationException(Book.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }

    return result;
  }

  public static final BookCoverArgs fromBundle(Bundle bundle) {
    return Companion.fromBundle(bundle);
  }

  public BookCoverArgs(Book book) {
    super();
    this.book = book;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof BookCoverArgs)) {
      return false;
    } else {
      BookCoverArgs other = (BookCoverArgs)o;
      return Intrinsics.areEqual(book, other.book);
    }
  }

  @Override
  public int hashCode() {
    return book.hashCode();
  }

  @Override
  public String toString() {
    return "BookCoverArgs(book=" + book + ")";
  }

  public static final class Companion {
    public Companion() {
    }

    public final BookCoverArgs fromBundle(Bundle bundle) {
      // Set before reading so the stored book can be rebuilt with this app's classes.
      bundle.setClassLoader(BookCoverArgs.class.getClassLoader());
      if (!bundle.containsKey("book")) {
        throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
      } else {
        if (!Parcelable.class.isAssignableFrom(Book.class) && !Serializable.class.isAssignableFrom(Book.class)) {
          throw new UnsupportedOperationException(Book.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        // A key present with a null value passes the containsKey check and is rejected here, so a
        // successful result never holds a null book.
        Book book = (Book)bundle.get("book");
        if (book == null) {
          throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
        } else {
          return new BookCoverArgs(book);
        }
      }
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
