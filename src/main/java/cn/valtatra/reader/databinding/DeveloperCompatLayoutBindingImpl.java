/*
 * Keeps an unnamed TextView in sync with the text LiveData returned by the view model's getBuild,
 * showing the text and hiding the view when the text is null or empty. Three dirty bits drive
 * updates: 0x1 when the LiveData value changes, 0x2 when the view model is replaced, and 0x4 for
 * invalidate-all. setViewmodel and LiveData notifications set these bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, re-registers local slot 0 to the
 * current LiveData, and then writes the text and visibility.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;

@SuppressWarnings("unchecked")
public class DeveloperCompatLayoutBindingImpl extends DeveloperCompatLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The slots start at 2 because slot 1 is the message TextView, which has no id and so has
        // no entry here.
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DeveloperCompatLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 slots are root 0, message TextView 1, toolbar 2, tabLayout 3 and viewPager 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DeveloperCompatLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the LiveData observed in executeBindings.
        super(bindingComponent, root, 1
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (cn.valtatra.reader.widget.TopBar) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit, which the 0x7 mask in executeBindings treats
                // like any other change.
                mDirtyFlags = 0x4L;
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
        // 42 is the variable id for viewmodel; it is also the property id announced by
        // setViewmodel.
        if (42 == variableId) {
            setViewmodel((cn.valtatra.reader.viewmodel.DeveloperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable cn.valtatra.reader.viewmodel.DeveloperViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Marks the view-model bit, notifies listeners of property 42, then schedules
            // executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the LiveData registered by updateLiveDataRegistration(0, …).
                return onChangeViewmodelMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelMessage(androidx.lifecycle.MutableLiveData<java.lang.String> ViewmodelMessage, int fieldId) {
        // Field id 0 signals a whole-value change; setting 0x1 and returning true reports that the
        // text must be rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking the bits and clearing them in one locked step means a change arriving
            // mid-execution sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewmodelMessage = null;
        cn.valtatra.reader.viewmodel.DeveloperViewModel viewmodel = mViewmodel;
        java.lang.String viewmodelMessageGetValue = null;
        int viewmodelMessageGetValueLengthInt0ViewVISIBLEViewGONE = 0;

        // 0x7 covers all three bits, so any change recomputes both the text and the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    viewmodelMessage = viewmodel.getBuild();
                }
                // Moves the slot 0 observation to the current LiveData; with no view model this is
                // null, so no LiveData stays observed.
                updateLiveDataRegistration(0, viewmodelMessage);


                if (viewmodelMessage != null) {
                    viewmodelMessageGetValue = viewmodelMessage.getValue();
                }


                // Null and empty text are treated alike, for example null or "" gives false and
                // "ok" (length 2) gives true.
                boolean viewmodelMessageGetValueLengthInt0BooleanTrueBooleanFalse = ((viewmodelMessageGetValue != null) ? viewmodelMessageGetValue.length() : 0) > 0;
            if((dirtyFlags & 0x7L) != 0) {
                if(viewmodelMessageGetValueLengthInt0BooleanTrueBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // The message view is shown only while the message is not empty
                viewmodelMessageGetValueLengthInt0ViewVISIBLEViewGONE = ((viewmodelMessageGetValue != null) ? (((viewmodelMessageGetValue) != null) ? viewmodelMessageGetValue.length() : 0) : 0) > 0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Writes the current value, which is null when the view model or its value is absent,
            // so the view is then cleared and, by the line below, hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewmodelMessageGetValue);
            this.mboundView1.setVisibility(viewmodelMessageGetValueLengthInt0ViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
