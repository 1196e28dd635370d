package app.bookshelf;

import androidx.navigation.NavDirections;

import app.core.BookNavigation;

import c9.k;
import c9.t_2;

import cn.valtatra.reader.entity.bean.BookInfo;

public final class BookDetailDirections {
  public static final Factory Companion = new Factory(null);

  public static final class Factory {
    public Factory() {
    }

    /**
     * A null book is rejected first. Building the directions is left to BookNavigation.
     */
    public final NavDirections toBookInfoDirections(BookInfo book) {
      t_2.g(book, "book");
      return BookNavigation.Companion.toBookInfo(book);
    }

    public Factory(k marker) {
      this();
    }
  }
}
