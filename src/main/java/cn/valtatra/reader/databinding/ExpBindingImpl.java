/*
 * Fills the profile layout from a UserProfile. setUser stores the user, raises dirty bit 0x1 and
 * requests a rebind; executeBindings later reads the user's name, level resource, time total, max
 * and exp in one pass and writes them to four text views. remainText is held here as a private
 * field and is not exposed by the parent. The dirty bits are read and cleared under
 * synchronized(this), so a set made during a pass schedules another pass instead of being lost.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.user.UserProfile;

public class ExpBindingImpl extends ExpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and given fixed slots 4 to 7. Slots 1
        // to 3 hold the views with expressions, found by binding tag, and slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.recycler, 5);
        sViewsWithIds.put(R.id.todayExpText, 6);
        sViewsWithIds.put(R.id.todayExpHistoryButton, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView remainText;

    public ExpBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has eight slots: the root, three bound text views and the four id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ExpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not the slot numbers: nicknameText comes
        // from slot 1, recycler 5, timeTotalText 3, todayExpHistoryButton 7, todayExpText 6 and
        // toolbar 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (cn.valtatra.reader.widget.TopBar) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.remainText = (android.widget.TextView) bindings[2];
        this.remainText.setTag(null);
        this.nicknameText.setTag(null);
        this.timeTotalText.setTag(null);
        setRootTag(root);
        // Queues the first bind, so the views start from the null-user defaults: no name, no time
        // total and a remaining amount of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, leaving only bit 0x2, which the 0x3 mask in
                // executeBindings still catches.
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
        // Only variable id 41 maps to setUser, and setUser reports the same id to
        // notifyPropertyChanged; any other id returns false.
        if (41 == variableId) {
            setUser((UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable UserProfile User) {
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
            // Taking and zeroing the bits in one locked step means a setUser arriving after this
            // point sets fresh bits and triggers another pass.
            mDirtyFlags = 0;
        }
        int userMax = 0;
        int userExp = 0;
        int userMaxUserExp = 0;
        java.lang.String remainTextString = null;
        java.lang.String userName = null;
        int userLevelResId = 0;
        android.text.SpannableStringBuilder userTimeTotal = null;
        cn.valtatra.reader.model.user.UserProfile user = mUser;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null user every read keeps its default, so max and exp are both 0 and the
                // remaining amount below is 0. Example: max 500 and exp 320 give 180, which is
                // passed as the format argument to the string resource fetched through
                // remainText's Resources.
                if (user != null) {
                    // read user.exp
                    userExp = user.getExp();
                    // read user.levelResId
                    userLevelResId = user.getLevelResId();
                    // read user.timeTotal
                    userTimeTotal = user.getTimeTotal();
                    // read user.name
                    userName = user.getName();
                    // read user.max
                    userMax = user.getMax();
                }


                // read (user.max) - (user.exp)
                userMaxUserExp = (userMax) - (userExp);


                // format the remaining experience with the text view's resources
                remainTextString = remainText.getResources().getString(2131820772, userMaxUserExp);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // All four views are written whenever bit 0x1 or 0x2 is set; there is no per-field
                // dirty tracking, so any setUser refreshes every view.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainText, remainTextString);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, userName);
                // The level resource id goes to the app's end-drawable binding adapter for the
                // nickname; it is 0 when the user is null.
                app.ui.BindingAdaptersKt.bindDrawableEndCompat(this.nicknameText, userLevelResId);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeTotalText, userTimeTotal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
