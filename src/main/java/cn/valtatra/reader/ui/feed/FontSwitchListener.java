/*
 * Stateless shared listener for the flow-font switch: it stores the new checked state under
 * FLOW_FONT and then posts a SettingsChangedEvent so other screens can react.
 */
package cn.valtatra.reader.ui.feed;

import android.widget.CompoundButton;

import app.reader.core.common.AppSettings;
import app.reader.core.common.Events;

public final class FontSwitchListener implements CompoundButton.OnCheckedChangeListener {
	public static final FontSwitchListener INSTANCE;

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		AppSettings.SettingsStore.put(AppSettings.SettingKey.FLOW_FONT, isChecked);
		Events.ThirdPartyLoginEvent.post(new Events.SettingsChangedEvent());
	}

	public FontSwitchListener() {
	}

	static {
		// Created once when the class loads. FlowSettingActivity uses this single instance.
		FontSwitchListener listener = new FontSwitchListener();
		INSTANCE = listener;
	}
}
