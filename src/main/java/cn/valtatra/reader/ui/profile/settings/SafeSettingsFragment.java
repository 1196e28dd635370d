/*
 * Shows which login methods the signed-in user has bound and lets them bind or unbind two
 * third-party ones. Button clicks go to handleToggle: an inactive button starts a ProfileViewModel
 * call, while an active one unbinds through applySetting, after a ConfirmDialog when no other
 * login method would remain. Auth results arrive through the activity-scoped view model's
 * authResult and reach bindAccount. Every result path redraws the buttons from the cached account
 * through updateBindingButtons.
 */
package cn.valtatra.reader.ui.profile.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.FragmentKt;

import cn.valtatra.reader.entity.Account;
import cn.valtatra.reader.entity.User;
import cn.valtatra.reader.viewmodel.ActivityViewModel;
import cn.valtatra.reader.viewmodel.ProfileViewModel;

import app.core.main.databinding.FragmentSafeSettingsBinding;
import app.core.main.ui.dialog.ConfirmDialog;
import app.core.main.ui.profile.settings.BaseSafeSettingsFragment;
import app.core.main.util.ContextUtils;
import app.core.main.util.MessageLiveData;

import k.Lazy;
import k.Unit;
import k.b0.c.Function0;
import k.b0.d.Lambda;
import k.b0.d.Reflection;
import k.h0.StringsKt__StringsJVMKt;

