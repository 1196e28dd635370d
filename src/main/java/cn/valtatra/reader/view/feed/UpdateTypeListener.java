/*
 * Turns the checked interval button into minutes and stores them under FEED_CHECK_UPDATE_TYPE.
 * Unchecked events write nothing, and nothing is posted to EventBus.
 */
package cn.valtatra.reader.view.feed;

import com.google.android.material.button.MaterialButtonToggleGroup;

import cn.valtatra.reader.module.Preferences;

public final class UpdateTypeListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public static final UpdateTypeListener INSTANCE = new UpdateTypeListener();

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup materialButtonToggleGroup, int viewId, boolean isChecked) {
        int interval = 15;
        if (isChecked) {
            // The button's position in the group, not its id, picks the interval.
            int indexOfChild = materialButtonToggleGroup.indexOfChild(materialButtonToggleGroup.findViewById(viewId));
            Preferences preferences = Preferences.INSTANCE;
            Preferences.PreferenceKey preferenceKey = Preferences.PreferenceKey.FEED_CHECK_UPDATE_TYPE;
            // Index 0 keeps 15, index 1 gives 30, and any other index gives 60.
            if (indexOfChild != 0) {
                interval = indexOfChild != 1 ? 60 : 30;
            }
            preferences.put(preferenceKey, interval);
        }
    }
}
