/*
 * Keeps a TextView in the developer search layout in step with a LiveData of String obtained from
 * the DeveloperViewModel: the text shows the current string, and the view is shown only when that
 * string is non-empty. Setting the view model, or a change in the LiveData value, only sets bits
 * in mDirtyFlags and requests a rebind. executeBindings then reads and clears the bits,
 * re-registers the LiveData observer and writes text and visibility. The LiveData occupies
 * observable slot 0, which is how onFieldChange routes its notifications back here.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import cn.valtatra.reader.viewmodel.DeveloperViewModel;
import cn.valtatra.reader.widget.TopBar;

import com.google.android.material.tabs.TabLayout;

public class DeveloperSearchLayoutBindingImpl extends DeveloperSearchLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 6 are filled by id; slot 0 is the root and slot 1 the bound TextView, both
        // found through their binding tags.
        sViewsWithIds = new SparseIntArray();
        // view id -> index in the bindings array
        sViewsWithIds.put(2131297442, 2);
        sViewsWithIds.put(2131297249, 3);
        sViewsWithIds.put(2131296638, 4);
        sViewsWithIds.put(2131297363, 5);
        sViewsWithIds.put(2131297493, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public DeveloperSearchLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DeveloperSearchLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 reserves one observable slot, used for the view model's LiveData.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (AppCompatEditText) bindings[3]
            , (TabLayout) bindings[5]
            , (TopBar) bindings[2]
            , (ViewPager2) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidate-all bit 0x4 and queues the first
        // bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable id 42 is the view model; other ids return false.
        if (42 == variableId) {
            setViewmodel((DeveloperViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable DeveloperViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x2 marks the view model as replaced, which forces the LiveData to be fetched
            // and registered again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelMessage((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelMessage(MutableLiveData<String> ViewmodelMessage, int fieldId) {
        // fieldId 0 means the whole value changed; returning true tells the caller a rebind is
        // needed.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewmodelMessageGetValue = null;
        int viewmodelMessageGetValueLength1 = 0;
        MutableLiveData<String> viewmodelMessage = null;
        DeveloperViewModel viewmodel = mViewmodel;
        boolean viewmodelMessageGetValueLength1Int0 = false;
        int viewmodelMessageVISIBLEViewGONE = 0;

        // Mask 0x7 covers a LiveData change, a new view model and invalidate-all, so any of them
        // recomputes both the text and the visibility.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewmodel != null) {
                    // read viewmodel.message
                    viewmodelMessage = viewmodel.getBuild();
                }
            // Called even when the LiveData is null so that a dropped or swapped view model stops
            // being observed at slot 0 and a new one starts.
            updateLiveDataRegistration(0, viewmodelMessage);


            // A null view model or null LiveData leaves the value null, which counts as length 0
            // below.
            if (viewmodelMessage != null) {
                    // read viewmodel.message.getValue()
                    viewmodelMessageGetValue = viewmodelMessage.getValue();
            }
                    // read viewmodel.message.getValue().length()
                    viewmodelMessageGetValueLength1 = (viewmodelMessageGetValue != null) ? viewmodelMessageGetValue.length() : 0;

                    // read viewmodel.message.getValue().length() > 0
                    viewmodelMessageGetValueLength1Int0 = (viewmodelMessageGetValueLength1) > (0);
                if((dirtyFlags & 0x7L) != 0) {
                    if(viewmodelMessageGetValueLength1Int0) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read viewmodel.message.getValue().length() > 0 ? View.VISIBLE : View.GONE
                    viewmodelMessageVISIBLEViewGONE = ((viewmodelMessageGetValueLength1Int0) ? (View.VISIBLE) : (View.GONE));
        }
        // For example a value of "abc" has length 3, so the text becomes abc and the view VISIBLE;
        // null or "" gives length 0 and GONE.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewmodelMessageGetValue);
            this.mboundView1.setVisibility(viewmodelMessageVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.message
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): invalidate all
        flag 3 (0x8L): viewmodel.message.getValue().length() > 0 ? View.VISIBLE : View.GONE
        flag 4 (0x10L): viewmodel.message.getValue().length() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
