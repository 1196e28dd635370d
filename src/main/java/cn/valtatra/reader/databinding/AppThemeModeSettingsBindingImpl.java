/*
 * Implements the settings binding's single variable: setVisibility records a dirty flag and
 * schedules a rebind, and executeBindings later reads the flags, turns the Boolean into VISIBLE or
 * GONE, and applies it to five views. The constructor takes its views from the array mapBindings
 * fills. mDirtyFlags, guarded by synchronized(this), is the state shared between setters and the
 * rebind pass, with bit 0x1 for visibility and bit 0x2 for invalidateAll.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

public class AppThemeModeSettingsBindingImpl extends AppThemeModeSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: slots 6 to 8 are found by id, while slots
        // 0 to 5 come from the layout's binding tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.follow_system_view, 7);
        sViewsWithIds.put(R.id.follow_system_switch, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView5;

    public AppThemeModeSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length, one slot for each index 0 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private AppThemeModeSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: visibility is a plain Boolean, not an observable, so onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (com.kyleduo.switchbutton.SwitchButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (cn.valtatra.reader.widget.TopBar) bindings[6]
            );
        this.darkSwitch.setTag(null);
        this.darkView.setTag(null);
        this.manualSettingLabel.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Sets the invalidateAll flag and schedules the first pass, so views receive their
        // starting visibility even if setVisibility is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for any id other than the visibility variable, leaving the caller to know
        // it was not applied.
        boolean variableSet = true;
        // 43 is the binding id of the visibility variable
        if (43 == variableId) {
            setVisibility((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibility(@Nullable java.lang.Boolean Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter running during this pass
            // sets fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visibility = mVisibility;
        int visibilityViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                    // a null visibility counts as false
                    boolean visibilityUnboxed = ViewDataBinding.safeUnbox(visibility);
                    if ((dirtyFlags & 0x3L) != 0) {
                        dirtyFlags |= visibilityUnboxed ? 0x8L : 0x4L;
                    }
                    // For example, false yields GONE and true yields VISIBLE; mask 0x3 means
                    // either flag triggers this.
                    visibilityViewVISIBLEViewGONE = ((visibilityUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Only these five views follow the flag; the follow-system views and the toolbar are left
        // alone.
        if ((dirtyFlags & 0x3L) != 0) {
            this.darkSwitch.setVisibility(visibilityViewVISIBLEViewGONE);
            this.darkView.setVisibility(visibilityViewVISIBLEViewGONE);
            this.manualSettingLabel.setVisibility(visibilityViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(visibilityViewVISIBLEViewGONE);
            this.mboundView5.setVisibility(visibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visibility
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
