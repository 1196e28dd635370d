/*
 * Runs a background backup job. If the user is logged in, it waits for the repository's backup
 * list to finish loading, uploads that list, and then has the repository clean up. If no user is
 * logged in, it ends at once with success.
 */
package cn.valtatra.reader.db.worker

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.work.HiltWorker
import androidx.lifecycle.asFlow
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.ResourceStatus
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.first
import repository.SyncRepository

/**
 * 备份数据
 * */
@HiltWorker
class SynchronizeWorker @AssistedInject constructor(
    @Assisted context: Context, @Assisted parameters: WorkerParameters,
    private val repository: SyncRepository
) : CoroutineWorker(context, parameters) {
    private val notificationManager = NotificationManagerCompat.from(context.applicationContext)

    /**
     * 执行备份数据
     * */
    override suspend fun doWork(): Result {
        if (!repository.isLoggedIn()) {
            return Result.success()
        }

        // 等待首个加载成功的备份结果
        val backups = repository.backupsLiveData().asFlow().first { it.status == ResourceStatus.SUCCESS }
        repository.uploadBackups(backups.data ?: emptyList())
        repository.cleanUp()

        return Result.success()
    }
}
