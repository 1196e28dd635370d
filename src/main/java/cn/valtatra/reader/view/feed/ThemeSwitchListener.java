/*
 * Saves the theme switch state under FLOW_THEME and then posts to EventBus with an empty event
 * array, using one shared instance for every switch it serves.
 */
package cn.valtatra.reader.view.feed;

import android.widget.CompoundButton;

import cn.valtatra.reader.module.EventBus;
import cn.valtatra.reader.module.Preferences;

public final class ThemeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final ThemeSwitchListener INSTANCE = new ThemeSwitchListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Preferences.INSTANCE.put(Preferences.PreferenceKey.FLOW_THEME, isChecked);
        EventBus.INSTANCE.post(new EventBus.Event[0]);
    }
}
