/*
 * Uploads logs through the repository and fails the work if the upload reports false. On success
 * it waits three seconds, then returns the start time in epoch milliseconds under the key
 * "result".
 */
package cn.valtatra.reader.db.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.delay
import repository.ReaderRepository

@HiltWorker
class StatisticalAnalysisWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted parameters: WorkerParameters,
    private val repository: ReaderRepository
) : CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        // Taken before the upload and the delay, so it marks when the run began.
        val timestamp = System.currentTimeMillis()
        if (!repository.uploadLogs()) {
            return Result.failure()
        }
        delay(3000)
        val data = workDataOf("result" to timestamp)
        return Result.success(data)
    }
}
