/*
 * Tracks the most recently created activity through a soft reference and holds app-wide UI
 * settings (theme index and color, haptic flags, a string listener) in static fields shared by
 * every caller. The settings are only read and written through the accessors on the single
 * instance. Once register has been called with the Application, the platform calls the lifecycle
 * methods below. Creating a HomeActivity initializes WebCookieManager, and destroying one closes
 * it. statusBarHeight relies on the tracked context, so it returns 0 until an activity has been
 * created.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.annotation.NonNull;

import app.session.WebCookieManager;

import cn.valtatra.reader.ui.HomeActivity;

import java.lang.ref.SoftReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static Function1<? super String, Unit> listener;

    /**
     * Soft, so the activity it points to can still be reclaimed under memory pressure; it is null
     * until the first activity is created, and get() may return null later.
     */
    public static SoftReference<Context> contextRef;

    public static int themeIndex;

    public static int themeColor;

    /**
     * Passed as the flags argument of performHapticFeedback, so its value changes how every haptic
     * call made through performHaptic behaves.
     */
    public static int hapticConstant;

    public static final ActivityTracker instance = new ActivityTracker();

    public static boolean enabled = true;

    public final SoftReference<Context> getContextRef() {
        return contextRef;
    }

    public final Function1<String, Unit> getListener() {
        return (Function1<String, Unit>) listener;
    }

    public final int getThemeColor() {
        return themeColor;
    }

    public final int getThemeIndex() {
        return themeIndex;
    }

    public final int getHapticConstant() {
        return hapticConstant;
    }

    /**
     * Always requests the long-press feedback type; only the flags come from shared state.
     */
    public final void performHaptic(@NonNull View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, hapticConstant);
    }

    /**
     * Nothing in this class fires until this runs, so contextRef stays null and WebCookieManager
     * is never initialized before it.
     */
    public final void register(@NonNull Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public final void setContextRef(SoftReference<Context> softReference) {
        contextRef = softReference;
    }

    public final void setListener(Function1<? super String, Unit> callback) {
        listener = callback;
    }

    public final void setThemeColor(int color) {
        themeColor = color;
    }

    public final void setThemeIndex(int index) {
        themeIndex = index;
    }

    public final void setHapticConstant(int constant) {
        hapticConstant = constant;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        // Overwritten on every activity creation and never cleared on destroy, so it points at the
        // newest created activity, which is not necessarily the visible one.
        setContextRef(new SoftReference<>(activity));
        if (activity instanceof HomeActivity) {
            WebCookieManager webCookieManager = WebCookieManager.INSTANCE;
            // The application context is handed over rather than the activity, so what
            // WebCookieManager keeps outlives this activity.
            Context applicationContext = ((HomeActivity) activity).getApplicationContext();
            webCookieManager.initialize(applicationContext);
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity instanceof HomeActivity) {
            // A recreated HomeActivity is destroyed and then created again, so the manager is
            // closed here and then re-initialized in onActivityCreated.
            WebCookieManager.INSTANCE.close();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bunlde) {

    }

    /**
     * The status bar's height in pixels for the tracked context, 0 when there is none.
     */
    public static int statusBarHeight() {
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null) return 0;
        // The platform dimension is looked up by name; getIdentifier returns 0 when it is absent,
        // and that case yields 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

}
