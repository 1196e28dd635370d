/*
 * Builds the navigation action with id R.id.action_book_backup_to_book_backup, which carries a
 * BookBackup and a Point offset as arguments. Callers get it through the shared Companion factory,
 * which checks both values for null and wraps them in ActionBookBackupToBookBackup. The navigation
 * library then reads the action id and the argument Bundle from that object. Its equality and hash
 * depend on both carried values.
 */
package app.profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.BookBackup;
import cn.valtatra.reader.entity.bean.Point;

import java.io.Serializable;

public final class BookBackupDirections {
    /**
     * Shared factory instance with no state; the marker constructor only delegates to the
     * no-argument one.
     */
    public static final DirectionFactory Companion = new DirectionFactory(null);


    static public final class DirectionFactory {
        public DirectionFactory() {
        }

        public DirectionFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Throws on a null backup or offset before any action object exists.
         */
        public final NavDirections actionBookBackupToBookBackup(BookBackup backup, Point offset) {
            Intrinsics.checkNotNullParameter(backup, "backup");
            Intrinsics.checkNotNullParameter(offset, "offset");
            return new ActionBookBackupToBookBackup(backup, offset);
        }
    }


    static public final class ActionBookBackupToBookBackup implements NavDirections {
        public final BookBackup backup;
        public final Point offset;

        /**
         * Repeats the null checks so that direct construction also keeps both fields non-null,
         * which hashCode relies on.
         */
        public ActionBookBackupToBookBackup(BookBackup backup, Point offset) {
            Intrinsics.checkNotNullParameter(backup, "backup");
            Intrinsics.checkNotNullParameter(offset, "offset");
            this.backup = backup;
            this.offset = offset;
        }

        @Override
        public Bundle getArguments() {
            Bundle arg = new Bundle();
            // The checks test classes, not values, so the same branch is taken on every call; if
            // BookBackup were neither Parcelable nor Serializable, every call to getArguments
            // would throw.
            if (Parcelable.class.isAssignableFrom(BookBackup.class)) {
                arg.putParcelable("backup", (Parcelable) (this.backup));
            } else if (Serializable.class.isAssignableFrom(BookBackup.class)) {
                arg.putSerializable("backup", (Serializable) (Object) (this.backup));
            } else {
                throw new UnsupportedOperationException(Intrinsics.stringPlus(BookBackup.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }

            if (Parcelable.class.isAssignableFrom(Point.class)) {
                arg.putParcelable("offset", (Parcelable) (Object) (this.offset));
            } else if (Serializable.class.isAssignableFrom(Point.class)) {
                arg.putSerializable("offset", (Serializable) (Object) (this.offset));
            } else {
                throw new UnsupportedOperationException(Intrinsics.stringPlus(Point.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }

            return arg;
        }

        @Override
        public int getActionId() {
            return R.id.action_book_backup_to_book_backup;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ActionBookBackupToBookBackup)) {
                return false;
            }

            ActionBookBackupToBookBackup other = (ActionBookBackupToBookBackup) object;
            // Compares both fields by value with equals; the two actions need not be the same
            // objects.
            if (!Intrinsics.areEqual(this.backup, other.backup)) return false;
            if (!Intrinsics.areEqual(this.offset, other.offset)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Combines the hashes as backup * 31 + offset, consistent with equals; for field
            // hashes 2 and 5 the result is 67.
            return this.backup.hashCode() * 31 + this.offset.hashCode();
        }

        @Override
        public String toString() {
            return "ActionBookBackupToBookBackupAction(backup=" + backup + ", offset=" + offset + ")";
        }
    }

}
