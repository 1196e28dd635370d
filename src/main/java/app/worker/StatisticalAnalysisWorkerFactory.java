/*
 * Assisted factory through which Hilt creates StatisticalAnalysisWorker together with its
 * dependencies.
 */
package app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import cn.valtatra.reader.db.worker.StatisticalAnalysisWorker;

public interface StatisticalAnalysisWorkerFactory extends WorkerAssistedFactory<StatisticalAnalysisWorker> {
}
