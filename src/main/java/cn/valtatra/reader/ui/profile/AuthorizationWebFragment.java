/*
 * Hosts a web page for an authorization flow. It loads the URL from the navigation arguments, then
 * any network URL later posted to the activity-scoped view model's authorization URL stream. The
 * WebView client lets http(s) links load normally, swallows other schemes and hands one login
 * scheme to an external app. The chrome client samples the page's top-left pixel once per page
 * load and uses it to tint the root background and to pick light or dark status bar icons.
 * onResume reapplies that choice, onDestroyView restores the theme's choice, and on view creation
 * the initial URL is written to the previous back stack entry under "URI".
 */
package cn.valtatra.reader.ui.profile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentKt;

import cn.valtatra.reader.viewmodel.ActivityViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;

import reader.app.core.databinding.WebViewBinding;
import reader.app.core.ui.base.AuthorizationWebArgs;
import reader.app.core.utils.ContextUtils;
import reader.app.core.utils.MessageLiveData;
import reader.app.core.utils.ViewUtils2;

public final class AuthorizationWebFragment extends Fragment {
    /**
     * The store and factory both come from the hosting activity, so this fragment gets the same
     * ActivityViewModel instance as the activity and any other fragment scoped the same way.
     */
    public final Lazy activityViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ActivityViewModel.class), new ActivityViewModelStoreSupplier(this), new ActivityViewModelFactorySupplier(this));
    /**
     * Arguments are parsed into AuthorizationWebArgs on first access; a fragment created without
     * arguments throws IllegalStateException at that moment.
     */
    public final NavArgsLazy navArgs = new NavArgsLazy(Reflection.getOrCreateKotlinClass(AuthorizationWebArgs.class), new FragmentArgumentsSupplier(this));
    /**
     * Built on first use from the activity's window and decor view, so it must first be read while
     * the fragment is attached.
     */
    public final Lazy insetsController = LazyKt.lazy(new WindowInsetsControllerSupplier());

    // Color sampled from the page's top-left pixel; -1 while the current page has not been sampled
    public int lastPageColor = -1;

    /**
     * Non-null only between onCreateView and onDestroyView; the chrome client null-checks it
     * instead of calling requireBinding.
     */
    public WebViewBinding binding;

    private final class WindowInsetsControllerSupplier extends Lambda<WindowInsetsControllerCompat> implements Function0<WindowInsetsControllerCompat> {
        WindowInsetsControllerSupplier() {
            super(0);
        }

        @Override
        public final WindowInsetsControllerCompat invoke() {
            // Both requireActivity calls return the same attached activity; the controller needs
            // its window and that window's decor view to change status bar appearance.
            Activity activity = AuthorizationWebFragment.this.requireActivity();
            Window window = activity.getWindow();
            Activity activity2 = AuthorizationWebFragment.this.requireActivity();
            Window window2 = activity2.getWindow();
            View decorView = window2.getDecorView();
            return new WindowInsetsControllerCompat(window, decorView);
        }
    }

    public final ActivityViewModel getActivityViewModel() {
        return (ActivityViewModel) this.activityViewModel.getValue();
    }

    public final AuthorizationWebArgs getNavArgs() {
        return (AuthorizationWebArgs) this.navArgs.getValue();
    }

    public final WindowInsetsControllerCompat getInsetsController() {
        return (WindowInsetsControllerCompat) this.insetsController.getValue();
    }

    public final WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Resetting to the sentinel on every page start makes the chrome client sample the
                // new page's color again.
                AuthorizationWebFragment.this.lastPageColor = -1;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String str;
                // A null request or URL falls back to the empty string, which is not a network
                // URL, so such a navigation is blocked.
                Uri url = request == null ? null : request.getUrl();
                if (url == null || (str = url.toString()) == null) {
                    str = "";
                }
                // For http and https the default handling returns false, letting the WebView load
                // the page itself.
                if (URLUtil.isNetworkUrl(str)) {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                // Non-network links are swallowed; only the QQ login scheme is handed to another app
                if (StringsKt.startsWith(str, "wtloginmqq://ptlogin/qlogin", false)) {
                    // The link opens through an ACTION_VIEW intent; if no app handles it the
                    // exception is ignored and the link is still consumed.
                    try {
                        AuthorizationWebFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }
                // Returning true cancels the load, so any other non-network link does nothing.
                return true;
            }
        };
    }

    public final WebChromeClient createWebChromeClient() {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the first progress callback after a page start samples; later ones return
                // here until onPageStarted resets the sentinel. A page whose top-left pixel is
                // opaque white (int -1) equals the sentinel, so it is sampled again on each
                // update.
                if (AuthorizationWebFragment.this.lastPageColor != -1) {
                    return;
                }
                // Draw the page into a 1x1 bitmap to pick up its background color
                Bitmap createBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                if (view != null) {
                    // The 1x1 canvas keeps only the view's top-left pixel; if view is null the
                    // bitmap stays fully transparent and the sampled color is 0.
                    view.draw(new Canvas(createBitmap));
                }
                AuthorizationWebFragment authorizationWebFragment = AuthorizationWebFragment.this;
                authorizationWebFragment.lastPageColor = createBitmap.getPixel(0, 0);
                // Frees the bitmap's pixels once the color has been read.
                createBitmap.recycle();
                WebViewBinding binding = AuthorizationWebFragment.this.binding;
                if (binding != null) {
                    RelativeLayout root = binding.getRoot();
                    if (root != null) {
                        root.setBackgroundColor(AuthorizationWebFragment.this.lastPageColor);
                    }
                }
                WindowInsetsControllerCompat insetsController = AuthorizationWebFragment.this.getInsetsController();
                boolean z = false;
                // Luminance above 0.5 means a bright page, so light status bars (dark icons) are
                // chosen; e.g. white gives 1.0, so true, and black gives 0.0, so false.
                if (ColorUtils.calculateLuminance(AuthorizationWebFragment.this.lastPageColor) > 0.5f) {
                    z = true;
                }
                insetsController.setAppearanceLightStatusBars(z);
            }
        };
    }

    /**
     * Throws NullPointerException when called outside the view's lifetime, while binding is null.
     */
    public final WebViewBinding requireBinding() {
        WebViewBinding webViewBinding = this.binding;
        Intrinsics.checkNotNull(webViewBinding);
        return webViewBinding;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = WebViewBinding.inflate(inflater, container, false);
        return requireBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The status bar appearance is recomputed from a theme color attribute, so the screens
        // shown afterwards get icons matching the theme rather than the last page.
        WindowInsetsControllerCompat insetsController = getInsetsController();
        Context context = requireContext();
        insetsController.setAppearanceLightStatusBars(ColorUtils.calculateLuminance(ContextUtils.getColorAttr(context, 2130968766, null, false, 6, null)) > 0.5f);
        // Cleared last so this fragment no longer holds the destroyed view and its WebView.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the sampled page's choice on return; before any sampling the sentinel -1 reads
        // as opaque white, luminance 1.0, so light status bars are chosen.
        getInsetsController().setAppearanceLightStatusBars(ColorUtils.calculateLuminance(this.lastPageColor) > 0.5f);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled"})
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RelativeLayout root = requireBinding().getRoot();
        ViewUtils2.applySystemWindowInsets(root);
        WebView webView = requireBinding().webView;
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the loaded pages; wide viewport with overview
        // mode fits the page's width to the screen.
        settings.setJavaScriptEnabled(true);
        WebView webView2 = requireBinding().webView;
        WebSettings settings2 = webView2.getSettings();
        settings2.setUseWideViewPort(true);
        WebView webView3 = requireBinding().webView;
        WebSettings settings3 = webView3.getSettings();
        settings3.setLoadWithOverviewMode(true);
        WebView webView4 = requireBinding().webView;
        WebSettings settings4 = webView4.getSettings();
        settings4.setDomStorageEnabled(true);
        WebView webView5 = requireBinding().webView;
        WebSettings settings5 = webView5.getSettings();
        // 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK: cached resources are used even when expired,
        // and the network is used only when nothing is cached.
        settings5.setCacheMode(1);
        WebView webView6 = requireBinding().webView;
        // Both clients are installed before loadUrl, so the first navigation already passes
        // through the URL filter and the color sampling.
        webView6.setWebViewClient(createWebViewClient());
        WebView webView7 = requireBinding().webView;
        webView7.setWebChromeClient(createWebChromeClient());
        requireBinding().webView.loadUrl(getNavArgs().getUrl());
        // Observed with the view lifecycle, so updates stop at onDestroyView; values that are not
        // network URLs, null included, are ignored.
        MessageLiveData authorizationUrl = getActivityViewModel().getAuthorizationUrl();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        authorizationUrl.observe(viewLifecycleOwner, new Observer<String>() {
            @Override
            public final void onChanged(String str) {
                if (URLUtil.isNetworkUrl(str)) {
                    AuthorizationWebFragment.this.requireBinding().webView.loadUrl(str);
                }
            }
        });
        // With no previous destination on the back stack, nothing is written.
        NavBackStackEntry previousBackStackEntry = FragmentKt.findNavController(this).getPreviousBackStackEntry();
        if (previousBackStackEntry == null) {
            return;
        }
        SavedStateHandle savedStateHandle = previousBackStackEntry.getSavedStateHandle();
        if (savedStateHandle == null) {
            return;
        }
        // The previous destination can read the initial URL from its SavedStateHandle under the
        // key "URI".
        savedStateHandle.set("URI", getNavArgs().getUrl());
    }
}
