/*
 * Saves the compat-layout switch state under FEED_COMPAT_LAYOUT and then posts to EventBus with an
 * empty event array, using one shared instance for every switch it serves.
 */
package cn.valtatra.reader.view.feed;

import android.widget.CompoundButton;

import cn.valtatra.reader.module.EventBus;
import cn.valtatra.reader.module.Preferences;

public final class CompatSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final CompatSwitchListener INSTANCE = new CompatSwitchListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Preferences.INSTANCE.put(Preferences.PreferenceKey.FEED_COMPAT_LAYOUT, isChecked);
        EventBus.INSTANCE.post(new EventBus.Event[0]);
    }
}
