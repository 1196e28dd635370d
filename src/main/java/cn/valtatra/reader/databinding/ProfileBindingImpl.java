/*
 * Fills the profile screen from a UserProfile. The user's name goes into the nickname text and the
 * avatar's content description, and the level resource sets an end drawable on the nickname. The
 * Group is visible only for a non-null, non-anonymous user. setFragment, setUser and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings clears the bits and recomputes
 * only what those bits cover. Avatar clicks come back through a ViewClickListener and go to
 * whatever fragment is set at click time.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.valtatra.reader.R;

import app.ui.BindingAdaptersKt;

import app.listener.ViewClickListener;

import app.ui3.BindingFragment;

/**
 * Implements the click callback so one ViewClickListener can route the avatar's clicks back into
 * this binding.
 */
public class ProfileBindingImpl extends ProfileBinding implements ViewClickListener.OnClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 12 hold views without binding expressions. Slots 0 to 3 are the root, avatar,
        // nickname text and group.
        sViewsWithIds.put(R.id.background_view, 4);
        sViewsWithIds.put(R.id.overly_view, 5);
        sViewsWithIds.put(R.id.surface_view, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.refresh_header, 8);
        sViewsWithIds.put(R.id.container_layout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.total_text, 11);
        sViewsWithIds.put(R.id.recycler, 12);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, one slot per located view, indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (cn.valtatra.reader.widget.FlexHeader) bindings[8]
            , (cn.valtatra.reader.widget.FlexLayout) bindings[7]
            , (android.view.View) bindings[6]
            , (cn.valtatra.reader.widget.TopBar) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.avatarImage.setTag(null);
        this.group.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ViewClickListener(this, 1);
        // The listener above passes source id 1 back to _internalCallbackOnClick, which does not
        // read it. This call sets only the full-refresh bit, so the first pass fills every view
        // and attaches the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, separate from 0x1 (fragment) and 0x2 (user).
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
        // 14 and 41 are the ids this binding accepts for the fragment and the user. Any other id
        // returns false and changes nothing.
        if (14 == variableId) {
            setFragment((BindingFragment) variable);
        }
        else if (41 == variableId) {
            setUser((cn.valtatra.reader.model.user.UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable BindingFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No view depends on the fragment, so executeBindings does nothing for bit 0x1 alone,
            // though a pass is still scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable cn.valtatra.reader.model.user.UserProfile User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x2 makes executeBindings recompute the name, level drawable and group
            // visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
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
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared in one locked step, so setters called during this
            // pass schedule another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.model.user.UserProfile user = mUser;
        java.lang.String userName = null;
        boolean isAnonymous = false;
        int userIsAnonymousViewGONEViewVISIBLE = 0;
        boolean userIsAnonymous = false;
        int userLevelResId = 0;

        // 0x6 covers the user bit and the full-refresh bit; either one recomputes every
        // user-derived value.
        if ((dirtyFlags & 0x6L) != 0) {



                if (user != null) {
                    // read user.name
                    userName = user.getName();
                    // read user.levelResId
                    userLevelResId = user.getLevelResId();
                }


                // read user == null
                userIsAnonymous = (user == null);
            // userIsAnonymous here is true only for a null user; a non-null user flagged anonymous
            // is handled by the isAnonymous read below.
            if((dirtyFlags & 0x6L) != 0) {
                if(userIsAnonymous) {
                        // On the local copy, 0x40 records a null user and 0x20 a non-null one. The
                        // 0x20 bit decides whether isAnonymous is read.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20L) != 0) {

                // Reached only for a non-null user; with a null user isAnonymous keeps its default
                // of false.
                if (user != null) {
                    // read user.isAnonymous
                    isAnonymous = user.isAnonymous();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

                // read user == null ? View.GONE : (user.isAnonymous ? View.GONE : View.VISIBLE)
                userIsAnonymousViewGONEViewVISIBLE = ((userIsAnonymous) ? (android.view.View.GONE) : ((isAnonymous) ? (android.view.View.GONE) : (android.view.View.VISIBLE)));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Guards setContentDescription, which needs API level 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(userName);
            }
            // For example, a null user gives GONE, a user whose isAnonymous is true gives GONE,
            // and any other user gives VISIBLE.
            this.group.setVisibility(userIsAnonymousViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userName);
            // With a null user the adapter receives resource id 0, and the nickname text is set to
            // null.
            BindingAdaptersKt.bindDrawableEndCompat(this.nicknameText, userLevelResId);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener never changes, so it is attached only on a full refresh, not on every
            // user change.
            this.avatarImage.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        BindingFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // The fragment is read at click time, so one set after the last binding pass is still
        // used. With no fragment the click does nothing.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            // Navigates through the fragment to a fixed id; neither sourceId nor the clicked view
            // is consulted.
            fragment.navigate(2131297227);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
