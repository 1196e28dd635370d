/*
 * Navigation directions from the book-groups screen to the group-rename screen. The Companion
 * factory checks that the books array is not null and builds an action object. The action reports
 * its destination id and packs books and the optional group name into a Bundle that the navigation
 * library passes to the target. Two actions are equal when their books match under
 * Intrinsics.areEqual and their group strings are equal.
 */
package app.bookshelf;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.entity.Book;

import java.util.Arrays;

public final class BookGroupsFragmentDirections {
  public static final BookGroupsFragmentDirections.Factory Companion = new BookGroupsFragmentDirections.Factory(null);

  public static final class ActionBookGroupsToBookGroupRename implements NavDirections {
    public final Book[] books;

    public final String group;

    public ActionBookGroupsToBookGroupRename(Book[] books, String group) {
      Intrinsics.checkNotNullParameter(books, "books");
      this.books = books;
      this.group = group;
    }

    @Override
    public Bundle getArguments() {
      Bundle bundle = new Bundle();
      // A null group is still written under the "group" key, as a null string.
      bundle.putParcelableArray("books", books);
      bundle.putString("group", group);
      return bundle;
    }

    @Override
    public int getActionId() {
      return R.id.book_groups_to_book_group_rename;
    }

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof BookGroupsFragmentDirections.ActionBookGroupsToBookGroupRename)) {
        return false;
      }
      BookGroupsFragmentDirections.ActionBookGroupsToBookGroupRename o = (BookGroupsFragmentDirections.ActionBookGroupsToBookGroupRename) other;
      return Intrinsics.areEqual(books, o.books)
          && Intrinsics.areEqual(group, o.group);
    }

    @Override
    public int hashCode() {
      // Example: an empty books array hashes to 1 and a null group adds 0, giving 31 * 1 + 0 = 31.
      int result = Arrays.hashCode(books);
      result = 31 * result + (group == null ? 0 : group.hashCode());
      return result;
    }

    @Override
    public String toString() {
      return "ActionBookGroupsToBookGroupRename(books=" + Arrays.toString(books) + ", group=" + group + ")";
    }
  }

  public static final class Factory {
    public Factory() {
    }

    /**
     * Accepts the Kotlin marker only to reach the no-argument constructor; Companion passes null
     * here.
     */
    public Factory(DefaultConstructorMarker marker) {
      this();
    }

    public static /* synthetic */ NavDirections actionBookGroupsToBookGroupRename$default(
        BookGroupsFragmentDirections.Factory factory, Book[] books, String group, int mask,
        Object object) {
      // Bit 2 of mask marks group as omitted, so it becomes null. With mask = 2, the passed group is
      // ignored; with mask = 0, it is kept.
      return factory.actionBookGroupsToBookGroupRename(books, (mask & 2) != 0 ? null : group);
    }

    public final NavDirections actionBookGroupsToBookGroupRename(Book[] books,
        String group) {
      // Throws if books is null; group may be null.
      Intrinsics.checkNotNullParameter(books, "books");
      return new BookGroupsFragmentDirections.ActionBookGroupsToBookGroupRename(books, group);
    }
  }
}
