/*
 * Saves the font switch state under FLOW_FONT and then posts to EventBus with an empty event
 * array, using one shared instance for every switch it serves.
 */
package cn.valtatra.reader.view.feed;

import android.widget.CompoundButton;

import cn.valtatra.reader.module.EventBus;
import cn.valtatra.reader.module.Preferences;

public final class FontSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final FontSwitchListener INSTANCE = new FontSwitchListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Preferences.INSTANCE.put(Preferences.PreferenceKey.FLOW_FONT, isChecked);
        EventBus.INSTANCE.post(new EventBus.Event[0]);
    }
}
