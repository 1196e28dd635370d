/*
 * Shows one feed item (a Flow) inside a WebView, either as themed HTML built by FeedController or
 * as the item's own link. onCreate sets up the WebView and top bar, then waits for the controller
 * to deliver the Flow from the intent. Only after that are `flow` and, in the link case,
 * `isLoadByLink` set. The top-bar menu, the logo click and the image interception in the
 * WebViewClient all read those fields, so they depend on that delivery. The menu can send the item
 * to the IWXAPI, open its link in a custom tab, or open the flow settings, whose change event
 * re-renders the page.
 */
package cn.valtatra.reader.view.feed;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.GlideApp;
import cn.valtatra.reader.R;
import cn.valtatra.reader.controller.FeedController;
import cn.valtatra.reader.extension.ActivityExtKt;
import cn.valtatra.reader.extension.EditTextExtKt;
import cn.valtatra.reader.extension.StringExtKt;
import cn.valtatra.reader.model.Flow;
import cn.valtatra.reader.model.Theme;
import cn.valtatra.reader.module.Notify;
import cn.valtatra.reader.module.Preferences;
import cn.valtatra.reader.module.ThemeHelper;
import cn.valtatra.reader.utils.Physical;
import cn.valtatra.reader.view.aac.BaseActivity;
import cn.valtatra.reader.view.aac.SortDialog;
import cn.valtatra.reader.widget.ValtatraWebView;
import cn.valtatra.reader.widget.ImageUriView;
import cn.valtatra.reader.widget.TopbarView;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class FeedViewActivity extends BaseActivity {

    /**
     * Both values are built on first access through the provider classes at the bottom. The
     * controller comes from ViewModelProvider, so it is scoped to this activity's ViewModel store.
     */
    public final Lazy controller = kotlin.LazyKt.lazy(new ControllerProvider());
    public final Lazy api = kotlin.LazyKt.lazy(new ApiProvider());

    /**
     * Stays null until the observer in onCreate receives a non-null Flow. loadFlowHtml, the action
     * dialog and file-URL image resolution all dereference it.
     */
    public Flow flow;
    /**
     * Set to true only when the raw link is loaded instead of rendered HTML.
     * shouldInterceptRequest then leaves every request to the default handling.
     */
    public boolean isLoadByLink = false;
    /**
     * Created lazily by findCachedViewById and keyed by view id.
     */
    public HashMap<Integer, View> viewCache;

    public final FeedController getController() {
        return (FeedController) controller.getValue();
    }

    public final IWXAPI getApi() {
        return (IWXAPI) api.getValue();
    }

    /**
     * Builds the page for the current flow. It chooses a theme, tints the bars and top bar, sets
     * up the owner logo and the background, then loads the controller's HTML. It runs again on
     * every FlowSettingChangedEvent, so each step must be safe to repeat.
     */
    public final void loadFlowHtml() {
        // get theme content.
        Theme theme;
        // When the FLOW_THEME preference is on (the default is true), the app theme from
        // ThemeHelper is used. Otherwise the built-in night or light theme is picked to match the
        // current night mode.
        if (Preferences.INSTANCE.get(Preferences.PreferenceKey.FLOW_THEME, true)) {
            theme = ThemeHelper.INSTANCE.getTheme(this);
        } else if (ThemeHelper.INSTANCE.isNightMode(this)) {
            theme = Theme.Companion.night();
        } else {
            theme = Theme.Companion.light();
        }

        // The navigation bar takes the theme background so it blends with the page.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.navigationBarColorInt(theme.getBackground());
        bar.init();

        ((TopbarView) findCachedViewById(R.id.mTopbar)).setBackgroundColor(Color.TRANSPARENT);
        ((TopbarView) findCachedViewById(R.id.mTopbar)).setTint(theme.getContent());
        ((TopbarView) findCachedViewById(R.id.mTopbar)).setMenuVisible(true);
        ((TopbarView) findCachedViewById(R.id.mTopbar)).setOnMenuClickListener(it -> {
            // Reads the field at click time, so the dialog always acts on the flow currently
            // shown.
            showActionDialog(flow);
            return Unit.INSTANCE;
        });

        // set publicAccount logo.
        ((ImageUriView) findCachedViewById(R.id.mPublicAccountLogo)).setVisibility(flow.getOwner() == null || !flow.getOwner().isPublicAccount() ? View.GONE : View.VISIBLE);
        ((ImageUriView) findCachedViewById(R.id.mPublicAccountLogo)).getRequest().loadImage(
                flow.getOwner() != null ? flow.getOwner().getLogo() : null
        );
        ((ImageUriView) findCachedViewById(R.id.mPublicAccountLogo)).setOnClickListener(v -> {
            // The owner is passed as a public account extra. The logo view is the shared element
            // of the transition, named by the accessibility_logo string.
            Intent intent = new Intent(FeedViewActivity.this, PublicAccountActivity.class);
            intent.putExtra("public_account",
                    flow.getOwner() != null ? flow.getOwner().toPublicAccount() : null);
            ContextCompat.startActivity(
                    FeedViewActivity.this,
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                            FeedViewActivity.this,
                            (ImageUriView) findCachedViewById(R.id.mPublicAccountLogo),
                            getString(R.string.accessibility_logo)
                    ).toBundle()
            );
        });

        // set theme background.
        if (theme.getMipmap() == null) {
            // The colour goes on the WebView's grandparent because setupView makes the WebView
            // itself transparent. Without a mipmap a plain colour is used; otherwise the drawable
            // arrives later through LiveData.
            EditTextExtKt.childOf(EditTextExtKt.childOf((ValtatraWebView) findCachedViewById(R.id.mFeedWebView))).setBackgroundColor(theme.getBackground());
        } else {
            getController().getBackgroundDrawable(getResources(), theme).observe(this, drawable ->
                    EditTextExtKt.childOf(EditTextExtKt.childOf((ValtatraWebView) findCachedViewById(R.id.mFeedWebView))).setBackground(drawable)
            );
        }

        getController().getHtml(this, flow, theme).observe(this, html ->
                ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).loadDataWithBaseURL("file:///android_asset/feed.css/", html, "text/html", "utf-8", null)
        );
    }

    /**
     * Prepares the top bar and the WebView before any content exists. The menu stays hidden until
     * loadFlowHtml shows it, so pages loaded by link never get the action menu.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void setupView() {
        // The top bar's parent is pushed down by the height Physical.getNavigationBarHeight
        // returns; onConfigurationChanged resets this per orientation.
        EditTextExtKt.childOf((TopbarView) findCachedViewById(R.id.mTopbar)).setPadding(0, Physical.getNavigationBarHeight(this), 0, 0);
        ((TopbarView) findCachedViewById(R.id.mTopbar)).setMenuVisible(false);
        ((TopbarView) findCachedViewById(R.id.mTopbar)).setNavigationOnClickListener(() -> {
            finish();
            return Unit.INSTANCE;
        });

        ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).getSettings().setMediaPlaybackRequiresUserGesture(false);
        ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).getSettings().setJavaScriptEnabled(true);
        ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).getSettings().setLoadWithOverviewMode(true);
        ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).getSettings().setDomStorageEnabled(true);

        ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).setWebViewClient(buildViewClient());
        ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).setWebChromeClient(buildChromeClient());

        // Any exception while clearing the WebView background is swallowed so that setup still
        // finishes.
        try {
            ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).setBackgroundColor(Color.TRANSPARENT);
            ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).getBackground().setAlpha(0);
        } catch (Exception ignored) {
        }
    }

    /**
     * Back presses are handled in order: leave landscape first, then step back in the WebView
     * history, and only then close the activity.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            // The constant passed has value 1, the same as
            // ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, so this requests portrait.
            setRequestedOrientation(Configuration.ORIENTATION_PORTRAIT);
        } else if (((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).canGoBack()) {
            ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to fullscreen and portrait undoes it. Other orientation
        // values leave the flags as they are.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            default:
                break;
        }
        // The top bar is shown and padded only in portrait; in landscape its padding is 0 and it
        // is hidden.
        EditTextExtKt.childOf((TopbarView) findCachedViewById(R.id.mTopbar)).setPadding(0, newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? Physical.getNavigationBarHeight(this) : 0, 0, 0);
        ((TopbarView) findCachedViewById(R.id.mTopbar)).setVisibility(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar bar = ImmersionBar.with(this);
        bar.statusBarDarkFont(true);
        bar.init();
        setContentView(R.layout.activity_feed_view);

        setupView();

        // A null Flow is ignored, which leaves `flow` null and the page empty.
        getController().getFlowByIntent(getIntent()).observe(this, data -> {
            if (data == null) {
                return;
            }

            flow = data;

            // && binds tighter than ||, so HTML is rendered for a public-account owner, or for any
            // flow whose summary is not empty HTML.
            if (data.getOwner() != null && data.getOwner().isPublicAccount() || !StringExtKt.isEmptyHtml(data.getSummary())) {
                // if flow's author is publicAccount or summary is not empty.
                loadFlowHtml();
            } else {
                // otherwise load the original link.
                isLoadByLink = true;
                ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).loadUrl(data.getLink());
            }
        });
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed after super.onDestroy, once the activity teardown has run.
        super.onDestroy();
        ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).destroy();
    }

    /**
     * Delivered on the main thread, so the theme and views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(@NotNull Notify.FlowSettingChangedEvent event) {
        loadFlowHtml();
    }

    @Override
    public void onPause() {
        // Pausing the WebView together with the activity stops its extra processing while the
        // activity is not in the foreground.
        super.onPause();
        ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).onPause();
    }

    @Override
    public void onResume() {
        // Resumes what the WebView paused in onPause.
        super.onResume();
        ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).onResume();
    }

    /**
     * Handles fullscreen video by placing the player view inside the WebView and switching the
     * orientation.
     */
    public final WebChromeClient buildChromeClient() {
        return new WebChromeClient() {
            // Holds the fullscreen player view so onHideCustomView can remove that exact view.
            private View customView;

            /*
             * 播放网络视频时全屏会被调用的方法
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // Landscape goes with the fullscreen flags that onConfigurationChanged applies for
                // that orientation.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                customView = view;
                ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).addView(view);
            }

            /*
             * 视频播放退出全屏会被调用的
             */
            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                if (customView != null) {
                    ((ValtatraWebView) findCachedViewById(R.id.mFeedWebView)).removeView(customView);
                    customView = null;
                }
                // Going back to portrait also restores the top bar and window flags through
                // onConfigurationChanged.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        };
    }

    /**
     * Keeps navigation inside the WebView and serves images through Glide when rendered HTML is
     * shown.
     */
    public final WebViewClient buildViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView itself load every link, so links never open in
                // an outside app.
                return false;
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Only image requests are intercepted, detected by an Accept header containing
                // "image/", and only for rendered HTML. Everything else, including link-loaded
                // pages, goes to the default handling.
                if (isLoadByLink || request == null || request.getUrl() == null || request.getRequestHeaders().get("Accept") == null || !request.getRequestHeaders().get("Accept").contains("image/")) {
                    return super.shouldInterceptRequest(view, request);
                }

                try {
                    String url;
                    if (URLUtil.isFileUrl(request.getUrl().toString())) {
                        url = StringExtKt.resolveImagePath(StringsKt.removePrefix(request.getUrl().toString(), "file://"), flow.getLink());
                    } else {
                        url = request.getUrl().toString();
                    }

                    // This blocks until Glide has the file in its cache. WebView calls
                    // shouldInterceptRequest off the UI thread, so the wait does not freeze the
                    // screen. Any failure falls back to the WebView's own loading.
                    File file = GlideApp.with(getApplicationContext()).asFile().load(url).submit().get();
                    FileInputStream input = new FileInputStream(file);
                    return new WebResourceResponse("image/*", "UTF-8", input);
                } catch (Exception exception) {
                    return super.shouldInterceptRequest(view, request);
                }
            }
        };
    }

    /**
     * Sends the flow as plain text to the IWXAPI favourites. Images are stripped and the HTML
     * summary is turned into text first.
     */
    public final void collectToWechat(Flow entity) {
        Document document = Jsoup.parse(entity.getSummary());
        document.select("img").forEach(Element::remove);
        Spanned html = HtmlCompat.fromHtml(document.html(), HtmlCompat.FROM_HTML_MODE_LEGACY);
        // Each run of newlines becomes exactly one blank line: "a\n\n\nb" and "a\nb" both become
        // "a\n\nb".
        String summary = new Regex("\n+").replace(html, "\n\n");

        WXMediaMessage message = new WXMediaMessage();
        WXTextObject content = new WXTextObject();
        // The byline is the author when it is not blank, otherwise the owner's name. The title,
        // byline and summary are joined with line breaks.
        content.text = entity.getTitle() + '\n' + (!StringsKt.isBlank(entity.getAuthor()) ? entity.getAuthor() : entity.getOwner() != null ? entity.getOwner().getName() : null) + "\n\n" + summary;
        message.mediaObject = content;
        message.description = entity.getTitle() + " / " + (!StringsKt.isBlank(entity.getAuthor()) ? entity.getAuthor() : entity.getOwner() != null ? entity.getOwner().getName() : null);

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.message = message;
        // WXSceneFavorite saves the message to favourites instead of sending it to a chat.
        request.scene = SendMessageToWX.Req.WXSceneFavorite;

        getApi().sendReq(request);
    }

    /**
     * Each optional action is inserted at index 0 ahead of the settings entry. With both present
     * the order is collect, view, settings; a public-account flow with the app missing shows
     * settings only.
     */
    public final void showActionDialog(Flow entity) {
        List<Integer> actions = kotlin.collections.CollectionsKt.mutableListOf(R.string.pref_list_plugins_feed_demand_action);
        if (entity.getOwner() == null || !entity.getOwner().isPublicAccount()) {
            actions.add(0, R.string.action_flow_view);
        }
        if (getApi().isWXAppInstalled()) {
            actions.add(0, R.string.action_flow_collect);
        }
        String name = entity.getOwner() != null ? entity.getOwner().getName() : null;
        // The dialog title is the owner's name, or an empty string when there is no owner.
        SortDialog<Integer> dialog = new SortDialog<>(
                this,
                name == null ? "" : name,
                actions,
                id -> getString(id)
        );
        dialog.setOnItemSelectedListener(value -> {
            // String resource ids serve as both the action keys and the labels, so this switch
            // must list the same ids that were added above.
            switch (value) {
                case R.string.action_flow_collect:
                    collectToWechat(entity);
                    break;
                case R.string.action_flow_view:
                    // Opens the original link in a Custom Tab rather than in this WebView.
                    final CustomTabsIntent browser = new CustomTabsIntent.Builder()
                            .build();
                    browser.launchUrl(this, Uri.parse(entity.getLink()));
                    break;
                case R.string.pref_list_plugins_feed_demand_action:
                    ActivityExtKt.startActivity(this, Reflection.getOrCreateKotlinClass(FlowSettingActivity.class));
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        });
        dialog.show();
    }

    // Looks up a view by id once and keeps it for later calls.
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Supplies the lazily created controller. It must run while the activity is attached, because
     * ViewModelProvider needs the activity's store.
     */
    private final class ControllerProvider extends Lambda implements Function0<FeedController> {

        private ControllerProvider() {
            super(0);
        }

        @Override
        public FeedController invoke() {
            return new ViewModelProvider(FeedViewActivity.this).get(FeedController.class);
        }
    }

    /**
     * Creates the IWXAPI on first use of getApi.
     */
    private final class ApiProvider extends Lambda implements Function0<IWXAPI> {

        private ApiProvider() {
            super(0);
        }

        @Override
        public IWXAPI invoke() {
            final String APP_ID = "YOUR_WECHAT_APP_ID";
            IWXAPI api = WXAPIFactory.createWXAPI(FeedViewActivity.this, APP_ID, true);
            // The app id is registered before the instance is returned, so sendReq and
            // isWXAppInstalled always run on a registered API.
            api.registerApp(APP_ID);
            return api;
        }
    }
}
