package app.history.nav;

import androidx.navigation.NavDirections;

import app.core.BookNavigation;

import c9.k;
import c9.t_2;

import cn.valtatra.reader.entity.bean.BookInfo;

public final class ReadingNavDirections {
  public static final Factory Companion = new Factory(null);

  public static final class Factory {
    public Factory() {
    }

    /**
     * Directions come straight from BookNavigation.Companion.bookDirections, so they match what
     * that shared helper builds for the book.
     */
    public final NavDirections toDirections(BookInfo book) {
      t_2.g(book, "book");
      return BookNavigation.Companion.bookDirections(book);
    }

    public Factory(k marker) {
      this();
    }
  }
}
