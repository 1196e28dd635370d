/*
 * Assisted factory through which Hilt creates BookUpdateWorker with its dependencies.
 */
package app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import cn.valtatra.reader.db.worker.BookUpdateWorker;

public interface BookUpdateWorkerFactory extends WorkerAssistedFactory<BookUpdateWorker> {
}
