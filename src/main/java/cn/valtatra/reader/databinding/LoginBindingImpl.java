/*
 * Wires a Login fragment to the login screen's buttons. The phone button gets one fixed listener
 * that navigates through whatever fragment is current at click time. The QQ and WeChat buttons
 * share a reusable listener that forwards to the fragment's onClick2. setFragment and
 * invalidateAll set bits in mDirtyFlags; executeBindings takes and clears them under the instance
 * lock and touches only the views those bits cover.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import app.listener.ViewClickListener;

public class LoginBindingImpl extends LoginBinding implements ViewClickListener.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views listed here are mapped by id into slots 4 to 6 of the 7-slot bindings array. Slots
        // 0 to 3, the root and the phone, WeChat and QQ buttons, are the others the constructor
        // reads.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.title_view, 5);
        sViewsWithIds.put(R.id.tips_view, 6);
    }
    private FragmentClickListener mFragmentOnClickedAndroidViewViewOnClickListener;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener phoneButtonListener;

    public LoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order must match LoginBinding's parameter order: 1 phone, 3 QQ, 6 tips, 5
        // title, 4 toolbar, 2 WeChat.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.phoneButton.setTag(null);
        this.qqButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wechatButton.setTag(null);
        setRootTag(root);
        // listeners
        phoneButtonListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 instead of ORing it in, because 0x2 already satisfies both 0x3
                // checks and the 0x2 check in executeBindings, so it covers everything a pending
                // fragment bit would.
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
        // 14 is the same property id that setFragment passes to notifyPropertyChanged. Any other
        // id returns false, and a non-Login value makes the cast throw.
        if (14 == variableId) {
            setFragment((cn.valtatra.reader.ui.core.Login) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable cn.valtatra.reader.ui.core.Login Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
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
            // Copying and clearing the flags in one locked step means a setFragment that arrives
            // during binding sets a fresh bit and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.ui.core.Login fragment = mFragment;
        FragmentClickListener fragment1 = null;

        // Example: after only setFragment, dirtyFlags is 0x1. Since 0x1 & 0x3 is non-zero,
        // fragment1 is rebuilt and set on QQ and WeChat, while 0x1 & 0x2 is zero and the phone
        // listener is skipped. With a null fragment, fragment1 stays null and both buttons lose
        // their listener.
        if ((dirtyFlags & 0x3L) != 0) {



            if (fragment != null) {
                // read fragment::onClick2
                if (mFragmentOnClickedAndroidViewViewOnClickListener == null) {
                mFragmentOnClickedAndroidViewViewOnClickListener = new FragmentClickListener();
                }
                fragment1 = mFragmentOnClickedAndroidViewViewOnClickListener.withFragment(fragment);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.phoneButton.setOnClickListener(this.phoneButtonListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.qqButton.setOnClickListener(fragment1);
            this.wechatButton.setOnClickListener(fragment1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.valtatra.reader.ui.core.Login fragment = mFragment;


            boolean fragmentBoolean = false;
            // fragment != null
            fragmentBoolean = (fragment) != (null);
            if (fragmentBoolean) {


                // The fragment is read once into a local, so the null check and the navigate call
                // see the same value. With no fragment, the click does nothing.
                fragment.navigate(R.id.action_loginFragment_to_loginMobileFragment);
            }
    }

    public static class FragmentClickListener implements android.view.View.OnClickListener{
        public cn.valtatra.reader.ui.core.Login value;
        public FragmentClickListener withFragment(cn.valtatra.reader.ui.core.Login value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick2(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
