/*
 * Assisted factory through which Hilt creates BookCacheWorker with its dependencies.
 */
package app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import cn.valtatra.reader.db.worker.BookCacheWorker;

public interface BookCacheWorkerFactory extends WorkerAssistedFactory<BookCacheWorker> {
}
