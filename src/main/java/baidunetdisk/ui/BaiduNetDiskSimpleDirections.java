/*
 * Provides, through its shared Companion instance, one navigation action that carries only an
 * action id and an empty argument Bundle.
 */
package baidunetdisk.ui;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import cn.valtatra.reader.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BaiduNetDiskSimpleDirections {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NavDirections actionOnly() {
            // Returns a new action object on every call; the action has no arguments to check.
            return new ActionOnlyNavDirections(R.id.action_baidu_net_disk_simple_to_baidu_net_disk);
        }
    }
}
