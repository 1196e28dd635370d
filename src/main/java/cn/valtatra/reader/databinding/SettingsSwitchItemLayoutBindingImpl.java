/*
 * Binds one Settings bean to a switch row. The title and subject come from int resource ids, the
 * switch is checked from the enabled flag, and a divider shows only at the end of a group.
 * setSettings and invalidateAll record bits in mDirtyFlags under the instance lock and ask for a
 * rebind. executeBindings later takes and clears those bits in one step and writes to the views
 * only when a relevant bit is set. The constructor ends with invalidateAll so the first binding
 * pass fills every view.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SettingsSwitchItemLayoutBindingImpl extends SettingsSwitchItemLayoutBinding  {

    /**
     * There are no included layouts and no id-only views, so mapBindings fills all five slots from
     * the views tagged in the layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View dividerView;
    /**
     * Bit 0x1 marks a new Settings and bit 0x2 a full rebind. The initial -1 has every bit set
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    public SettingsSwitchItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds five slots: slot 0 is the root, slot 4 the divider, and slots 1 to 3 are
        // handed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SettingsSwitchItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each mapped view's tag is cleared once the view is held in a field, so the tags the
        // layout used for mapping don't stay on the views.
        this.rootLayout.setTag(null);
        this.dividerView = (android.view.View) bindings[4];
        this.dividerView.setTag(null);
        this.subjectText.setTag(null);
        this.switchButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because the full-rebind bit alone already passes
                // every 0x3 check in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the id that setSettings also reports through notifyPropertyChanged is accepted. Any
        // other id returns false, telling the caller the variable doesn't belong to this layout.
        if (36 == variableId) {
            setSettings((cn.valtatra.reader.entity.bean.Settings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettings(@Nullable cn.valtatra.reader.entity.bean.Settings Settings) {
        // The field is stored first, then bit 0x1 is raised, then observers are notified, and only
        // then is the rebind scheduled.
        this.mSettings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observable is tracked and nothing here
        // ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock. A setter that runs during this
            // pass raises a fresh bit that causes another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int settingsKey = 0;
        cn.valtatra.reader.entity.bean.Settings settings = mSettings;
        int settingsSubjectRes = 0;
        boolean settingsGroupEnd = false;
        int viewDividerViewVISIBLEViewGONE = 0;
        boolean settingsEnabled = false;

        // 0x3 is the Settings bit or the full-rebind bit; for example, after only setSettings the
        // flags are 0x1 and this block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null settings the defaults stay: key and subject are 0, the switch is
                // unchecked and the divider is GONE.
                if (settings != null) {
                    // read settings.subject
                    settingsSubjectRes = settings.getSubject();
                    // read settings.key
                    settingsKey = settings.getKey();
                    // read settings.groupEnd
                    settingsGroupEnd = settings.getGroupEnd();
                    // read settings.enabled
                    settingsEnabled = settings.getEnabled();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(settingsGroupEnd) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read settings.groupEnd ? View.VISIBLE : View.GONE
                viewDividerViewVISIBLEViewGONE = ((settingsGroupEnd) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.dividerView.setVisibility(viewDividerViewVISIBLEViewGONE);
            // Subject and key are ints, so setText looks them up as string resource ids rather
            // than showing the numbers.
            this.subjectText.setText(settingsSubjectRes);
            // The adapter calls setChecked only when the new state differs from the current one.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchButton, settingsEnabled);
            this.titleText.setText(settingsKey);
        }
    }
}
