/*
 * Navigation arguments for the book-rebuild dialog, in which both book and resource are required
 * and non-null. toBundle stores each under its own key as Parcelable or Serializable, depending on
 * the class at run time. fromBundle, reached through Companion, throws IllegalArgumentException
 * when either key is missing or holds null.
 */
package app.ui.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import cn.valtatra.reader.model.entity.Book;
import cn.valtatra.transcode.entity.BookResource;

import java.io.Serializable;

public final class BookRebuildDialogArgs implements NavArgs {
  /**
   * Static holder for the parsing logic that the static fromBundle forwards to.
   */
  public static final Companion Companion = new Companion();

  @NonNull
  public final Book book;

  @NonNull
  public final BookResource resource;

  public BookRebuildDialogArgs(@NonNull Book book, @NonNull BookResource resource) {
    this.book = book;
    this.resource = resource;
  }

  @NonNull
  public Book getBook() {
    return this.book;
  }

  @NonNull
  public BookResource getResource() {
    return this.resource;
  }

  @SuppressWarnings("CastToNonNullAsserted")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The type check decides at run time how the book is stored. A Book that implements neither
    // interface makes toBundle throw UnsupportedOperationException.
    if (Parcelable.class.isAssignableFrom(Book.class)) {
      __result.putParcelable("book", (Parcelable) this.book);
    } else if (Serializable.class.isAssignableFrom(Book.class)) {
      __result.putSerializable("book", (Serializable) (Object) this.book);
    } else {
      throw new UnsupportedOperationException(Book.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    // Unlike the book-building arguments, a resource type that implements neither interface throws
    // here, because the argument is required.
    if (Parcelable.class.isAssignableFrom(BookResource.class)) {
      __result.putParcelable("resource", (Parcelable) this.resource);
    } else if (Serializable.class.isAssignableFrom(BookResource.class)) {
      __result.putSerializable("resource", (Serializable) (Object) this.resource);
    } else {
      throw new UnsupportedOperationException(BookResource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    return __result;
  }

  @NonNull
  public static BookRebuildDialogArgs fromBundle(@NonNull Bundle bundle) {
    return BookRebuildDialogArgs.Companion.fromBundle(bundle);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof BookRebuildDialogArgs)) {
      return false;
    }
    BookRebuildDialogArgs that = (BookRebuildDialogArgs) object;
    // The comparison is null-tolerant even though the constructor's parameters are annotated
    // non-null, so two instances built with nulls still compare equal.
    if (this.book == null ? that.book != null : !this.book.equals(that.book)) {
      return false;
    }
    if (this.resource == null ? that.resource != null : !this.resource.equals(that.resource)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Worked example with book hash 7 and resource hash 3: 31*0+7 gives 7, then 31*7+3 gives 220.
    int result = 0;
    result = 31 * result + (this.book != null ? book.hashCode() : 0);
    result = 31 * result + (this.resource != null ? resource.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "BookRebuildDialogArgs(book=" + this.book
        + ", resource=" + this.resource
        + ")";
  }

  public static final class Companion {
    @NonNull
    public final BookRebuildDialogArgs fromBundle(@NonNull Bundle bundle) {
      // The bundle uses this class's loader, so stored Book and BookResource objects can be
      // rebuilt.
      bundle.setClassLoader(BookRebuildDialogArgs.class.getClassLoader());
      Book book;
      if (bundle.containsKey("book")) {
        if (Parcelable.class.isAssignableFrom(Book.class) || Serializable.class.isAssignableFrom(Book.class)) {
          // The untyped get is cast, so a value of another type under "book" fails with
          // ClassCastException.
          book = (Book) bundle.get("book");
        } else {
          throw new UnsupportedOperationException(Book.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        throw new IllegalArgumentException("Required argument \"book\" is missing and does not have an android:defaultValue");
      }
      // A key that is present but null counts as an error, just as a missing key does, though with
      // its own message.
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
        // There is no default for resource, so an absent key throws here rather than producing
        // null.
        throw new IllegalArgumentException("Required argument \"resource\" is missing and does not have an android:defaultValue");
      }
      if (resource == null) {
        throw new IllegalArgumentException("Argument \"resource\" is marked as non-null but was passed a null value.");
      }
      // Both arguments have been checked non-null by this point, matching the constructor's
      // annotations.
      return new BookRebuildDialogArgs(book, resource);
    }
  }
}
