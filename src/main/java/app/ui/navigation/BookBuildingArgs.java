/*
 * Navigation arguments for the book-building screen. toBundle writes "book" and "resource", each
 * as Parcelable or Serializable depending on the class's type at run time, and then the
 * "tryToRead" boolean. fromBundle reads those keys back through Companion. It requires a non-null
 * book, lets resource be absent or null, and defaults tryToRead to true.
 */
package app.ui.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import cn.valtatra.reader.entity.bean.BookInfo;
import cn.valtatra.transcode.entity.BookResource;

import java.io.Serializable;

public final class BookBuildingArgs implements NavArgs {
  /**
   * Holds the fromBundle logic; the static fromBundle just delegates to it.
   */
  public static final Companion Companion = new Companion();

  @NonNull
  public final BookInfo book;

  @Nullable
  public final BookResource resource;

  public final boolean tryToRead;

  public BookBuildingArgs(@NonNull BookInfo book, @Nullable BookResource resource,
      boolean tryToRead) {
    this.book = book;
    this.resource = resource;
    this.tryToRead = tryToRead;
  }

  @NonNull
  public BookInfo getBook() {
    return this.book;
  }

  @Nullable
  public BookResource getResource() {
    return this.resource;
  }

  public boolean isTryToRead() {
    return this.tryToRead;
  }

  @SuppressWarnings("CastToNonNullAsserted")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The storage form is picked by checking the class at run time. If BookInfo implements neither
    // interface, toBundle throws UnsupportedOperationException.
    if (Parcelable.class.isAssignableFrom(BookInfo.class)) {
      __result.putParcelable("book", (Parcelable) this.book);
    } else if (Serializable.class.isAssignableFrom(BookInfo.class)) {
      __result.putSerializable("book", (Serializable) (Object) this.book);
    } else {
      throw new UnsupportedOperationException(BookInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    // There is no throwing branch here. If BookResource implements neither interface, no
    // "resource" key is written and fromBundle then yields null. A null resource is stored under
    // the key as null.
    if (Parcelable.class.isAssignableFrom(BookResource.class)) {
      __result.putParcelable("resource", (Parcelable) this.resource);
    } else if (Serializable.class.isAssignableFrom(BookResource.class)) {
      __result.putSerializable("resource", (Serializable) (Object) this.resource);
    }
    __result.putBoolean("tryToRead", this.tryToRead);
    return __result;
  }

  @NonNull
  public static BookBuildingArgs fromBundle(@NonNull Bundle bundle) {
    return BookBuildingArgs.Companion.fromBundle(bundle);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof BookBuildingArgs)) {
      return false;
    }
    BookBuildingArgs that = (BookBuildingArgs) object;
    // The null-safe comparison handles a null book, although the field is annotated non-null.
    if (this.book == null ? that.book != null : !this.book.equals(that.book)) {
      return false;
    }
    if (this.resource == null ? that.resource != null : !this.resource.equals(that.resource)) {
      return false;
    }
    if (this.tryToRead != that.tryToRead) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Worked example with book hash 5, resource null and tryToRead true: 31*0+5 gives 5, 31*5+0
    // gives 155, and 31*155+1 gives 4806.
    int result = 0;
    result = 31 * result + (this.book != null ? book.hashCode() : 0);
    result = 31 * result + (this.resource != null ? resource.hashCode() : 0);
    result = 31 * result + (this.tryToRead ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BookBuildingArgs(book=" + this.book
        + ", resource=" + this.resource
        + ", tryToRead=" + this.tryToRead
        + ")";
  }

  public static final class Companion {
    @NonNull
    public final BookBuildingArgs fromBundle(@NonNull Bundle bundle) {
      // The class loader is set so that stored app classes can be restored from the bundle.
      bundle.setClassLoader(BookBuildingArgs.class.getClassLoader());
      BookInfo book;
      if (bundle.containsKey("book")) {
        if (Parcelable.class.isAssignableFrom(BookInfo.class) || Serializable.class.isAssignableFrom(BookInfo.class)) {
          // bundle.get returns Object, so a value of another type stored under "book" fails this
          // cast with ClassCastException.
          book = (BookInfo) bundle.get("book");
        } else {
          throw new UnsupportedOperationException(BookInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
      }
      // A "book" key that is present but holds null is rejected just like a missing key, though
      // with a different message.
      if (book == null) {
        throw new IllegalArgumentException("Argument \"book\" is marked as non-null but was passed a null value.");
      }
      BookResource resource;
      if (bundle.containsKey("resource")) {
        if (Parcelable.class.isAssignableFrom(BookResource.class) || Serializable.class.isAssignableFrom(BookResource.class)) {
          resource = (BookResource) bundle.get("resource");
        } else {
          throw new UnsupportedOperationException(BookResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // resource is optional: a missing key gives null instead of an exception.
        resource = null;
      }

      // An absent key gives true. A present key gives the stored boolean, where a non-boolean
      // value reads as false through getBoolean.
      boolean tryToRead = bundle.containsKey("tryToRead") ? bundle.getBoolean("tryToRead") : true;
      return new BookBuildingArgs(book, resource, tryToRead);
    }
  }
}
