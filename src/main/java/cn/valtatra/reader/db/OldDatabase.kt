/*
 * Declares a Room database at schema version 9 over eleven entity tables, without exporting the
 * schema, and exposes one abstract property per DAO; Room generates the subclass that implements
 * them. Folder is stored as a table but has no DAO property here.
 */
package cn.valtatra.reader.db

import androidx.room.Database
import androidx.room.RoomDatabase
import cn.valtatra.reader.entity.Account
import cn.valtatra.reader.entity.AccountDao
import cn.valtatra.reader.entity.Book
import cn.valtatra.reader.entity.BookDao
import cn.valtatra.reader.entity.BookSource
import cn.valtatra.reader.entity.BookSourceDao
import cn.valtatra.reader.entity.Excerpt
import cn.valtatra.reader.entity.ExcerptDao
import cn.valtatra.reader.entity.Folder
import cn.valtatra.reader.entity.Log
import cn.valtatra.reader.entity.LogDao
import cn.valtatra.reader.entity.PolymericSource
import cn.valtatra.reader.entity.PolymericSourceDao
import cn.valtatra.reader.entity.Purify
import cn.valtatra.reader.entity.PurifyDao
import cn.valtatra.reader.entity.Rank
import cn.valtatra.reader.entity.RankDao
import cn.valtatra.reader.entity.Theme
import cn.valtatra.reader.entity.ThemeDao
import cn.valtatra.reader.entity.ThirdAccount
import cn.valtatra.reader.entity.ThirdAccountDao

/**
 * Room checks the stored schema against these entities on open, so changing an entity without
 * raising the version fails for an existing database.
 */
@Database(
    exportSchema = false, version = 9, entities = [
        Account::class, Book::class, Folder::class, ThirdAccount::class, PolymericSource::class,
        BookSource::class, Rank::class, Theme::class, Log::class, Excerpt::class, Purify::class
    ]
)
/**
 * Instances come from a Room builder, not a constructor.
 */
abstract class OldDatabase : RoomDatabase() {
    abstract val accountDao: AccountDao

    abstract val bookDao: BookDao

    abstract val bookSourceDao: BookSourceDao

    abstract val excerptDao: ExcerptDao

    abstract val logDao: LogDao

    abstract val polymericSourceDao: PolymericSourceDao

    abstract val purifyDao: PurifyDao

    abstract val rankDao: RankDao

    abstract val themeDao: ThemeDao

    abstract val thirdAccountDao: ThirdAccountDao
}
