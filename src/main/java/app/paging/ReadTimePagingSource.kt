/*
 * Builds reading-time pages of four weeks each, keyed by a window end in milliseconds; a load
 * fetches per-day totals for the 28 days before that end and groups them into week entries, newest
 * week first.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.ValtatraApi
import cn.valtatra.reader.entity.bean.DayTime
import cn.valtatra.reader.entity.bean.WeekTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ReadTimePagingSource(private val apiService: ValtatraApi) :
    PagingSource<Long, WeekTime>() {
    override fun getRefreshKey(state: PagingState<Long, WeekTime>): Long? = null

    private val weekdayNames = arrayOf("日", "一", "二", "三", "四", "五", "六")
    private val dateFormat = SimpleDateFormat("yyyy / MM / dd", Locale.CHINESE)
    private val monthMillis = 2419200000L // 28 days
    private val dayMillis = 86400000L

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, WeekTime> {
        val ret = mutableListOf<WeekTime>()

        return try {
            val calendar = Calendar.getInstance()
            val now = params.key ?: run {
                // With no key, the end moves forward to the next Sunday: on a Wednesday,
                // DAY_OF_WEEK 4 gives weekday 3 and adds 4 days, while a Sunday stays as is.
                val weekday = calendar.get(Calendar.DAY_OF_WEEK) - 1
                if (weekday > 0) calendar.timeInMillis += dayMillis * (7 - weekday)
                calendar.timeInMillis
            }
            val readtime = apiService.getReadTimeEveryday(
                now - monthMillis,
                now,
            ).onEach {
                // Dashes become " / " so the API days can match strings made by dateFormat.
                it.day = it.day.replace("-", " / ")
            }

            val daily = mutableListOf<DayTime>()
            repeat(28) {
                calendar.timeInMillis = now - dayMillis * it

                val day = dateFormat.format(calendar.timeInMillis)

                // Days are walked from newest to oldest and inserted at index 0, so each week
                // lists its days oldest first; a day with no entry counts as 0.
                daily.add(
                    0,
                    DayTime(
                        day,
                        readtime.find { d -> d.day == day }?.time?.div(60) ?: 0,
                        weekdayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                    )
                )

                if (daily.size == 7) {
                    // The week closes at it = 6, 13, 20 and 27, spanning it days back to it - 6
                    // days back, so the first covers now - 6 days to now.
                    ret.add(
                        WeekTime(
                            "${dateFormat.format(now - dayMillis * it)} - ${
                                dateFormat.format(
                                    now - dayMillis * (it - 6)
                                )
                            }", daily.toList()
                        )
                    )
                    daily.clear()
                }
            }

            // The next key is always 28 days earlier, so paging keeps going backward.
            LoadResult.Page(ret, null, now - monthMillis)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
