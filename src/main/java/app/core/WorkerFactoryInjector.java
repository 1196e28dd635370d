/*
 * Gives an App its HiltWorkerFactory by assigning the field directly.
 */
package app.core;

import androidx.hilt.work.HiltWorkerFactory;

import cn.valtatra.reader.App;

public final class WorkerFactoryInjector {
    public static void injectWorkerFactory(App app, HiltWorkerFactory workerFactory) {
        app.workerFactory = workerFactory;
    }
}
