/*
 * Carries a required ReadRecord and Point as navigation arguments and rebuilds them from a Bundle,
 * with the static fromBundle forwarding to Companion.fromBundle. The constructor rejects null for
 * both, so equals, hashCode and toString use the fields without null handling.
 */
package app.history.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.entity.bean.ReadRecord;

import java.io.Serializable;

public final class HistoryFinishedActionArgs implements NavArgs {
  public static final Companion Companion = new Companion(null);
  public final ReadRecord record;
  public final Point offset;

  /**
   * Both arguments are checked before either field is set, so a null record or offset throws and
   * no instance is built.
   */
  public HistoryFinishedActionArgs(ReadRecord record, Point offset) {
    Intrinsics.checkNotNullParameter(record, "record");
    Intrinsics.checkNotNullParameter(offset, "offset");
    this.record = record;
    this.offset = offset;
  }

  public final Point getOffset() {
    return offset;
  }

  public final ReadRecord getRecord() {
    return record;
  }

  public static final HistoryFinishedActionArgs fromBundle(Bundle bundle) {
    return HistoryFinishedActionArgs.Companion.fromBundle(bundle);
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof HistoryFinishedActionArgs)) {
      return false;
    } else {
      HistoryFinishedActionArgs that = (HistoryFinishedActionArgs)other;
      if (!Intrinsics.areEqual(this.record, that.record)) {
        return false;
      } else if (!Intrinsics.areEqual(this.offset, that.offset)) {
        return false;
      } else {
        return true;
      }
    }
  }

  public int hashCode() {
    // Combines both hashes with multiplier 31, matching equals on both fields; for example, record
    // hash 2 and offset hash 5 give 2 * 31 + 5 = 67, and larger values wrap on int overflow.
    return this.record.hashCode() * 31 + this.offset.hashCode();
  }

  public String toString() {
    return "HistoryFinishedActionArgs(record=" + this.record + ", offset=" + this.offset + ")";
  }

  public static final class Companion {
    public Companion() {
    }

    public final HistoryFinishedActionArgs fromBundle(Bundle bundle) {
      Intrinsics.checkNotNullParameter(bundle, "bundle");
      // The class loader is set first so that the app's Parcelable classes can be read back when
      // bundle.get unparcels the values.
      bundle.setClassLoader(HistoryFinishedActionArgs.class.getClassLoader());
      ReadRecord record;
      if (bundle.containsKey("record")) {
        // This depends only on the declared class, not on the stored value, so it gives the same
        // result on every call.
        if (!Parcelable.class.isAssignableFrom(ReadRecord.class) && !Serializable.class.isAssignableFrom(ReadRecord.class)) {
          throw new UnsupportedOperationException((Intrinsics.stringPlus(ReadRecord.class.getName(), " must implement Parcelable or Serializable or must be an Enum.")));
        }

        // A key present with a null value reaches the next check, while a value of another type
        // fails this cast.
        record = (ReadRecord)bundle.get("record");
        if (record == null) {
          throw new IllegalArgumentException("Argument \"record\" is marked as non-null but was passed a null value.");
        }
      } else {
        throw new IllegalArgumentException("Required argument \"record\" is missing and does not have an android:defaultValue");
      }

      Point offset;
      // Record is read first, so a bundle lacking both keys reports the record error.
      if (bundle.containsKey("offset")) {
        if (!Parcelable.class.isAssignableFrom(Point.class) && !Serializable.class.isAssignableFrom(Point.class)) {
          throw new UnsupportedOperationException((Intrinsics.stringPlus(Point.class.getName(), " must implement Parcelable or Serializable or must be an Enum.")));
        }

        offset = (Point)bundle.get("offset");
        if (offset == null) {
          throw new IllegalArgumentException("Argument \"offset\" is marked as non-null but was passed a null value.");
        }
      } else {
        throw new IllegalArgumentException("Required argument \"offset\" is missing and does not have an android:defaultValue");
      }

      return new HistoryFinishedActionArgs(record, offset);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
