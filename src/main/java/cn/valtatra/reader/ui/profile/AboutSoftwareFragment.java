/*
 * Shows an about screen that links the toolbar to navigation, shows the installed package's
 * version name and opens fixed web pages from two text views. The binding exists only between
 * onCreateView and onDestroyView, and onViewCreated uses it inside that window. Any throwable
 * raised in onViewCreated, including a checked one from the package lookup, is rethrown unchanged
 * through sneakyThrow.
 */
package cn.valtatra.reader.ui.profile;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.fragment.FragmentKt;

import app.reader.core.databinding.FragmentAboutSoftwareBinding;
import app.reader.core.ui.common.BaseFragment;
import app.reader.core.ui.shared.UriBuilder;
import app.reader.core.util.ContextUtils;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class AboutSoftwareFragment extends BaseFragment {
    /**
     * Set in onCreateView and nulled in onDestroyView, so the fragment does not keep the view tree
     * after it is torn down.
     */
    public FragmentAboutSoftwareBinding binding;

    /**
     * Throws NullPointerException through the null check if called before onCreateView or after
     * onDestroyView.
     */
    public final FragmentAboutSoftwareBinding getBinding() {
        FragmentAboutSoftwareBinding fragmentAboutSoftwareBinding = this.binding;
        Intrinsics.checkNotNull(fragmentAboutSoftwareBinding);
        return fragmentAboutSoftwareBinding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated without attaching to the parent, because the fragment framework adds the
        // returned root itself.
        this.binding = FragmentAboutSoftwareBinding.inflate(layoutInflater, viewGroup, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        try {
            Intrinsics.checkNotNullParameter(view, "view");
            super.onViewCreated(view, bundle);
            getBinding().toolbar.setupWithNavController(FragmentKt.findNavController(this));
            TextView textView = getBinding().versionNameText;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.versionNameText");
            Context requireContext = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            PackageManager packageManager = requireContext.getPackageManager();
            Context requireContext2 = requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
            // Looks up this app's own package with flags 0; getPackageInfo declares
            // NameNotFoundException, which the catch below passes on without a throws clause.
            textView.setText(packageManager.getPackageInfo(requireContext2.getPackageName(), 0).versionName);
            getBinding().protocolText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ContextUtils.openUri(AboutSoftwareFragment.this, UriBuilder.instance.parse("http://www.novel-reader.example/protocol.html"), false, 0, 6, null);
                }
            });
            getBinding().privacyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ContextUtils.openUri(AboutSoftwareFragment.this, UriBuilder.instance.parse("http://www.novel-reader.example/privacy.html"), false, 0, 6, null);
                }
            });
        } catch (Throwable thrown) {
            // sneakyThrow never returns, so this throw statement is never reached; it only gives
            // the catch block an ending that needs no return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as NameNotFoundException without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs and the original
        // throwable propagates as it is.
        throw (T) thrown;
    }
}
