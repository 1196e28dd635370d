/*
 * Builds navigation actions for the membership screen: one with no arguments, and one with id
 * R.id.action_membership_to_buy_goods that carries a Goods item and a Point offset. Both come from
 * the shared Companion factory. The action with arguments checks its values for null and turns
 * them into a Bundle when the navigation library asks for them. Equality and hashing of that
 * action depend on both values.
 */
package app.profile;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.Point;
import cn.valtatra.reader.model.profile.Goods;

import java.io.Serializable;

public final class MembershipDirections {
    public static final DirectionFactory Companion = new DirectionFactory(null);


    static public final class DirectionFactory {
        public DirectionFactory() {
        }

        public DirectionFactory(DefaultConstructorMarker marker) {
            this();
        }

        public final NavDirections actionWithoutArgs() {
            // Returns an action that has only a fixed id and no arguments.
            return new ActionOnlyNavDirections(2131296384);
        }

        /**
         * Both arguments are required; a null throws before an action is built.
         */
        public final NavDirections actionMembershipToBuyGoods(Goods goods, Point offset) {
            Intrinsics.checkNotNullParameter(goods, "goods");
            Intrinsics.checkNotNullParameter(offset, "offset");
            return new ActionMembershipToBuyGoods(goods, offset);
        }
    }

    static public final class ActionMembershipToBuyGoods implements NavDirections {
        public final Goods goods;
        public final Point offset;

        /**
         * Repeats the null checks so that direct construction also guarantees the non-null fields
         * that hashCode dereferences.
         */
        public ActionMembershipToBuyGoods(Goods goods, Point offset) {
            Intrinsics.checkNotNullParameter(goods, "goods");
            Intrinsics.checkNotNullParameter(offset, "offset");
            this.goods = goods;
            this.offset = offset;
        }

        @Override
        public Bundle getArguments() {
            Bundle arg = new Bundle();
            // The storage form is decided by the Goods class, so every call takes the same branch;
            // the keys "goods" and "offset" name the two entries.
            if (Parcelable.class.isAssignableFrom(Goods.class)) {
                arg.putParcelable("goods", (Parcelable) (this.goods));
            } else if (Serializable.class.isAssignableFrom(Goods.class)) {
                arg.putSerializable("goods", (Serializable) (Object) (this.goods));
            } else {
                // Reached only if Goods implements neither interface, and in that case every call
                // fails.
                throw new UnsupportedOperationException(Intrinsics.stringPlus(Goods.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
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
            return R.id.action_membership_to_buy_goods;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ActionMembershipToBuyGoods)) {
                return false;
            }

            ActionMembershipToBuyGoods other = (ActionMembershipToBuyGoods) object;
            // Compares both fields by value; a difference in either one makes the actions unequal.
            if (!Intrinsics.areEqual(this.goods, other.goods)) return false;
            if (!Intrinsics.areEqual(this.offset, other.offset)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is goods * 31 + offset, matching equals; for field hashes 4 and 1 it is
            // 125.
            return this.goods.hashCode() * 31 + this.offset.hashCode();
        }

        @Override
        public String toString() {
            return "ActionMembershipToBuyGoods(goods=" + goods + ", offset=" + offset + ")";
        }
    }

}
