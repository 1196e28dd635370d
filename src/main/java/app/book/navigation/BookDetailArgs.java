/*
 * Carries a required BookInfo argument for a navigation destination and converts it to and from an
 * Android Bundle. The value is stored under the key "book", not "bookInfo", and toString labels it
 * the same way, so anything writing or reading the bundle must use that key. toBundle writes it,
 * fromBundle reads it back with the same checks, and equality and hash use only bookInfo.
 */
package app.book.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.BookInfo;

import java.io.Serializable;

public final class BookDetailArgs implements NavArgs {
  public static final Companion Companion = new Companion(null);

  public final BookInfo bookInfo;

  public final BookInfo getBookInfo() {
    return bookInfo;
  }

  public final Bundle toBundle() {
    Bundle result = new Bundle();
    // Parcelable wins when BookInfo implements both interfaces; the choice follows the declared
    // type, not the instance.
    if (Parcelable.class.isAssignableFrom(BookInfo.class)) {
      result.putParcelable("book", bookInfo);
    } else if (Serializable.class.isAssignableFrom(BookInfo.class)) {
      result.putSerializable("book", (Serializable) (Object) bookInfo);
    } else {
      throw new UnsupportedOperationException(BookInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }

    return result;
  }

  public static final BookDetailArgs fromBundle(Bundle bundle) {
    return Companion.fromBundle(bundle);
  }

  public BookDetailArgs(BookInfo bookInfo) {
    super();
    this.bookInfo = bookInfo;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    } else if (!(o instanceof BookDetailArgs)) {
      return false;
    } else {
      BookDetailArgs other = (BookDetailArgs)o;
      return Intrinsics.areEqual(bookInfo, other.bookInfo);
    }
  }

  @Override
  public int hashCode() {
    return bookInfo.hashCode();
  }

  @Override
  public String toString() {
    return "BookDetailArgs(book=" + bookInfo + ")";
  }

  public static final class Companion {
    public Companion() {
    }

    public final BookDetailArgs fromBundle(Bundle bundle) {
      // Lets the bundle rebuild the stored BookInfo with this app's classes before get is called.
      bundle.setClassLoader(BookDetailArgs.class.getClassLoader());
      if (!bundle.containsKey("book")) {
        throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
      } else {
        if (!Parcelable.class.isAssignableFrom(BookInfo.class) && !Serializable.class.isAssignableFrom(BookInfo.class)) {
          throw new UnsupportedOperationException(BookInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }

        // A present key mapped to null gets past containsKey but fails the null check below with
        // IllegalArgumentException.
        BookInfo info = (BookInfo)bundle.get("book");
        if (info == null) {
          throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
        } else {
          return new BookDetailArgs(info);
        }
      }
    }

    /**
     * The marker argument is ignored; this constructor only backs the static Companion field.
     */
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
