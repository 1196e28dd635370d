/*
 * Fills a ranking row from a RankUser: avatar image, nickname with a level badge, rank number with
 * an icon, and a styled remark. setUser stores the user, sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under the lock, reads each property once, turns the
 * rank number into text, and pushes all values through text setters and BindingAdapters. The medal
 * layout and recycler are located but receive no binding here.
 */
package cn.valtatra.reader.databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import b3.BindingAdapters;

import cn.valtatra.reader.R;
import cn.valtatra.reader.entity.bean.RankUser;

public class RankUserItemLayoutBindingImpl extends RankUserItemLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * medalLayout and medalRecycler carry ids but no expressions, so they are looked up by id into
     * slots 5 and 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id_2.medalLayout, 5);
        sViewsWithIds.put(R.id_2.medalRecycler, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public RankUserItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 root, 1 numberLabel, 2 avatar, 3 nameText, 4 remarkLabel, 5 medal layout
        // and 6 medal recycler.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RankUserItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[5]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        // Tags are cleared only on the views matched by tag; the medal views were matched by id.
        this.avatarImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.numberLabel.setTag(null);
        this.remarkLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2, which still passes the 0x3 mask, so the next
                // executeBindings writes every view.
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
        // Only id 41, the same id setUser notifies with, is handled; other ids return false.
        if (41 == variableId) {
            setUser((RankUser) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable RankUser User) {
        this.mUser = User;
        synchronized(this) {
            // The bit is set under the lock shared with executeBindings, so a user set during a
            // bind keeps its bit for the next pass.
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
        RankUser user = mUser;
        String userNickname = null;
        int userLevelResId = 0;
        int userNo = 0;
        String userNoString = null;
        int userNoIconResId = 0;
        String userAvatar = null;
        SpannableStringBuilder userRemark = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user every string and the remark stay null, and the three ints stay
                // 0.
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
                userNoString = String.valueOf(userNo);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Content descriptions are written only when getBuildSdkInt() is at least 4. Below
            // that, the avatar and the number keep no description while the rest still binds.
            if (getBuildSdkInt() >= 4) {
                this.avatarImage.setContentDescription(userNickname);
                this.numberLabel.setContentDescription(userNoString);
            }
            // With no user, these adapters receive a null avatar and resource ids of 0. The number
            // label shows "0" from String.valueOf, while rank 7 would show "7".
            BindingAdapters.loadAvatar(this.avatarImage, userAvatar);
            TextViewBindingAdapter.setText(this.nameText, userNickname);
            BindingAdapters.setLevelResId(this.nameText, userLevelResId);
            TextViewBindingAdapter.setText(this.numberLabel, userNoString);
            BindingAdapters.setNoIconResId(this.numberLabel, userNoIconResId);
            // The remark is a SpannableStringBuilder, so any spans it carries reach the label
            // through setText.
            TextViewBindingAdapter.setText(this.remarkLabel, userRemark);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