public final class SafeSettingsFragment extends BaseSafeSettingsFragment {
    /**
     * Scoped to the activity's store, so this fragment sees the same ActivityViewModel instance,
     * and its authResult, as the activity.
     */
    public final Lazy activityViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ActivityViewModel.class), new ActivityStoreProducer(this), new ActivityFactoryProducer(this));
    public final Lazy profileViewModel;
    /**
     * Set in onCreateView and cleared in onDestroyView; getBinding returns null outside that
     * window.
     */
    public FragmentSafeSettingsBinding binding;

    public SafeSettingsFragment() {
        FragmentProducer ownerProducer = new FragmentProducer(this);
        // The owner producer returns this fragment, so ProfileViewModel lives in the fragment's
        // own store; the null factory makes createViewModelLazy fall back to the fragment's
        // default factory.
        this.profileViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ProfileStoreProducer(ownerProducer), null);
    }

    public final ActivityViewModel getActivityViewModel() {
        return (ActivityViewModel) this.activityViewModel.getValue();
    }

    public final ProfileViewModel getProfileViewModel() {
        return (ProfileViewModel) this.profileViewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentSafeSettingsBinding.inflate(inflater, container, false);
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.getBinding().toolbar.setupWithNavController(FragmentKt.findNavController(this));
        this.getBinding().wechatBindingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The activated state, set by updateBindingButtons, tells whether this platform is
                // bound now, and handleToggle uses it to choose bind or unbind.
                SafeSettingsFragment.this.handleToggle(2, it.isActivated());
            }
        });
        this.getBinding().qqBindingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                SafeSettingsFragment.this.handleToggle(1, it.isActivated());
            }
        });
        MessageLiveData authResult = this.getActivityViewModel().getAuthResult();
        LifecycleOwner owner = this.getViewLifecycleOwner();
        // Observed with the view lifecycle owner, so results stop arriving once the view is
        // destroyed and binding is null.
        authResult.observe(owner, new Observer<Bundle>() {
            @Override
            public final void onChanged(Bundle it) {
                SafeSettingsFragment.this.onAuthResult(it);
            }
        });
        this.getProfileViewModel().getAccountLiveData().observe(this.getViewLifecycleOwner(), new Observer<Account>() {
            @Override
            public final void onChanged(Account account) {
                // A null account leaves the buttons as they are.
                if (account != null) {
                    SafeSettingsFragment.this.updateBindingButtons(account.getUser());
                }
            }
        });
    }

    /**
     * Each call adds a new observer, tied to the view lifecycle, to the LiveData that
     * bindThirdParty returns.
     */
    public final void bindAccount(int platform, String token) {
        this.getProfileViewModel().bindThirdParty(platform, token).observe(this.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String message) {
                // Only a non-blank message redraws the buttons and is shown as a toast; a blank
                // one changes nothing here.
                if (!StringsKt__StringsJVMKt.isBlank(message)) {
                    Account account = (Account) SafeSettingsFragment.this.getProfileViewModel().getAccountLiveData().getValue();
                    SafeSettingsFragment.this.updateBindingButtons(account != null ? account.getUser() : null);
                    ContextUtils.showToast(SafeSettingsFragment.this, message);
                }
            }
        });
    }

    public final FragmentSafeSettingsBinding getBinding() {
        return this.binding;
    }

    /**
     * Routes a binding-button click. Example: platform 1 with currentActivated false calls
     * getWechatSupport; platform 2 already active for a user with mobile bound gives
     * lastLoginMethod false, so applySetting runs at once with enabled false.
     */
    public final void handleToggle(int platform, boolean currentActivated) {
        if (platform == 2 && !currentActivated) {
            this.getProfileViewModel().isWechatInstalled();
        } else if (platform == 1 && !currentActivated) {
            ProfileViewModel model = this.getProfileViewModel();
            FragmentActivity activity = this.requireActivity();
            model.getWechatSupport(activity);
        } else {
            Account account = (Account) this.getProfileViewModel().getAccountLiveData().getValue();
            // True when the account has no other login method left after unbinding this one
            boolean lastLoginMethod = false;
            if (account != null) {
                User user = account.getUser();
                if (user != null) {
                    // For platform 2 the other method checked is isBindingQQ, for platform 1 it is
                    // isBindingWeChat; a null account or user keeps the flag false.
                    lastLoginMethod = !user.isBindingMobile() && (platform == 2 ? !user.isBindingQQ() : !user.isBindingWeChat());
                }
            }

            if (lastLoginMethod) {
                Context context = this.requireContext();
                // ConfirmAction carries lastLoginMethod, true on this branch, so the confirmed
                // unbind reaches applySetting with enabled true.
                new ConfirmDialog.Builder(context).setTitle(2131886331).setMessage(2131886332).setPositiveButton(2131886543, new ConfirmAction(platform, lastLoginMethod)).show();
            } else {
                this.applySetting(platform, lastLoginMethod);
            }
        }
    }

    /**
     * Unbinds the platform and redraws the buttons on every result message. Enabled is true only
     * on the confirmed last-method path, where a null or empty message navigates to a fixed
     * destination; a non-blank message on either path is shown as a toast.
     */
    public final void applySetting(int platform, boolean enabled) {
        this.getProfileViewModel().unbindThirdParty(platform, enabled).observe(this.getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public final void onChanged(String message) {
                Account account = (Account) SafeSettingsFragment.this.getProfileViewModel().getAccountLiveData().getValue();
                SafeSettingsFragment.this.updateBindingButtons(account != null ? account.getUser() : null);
                if (enabled && (message == null || message.length() == 0)) {
                    FragmentKt.findNavController(SafeSettingsFragment.this).navigate(2131362318);
                } else if (message != null && !StringsKt__StringsJVMKt.isBlank(message)) {
                    ContextUtils.showToast(SafeSettingsFragment.this, message);
                }
            }
        });
    }

    /**
     * Pushes the user into the binding and mirrors its three binding flags onto the buttons'
     * activated state; a null user deactivates all three.
     */
    public final void updateBindingButtons(User user) {
        this.getBinding().setUser(user);
        TextView mobileButton = this.getBinding().mobileBindingButton;
        mobileButton.setActivated(user != null && user.isBindingMobile());
        TextView wechatButton = this.getBinding().wechatBindingButton;
        wechatButton.setActivated(user != null && user.isBindingWeChat());
        TextView qqButton = this.getBinding().qqBindingButton;
        qqButton.setActivated(user != null && user.isBindingQQ());
    }

    /**
     * A missing CODE reads as -1 and, like any code other than -4, -2, 0 and 1, is ignored.
     */
    public final void onAuthResult(Bundle args) {
        int code = args.getInt("CODE", -1);
        switch (code) {
            case -4:
            case -2:
                // Codes -4 and -2 redraw the buttons from the cached account and show a fixed
                // string as a toast.
                Account account = (Account) this.getProfileViewModel().getAccountLiveData().getValue();
                this.updateBindingButtons(account != null ? account.getUser() : null);
                String cancelMessage = this.getString(2131886630);
                ContextUtils.showToast(this, cancelMessage);
                return;
            case 0:
            case 1:
                // Result code 0 belongs to platform 2, result code 1 to platform 1
                int platform = code == 0 ? 2 : 1;
                // A missing TOKEN becomes the empty string, which is still passed to bindAccount.
                String token = args.getString("TOKEN", "");
                this.bindAccount(platform, token);
                return;
            default:
        }
    }

    /**
     * Holds the platform and target of a deferred unbind, so the dialog's positive button can run
     * applySetting later.
     */
    private final class ConfirmAction extends Lambda<Unit> implements Function0<Unit> {
        private final int platform;
        private final boolean target;

        @Override
        public Unit invoke() {
            this.confirm();
            return Unit.INSTANCE;
        }

        public final void confirm() {
            SafeSettingsFragment.this.applySetting(this.platform, this.target);
        }

        ConfirmAction(int platform, boolean target) {
            super(0);
            this.platform = platform;
            this.target = target;
        }
    }
}
