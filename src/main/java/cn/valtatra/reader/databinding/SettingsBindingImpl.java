/*
 * Drives the settings screen from a Settings object and a UserProfile. Setters record which input
 * changed in mDirtyFlags and request a rebind, and executeBindings turns the flags into click
 * listeners, a label text and visibilities. Rows bound to the context share one
 * ContextClickListener that forwards to Settings.onViewClicked. Five rows instead get
 * ViewClickListener callbacks whose numbers select a case in _internalCallbackOnClick, which calls
 * Settings.navigate with a fixed id. The account decides whether the beta group rows and the
 * account switch row are shown, and mDirtyFlags is touched under the instance lock.
 */
package cn.valtatra.reader.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.listener.ViewClickListener;

public class SettingsBindingImpl extends SettingsBinding implements ViewClickListener.OnClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Some views are located by id rather than by position; this map puts them in slots 16 to
        // 23, which the constructor casts to the toolbar, two labels and five switches.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297442, 16);
        sViewsWithIds.put(2131296706, 17);
        sViewsWithIds.put(2131297409, 18);
        sViewsWithIds.put(2131296473, 19);
        sViewsWithIds.put(2131296774, 20);
        sViewsWithIds.put(2131297489, 21);
        sViewsWithIds.put(2131296912, 22);
        sViewsWithIds.put(2131296870, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * View at slot 15 whose only role here is to follow the beta group visibility.
     */
    @NonNull
    private final android.view.View mboundView15;
    /**
     * Each callback is created once in the constructor and attached on the first pass; the number
     * it is given picks its case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Created the first time a non-null context is bound, then reused; setValue swaps which
     * Settings it forwards to.
     */
    private SettingsBindingImpl.ContextClickListener mContextOnClickedAndroidViewViewOnClickListener;

    public SettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots, 0 through 23; slots 16 to 23 are filled through sViewsWithIds and the rest by
        // position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (cn.valtatra.reader.widget.TopBar) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (com.kyleduo.switchbutton.SwitchButton) bindings[21]
            , (android.widget.TextView) bindings[6]
            );
        // Tags are cleared once the views sit in the bindings array; the labels, toolbar and
        // switches are not cleared here.
        this.accountSwitchView.setTag(null);
        this.autoRotateScreenView.setTag(null);
        this.betaGroupLabel.setTag(null);
        this.betaGroupView.setTag(null);
        this.bookshelfView.setTag(null);
        this.darkModeView.setTag(null);
        this.dynamicBlurView.setTag(null);
        this.highRateView.setTag(null);
        this.inkScreenView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.migrationView.setTag(null);
        this.privacyPolicyView.setTag(null);
        this.themeView.setTag(null);
        this.userAgreementView.setTag(null);
        this.vibrationFeedbackView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new ViewClickListener(this, 4);
        mCallback8 = new ViewClickListener(this, 1);
        mCallback12 = new ViewClickListener(this, 5);
        mCallback10 = new ViewClickListener(this, 3);
        mCallback9 = new ViewClickListener(this, 2);
        // Leaves only flag 0x4 set; that bit is inside both the 0x5 and 0x6 masks, so the first
        // pass binds listeners, text and visibility even with both variables null.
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
        // Ids 9 and 1 are the ones setContext and setAccount pass to notifyPropertyChanged; other
        // ids return false.
        if (9 == variableId) {
            setContext((cn.valtatra.reader.ui.settings.Settings) variable);
        }
        else if (1 == variableId) {
            setAccount((cn.valtatra.reader.model.user.UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContext(@Nullable cn.valtatra.reader.ui.settings.Settings Context) {
        this.mContext = Context;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Only flag 0x1 is set, so the next pass redoes the context listeners but leaves the
        // account-driven views alone.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setAccount(@Nullable cn.valtatra.reader.model.user.UserProfile Account) {
        this.mAccount = Account;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Flag 0x2 re-runs the account block (mask 0x6) but not the context listeners (mask 0x5).
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes inside the account object are not picked
        // up until setAccount is called again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.valtatra.reader.ui.settings.Settings context = mContext;
        cn.valtatra.reader.model.user.UserProfile account = mAccount;
        // Locals start at the values used when their inputs are absent: a null listener clears
        // clicks and both hide flags start true.
        SettingsBindingImpl.ContextClickListener contextClickListener = null;
        boolean accountNull = false;
        java.lang.String betaGroupLabelText = null;
        boolean accountAnonymous = false;
        boolean accountNotVip = false;
        boolean hideBetaGroup = true;
        boolean hideAccountSwitch = true;
        int betaGroupVisibility = 0;
        int accountSwitchVisibility = 0;

        if ((dirtyFlags & 0x5L) != 0 && context != null) {
            // the click listener is created once and reused for every context
            if (mContextOnClickedAndroidViewViewOnClickListener == null) {
                mContextOnClickedAndroidViewViewOnClickListener = new ContextClickListener();
            }
            // setValue returns null for a null context, but this branch only runs with a non-null
            // one, so the listener itself is returned.
            contextClickListener = mContextOnClickedAndroidViewViewOnClickListener.setValue(context);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // read account == null
            accountNull = (account) == (null);
            if ((dirtyFlags & 0x6L) != 0) {
                if (accountNull) {
                    // Of these bits only 0x20 and 0x200 are tested later, gating the vip and
                    // anonymous reads so they run only for a non-null account.
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                }
            }
            // read account.uid
            long accountUid = account != null ? account.getUid() : 0L;
            // Formats the label string with the uid; a null account formats 0.
            betaGroupLabelText = betaGroupLabel.getResources().getString(2131820618, accountUid);
        }
        // Runs only when the account is non-null, so isAnonymous is never called on null.
        if ((dirtyFlags & 0x200L) != 0 && account != null) {
            // read account.anonymous
            accountAnonymous = account.isAnonymous();
        }
        // Example: a non-null account whose isVipType is false gives accountNotVip true, which
        // hides the beta group rows.
        if ((dirtyFlags & 0x20L) != 0) {
            // read !account.vipType
            accountNotVip = !(account != null ? account.isVipType() : false);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null account keeps both hide flags true, hiding the beta group rows and the
            // account switch; otherwise a non-vip account hides the beta group and an anonymous
            // one hides the switch.
            if (!accountNull) {
                hideBetaGroup = accountNotVip;
                hideAccountSwitch = accountAnonymous;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hideBetaGroup ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= hideAccountSwitch ? 0x10L : 0x8L;
            }
            // GONE rather than INVISIBLE, so hidden rows take no space in the layout.
            betaGroupVisibility = hideBetaGroup ? android.view.View.GONE : android.view.View.VISIBLE;
            accountSwitchVisibility = hideAccountSwitch ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // These listeners depend on no variable, so they are attached only on passes carrying
            // the 0x4 bit, which invalidateAll sets.
            this.accountSwitchView.setOnClickListener(mCallback12);
            this.bookshelfView.setOnClickListener(mCallback10);
            this.darkModeView.setOnClickListener(mCallback8);
            this.migrationView.setOnClickListener(mCallback11);
            this.themeView.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.accountSwitchView.setVisibility(accountSwitchVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.betaGroupLabel, betaGroupLabelText);
            // One visibility value covers the beta label, beta row, slot-15 view and migration
            // row, so the migration row shows only for a non-null vip account.
            this.betaGroupLabel.setVisibility(betaGroupVisibility);
            this.betaGroupView.setVisibility(betaGroupVisibility);
            this.mboundView15.setVisibility(betaGroupVisibility);
            this.migrationView.setVisibility(betaGroupVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // When the context is null these calls pass null and remove the row click handlers.
            this.autoRotateScreenView.setOnClickListener(contextClickListener);
            this.betaGroupView.setOnClickListener(contextClickListener);
            this.dynamicBlurView.setOnClickListener(contextClickListener);
            this.highRateView.setOnClickListener(contextClickListener);
            this.inkScreenView.setOnClickListener(contextClickListener);
            this.privacyPolicyView.setOnClickListener(contextClickListener);
            this.userAgreementView.setOnClickListener(contextClickListener);
            this.vibrationFeedbackView.setOnClickListener(contextClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        cn.valtatra.reader.ui.settings.Settings context = mContext;
        // context != null
        boolean contextJavaLangObjectNull = false;

        // A null context makes every case a no-op, and a sourceId outside 1 to 5 matches no case
        // and does nothing.
        switch(sourceId) {
            case 5: {
                // context != null
                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {
                    context.navigate(2131296314);
                }
                break;
            }
            case 4: {
                // context != null
                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {
                    context.navigate(2131296880);
                }
                break;
            }
            case 3: {
                // context != null
                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {
                    context.navigate(2131296417);
                }
                break;
            }
            case 2: {
                // context != null
                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {
                    context.navigate(2131296416);
                }
                break;
            }
            case 1: {
                // context != null
                contextJavaLangObjectNull = (context) != (null);
                if (contextJavaLangObjectNull) {
                    context.navigate(2131296415);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class ContextClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the Settings that receives clicks; one instance is shared by the eight context
         * rows.
         */
        public cn.valtatra.reader.ui.settings.Settings value;
        public ContextClickListener setValue(cn.valtatra.reader.ui.settings.Settings value) {
            this.value = value;
            // Returning null for a null value lets executeBindings pass the result straight to
            // setOnClickListener to clear clicks.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view through, so one handler serves all eight rows.
            this.value.onViewClicked(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): context
        flag 1 (0x2L): account
        flag 2 (0x4L): null
        flag 3 (0x8L): account switch visible
        flag 4 (0x10L): account switch gone
        flag 5 (0x20L): account != null
        flag 6 (0x40L): account == null
        flag 7 (0x80L): beta group visible
        flag 8 (0x100L): beta group gone
        flag 9 (0x200L): account != null
        flag 10 (0x400L): account == null
    flag mapping end*/
}
