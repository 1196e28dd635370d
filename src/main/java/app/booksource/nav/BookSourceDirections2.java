/*
 * Builds a navigation action that carries a BookSource and a Point to a destination. Callers go
 * through the static Companion, whose factory rejects null values and wraps both in
 * ActionBookSourceToBookSource. The navigation framework then reads getActionId and getArguments,
 * which stores the values under the keys "bookSource" and "point". Equality and hashing cover both
 * fields, so two actions with equal arguments compare equal.
 */
package app.booksource.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.model.entity.BookSource;

import java.io.Serializable;

public final class BookSourceDirections2 {
  /**
   * Shared factory instance; the null marker is ignored and only selects the delegating
   * constructor.
   */
  public static final BookSourceDirections2.Companion Companion = new BookSourceDirections2.Companion(null);

  public static final class ActionBookSourceToBookSource implements NavDirections {
    public final BookSource bookSource;

    public final Point point;

    /**
     * Both arguments must be non-null, which hashCode relies on when it dereferences the fields.
     */
    public ActionBookSourceToBookSource(BookSource argBookSource, Point argPoint) {
      Intrinsics.checkNotNullParameter(argBookSource, "bookSource");
      Intrinsics.checkNotNullParameter(argPoint, "point");
      this.bookSource = argBookSource;
      this.point = argPoint;
    }

    @Override
     public Bundle getArguments() {
      Bundle result = new Bundle();
      // Parcelable is tested first, so a type implementing both interfaces is stored as a
      // Parcelable; a type implementing neither makes the call throw instead of returning a
      // partial Bundle.
      if (Parcelable.class.isAssignableFrom(BookSource.class)) {
        result.putParcelable("bookSource", (Parcelable)this.bookSource);
      } else if (Serializable.class.isAssignableFrom(BookSource.class)) {
        result.putSerializable("bookSource", (Serializable)(Object)this.bookSource);
      } else {
        throw new UnsupportedOperationException(BookSource.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // The point goes through the same choice under its own key.
      if (Parcelable.class.isAssignableFrom(Point.class)) {
        result.putParcelable("point", (Parcelable)(Object)this.point);
      } else if (Serializable.class.isAssignableFrom(Point.class)) {
        result.putSerializable("point", (Serializable)this.point);
      } else {
        throw new UnsupportedOperationException(Point.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      return result;
    }

    @Override
     public boolean equals(Object other) {
      if (this == other) return true;
      // The instanceof test is false for null, so equals(null) returns false.
      if (!(other instanceof ActionBookSourceToBookSource)) return false;
      ActionBookSourceToBookSource o = (ActionBookSourceToBookSource)other;
      if (!Intrinsics.areEqual(this.bookSource, o.bookSource)) return false;
      if (!Intrinsics.areEqual(this.point, o.point)) return false;
      return true;
    }

    @Override
     public int getActionId() {
      // This is a fixed constant that every instance returns, whatever its arguments.
      return 2131296350;
    }

    @Override
     public int hashCode() {
      // Combines both field hashes; for example, hashes 3 and 5 give 3 * 31 + 5 = 98, and larger
      // values wrap silently in int arithmetic.
      return this.bookSource.hashCode() * 31 + this.point.hashCode();
    }

    @Override
     public String toString() {
      return "ActionBookSourceToBookSourceAction(bookSource=" + this.bookSource + ", point=" + this.point + ')';
    }
  }

  public static final class Companion {
    public Companion() {
    }

    public final NavDirections actionBookSourceToBookSource(BookSource bookSource, Point point) {
      Intrinsics.checkNotNullParameter(bookSource, "bookSource");
      Intrinsics.checkNotNullParameter(point, "point");
      return new ActionBookSourceToBookSource(bookSource, point);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
