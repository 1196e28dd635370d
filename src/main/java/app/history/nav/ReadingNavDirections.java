package app.history.nav;

import androidx.navigation.NavDirections;

import app.core.BookNavigation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.BookInfo;

public final class ReadingNavDirections {
  public static final Factory Companion = new Factory(null);

  public static final class Factory {
    public Factory() {
    }

    /**
     * Directions come straight from BookNavigation.Companion.bookAction, so they match what
     * that shared helper builds for the book.
     */
    public final NavDirections toDirections(BookInfo book) {
      Intrinsics.checkNotNullParameter(book, "book");
      return BookNavigation.Companion.bookAction(book);
    }

    public Factory(DefaultConstructorMarker marker) {
      this();
    }
  }
}
