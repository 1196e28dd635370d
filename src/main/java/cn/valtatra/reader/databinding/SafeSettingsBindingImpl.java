/*
 * Implements the safe settings binding by keeping a bitmask of changed inputs and applying them in
 * executeBindings. setContext and setUser store their value, set a dirty bit, notify observers and
 * request a rebind. executeBindings then takes and clears the mask under the object's lock. It
 * fills the three bind buttons with an already-bound or unbound string and sets the mobile text
 * from the UserProfile. It also wires QQ and WeChat clicks to the SafeSettings handler through two
 * reusable listener objects. The constructor marks everything dirty, so the first pass sets every
 * bound view.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.user.UserProfile;
import cn.valtatra.reader.ui.settings.SafeSettings;
import cn.valtatra.reader.widget.TopBar;

public class SafeSettingsBindingImpl extends SafeSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.mobile_label, 6);
        sViewsWithIds.put(R.id.login_type_label, 7);
        sViewsWithIds.put(R.id.wechat_text, 8);
        sViewsWithIds.put(R.id.qq_text, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private QqClickListener qqListener;
    private WeChatClickListener wechatListener;

    public SafeSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the root's views into an array of 10 slots, which the private
        // constructor casts to the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SafeSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TopBar) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mobileBindingButton.setTag(null);
        this.mobileText.setTag(null);
        this.qqBindingButton.setTag(null);
        this.wechatBindingButton.setTag(null);
        setRootTag(root);
        // Sets flag 0x4 so the first executeBindings runs both the user block and the context
        // block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than ORing into it. 0x4 alone passes both the 0x5 and
                // 0x6 tests in executeBindings, so every bound view is rewritten.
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
        if (9 == variableId) {
            setContext((SafeSettings) variable);
        }
        else if (41 == variableId) {
            setUser((UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContext(@Nullable SafeSettings Context) {
        this.mContext = Context;
        synchronized(this) {
            // The lock guards the mask against executeBindings swapping it concurrently; the
            // notify and rebind calls happen outside the lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable UserProfile User) {
        this.mUser = User;
        synchronized(this) {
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
        // Taking and zeroing the mask in one locked step means a setter called during this pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean userIsBindingMobile = false;
        String userGetMobile = null;
        boolean userIsBindingQQ = false;
        View.OnClickListener javaLangObjectNullContextZContextReturnNullWechatListenerSetValueContext = null;
        SafeSettings context = mContext;
        String userIsBindingMobileUserGetStringMobileBindingButtonGetStringUserProfileIsBindingBindingAl = null;
        boolean userIsBindingWechat = false;
        View.OnClickListener javaLangObjectNullContextQqListenerSetValueContextQqListener = null;
        UserProfile user = mUser;
        String userIsBindingQQUserGetStringQqBindingButtonGetStringUserProfileIsBinding = null;
        String userIsBindingWechatUserGetStringWechatBindingButtonGetStringUserProfileIsBindingAl = null;

        // 0x5 covers context or a full rebind. For example, after only setUser the mask is 0x2, so
        // this block and the listener update below are skipped and the current click listeners
        // stay in place.
        if ((dirtyFlags & 0x5L) != 0) {

                // When the context is null, both listener locals stay null, so the later
                // setOnClickListener calls clear the QQ and WeChat clicks.
                if (context != null) {
                    // Each listener object is created once and reused; setValue only swaps the
                    // handler it forwards to.
                    javaLangObjectNullContextZContextReturnNullWechatListenerSetValueContext = (((wechatListener == null) ? (wechatListener = new WeChatClickListener()) : wechatListener).setValue(context));
                    javaLangObjectNullContextQqListenerSetValueContextQqListener = (((qqListener == null) ? (qqListener = new QqClickListener()) : qqListener).setValue(context));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null user leaves all three flags false and the mobile null. Every button then
                // shows the unbind string and the mobile text is set to null.
                if (user != null) {
                    // read user.isBindingMobile
                    userIsBindingMobile = user.isBindingMobile();
                    // read user.isBindingQQ
                    userIsBindingQQ = user.isBindingQQ();
                    // read user.isBindingWeChat
                    userIsBindingWechat = user.isBindingWeChat();
                    // read user.mobile
                    userGetMobile = user.getMobile();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(userIsBindingMobile) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(userIsBindingQQ) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(userIsBindingWechat) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read user.isBindingMobile ? @string/already_binding : @string/unbind
                userIsBindingMobileUserGetStringMobileBindingButtonGetStringUserProfileIsBindingBindingAl = ((userIsBindingMobile) ? (mobileBindingButton.getResources().getString(R.string.already_binding)) : (mobileBindingButton.getResources().getString(R.string.unbind)));
                // read user.isBindingQQ ? @string/already_binding : @string/unbind
                userIsBindingQQUserGetStringQqBindingButtonGetStringUserProfileIsBinding = ((userIsBindingQQ) ? (qqBindingButton.getResources().getString(R.string.already_binding)) : (qqBindingButton.getResources().getString(R.string.unbind)));
                // read user.isBindingWeChat ? @string/already_binding : @string/unbind
                userIsBindingWechatUserGetStringWechatBindingButtonGetStringUserProfileIsBindingAl = ((userIsBindingWechat) ? (wechatBindingButton.getResources().getString(R.string.already_binding)) : (wechatBindingButton.getResources().getString(R.string.unbind)));
        }
        // Texts are written only when the user bit or the full-rebind bit is dirty. Each button's
        // string is read from its own Resources, either already_binding or unbind.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.mobileBindingButton, userIsBindingMobileUserGetStringMobileBindingButtonGetStringUserProfileIsBindingBindingAl);
            TextViewBindingAdapter.setText(this.mobileText, userGetMobile);
            TextViewBindingAdapter.setText(this.qqBindingButton, userIsBindingQQUserGetStringQqBindingButtonGetStringUserProfileIsBinding);
            TextViewBindingAdapter.setText(this.wechatBindingButton, userIsBindingWechatUserGetStringWechatBindingButtonGetStringUserProfileIsBindingAl);
        }
        // Only the QQ and WeChat buttons get click listeners here; mobileBindingButton is not
        // wired in this pass.
        if ((dirtyFlags & 0x5L) != 0) {

            this.qqBindingButton.setOnClickListener(javaLangObjectNullContextQqListenerSetValueContextQqListener);
            this.wechatBindingButton.setOnClickListener(javaLangObjectNullContextZContextReturnNullWechatListenerSetValueContext);
        }
    }
    // callback impls
    public static class QqClickListener implements View.OnClickListener{
        /**
         * The handler that onClick forwards to; every setValue call overwrites it.
         */
        public SafeSettings value;
        public QqClickListener setValue(SafeSettings value) {
            this.value = value;
            // Returning null for a null handler lets the result go straight into
            // setOnClickListener, clearing the click instead of installing a listener with no
            // target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onQqBindingClick(arg0); 
        }
    }
    public static class WeChatClickListener implements View.OnClickListener{
        public SafeSettings value;
        public WeChatClickListener setValue(SafeSettings value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onWechatBindingClick(arg0); 
        }
    }
    // dirty flags: 0x1L context, 0x2L user, 0x4L rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
