/*
 * Hilt application that gives WorkManager a configuration built on the injected HiltWorkerFactory,
 * and on start pre-initialises UMConfigure and registers the activity tracker.
 */
package cn.valtatra.reader

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import app.core.BaseApp
import app.ui.ActivityTracker
import com.umeng.commonsdk.UMConfigure
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class App : BaseApp(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Built anew on each read; reading it before injection throws, since workerFactory is
     * lateinit.
     */
    override val workManagerConfiguration: Configuration get() = Configuration.Builder()
        .setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        super.onCreate()
        UMConfigure.preInit(applicationContext, "YOUR_UMENG_APP_KEY", "")
        ActivityTracker.instance.register(this)
    }
}
