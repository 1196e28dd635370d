/*
 * Builds the NavDirections the reader screen uses to open its dialogs and other destinations.
 * Callers go through Companion, whose methods null-check each argument. Each method returns either
 * one of four nested action classes, which pair a fixed action id with their arguments, or an
 * ActionOnlyNavDirections for the three actions without arguments. Each action class writes its
 * arguments into a fresh Bundle keyed by argument name, choosing putParcelable or putSerializable
 * from the argument type's interfaces. The classes compare by argument values, so equal arguments
 * give equal directions.
 */
package app.reader.inject;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.model.entity.Book;
import cn.valtatra.reader.model.entity.Excerpt;

import java.io.Serializable;

public final class ReaderFragmentDirections {
  /**
   * Single shared factory, built through the marker constructor with null, which it ignores.
   */
  public static final DirectionFactory Companion = new DirectionFactory(null);

  public static final class DirectionFactory {
    public DirectionFactory() {
    }

    /**
     * A null book throws NullPointerException here, before any direction is built.
     */
    public final @NonNull NavDirections toReaderChangeSourceFragment(@NonNull Book book) {
      Intrinsics.checkNotNullParameter(book, "book");
      return new ActionReaderFragmentToReaderChangeSourceFragment(book);
    }

    /**
     * The text is carried unchanged to the purify dialog under the key "content".
     */
    public final @NonNull NavDirections toCreatePurifyDialog(@NonNull String content) {
      Intrinsics.checkNotNullParameter(content, "content");
      return new ActionReaderFragmentToCreatePurifyDialog(content);
    }

    /**
     * Wraps one non-null excerpt for the create-excerpt dialog.
     */
    public final @NonNull NavDirections toCreateExcerptDialog(@NonNull Excerpt excerpt) {
      Intrinsics.checkNotNullParameter(excerpt, "excerpt");
      return new ActionReaderFragmentToCreateExcerptDialog(excerpt);
    }

    /**
     * Both arguments are required; the first null one throws, naming that parameter.
     */
    public final @NonNull NavDirections toExcerptActionDialog(@NonNull Excerpt excerpt,
        @NonNull Point offset) {
      Intrinsics.checkNotNullParameter(excerpt, "excerpt");
      Intrinsics.checkNotNullParameter(offset, "offset");
      return new ActionReaderFragmentToExcerptActionDialog(excerpt, offset);
    }

    /**
     * Actions without arguments: ActionOnlyNavDirections pairs the id with an empty argument
     * Bundle.
     */
    public final @NonNull NavDirections toActionOne() {
      return new ActionOnlyNavDirections(R.id.action_one);
    }

    public final @NonNull NavDirections toActionTwo() {
      return new ActionOnlyNavDirections(R.id.action_two);
    }

    public final @NonNull NavDirections toActionThree() {
      return new ActionOnlyNavDirections(R.id.action_three);
    }

    /**
     * Overload that takes an ignored marker; Companion is built through it.
     */
    public DirectionFactory(DefaultConstructorMarker marker) {
      this();
    }
  }

  /**
   * Direction to the create-excerpt dialog. Its action id is fixed, and its only argument is the
   * excerpt.
   */
  public static final class ActionReaderFragmentToCreateExcerptDialog implements NavDirections {
    public final @NonNull Excerpt excerpt;

    public ActionReaderFragmentToCreateExcerptDialog(@NonNull Excerpt excerpt) {
      // Repeats the factory's null check so that direct construction is held to the same rule.
      Intrinsics.checkNotNullParameter(excerpt, "excerpt");
      this.excerpt = excerpt;
    }

    @Override
    public int getActionId() {
      // Fixed resource id of the navigation action; getArguments supplies the Bundle that goes
      // with it.
      return R.id.action_reader_fragment_to_create_excerpt_dialog;
    }

    @Override
    public @NonNull Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Parcelable is preferred when Excerpt implements both interfaces. If it implements neither,
      // every call throws UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Excerpt.class)) {
        __outBundle.putParcelable("excerpt", Parcelable.class.cast(this.excerpt));
      } else if (Serializable.class.isAssignableFrom(Excerpt.class)) {
        __outBundle.putSerializable("excerpt", Serializable.class.cast(this.excerpt));
      } else {
        throw new UnsupportedOperationException(
            Excerpt.class.getName()
                + " must implement Parcelable or Serializable or must be an Enum.");
      }
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionReaderFragmentToCreateExcerptDialog that = (ActionReaderFragmentToCreateExcerptDialog) object;
      // The field cannot be null after construction, so in practice only the equals branch is
      // taken.
      if (excerpt != null ? !excerpt.equals(that.excerpt) : that.excerpt != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Matches equals, which compares only the excerpt. No null guard is needed because the
      // constructor rejects null.
      return excerpt.hashCode();
    }

