/*
 * Assisted factory through which Hilt creates SynchronizeWorker with its dependencies.
 */
package app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import cn.valtatra.reader.db.worker.SynchronizeWorker;

public interface SynchronizeWorkerFactory extends WorkerAssistedFactory<SynchronizeWorker> {
}
