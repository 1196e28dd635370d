/*
 * Assisted factory through which Hilt creates BookConvertWorker with its dependencies.
 */
package app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import cn.valtatra.reader.db.worker.BookConvertWorker;

public interface BookConvertWorkerFactory extends WorkerAssistedFactory<BookConvertWorker> {
}
