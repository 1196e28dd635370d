/*
 * Settings screen with two switches, one for the flow theme and one for the flow font, each bound
 * to a stored setting. Each switch gets an enlarged click area that toggles it. Its state is
 * loaded from AppSettings without firing events, and only then is the shared listener attached,
 * which writes changes back and posts a settings-changed event.
 */
package cn.valtatra.reader.ui.feed;

import android.os.Bundle;
import android.view.View;

import cn.valtatra.reader.R;

import com.kyleduo.switchbutton.SwitchButton;

import app.reader.core.ext.EditTextUtil;
import app.reader.core.common.AppSettings;
import app.reader.core.ui.base.BaseActivity;

import java.util.HashMap;

public final class FlowSettingActivity extends BaseActivity {
	/**
	 * Lazily created map from view id to view, used by getViewById.
	 */
	public HashMap viewCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(2131492917);
		// Clicks on the enlarged area around the switch toggle it, which goes through the
		// checked-change listener like a direct tap.
		EditTextUtil.expandClickArea((SwitchButton)this.getViewById(R.id.mFlowThemeSwitch)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				((SwitchButton)FlowSettingActivity.this.getViewById(R.id.mFlowThemeSwitch)).toggle();
			}
		});
		((SwitchButton)this.getViewById(R.id.mFlowThemeSwitch)).setCheckedImmediatelyNoEvent(((Boolean)AppSettings.SettingsStore.get(AppSettings.SettingKey.FLOW_THEME, true)).booleanValue());
		((SwitchButton)this.getViewById(R.id.mFlowThemeSwitch)).setOnCheckedChangeListener(ThemeSwitchListener.INSTANCE);
		// Same wiring for the font switch, whose stored value defaults to false when it has never
		// been set.
		EditTextUtil.expandClickArea((SwitchButton)this.getViewById(R.id.mFlowFontSwitch)).setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				((SwitchButton)FlowSettingActivity.this.getViewById(R.id.mFlowFontSwitch)).toggle();
			}
		});
		((SwitchButton)this.getViewById(R.id.mFlowFontSwitch)).setCheckedImmediatelyNoEvent(((Boolean)AppSettings.SettingsStore.get(AppSettings.SettingKey.FLOW_FONT, false)).booleanValue());
		((SwitchButton)this.getViewById(R.id.mFlowFontSwitch)).setOnCheckedChangeListener(FontSwitchListener.INSTANCE);
	}

	/**
	 * Caches the result of findViewById by id. A null result gets looked up again on the next
	 * call.
	 */
	public View getViewById(int viewId) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}

		View view = (View)this.viewCache.get(viewId);
		if (view == null) {
			view = this.findViewById(viewId);
			this.viewCache.put(viewId, view);
		}

		return view;
	}

	public FlowSettingActivity() {
	}
}
