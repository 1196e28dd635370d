/*
 * Shows a book source's login page in a WebView so the user can sign in, then returns the source's
 * url to the caller. The source is looked up lazily through the DAO using the book_source extra.
 * Its auth login URL is loaded once onCreate has configured the WebView. Non-web links are handed
 * to other apps, and http or https URLs that arrive later through onNewIntent load in the same
 * view.
 */
package cn.valtatra.reader.ui.booksource;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.BookSource;

import app.core.common.data.ServiceLocator;
import app.core.common.ui.base.BaseActivity;
import app.core.common.util.ToastUtils;
import app.core.common.util.WindowUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.HashMap;

public final class BookSourceAuthActivity extends BaseActivity {

    /**
     * Filled on demand by findCachedViewById; a null lookup is stored too, but because get then
     * returns null, the view is searched for again on the next call.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * The DAO is queried only on first access, with an empty string when the extra is missing;
     * later calls reuse that result.
     */
    public final Lazy<BookSource> source = LazyKt.lazy(() -> ServiceLocator.instance.bookSourceDao().get(getIntent().getStringExtra("book_source") == null ? "" : getIntent().getStringExtra("book_source")));

    @Override
    public void onBackPressed() {
        // The result goes back under the same book_source key, or null when no source was found;
        // finish is called instead of the default back handling.
        setResult(RESULT_OK, new Intent().putExtra("book_source", getBookSource() == null ? null : getBookSource().getUrl()));

        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.applyStyle(this);
        // Settings and clients are applied before the login page loads; the cache mode serves a
        // cached copy when one exists and goes to the network otherwise.
        setContentView(2131492900);
        ((WebView) findCachedViewById(R.id.mAuthWebView)).getSettings().setJavaScriptEnabled(true);
        ((WebView) findCachedViewById(R.id.mAuthWebView)).getSettings().setUseWideViewPort(true);
        ((WebView) findCachedViewById(R.id.mAuthWebView)).getSettings().setLoadWithOverviewMode(true);
        ((WebView) findCachedViewById(R.id.mAuthWebView)).getSettings().setDomStorageEnabled(true);
        ((WebView) findCachedViewById(R.id.mAuthWebView)).getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ((WebView) findCachedViewById(R.id.mAuthWebView)).setWebViewClient(createWebViewClient());
        ((WebView) findCachedViewById(R.id.mAuthWebView)).setWebChromeClient(new ChromeClient());
        BookSource bookSource = getBookSource();
        // A null anywhere in the source, json, auth chain leaves login null.
        String login = bookSource == null || bookSource.getJson() == null || bookSource.getJson().getAuth() == null ? null : bookSource.getJson().getAuth().getLogin();
        ((WebView) findCachedViewById(R.id.mAuthWebView)).loadUrl(login);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String url = intent == null ? null : intent.getDataString();
        // Only http and https URLs are loaded; other data, or a null intent, is ignored.
        if (URLUtil.isNetworkUrl(url)) {
            ((WebView) findCachedViewById(R.id.mAuthWebView)).loadUrl(url);
        }
    }

    public final WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request == null || request.getUrl() == null ? null : request.getUrl().toString();
                // Non-web schemes are handed to other apps
                if (!URLUtil.isNetworkUrl(url)) {
                    try {
                        // ACTION_VIEW lets an installed app handle the scheme, for example a
                        // mailto link.
                        BookSourceAuthActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(request == null || request.getUrl() == null ? null : request.getUrl().toString())));
                    } catch (ActivityNotFoundException e) {
                        // When no app handles the scheme, a short message is shown and the link is
                        // dropped.
                        ToastUtils.toast(BookSourceAuthActivity.this, 2131820659, 0, 2, null);
                    }
                    // Returning true keeps the WebView from loading the non-web URL itself.
                    return true;
                }
                // Web URLs fall through to default handling, so the WebView loads them in place.
                return super.shouldOverrideUrlLoading(view, request);
            }
        };
    }

    // Looks up a view by id once and keeps it for later calls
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

    public final BookSource getBookSource() {
        return source.getValue();
    }
}
