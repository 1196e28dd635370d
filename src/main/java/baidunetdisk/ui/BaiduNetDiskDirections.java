/*
 * Builds the navigation directions that lead away from one screen. Callers go through the shared
 * Companion: actionOnly gives a plain action that carries only an id, and actionToDownloading
 * wraps a required BaiduFile in ActionToBaiduNetDiskDownloading. That class gives the Navigation
 * library its action id and, when asked for arguments, packs the file into a Bundle under the key
 * "file". Equality and hash code depend only on the wrapped file.
 */
package baidunetdisk.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.baidu.BaiduFile;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BaiduNetDiskDirections {
    /**
     * Single shared instance through which Java callers reach the factory methods, which is how a
     * Kotlin companion object appears from Java.
     */
    public static final Companion Companion = new Companion(null);

    public static final class ActionToBaiduNetDiskDownloading implements NavDirections {
        public final BaiduFile file;

        public ActionToBaiduNetDiskDownloading(BaiduFile baiduFile) {
            // A null file throws a Kotlin null-check exception naming "file", so file is never
            // null afterwards and hashCode can call it directly.
            Intrinsics.checkNotNullParameter(baiduFile, "file");
            this.file = baiduFile;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ActionToBaiduNetDiskDownloading)) {
                return false;
            }
            // areEqual tolerates nulls, but file is never null here, so this reduces to
            // file.equals on the other action's file.
            return Intrinsics.areEqual(this.file, ((ActionToBaiduNetDiskDownloading) obj).file);
        }

        @Override // androidx.navigation.NavDirections
        public int getActionId() {
            return R.id.action_baidu_net_disk_to_baidu_net_disk_downloading;
        }

        @Override // androidx.navigation.NavDirections
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            // The test is on the declared class, not on the instance, so every call takes the same
            // branch; if BaiduFile implements both interfaces, the Parcelable branch wins.
            if (Parcelable.class.isAssignableFrom(BaiduFile.class)) {
                bundle.putParcelable("file", this.file);
            } else if (Serializable.class.isAssignableFrom(BaiduFile.class)) {
                bundle.putSerializable("file", (Serializable) (Object) this.file);
            } else {
                // Reached only when BaiduFile is neither Parcelable nor Serializable, so in that
                // case every navigation through this action fails at argument time.
                throw new UnsupportedOperationException(Intrinsics.stringPlus(BaiduFile.class.getName(), " must implement Parcelable or Serializable or must be an Enum."));
            }
            return bundle;
        }

        public int hashCode() {
            return this.file.hashCode();
        }

        public String toString() {
            return "ActionBaiduNetDiskToBaiduNetDiskDownloading(file=" + this.file + ')';
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * The result has no arguments, so its Bundle is empty.
         */
        public final NavDirections actionOnly() {
            return new ActionOnlyNavDirections(R.id.action_baidu_net_disk_to_baidu_net_disk_simple);
        }

        public final NavDirections actionToDownloading(BaiduFile baiduFile) {
            // Repeats the constructor's null check so that the error is raised at the public entry
            // point.
            Intrinsics.checkNotNullParameter(baiduFile, "file");
            return new ActionToBaiduNetDiskDownloading(baiduFile);
        }
    }
}
