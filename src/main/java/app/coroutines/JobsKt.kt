/*
 * Suspends until each given job completes, joining them in order.
 */
package app.coroutines

import kotlinx.coroutines.Job

suspend fun joinAll(vararg jobs: Job) = jobs.forEach { it.join() }
