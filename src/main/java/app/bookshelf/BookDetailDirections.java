/*
 * Builds navigation directions for a book: the static Companion Factory rejects a null BookInfo
 * and returns whatever NavDirections BookNavigation.Companion.bookAction produces for it.
 */
package app.bookshelf;

import androidx.navigation.NavDirections;

import app.core.BookNavigation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.BookInfo;

public final class BookDetailDirections {
  public static final Factory Companion = new Factory(null);

  public static final class Factory {
    public Factory() {
    }

    public final NavDirections toBookInfoDirections(BookInfo book) {
      Intrinsics.checkNotNullParameter(book, "book");
      return BookNavigation.Companion.bookAction(book);
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
