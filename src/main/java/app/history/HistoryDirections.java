/*
 * Builds the two navigation actions that leave the history screen: one toward the finished view
 * and one toward the reading view. Callers use Companion, whose factory methods reject null
 * arguments and wrap a ReadRecord and a Point in an action object. During navigation, each action
 * reports its fixed action id and packs both values into a Bundle under the keys "record" and
 * "offset". Both action classes are value objects, equal and hashed alike whenever their record
 * and offset are equal.
 */
package app.history;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.entity.bean.ReadRecord;

import java.io.Serializable;

public final class HistoryDirections {
    /**
     * Single shared factory instance, created once in the static initializer below.
     */
    public static final HistoryDirectionsCompanion Companion;

    static {
        Companion = new HistoryDirectionsCompanion((kotlin.jvm.internal.DefaultConstructorMarker) null);
    }

    public static final class HistoryDirectionsCompanion {
        /**
         * Null-checks both arguments before building, so a null record or offset fails here with
         * the parameter's name rather than later inside the Bundle.
         */
        public final NavDirections toFinishedAction(ReadRecord record, Point offset) {
            Intrinsics.checkNotNullParameter(record, "record");
            Intrinsics.checkNotNullParameter(offset, "offset");
            return new HistoryToFinishedAction(record, offset);
        }

        /**
         * Same checks as toFinishedAction, but the result carries the reading action's id.
         */
        public final NavDirections toReadingAction(ReadRecord record, Point offset) {
            Intrinsics.checkNotNullParameter(record, "record");
            Intrinsics.checkNotNullParameter(offset, "offset");
            return new HistoryToReadingAction(record, offset);
        }

        public HistoryDirectionsCompanion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public HistoryDirectionsCompanion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class HistoryToFinishedAction implements NavDirections {
        public final ReadRecord recordValue;
        public final Point offsetValue;

        /**
         * Repeats the null checks, so direct construction also keeps the non-null fields that
         * hashCode relies on.
         */
        public HistoryToFinishedAction(ReadRecord record, Point offset) {
            Intrinsics.checkNotNullParameter(record, "record");
            Intrinsics.checkNotNullParameter(offset, "offset");
            this.recordValue = record;
            this.offsetValue = offset;
        }

        @Override
        public final int getActionId() {
            // Id the navigation controller looks up for this action; it differs from the reading
            // action's id, so swapping them would open the other destination.
            return 2131296375;
        }

        @Override
        public final Bundle getArguments() {
            // The Bundle method is chosen per class, not per value, so every call takes the same
            // branch; a type that is neither Parcelable nor Serializable throws
            // UnsupportedOperationException instead of returning a partial Bundle.
            Bundle arguments = new Bundle();
            if (Parcelable.class.isAssignableFrom(ReadRecord.class)) {
                arguments.putParcelable("record", this.recordValue);
            } else {
                if (!Serializable.class.isAssignableFrom(ReadRecord.class)) {
                    throw new UnsupportedOperationException(ReadRecord.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                arguments.putSerializable("record", (Serializable) (Object) this.recordValue);
            }

            // Offset follows the same rule under "offset"; whoever reads the Bundle must use these
            // exact keys.
            if (Parcelable.class.isAssignableFrom(Point.class)) {
                arguments.putParcelable("offset", (Parcelable) (Object) this.offsetValue);
            } else {
                if (!Serializable.class.isAssignableFrom(Point.class)) {
                    throw new UnsupportedOperationException(Point.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                arguments.putSerializable("offset", (Serializable) (Object) this.offsetValue);
            }

            return arguments;
        }

        @Override
        public String toString() {
            return "ActionHistoryToHistoryFinishedAction(record=" + this.recordValue + ", offset=" + this.offsetValue + ")";
        }

        @Override
        public int hashCode() {
            // Both fields are non-null after construction, so no guard is needed; e.g. record hash
            // 2 and offset hash 5 give 2 * 31 + 5 = 67.
            return this.recordValue.hashCode() * 31 + this.offsetValue.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof HistoryToFinishedAction)) {
                return false;
            } else {
                HistoryToFinishedAction action = (HistoryToFinishedAction) other;
                // Intrinsics.areEqual compares with equals and also accepts null on either side.
                if (!Intrinsics.areEqual(this.recordValue, action.recordValue)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.offsetValue, action.offsetValue);
                }
            }
        }
    }

    public static final class HistoryToReadingAction implements NavDirections {
        public final ReadRecord recordValue;
        public final Point offsetValue;

        public HistoryToReadingAction(ReadRecord record, Point offset) {
            Intrinsics.checkNotNullParameter(record, "record");
            Intrinsics.checkNotNullParameter(offset, "offset");
            this.recordValue = record;
            this.offsetValue = offset;
        }

        @Override
        public final int getActionId() {
            return 2131296376;
        }

        @Override
        public final Bundle getArguments() {
            // Same Parcelable-then-Serializable choice and keys as the finished action, so both
            // destinations read their arguments the same way.
            Bundle arguments = new Bundle();
            if (Parcelable.class.isAssignableFrom(ReadRecord.class)) {
                arguments.putParcelable("record", this.recordValue);
            } else {
                if (!Serializable.class.isAssignableFrom(ReadRecord.class)) {
                    throw new UnsupportedOperationException(ReadRecord.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                arguments.putSerializable("record", (Serializable) (Object) this.recordValue);
            }

            if (Parcelable.class.isAssignableFrom(Point.class)) {
                arguments.putParcelable("offset", (Parcelable) (Object) this.offsetValue);
            } else {
                if (!Serializable.class.isAssignableFrom(Point.class)) {
                    throw new UnsupportedOperationException(Point.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                arguments.putSerializable("offset", (Serializable) (Object) this.offsetValue);
            }

            return arguments;
        }

        @Override
        public String toString() {
            return "ActionHistoryToHistoryReadingAction(record=" + this.recordValue + ", offset=" + this.offsetValue + ")";
        }

        @Override
        public int hashCode() {
            return this.recordValue.hashCode() * 31 + this.offsetValue.hashCode();
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof HistoryToReadingAction)) {
                return false;
            } else {
                HistoryToReadingAction action = (HistoryToReadingAction) other;
                if (!Intrinsics.areEqual(this.recordValue, action.recordValue)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.offsetValue, action.offsetValue);
                }
            }
        }
    }
}
