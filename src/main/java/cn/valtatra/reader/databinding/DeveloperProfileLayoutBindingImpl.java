/*
 * Binds the developer-profile layout to a DeveloperFragment so that a click on logoutView is
 * forwarded to the fragment's onButtonClick. The constructor maps the inflated views into a
 * 14-slot array, hands them to the parent class and schedules a first bind, and setContext records
 * the fragment and schedules another. Both paths only set bits in mDirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits and installs or removes the click
 * listener.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.valtatra.reader.ui.user.developer.DeveloperFragment;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public class DeveloperProfileLayoutBindingImpl extends DeveloperProfileLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id below is looked up in the inflated tree and its view stored at the given slot;
        // slots 0 and 1 are absent because the root and one TextView are found through their
        // binding tags instead.
        sViewsWithIds = new SparseIntArray();
        // view id -> index in the bindings array
        sViewsWithIds.put(2131297059, 2);
        sViewsWithIds.put(2131297153, 3);
        sViewsWithIds.put(2131297199, 4);
        sViewsWithIds.put(2131297126, 5);
        sViewsWithIds.put(2131296817, 6);
        sViewsWithIds.put(2131297128, 7);
        sViewsWithIds.put(2131297123, 8);
        sViewsWithIds.put(2131296818, 9);
        sViewsWithIds.put(2131296814, 10);
        sViewsWithIds.put(2131297124, 11);
        sViewsWithIds.put(2131296815, 12);
        sViewsWithIds.put(2131296947, 13);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private LogoutClickListener logoutClickListener;

    public DeveloperProfileLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the slot count: root at 0, a tagged view at 1 and the twelve id-mapped views at 2
        // through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DeveloperProfileLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[10]
            , (Group) bindings[12]
            , (RecyclerView) bindings[6]
            , (View) bindings[9]
            , (CircularProgressIndicator) bindings[13]
            , (TextView) bindings[1]
            , (NestedScrollView) bindings[2]
            , (View) bindings[8]
            , (Group) bindings[11]
            , (RecyclerView) bindings[5]
            , (View) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (RecyclerView) bindings[4]
            );
        this.logoutView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has set every dirty bit; this replaces them with the single
        // invalidate-all bit 0x2 and queues the first executeBindings.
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
        boolean variableSet = true;
        // Variable id 9 is the fragment; any other id returns false so the caller knows this
        // binding has no such variable.
        if (9 == variableId) {
            setContext((DeveloperFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContext(@Nullable DeveloperFragment Context) {
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed; it is ORed in so a pending invalidate-all bit
            // is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and is bound on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeveloperFragment context = mContext;
        LogoutClickListener runLogout = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (context != null) {
                // One listener instance is created lazily and reused, and each rebind only swaps
                // its fragment; with a null fragment runLogout stays null.
                runLogout = (((logoutClickListener == null) ? (logoutClickListener = new LogoutClickListener()) : logoutClickListener).setFragment(context));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null here removes any earlier listener, so clearing the fragment also
            // disables the logout click.
            this.logoutView.setOnClickListener(runLogout);
        }
    }
    // Listener Stub Implementations
    public static class LogoutClickListener implements View.OnClickListener {
        public DeveloperFragment fragment;

        public LogoutClickListener setFragment(DeveloperFragment fragment) {
            this.fragment = fragment;
            // Returning null for a null fragment lets the caller install no listener rather than
            // one with nothing to call.
            return fragment == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            fragment.onButtonClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
