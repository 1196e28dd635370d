/*
 * Shows cloud storage usage, the number of online book sources and the last bookshelf sync time,
 * and routes clicks to the cloud screen, an immediate sync or the book source screen. onCreate
 * fills in the storage figures once from the view model's current user and then observes
 * SyncManager's last sync time. That time switches the screen between a sync button and a loading
 * spinner.
 */
package cn.valtatra.reader.ui.profile;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cn.valtatra.reader.R;
import cn.valtatra.reader.model.User;
import cn.valtatra.reader.ui.booksource.BookSourceActivity;
import cn.valtatra.reader.widget.BoldTextView;

import app.core.lib.common.ServiceLocator;
import app.core.lib.common.sync.SyncManager;
import app.core.lib.ui.base.BaseActivity;
import app.core.lib.util.WindowUtils;
import app.core.lib.viewmodel.ProfileViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.math.MathKt;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

public final class SyncActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Activity-scoped ProfileViewModel, created on the first getViewModel call.
     */
    public final Lazy viewModel;
    public HashMap viewCache;

    public SyncActivity() {
        viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    final class ViewModelInitializer extends Lambda<ProfileViewModel> implements Function0<ProfileViewModel> {
        ViewModelInitializer() {
            super(0);
        }

        @Override
        public final ProfileViewModel invoke() {
            return new ViewModelProvider(SyncActivity.this).get(ProfileViewModel.class);
        }
    }

    public static final void onSyncTimeChanged(SyncActivity activity, long it) {
        activity.updateSyncTime(it);
    }

    /**
     * A positive time is formatted with a pattern read from a string resource in the Chinese
     * locale, and the submit button is shown (0, VISIBLE) while the spinner is hidden (8, GONE). A
     * time of zero or less leaves the previous time text in place and shows the spinner instead of
     * the button.
     */
    public final void updateSyncTime(long it) {
        if (it > 0) {
            TextView textView = (TextView) findViewCached(R.id.mSyncBookshelfLastTime);
            textView.setText(new SimpleDateFormat(getString(2131821060), Locale.CHINESE).format(Long.valueOf(it)));
        }
        BoldTextView boldTextView = (BoldTextView) findViewCached(R.id.mSyncNowSubmit);
        boldTextView.setVisibility(it > 0 ? 0 : 8);
        ProgressBar progressBar = (ProgressBar) findViewCached(R.id.mSyncNowLoading);
        progressBar.setVisibility(it > 0 ? 8 : 0);
    }

    public final void updateStats() {
        BoldTextView boldTextView = (BoldTextView) findViewCached(R.id.mSyncUsedSpace);
        User usedUser = (User) getViewModel().getUser().getValue();
        // Used space is divided by 1024, rounded up and then converted to int. For example, 1500
        // gives about 1.46, which becomes 2. With no user the value is 0.
        boldTextView.setText(String.valueOf(MathKt.roundToInt((float) Math.ceil((usedUser != null ? usedUser.getUsedSpaced() : 0) / 1024.0f))));
        TextView textView = (TextView) findViewCached(R.id.mSyncTotalSpace);
        Object[] objArr = new Object[1];
        User user = (User) getViewModel().getUser().getValue();
        // The limit is divided by 1024 without the rounding-up step, so 10240 gives 10. With no
        // user it is 0.
        objArr[0] = (user != null ? user.getLimitSpace() : 0) / 1024;
        textView.setText(getString(2131821062, objArr));
        BoldTextView boldTextView2 = (BoldTextView) findViewCached(R.id.mSyncBookSource);
        // Counts online sources through ServiceLocator at the moment this method runs.
        boldTextView2.setText(String.valueOf(ServiceLocator.INSTANCE.bookSources().countOnline()));
    }

    public final ProfileViewModel getViewModel() {
        return (ProfileViewModel) this.viewModel.getValue();
    }

    /**
     * Dispatches on the clicked view's id, covering the cloud container, the sync button and the
     * book source container. A null view or any other id does nothing.
     */
    @Override
    public void onClick(View view) {
        Integer valueOf;
        if (view != null) {
            valueOf = Integer.valueOf(view.getId());
        } else {
            valueOf = null;
        }
        if (valueOf == null || valueOf.intValue() != R.id.mSyncCloudContainer) {
            if (valueOf == null || valueOf.intValue() != R.id.mSyncNowSubmit) {
                if (valueOf != null && valueOf.intValue() == R.id.mSyncBookSourceContainer) {
                    WindowUtils.start(this, Reflection.getOrCreateKotlinClass(BookSourceActivity.class));
                    return;
                }
                return;
            }
            // The sync time shown on screen changes only through the lastSyncTime observer set up
            // in onCreate.
            SyncManager.INSTANCE.syncNow();
            return;
        }
        WindowUtils.start(this, Reflection.getOrCreateKotlinClass(CloudActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Status bar and navigation bar get the same color before the content view is set.
        window.setStatusBarColor(getColor(2131099705));
        Window window2 = getWindow();
        window2.setNavigationBarColor(getColor(2131099705));
        setContentView(2131492943);
        // The figures are read once from the user value held at this moment and are not observed,
        // so later changes to the user do not refresh them.
        updateStats();
        // LiveData delivers its latest value once the activity is started, so a stored sync time
        // shows without waiting for a new sync.
        SyncManager.INSTANCE.lastSyncTime().observe(this, new Observer<Long>() {
            @Override
            public final void onChanged(Long time) {
                SyncActivity.onSyncTimeChanged(SyncActivity.this, time);
            }
        });
    }

    /**
     * Returns a view by id, finding it on first use and then reusing it; a null result is looked
     * up again on every later call.
     */
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