    @Override
    public @NonNull String toString() {
      return "ActionReaderFragmentToCreateExcerptDialog(excerpt=" + excerpt + ")";
    }
  }

  /**
   * Direction to the purify dialog, carrying the string content.
   */
  public static final class ActionReaderFragmentToCreatePurifyDialog implements NavDirections {
    public final @NonNull String content;

    public ActionReaderFragmentToCreatePurifyDialog(@NonNull String content) {
      Intrinsics.checkNotNullParameter(content, "content");
      this.content = content;
    }

    @Override
    public int getActionId() {
      return R.id.action_reader_fragment_to_create_purify_dialog;
    }

    @Override
    public @NonNull Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Strings have a direct Bundle setter, so no Parcelable or Serializable check is needed.
      __outBundle.putString("content", this.content);
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionReaderFragmentToCreatePurifyDialog that = (ActionReaderFragmentToCreatePurifyDialog) object;
      if (content != null ? !content.equals(that.content) : that.content != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Hash of the content string alone, consistent with equals.
      return content.hashCode();
    }

    @Override
    public @NonNull String toString() {
      return "ActionReaderFragmentToCreatePurifyDialog(content=" + content + ")";
    }
  }

  /**
   * Direction to the excerpt action dialog, carrying the excerpt and a Point offset.
   */
  public static final class ActionReaderFragmentToExcerptActionDialog implements NavDirections {
    public final @NonNull Excerpt excerpt;

    public final @NonNull Point offset;

    public ActionReaderFragmentToExcerptActionDialog(@NonNull Excerpt excerpt, @NonNull Point offset) {
      Intrinsics.checkNotNullParameter(excerpt, "excerpt");
      Intrinsics.checkNotNullParameter(offset, "offset");
      this.excerpt = excerpt;
      this.offset = offset;
    }

    @Override
    public int getActionId() {
      return R.id.action_reader_fragment_to_excerpt_action_dialog;
    }

    @Override
    public @NonNull Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The excerpt is written first. If either type implements neither interface, the method
      // throws and no Bundle is returned.
      if (Parcelable.class.isAssignableFrom(Excerpt.class)) {
        __outBundle.putParcelable("excerpt", Parcelable.class.cast(this.excerpt));
      } else if (Serializable.class.isAssignableFrom(Excerpt.class)) {
        __outBundle.putSerializable("excerpt", Serializable.class.cast(this.excerpt));
      } else {
        throw new UnsupportedOperationException(
            Excerpt.class.getName()
                + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Point follows the same Parcelable-first rule under the key "offset".
      if (Parcelable.class.isAssignableFrom(Point.class)) {
        __outBundle.putParcelable("offset", Parcelable.class.cast(this.offset));
      } else if (Serializable.class.isAssignableFrom(Point.class)) {
        __outBundle.putSerializable("offset", Serializable.class.cast(this.offset));
      } else {
        throw new UnsupportedOperationException(
            Point.class.getName()
                + " must implement Parcelable or Serializable or must be an Enum.");
      }
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionReaderFragmentToExcerptActionDialog that = (ActionReaderFragmentToExcerptActionDialog) object;
      if (excerpt != null ? !excerpt.equals(that.excerpt) : that.excerpt != null) {
        return false;
      }
      // Equality requires both the excerpt and the offset to match.
      if (offset != null ? !offset.equals(that.offset) : that.offset != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Combines both hashes with multiplier 31: an excerpt hash of 2 and an offset hash of 5 give
      // 2 * 31 + 5 = 67. Large values wrap around in int arithmetic.
      return excerpt.hashCode() * 31 + offset.hashCode();
    }

    @Override
    public @NonNull String toString() {
      return "ActionReaderFragmentToExcerptActionDialog(excerpt=" + excerpt + ", offset=" + offset + ")";
    }
  }

  /**
   * Direction to the change-source screen, carrying a Book.
   */
  public static final class ActionReaderFragmentToReaderChangeSourceFragment implements NavDirections {
    public final @NonNull Book book;

    public ActionReaderFragmentToReaderChangeSourceFragment(@NonNull Book book) {
      Intrinsics.checkNotNullParameter(book, "book");
      this.book = book;
    }

    @Override
    public int getActionId() {
      return R.id.action_reader_fragment_to_reader_change_source_fragment;
    }

    @Override
    public @NonNull Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // Same "book" key and Parcelable-first order as ReaderFragmentArgs.toBundle.
      if (Parcelable.class.isAssignableFrom(Book.class)) {
        __outBundle.putParcelable("book", Parcelable.class.cast(this.book));
      } else if (Serializable.class.isAssignableFrom(Book.class)) {
        __outBundle.putSerializable("book", Serializable.class.cast(this.book));
      } else {
        throw new UnsupportedOperationException(
            Book.class.getName()
                + " must implement Parcelable or Serializable or must be an Enum.");
      }
      return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionReaderFragmentToReaderChangeSourceFragment that = (ActionReaderFragmentToReaderChangeSourceFragment) object;
      if (book != null ? !book.equals(that.book) : that.book != null) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Only the book feeds the hash, matching equals.
      return book.hashCode();
    }

    @Override
    public @NonNull String toString() {
      return "ActionReaderFragmentToReaderChangeSourceFragment(book=" + book + ")";
    }
  }
}
