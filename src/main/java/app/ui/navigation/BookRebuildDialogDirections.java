/*
 * Navigation directions out of the book-rebuild dialog, with one action to the reader screen.
 * Factory (exposed as Companion) builds an ActionToReaderFragment. That object supplies the action
 * id R.id.action_book_rebuild_dialog_to_reader_fragment and a bundle holding the book under
 * "book".
 */
package app.ui.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Book;

import java.io.Serializable;

public final class BookRebuildDialogDirections {
  /**
   * The field is named Companion but its type is Factory. Callers write
   * BookRebuildDialogDirections.Companion.actionToReaderFragment(book).
   */
  public static final Factory Companion = new Factory();

  public static final class ActionToReaderFragment implements NavDirections {
    @NonNull
    public final Book book;

    public ActionToReaderFragment(@NonNull Book book) {
      this.book = book;
    }

    @Override
    @NonNull
    @SuppressWarnings("CastToNonNullAsserted")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The storage form follows Book's type at run time. If Book implements neither interface,
      // getArguments throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Book.class)) {
        __result.putParcelable("book", (Parcelable) this.book);
      } else if (Serializable.class.isAssignableFrom(Book.class)) {
        __result.putSerializable("book", (Serializable) (Object) this.book);
      } else {
        throw new UnsupportedOperationException(Book.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The navigation component looks up the destination through this id.
      return R.id.action_book_rebuild_dialog_to_reader_fragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (!(object instanceof ActionToReaderFragment)) {
        return false;
      }
      ActionToReaderFragment that = (ActionToReaderFragment) object;
      if (this.book == null ? that.book != null : !this.book.equals(that.book)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 0;
      // With one field this reduces to the book's hash, or 0 for a null book.
      result = 31 * result + (this.book != null ? book.hashCode() : 0);
      return result;
    }

    @Override
    public String toString() {
      // The label printed here differs from the class name.
      return "ActionBookRebuildDialogToReaderFragment(book=" + this.book
          + ")";
    }
  }

  public static final class Factory {
    @NonNull
    public final NavDirections actionToReaderFragment(@NonNull Book book) {
      return new ActionToReaderFragment(book);
    }
  }
}
