/*
 * Builds the settings menu screen: each entry's two-line text gets an enlarged, theme-coloured
 * first line, and taps navigate by view or menu id, except one entry that refreshes the account
 * first. ProfileViewModel is scoped to this fragment and feeds both the data binding and an
 * account observer that fills in the group entry with the user's uid. openQqGroup launches an
 * external handler for a fixed URI and falls back to a toast.
 */
package cn.valtatra.reader.ui.profile.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.FragmentKt;

import cn.valtatra.reader.entity.Account;
import cn.valtatra.reader.viewmodel.ProfileViewModel;

import app.core.main.databinding.FragmentSettingsBinding;
import app.core.main.ui.profile.settings.BaseSettingsFragment;
import app.core.main.util.ContextUtils;

import k.Lazy;
import k.b0.d.Reflection;
import k.e0.IntRange;
import k.h0.StringsKt__StringsKt;

public final class SettingsFragment extends BaseSettingsFragment {
    /**
     * Lives in this fragment's own ViewModelStore with the default factory, through
     * FragmentProducer and ProfileStoreProducer.
     */
    public final Lazy profileViewModel;
    public FragmentSettingsBinding binding;

    public SettingsFragment() {
        FragmentProducer ownerProducer = new FragmentProducer(this);
        this.profileViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ProfileViewModel.class), new ProfileStoreProducer(ownerProducer), null);
    }

    public final ProfileViewModel getProfileViewModel() {
        return (ProfileViewModel) this.profileViewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentSettingsBinding.inflate(inflater, container, false);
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
        // Giving the binding the view lifecycle owner lets LiveData bound in the layout update the
        // views, and stop once the view is gone.
        this.getBinding().setLifecycleOwner(this.getViewLifecycleOwner());
        // The layout receives this fragment as handler and the view model, so its expressions can
        // reach onItemClick and ProfileViewModel.
        this.getBinding().setHandler(this);
        this.getBinding().setViewModel(this.getProfileViewModel());
        this.getBinding().toolbar.setupWithNavController(FragmentKt.findNavController(this));
        this.getBinding().toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public final boolean onMenuItemClick(MenuItem it) {
                // The menu item's id is used directly as the navigation target, and the click is
                // always reported as handled.
                ContextUtils.navigateTo(SettingsFragment.this, it.getItemId());
                return true;
            }
        });
        Context context = this.requireContext();
        // Resolved once from a theme attribute and captured by the account observer below, hence
        // final.
        final int color = ContextUtils.resolveColor$default(context, 2130968774, null, false, 6, null);
        // Each entry enlarges and colours its first line (the title) above the description
        TextView textView = this.getBinding().actionSettingsFragmentToDisplaySettingsFragment;
        SpannableStringBuilder displayInfo = new SpannableStringBuilder(this.getText(2131886573));
        // The span range runs from 0 to the first newline, so for a text made of a title, a
        // newline and a description, only the title is enlarged 1.2142857 times and coloured.
        ContextUtils.applySpans(displayInfo, new Object[]{new RelativeSizeSpan(1.2142857F), new ForegroundColorSpan(color)}, new IntRange(0, StringsKt__StringsKt.indexOf$default(displayInfo, "\n", 0, false, 6, null)));
        textView.setText(displayInfo);
        textView = this.getBinding().actionSettingsFragmentToSafeSettingsFragment;
        SpannableStringBuilder safeInfo = new SpannableStringBuilder(this.getText(2131886486));
        ContextUtils.applySpans(safeInfo, new Object[]{new RelativeSizeSpan(1.2142857F), new ForegroundColorSpan(color)}, new IntRange(0, StringsKt__StringsKt.indexOf$default(safeInfo, "\n", 0, false, 6, null)));
        textView.setText(safeInfo);
        this.getProfileViewModel().getAccountLiveData().observe(this.getViewLifecycleOwner(), new Observer<Account>() {
            @Override
            public final void onChanged(Account it) {
                // Until an account arrives, the group entry keeps its layout text and has no click
                // listener.
                if (it == null) {
                    return;
                }
                TextView qqGroup = SettingsFragment.this.getBinding().qqGroup;
                // Rebuilt on every account emission with the uid formatted into the string, and
                // the click listener is set again each time.
                SpannableStringBuilder qqInfo = new SpannableStringBuilder(SettingsFragment.this.getString(2131886448, new Object[]{it.getUid()}));
                ContextUtils.applySpans(qqInfo, new Object[]{new RelativeSizeSpan(1.2142857F), new ForegroundColorSpan(color)}, new IntRange(0, StringsKt__StringsKt.indexOf$default(qqInfo, "\n", 0, false, 6, null)));
                qqGroup.setText(qqInfo);
                SettingsFragment.this.getBinding().qqGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        SettingsFragment.this.openQqGroup();
                    }
                });
            }
        });
        textView = this.getBinding().actionSettingsFragmentToAboutSoftwareFragment;
        SpannableStringBuilder aboutInfo = new SpannableStringBuilder(this.getText(2131886108));
        ContextUtils.applySpans(aboutInfo, new Object[]{new RelativeSizeSpan(1.2142857F), new ForegroundColorSpan(color)}, new IntRange(0, StringsKt__StringsKt.indexOf$default(aboutInfo, "\n", 0, false, 6, null)));
        textView.setText(aboutInfo);
        textView = this.getBinding().actionProfileFragmentToLoginFragment;
        SpannableStringBuilder loginInfo = new SpannableStringBuilder(this.getText(2131886116));
        // The login entry gets the size span only, so its title keeps the default colour.
        ContextUtils.applySpans(loginInfo, new Object[]{new RelativeSizeSpan(1.2142857F)}, new IntRange(0, StringsKt__StringsKt.indexOf$default(loginInfo, "\n", 0, false, 6, null)));
        textView.setText(loginInfo);
    }

    public final FragmentSettingsBinding getBinding() {
        return this.binding;
    }

    /**
     * Starts an activity for the fixed URI; if no app can handle it, or startActivity throws for
     * any other reason, a toast is shown instead of crashing.
     */
    public final void openQqGroup() {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3DYOUR_QQ_GROUP_KEY"));

        try {
            this.startActivity(intent);
        } catch (Exception e) {
            ContextUtils.showToast(this, "未安装QQ或安装的版本不支持");
        }

    }

    /**
     * One view id refreshes the account, where mask 1 makes refreshAccount use its own default for
     * the flag, then navigates to the same destination SafeSettingsFragment uses after a confirmed
     * unbind; every other id is treated as a navigation target.
     */
    public final void onItemClick(View view) {
        if (view.getId() != 2131361909) {
            ContextUtils.navigateTo(this, view.getId());
        } else {
            ProfileViewModel.refreshAccount$default(this.getProfileViewModel(), false, 1, null);
            FragmentKt.findNavController(this).navigate(2131362318);
        }

    }
}
