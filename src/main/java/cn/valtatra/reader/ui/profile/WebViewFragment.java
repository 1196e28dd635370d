/*
 * Shows the page whose address comes from the navigation arguments in a WebView, under a toolbar
 * tied to the navigation controller. The toolbar title is chosen by comparing the address with two
 * fixed page addresses; any other address gets an empty title. All web settings are applied to the
 * same WebView before loadUrl, so the first load already uses them. Arguments are read lazily
 * through args and getArgs.
 */
package cn.valtatra.reader.ui.profile;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.fragment.FragmentKt;

import java.util.Objects;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import reader.app.core.databinding.WebViewBinding;
import reader.app.core.ui.base.BaseFragment;
import reader.app.core.ui.profile.WebViewArgs;

public final class WebViewFragment extends BaseFragment {
    /**
     * Builds WebViewArgs from the arguments bundle on the first getArgs() call; a fragment created
     * without arguments gets an IllegalStateException naming it.
     */
    public final NavArgsLazy args = new NavArgsLazy(Reflection.getOrCreateKotlinClass(WebViewArgs.class), new Function0<Bundle>() {
        @Override
        public final Bundle invoke() {
            Bundle bundle = getArguments();
            if (bundle != null) {
                return bundle;
            }
            throw new IllegalStateException("Fragment " + WebViewFragment.this + " has null arguments");
        }
    });
    public WebViewBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WebViewBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    public final WebViewBinding getBinding() {
        return Objects.requireNonNull(binding);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Toolbar toolbar = getBinding().toolbar;
        // The toolbar is made visible explicitly before it is bound to the navigation controller.
        toolbar.setVisibility(View.VISIBLE);
        getBinding().toolbar.setupWithNavController(FragmentKt.findNavController(this));

        Toolbar toolbar2 = getBinding().toolbar;
        String title = null;
        String url = getArgs().getUrl();
        // The address must match exactly, so any variant, such as one with a trailing slash, falls
        // through and leaves title null. getUrl() must be non-null here, because switching on a
        // null String throws NullPointerException.
        switch (url) {
            case "http://www.reader.example/privacy.html":
                title = getString(2131886438);
                break;
            case "http://www.reader.example/protocol.html":
                title = getString(2131886606);
                break;
        }
        // A null title becomes an empty string, so an unknown address shows a blank toolbar title.
        if (title == null) {
            title = "";
        }
        toolbar2.setTitle(title);
        WebView webView = getBinding().webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        WebView webView2 = getBinding().webView;
        WebSettings settings2 = webView2.getSettings();
        // With wide viewport and overview mode, the page is laid out at its declared viewport
        // width and zoomed out to fit the screen width.
        settings2.setUseWideViewPort(true);
        WebView webView3 = getBinding().webView;
        WebSettings settings3 = webView3.getSettings();
        settings3.setLoadWithOverviewMode(true);
        WebView webView4 = getBinding().webView;
        WebSettings settings4 = webView4.getSettings();
        settings4.setDomStorageEnabled(true);
        WebView webView5 = getBinding().webView;
        WebSettings settings5 = webView5.getSettings();
        settings5.setCacheMode(1);

        // Loaded only after every setting above, so JavaScript, DOM storage and the cache mode
        // already apply to this first load.
        getBinding().webView.loadUrl(getArgs().getUrl());
        // 去除webview背景
        try {
            getBinding().webView.setBackgroundColor(Color.TRANSPARENT);
            WebView webView6 = getBinding().webView;
            // If the WebView has no background drawable, setAlpha throws NullPointerException. The
            // catch ignores it, and the transparent colour set just above still stands.
            Drawable drawable = webView6.getBackground();
            drawable.setAlpha(0);
        } catch (Exception unused) {
        }
    }

    public final WebViewArgs getArgs() {
        return (WebViewArgs) args.getValue();
    }
}
