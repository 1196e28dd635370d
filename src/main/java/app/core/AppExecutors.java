/*
 * Bundles three executors, one each for disk work, network work and main-thread work. The injected
 * no-argument constructor builds the defaults, while the three-argument constructor accepts any
 * executors. equals, hashCode and toString all go by the three fields.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class AppExecutors {
    public final Executor diskIO;

    public final Executor networkIO;

    // 主线程
    public final Executor mainThread;

    /**
     * Uses the three executors exactly as given and creates no threads of its own.
     */
    public AppExecutors(Executor diskIO, Executor networkIO, Executor mainThread) {
        this.diskIO = diskIO;
        this.networkIO = networkIO;
        this.mainThread = mainThread;
    }

    public Executor getDiskIO() {
        return diskIO;
    }

    public Executor getMainThread() {
        return mainThread;
    }

    @Inject
    public AppExecutors() {
        // Disk tasks run one at a time, in submission order, on a single thread. Up to three
        // network tasks run at once. Main-thread tasks are posted through MainThreadExecutor.
        this(Executors.newSingleThreadExecutor(), Executors.newFixedThreadPool(3),
                new MainThreadExecutor());
    }

    // 通过主线程的 Handler 投递任务
    public static final class MainThreadExecutor implements Executor {
        /**
         * The Handler is bound to the main Looper when it is created, so execute reaches the main
         * thread whichever thread calls it.
         */
        public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // post only enqueues the task. Even when called on the main thread, the command runs
            // later, after the current message finishes, and not inline.
            mainThreadHandler.post(command);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof AppExecutors))
            return false;

        final AppExecutors other = (AppExecutors) o;
        if (!Intrinsics.areEqual(this.diskIO, other.diskIO))
            return false;
        if (!Intrinsics.areEqual(this.networkIO, other.networkIO))
            return false;
        if (!Intrinsics.areEqual(this.mainThread, other.mainThread))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.diskIO.hashCode();
        result = result * 31 + this.networkIO.hashCode();
        result = result * 31 + this.mainThread.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AppExecutors(diskIO=" + this.diskIO + ", networkIO=" + this.networkIO + ", mainThread=" + this.mainThread
                + ")";
    }

}
