/*
 * Creates an AutoClearedValue bound to the given fragment, as a static helper.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import cn.valtatra.reader.utils.AutoClearedValue;

public final class FragmentUtilsKt {
    public static final <T> AutoClearedValue<T> autoCleared(Fragment x) {
        return new AutoClearedValue<>(x);
    }
}
