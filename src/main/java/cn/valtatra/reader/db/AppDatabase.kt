package cn.valtatra.reader.db

import androidx.room.Database
import androidx.room.RoomDatabase
import cn.valtatra.reader.model.entity.Book
import cn.valtatra.reader.model.entity.BookDao
import cn.valtatra.reader.model.entity.BookSource
import cn.valtatra.reader.model.entity.BookSourceDao
import cn.valtatra.reader.model.entity.Excerpt
import cn.valtatra.reader.model.entity.ExcerptDao
import cn.valtatra.reader.model.entity.Group
import cn.valtatra.reader.model.entity.GroupDao
import cn.valtatra.reader.model.entity.LogHistory
import cn.valtatra.reader.model.entity.LogHistoryDao
import cn.valtatra.reader.model.entity.PolymericSource
import cn.valtatra.reader.model.entity.PolymericSourceDao
import cn.valtatra.reader.model.entity.Purify
import cn.valtatra.reader.model.entity.PurifyDao
import cn.valtatra.reader.model.entity.Rank
import cn.valtatra.reader.model.entity.RankDao
import cn.valtatra.reader.model.entity.Record
import cn.valtatra.reader.model.entity.RecordDao
import cn.valtatra.reader.model.entity.Theme
import cn.valtatra.reader.model.entity.ThemeDao
import cn.valtatra.reader.model.entity.ThirdAccount
import cn.valtatra.reader.model.entity.ThirdAccountDao
import cn.valtatra.reader.model.entity.User
import cn.valtatra.reader.model.entity.UserDao

/** The app's database ("valtatra"): every row belongs to a user and goes with it. */
@Database(
    exportSchema = false, version = 1, entities = [
        User::class, Book::class, Group::class, BookSource::class, PolymericSource::class, Rank::class,
        Theme::class, Excerpt::class, Purify::class, Record::class, LogHistory::class, ThirdAccount::class
    ]
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao(): UserDao

    abstract fun bookDao(): BookDao

    abstract fun groupDao(): GroupDao

    abstract fun bookSourceDao(): BookSourceDao

    abstract fun polymericSourceDao(): PolymericSourceDao

    abstract fun rankDao(): RankDao

    abstract fun themeDao(): ThemeDao

    abstract fun excerptDao(): ExcerptDao

    abstract fun purifyDao(): PurifyDao

    abstract fun recordDao(): RecordDao

    abstract fun logHistoryDao(): LogHistoryDao

    abstract fun thirdAccountDao(): ThirdAccountDao
}
