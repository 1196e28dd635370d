/*
 * Assisted factory through which Hilt creates MigrateDataWorker with its dependencies.
 */
package app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import cn.valtatra.reader.db.worker.MigrateDataWorker;

public interface MigrateDataWorkerFactory extends WorkerAssistedFactory<MigrateDataWorker> {
}
