/*
 * Sets up the flow settings screen with two switches, one for FLOW_THEME and one for FLOW_FONT,
 * wired the same way. Clicking a switch's view from asClickable toggles it. Each switch is first
 * restored from preferences without firing an event, and only then given its shared listener,
 * which stores later changes and posts to EventBus. The theme value defaults to true and the font
 * value to false.
 */
package cn.valtatra.reader.view.feed;

import android.os.Bundle;
import android.view.View;

import cn.valtatra.reader.R;

import com.kyleduo.switchbutton.SwitchButton;

import cn.valtatra.reader.ext.EditTextExtKt;
import cn.valtatra.reader.module.Preferences;
import cn.valtatra.reader.view.aac.BaseActivity;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(d1 = {""}, d2 = {"Lcn/valtatra/reader/view/feed/FlowSettingActivity;", "Lcn/valtatra/reader/view/aac/LifecycleActivity;", "()V", "onCreate", "", "savedInstanceState", "Landroid/os/Bundle;", "app_release"}, mv = {1, 1, 16})
public final class FlowSettingActivity extends BaseActivity {
    // Id-to-view cache used by _$_findCachedViewById, created on the first lookup.
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492914);

        SwitchButton mFlowThemeSwitch = (SwitchButton) _$_findCachedViewById(R.id.mFlowThemeSwitch);
        // A click on the wrapped view toggles the switch, which then reaches ThemeSwitchListener
        // like a direct tap.
        EditTextExtKt.asClickable(mFlowThemeSwitch).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((SwitchButton) FlowSettingActivity.this._$_findCachedViewById(R.id.mFlowThemeSwitch)).toggle();
            }
        });
        SwitchButton mFlowThemeSwitch2 = (SwitchButton) _$_findCachedViewById(R.id.mFlowThemeSwitch);
        // Defaults to true when nothing is saved; no change event fires, so ThemeSwitchListener
        // does not run for the restored value.
        mFlowThemeSwitch2.setCheckedImmediatelyNoEvent(Preferences.INSTANCE.get(Preferences.PreferenceKey.FLOW_THEME, Boolean.valueOf(true)).booleanValue());
        SwitchButton mFlowThemeSwitch3 = (SwitchButton) _$_findCachedViewById(R.id.mFlowThemeSwitch);
        // ThemeSwitchListener is a single shared instance with no fields, so it keeps no
        // per-screen state.
        mFlowThemeSwitch3.setOnCheckedChangeListener(ThemeSwitchListener.INSTANCE);

        SwitchButton mFlowFontSwitch = (SwitchButton) _$_findCachedViewById(R.id.mFlowFontSwitch);
        EditTextExtKt.asClickable(mFlowFontSwitch).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((SwitchButton) FlowSettingActivity.this._$_findCachedViewById(R.id.mFlowFontSwitch)).toggle();
            }
        });
        SwitchButton mFlowFontSwitch2 = (SwitchButton) _$_findCachedViewById(R.id.mFlowFontSwitch);
        // Defaults to false, unlike the theme switch, and is restored silently before
        // FontSwitchListener is attached.
        mFlowFontSwitch2.setCheckedImmediatelyNoEvent(Preferences.INSTANCE.get(Preferences.PreferenceKey.FLOW_FONT, Boolean.valueOf(false)).booleanValue());
        SwitchButton mFlowFontSwitch3 = (SwitchButton) _$_findCachedViewById(R.id.mFlowFontSwitch);
        mFlowFontSwitch3.setOnCheckedChangeListener(FontSwitchListener.INSTANCE);
    }

    // Looks each view up once and keeps it by id
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        // A null from findViewById is cached as well, but get returns null again, so that id is
        // looked up again next time.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
