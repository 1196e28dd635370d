/*
 * Fills a user row from a UserProfile. The avatar goes to the image view through
 * CoverImageAdapter.loadImage. The nickname text is the user's name when the uid is non-zero, and
 * a fixed string resource otherwise. setUser records the change in mDirtyFlags and requests a
 * rebind; executeBindings consumes the flags, reads only the fields its current branch needs, and
 * updates both views together.
 */
package cn.valtatra.reader.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import reader.pagesnap.CoverImageAdapter;

public class UserItemBindingImpl extends UserItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view here is id-only, so every mapped view comes from a binding expression and the
        // array needs just 3 slots.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Avatar image. It has no public field and is reachable only inside this binding.
     */
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView mboundView2;

    private long mDirtyFlags = -1L;

    public UserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields: the UserProfile is not watched. Edits to the same profile object show
        // up only after setUser is called again or the binding is invalidated.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.imageview.ShapeableImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.nicknameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask that guards every update, so invalidation reruns
                // the whole pass.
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
        // 41 matches the id that setUser passes to notifyPropertyChanged. Any other id is refused
        // with false.
        if (41 == variableId) {
            setUser((cn.valtatra.reader.model.user.UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable cn.valtatra.reader.model.user.UserProfile User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.model.user.UserProfile user = mUser;
        java.lang.String avatar = null;
        long userUid = 0;
        boolean userActivated = false;
        java.lang.String userName = null;
        java.lang.String nicknameText = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null user leaves the avatar null and the uid 0. It is then shown like a
                // profile with uid 0: fallback text, with a null avatar passed to loadImage.
                if (user != null) {
                    // read user.avatar
                    avatar = user.getAvatar();
                    // read user.uid
                    userUid = user.getUid();
                }


                // read user.uid != 0
                userActivated = (userUid) != (0L);
            // Branch bits exist only in the local copy: 0x8 when the uid is non-zero, 0x4
            // otherwise. Only 0x8 is tested afterwards, and it decides whether the name is read.
            if((dirtyFlags & 0x3L) != 0) {
                if(userActivated) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // the name is only read when the user has a uid
        if ((dirtyFlags & 0x8L) != 0) {

                // For example, uid 42 sets 0x8, so getName() is read and becomes the text. Uid 0
                // skips getName() entirely.
                if (user != null) {
                    // read user.name
                    userName = user.getName();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read user.uid != 0 ? user.name : fallback text
                nicknameText = ((userActivated) ? (userName) : (nicknameView.getResources().getString(2131821129)));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            CoverImageAdapter.loadImage(this.mboundView2, avatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, nicknameText);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
        flag 2 (0x4L): user.uid != 0 ? user.name : fallback text
        flag 3 (0x8L): user.uid != 0 ? user.name : fallback text
    flag mapping end*/
}
