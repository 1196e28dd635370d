/*
 * Sets up the feed settings screen: a read-count label fed by the bookshelf store, a compat-layout
 * switch, a row that clears the store, and two toggle groups for update checking.
 * FEED_CHECK_UPDATE_TYPE holds 0 for the first update-type button or a positive minute interval,
 * and the interval group is shown only for a positive value. Every saved setting is applied to its
 * control before that control's listener is attached, so restoring state writes nothing back and
 * posts nothing.
 */
package cn.valtatra.reader.view.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewGroupKt;
import androidx.lifecycle.Observer;

import cn.valtatra.reader.R;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.kyleduo.switchbutton.SwitchButton;

import cn.valtatra.reader.ext.EditTextExtKt;
import cn.valtatra.reader.ext.ToastKt;
import cn.valtatra.reader.module.BookshelfStore;
import cn.valtatra.reader.module.EventBus;
import cn.valtatra.reader.module.Preferences;
import cn.valtatra.reader.view.aac.BaseActivity;

import java.util.HashMap;

import kotlin.Metadata;

@Metadata(d1 = {""}, d2 = {"Lcn/valtatra/reader/view/feed/FeedSettingsActivity;", "Lcn/valtatra/reader/view/aac/LifecycleActivity;", "()V", "clean", "", "onCreate", "savedInstanceState", "Landroid/os/Bundle;", "app_release"}, mv = {1, 1, 16})
public final class FeedSettingsActivity extends BaseActivity {
    // Id-to-view cache used by _$_findCachedViewById; it stays null until the first lookup.
    public HashMap _$_findViewCache;

    // Calls clearAll on the bookshelf store, then shows a toast from a string resource; the clear
    // row's click listener calls this.
    public final void clean() {
        BookshelfStore.INSTANCE.getStore().clearAll();
        ToastKt.toast(this, 2131820761, 1);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492912);

        // The read count arrives as LiveData observed with this activity as owner, so the label is
        // refreshed only while the screen is active and the observer goes away on destroy.
        BookshelfStore.INSTANCE.getStore().hasRead().observe(this, new Observer<Integer>() {
            @Override
            public final void onChanged(Integer count) {
                TextView mFeedSettingsReadCount = (TextView) FeedSettingsActivity.this._$_findCachedViewById(R.id.mFeedSettingsReadCount);
                // The count is passed as the format argument of a string resource.
                mFeedSettingsReadCount.setText(FeedSettingsActivity.this.getString(2131820765, count));
            }
        });

