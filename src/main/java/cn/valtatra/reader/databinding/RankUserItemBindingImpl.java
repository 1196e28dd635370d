/*
 * Fills one ranking row from a RankUser: the avatar image, the nickname with a level drawable at
 * its end, the rank number as text with an icon at its start, and the remark text. setUser stores
 * the user, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead.
 * executeBindings later copies and clears mDirtyFlags while holding the object lock, and it
 * rewrites every view when either bit is set. mDirtyFlags is the state these methods share, and
 * every access to it is guarded by synchronized(this).
 */
package cn.valtatra.reader.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import reader.pagesnap.CoverImageAdapter;

import app.ui.BindingAdaptersKt;

public class RankUserItemBindingImpl extends RankUserItemBinding {

@Nullable
private static final ViewDataBinding.IncludedLayouts sIncludes = null;
// views with ids but without bindings: the LinearLayout (5) and the RecyclerView (6)
@Nullable
private static final SparseIntArray sViewsWithIds;
static {
    // These keys map to slots 5 and 6, so mapBindings stores the LinearLayout and the RecyclerView
    // in the bindings array even though no data is written to them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296992, 5);
    sViewsWithIds.put(2131296993, 6);
}
@NonNull
private final ConstraintLayout mboundView0;

public RankUserItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree and fills a 7-slot array: slot 0 is the root
    // ConstraintLayout, slots 1 to 4 are the bound views, and slots 5 and 6 come through
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
}
private RankUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // can simply return false.
    super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
    // Each mapped view's tag is cleared, and setRootTag then puts this binding on the root so the
    // binding can be found again from that view.
    this.avatarImage.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameText.setTag(null);
    this.numberLabel.setTag(null);
    this.remarkLabel.setTag(null);
    setRootTag(root);
    // Runs last so the first binding pass happens after every field is assigned; with no user set
    // yet, that pass writes empty and zero values.
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            // Assigns instead of OR-ing, which can drop a pending 0x1 bit; this is harmless
            // because executeBindings tests the 0x3 mask, so either bit gives the same full
            // refresh.
            mDirtyFlags = 0x2L;
    }
    requestRebind();
}

@Override
public boolean hasPendingBindings() {
    synchronized(this) {
        // Returns true from a setter or invalidateAll call until the next executeBindings clears
        // the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
}

@Override
public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 41 is accepted, and it is routed to setUser; any other id returns false. A
    // value that is not a RankUser throws ClassCastException at the cast.
    if (41 == variableId) {
        setUser((cn.valtatra.reader.entity.bean.RankUser) variable);
    }
    else {
        variableSet = false;
    }
        return variableSet;
}

@Override
public void setUser(@Nullable cn.valtatra.reader.entity.bean.RankUser User) {
    this.mUser = User;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged(41) tells property listeners about the new user, and requestRebind
    // then schedules executeBindings.
    notifyPropertyChanged(41);
    super.requestRebind();
}

@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
}

@Override
public void executeBindings() {
    // The flags are copied and zeroed under the lock, so a setUser call made during this pass sets
    // fresh bits and schedules another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String userNickname = null;
    java.lang.String userAvatar = null;
    int userNoIconResId = 0;
    java.lang.String java2StringUserNo = null;
    cn.valtatra.reader.entity.bean.RankUser user = mUser;
    int userNo = 0;
    int userLevelResId = 0;
    SpannableStringBuilder userRemark = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null user, every getter is skipped, the strings stay null and the ints stay 0.
        // The String.valueOf call below still runs, so numberLabel shows "0"; with no = 3 it shows
        // "3".
        if (user != null) {
            // read user.nickname
            userNickname = user.getNickname();
            // read user.levelResId
            userLevelResId = user.getLevelResId();
            // read user.no
            userNo = user.getNo();
            // read user.noIconResId
            userNoIconResId = user.getNoIconResId();
            // read user.avatar
            userAvatar = user.getAvatar();
            // read user.remark
            userRemark = user.getRemark();
        }


            // read String.valueOf(user.no)
            java2StringUserNo = java.lang.String.valueOf(userNo);
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Content descriptions are set only when getBuildSdkInt() is at least 4; the avatar gets
        // the nickname and the number label gets the same text it displays.
        if (getBuildSdkInt() >= 4) {
            this.avatarImage.setContentDescription(userNickname);
            this.numberLabel.setContentDescription(java2StringUserNo);
        }
        // loadImage receives a null URL when there is no user.
        CoverImageAdapter.loadImage(this.avatarImage, userAvatar);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userNickname);
            // The nickname's end drawable comes from levelResId, and the number label's start
            // drawable comes from noIconResId; both are 0 when the user is null.
            BindingAdaptersKt.bindDrawableEndCompat(this.nameText, userLevelResId);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberLabel, java2StringUserNo);
            BindingAdaptersKt.bindDrawableStartCompat(this.numberLabel, userNoIconResId);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remarkLabel, userRemark);
    }
}
// dirty flag
private  long mDirtyFlags = 0xffffffffffffffffL;
/* flag mapping
    flag 0 (0x1L): user
    flag 1 (0x2L): null
flag mapping end*/
}