        SwitchButton mFeedSettingsCompat = (SwitchButton) _$_findCachedViewById(R.id.mFeedSettingsCompat);
        // Clicks on the view returned by asClickable toggle the switch, which then fires
        // CompatSwitchListener just like a direct tap.
        EditTextExtKt.asClickable(mFeedSettingsCompat).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((SwitchButton) FeedSettingsActivity.this._$_findCachedViewById(R.id.mFeedSettingsCompat)).toggle();
            }
        });
        SwitchButton mFeedSettingsCompat2 = (SwitchButton) _$_findCachedViewById(R.id.mFeedSettingsCompat);
        // Restores the saved value, true when none is stored, without a change event; the listener
        // is attached only afterwards, so the preference is not written back.
        mFeedSettingsCompat2.setCheckedImmediatelyNoEvent(Preferences.INSTANCE.get(Preferences.PreferenceKey.FEED_COMPAT_LAYOUT, Boolean.valueOf(true)).booleanValue());
        SwitchButton mFeedSettingsCompat3 = (SwitchButton) _$_findCachedViewById(R.id.mFeedSettingsCompat);
        mFeedSettingsCompat3.setOnCheckedChangeListener(CompatSwitchListener.INSTANCE);

        ((LinearLayout) _$_findCachedViewById(R.id.mFeedSettingsClear)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FeedSettingsActivity.this.clean();
            }
        });

        // Defaults to 60 when nothing is stored; 0 selects the first update-type button, and a
        // positive value is read as a minute interval below.
        int updateType = ((Number) Preferences.INSTANCE.get(Preferences.PreferenceKey.FEED_CHECK_UPDATE_TYPE, Integer.valueOf(60))).intValue();
        MaterialButtonToggleGroup mFeedCheckUpdateGroup = (MaterialButtonToggleGroup) _$_findCachedViewById(R.id.mFeedCheckUpdateGroup);
        MaterialButtonToggleGroup mFeedCheckUpdateGroup2 = (MaterialButtonToggleGroup) _$_findCachedViewById(R.id.mFeedCheckUpdateGroup);
        // Math.min picks button 0 for a stored 0 and button 1 for any positive value, so the
        // default 60 checks the second button; the listener is not attached yet, so this fires
        // nothing.
        mFeedCheckUpdateGroup.check(ViewGroupKt.get(mFeedCheckUpdateGroup2, Math.min(updateType, 1)).getId());
        ((MaterialButtonToggleGroup) _$_findCachedViewById(R.id.mFeedCheckUpdateGroup)).addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
            @Override
            public final void onButtonChecked(MaterialButtonToggleGroup group, int viewId, boolean isChecked) {
                // Events from the button losing its check are ignored, so only the newly checked
                // button is handled.
                if (!isChecked) {
                    return;
                }
                // The button's position among the group's children, not its view id, decides the
                // branch.
                int index = group.indexOfChild(group.findViewById(viewId));
                // Any button after the first shows the interval choices and selects the last one
                if (index > 0) {
                    MaterialButtonToggleGroup mFeedCheckUpdateTimeGroup = (MaterialButtonToggleGroup) FeedSettingsActivity.this._$_findCachedViewById(R.id.mFeedCheckUpdateTimeGroup);
                    mFeedCheckUpdateTimeGroup.setVisibility(0);
                    MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) FeedSettingsActivity.this._$_findCachedViewById(R.id.mFeedCheckUpdateTimeGroup);
                    MaterialButtonToggleGroup mFeedCheckUpdateTimeGroup2 = (MaterialButtonToggleGroup) FeedSettingsActivity.this._$_findCachedViewById(R.id.mFeedCheckUpdateTimeGroup);
                    // check() fires nothing for a button still checked from before: clearing first stores the interval again
                    materialButtonToggleGroup.clearChecked();
                    // Checking the third interval button lets UpdateTypeListener, attached to that
                    // group at the end of onCreate, store 60.
                    materialButtonToggleGroup.check(ViewGroupKt.get(mFeedCheckUpdateTimeGroup2, 2).getId());
                } else {
                    MaterialButtonToggleGroup mFeedCheckUpdateTimeGroup3 = (MaterialButtonToggleGroup) FeedSettingsActivity.this._$_findCachedViewById(R.id.mFeedCheckUpdateTimeGroup);
                    // 8 is View.GONE: picking the first button hides the interval group.
                    mFeedCheckUpdateTimeGroup3.setVisibility(8);
                    // index is 0 in this branch, so 0 is stored directly.
                    Preferences.INSTANCE.put(Preferences.PreferenceKey.FEED_CHECK_UPDATE_TYPE, index);
                }
                // Posts to EventBus with an empty event array after either branch.
                EventBus.INSTANCE.post(new EventBus.Event[0]);
            }
        });

        // The stored interval (15, 30 or 60 minutes) maps to the button index 0, 1 or 2
        if (updateType > 0) {
            // Worked values: 15 gives 0, 30 gives 1, and 60 gives (60-15)/15 = 3, which Math.min
            // caps at 2 below; Math.max turns any result below 0 into 0.
            int timeIndex = Math.max((updateType - 15) / 15, 0);
            MaterialButtonToggleGroup mFeedCheckUpdateTimeGroup = (MaterialButtonToggleGroup) _$_findCachedViewById(R.id.mFeedCheckUpdateTimeGroup);
            // 0 is View.VISIBLE: the interval group is shown when a positive interval is stored.
            mFeedCheckUpdateTimeGroup.setVisibility(0);
            MaterialButtonToggleGroup mFeedCheckUpdateTimeGroup2 = (MaterialButtonToggleGroup) _$_findCachedViewById(R.id.mFeedCheckUpdateTimeGroup);
            MaterialButtonToggleGroup mFeedCheckUpdateTimeGroup3 = (MaterialButtonToggleGroup) _$_findCachedViewById(R.id.mFeedCheckUpdateTimeGroup);
            // UpdateTypeListener is attached only after this check, so restoring the interval does
            // not rewrite the preference.
            mFeedCheckUpdateTimeGroup2.check(ViewGroupKt.get(mFeedCheckUpdateTimeGroup3, Math.min(timeIndex, 2)).getId());
        }
        ((MaterialButtonToggleGroup) _$_findCachedViewById(R.id.mFeedCheckUpdateTimeGroup)).addOnButtonCheckedListener(UpdateTypeListener.INSTANCE);
    }

    // Looks each view up once and keeps it by id
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(id);
        // A null from findViewById is stored too, but get then returns null again, so that id is
        // looked up on every call.
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
