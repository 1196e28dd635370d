/*
 * Defines eight one-step upgrades, from 1→2 through 8→9, that DatabaseModule registers on the
 * older Room database. Room chains the steps a file needs in ascending order, so a file at version
 * 3 opened by a version 9 schema runs T3 through T8, each expecting the tables the one before
 * left. Several steps rebuild a table by creating a temp copy, optionally copying rows, dropping
 * the original and renaming the copy, since SQLite cannot change a table's keys in place.
 */
package app.session;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class Migrations {

    /**
     * Lets callers reach the migrations through the instance getters below, which return the same
     * static objects.
     */
    public static final Migrations INSTANCE = new Migrations();

    /**
     * Rebuilds `theme` with the composite key (id, uid) and a cascading foreign key to `user`. No
     * rows are copied across, so themes stored before the upgrade are lost.
     */
    public static final Migration T1 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS temp_theme (" +
                    "id INTEGER NOT NULL, " +
                    "uid INTEGER NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "dark INTEGER NOT NULL, " +
                    "background INTEGER NOT NULL, " +
                    "foreground INTEGER NOT NULL, " +
                    "control INTEGER NOT NULL, " +
                    "content INTEGER NOT NULL, " +
                    "author TEXT, " +
                    "owner INTEGER NOT NULL, " +
                    "mipmap TEXT, " +
                    "time INTEGER NOT NULL, " +
                    "PRIMARY KEY(id, uid) ," +
                    "FOREIGN KEY (uid) REFERENCES user(uid) ON DELETE CASCADE)"
            );
            // The old table has to go before the rename below, since the name `theme` cannot be
            // taken while it exists.
            database.execSQL("DROP TABLE theme");
            database.execSQL("ALTER TABLE temp_theme RENAME TO theme");
            // Indexes went with the dropped table, so the uid index is created on the renamed one.
            database.execSQL("CREATE INDEX index_theme_uid ON theme(uid)");
        }
    };

    /**
     * Rebuilds `log` and `book_source` while keeping their rows. The new `log` is keyed on
     * timestamp alone, so two old rows sharing a timestamp make the INSERT below fail its primary
     * key and abort the whole step.
     */
    public static final Migration T2 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS temp_log (" +
                    "bookId TEXT NOT NULL, " +
                    "uid INTEGER NOT NULL, " +
                    "title TEXT NOT NULL, " +
                    "`index` INTEGER NOT NULL, " +
                    "progress INTEGER NOT NULL, " +
                    "count INTEGER NOT NULL, " +
                    "speed INTEGER NOT NULL, " +
                    "chapterCount INTEGER NOT NULL, " +
                    "timestamp INTEGER NOT NULL, " +
                    "valid TEXT NOT NULL, " +
                    "PRIMARY KEY(timestamp) ," +
                    "FOREIGN KEY (uid) REFERENCES user(uid) ON DELETE CASCADE" +
                    ")"
            );

            // Columns are named on both sides, so the copy does not depend on their order in the
            // old table; `index` needs backticks because INDEX is an SQL keyword.
            database.execSQL(
                "INSERT INTO temp_log (timestamp, uid, bookId, title, `index`, progress, count, speed, chapterCount, valid) " +
                    "SELECT timestamp, uid, bookId, title, `index`, progress, count, speed, chapterCount, valid FROM log"
            );

            database.execSQL("DROP TABLE log");

            database.execSQL("ALTER TABLE temp_log RENAME TO log");

            database.execSQL("CREATE INDEX index_log_uid ON log(uid)");

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS temp_book_source (" +
                    "id INTEGER NOT NULL, " +
                    "uid INTEGER NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "url TEXT NOT NULL, " +
                    "remarks TEXT NOT NULL DEFAULT '', " +
                    "version INTEGER NOT NULL, " +
                    "account INTEGER NOT NULL, " +
                    "owner TEXT NOT NULL, " +
                    "content TEXT NOT NULL, " +
                    "frequency INTEGER NOT NULL, " +
                    "status INTEGER NOT NULL, " +
                    "PRIMARY KEY(url, uid) ," +
                    "FOREIGN KEY (uid) REFERENCES user(uid) ON DELETE CASCADE" +
                    ")"
            );

            // `remarks` is missing from the column list, so copied rows take its DEFAULT; two old
            // rows with the same (url, uid) pair break the new primary key and abort the step.
            database.execSQL(
                "INSERT INTO temp_book_source (id, uid, name, url, version, account, owner, content, frequency, status) " +
                    "SELECT id, uid, name, url, version, account, owner, content, frequency, status FROM book_source"
            );

            database.execSQL("DROP TABLE book_source");

            database.execSQL("ALTER TABLE temp_book_source RENAME TO book_source");

            // As with `log`, the uid index is rebuilt only after the rename.
            database.execSQL("CREATE INDEX index_book_source_uid ON book_source(uid)");

        }
    };

    /**
     * Replaces `user` with a table holding only uid, data and updatedTime, then adds `settings`,
     * keyed by user and type with a cascading link to `user`. Only uid values survive; every other
     * old user column is discarded.
     */
    public static final Migration T3 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS account (" +
                    "uid INTEGER NOT NULL, " +
                    "data TEXT NOT NULL DEFAULT '', " +
                    "updatedTime INTEGER NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY(uid)" +
                    ")"
            );

            // Only uid is selected, so each new row gets data and updatedTime from their column
            // defaults.
            database.execSQL("INSERT INTO account (uid) SELECT uid FROM user");

            database.execSQL("DROP TABLE user");

            database.execSQL("ALTER TABLE account RENAME TO user");

            database.execSQL("CREATE TABLE IF NOT EXISTS settings (" +
                "uid INTEGER NOT NULL, " +
                "type INTEGER NOT NULL, " +
                "data TEXT NOT NULL, " +
                "PRIMARY KEY(uid, type) ," +
                "FOREIGN KEY (uid) REFERENCES user(uid) ON DELETE CASCADE" +
                ")");

            database.execSQL("CREATE INDEX index_settings_uid ON settings(uid)");
        }
    };

    /**
     * Adds `excerpt`, keyed on bookId, uid, chapter and content, so a user can store a given
     * passage of a chapter only once; `id` is a plain column, not part of the key.
     */
    public static final Migration T4 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS excerpt (" +
                    "bookId TEXT NOT NULL, " +
                    "uid INTEGER NOT NULL, " +
                    "bookName TEXT NOT NULL, " +
                    "author TEXT NOT NULL, " +
                    "cover TEXT NOT NULL, " +
                    "chapter TEXT NOT NULL, " +
                    "content TEXT NOT NULL, " +
                    "comment TEXT NOT NULL, " +
                    "color INTEGER NOT NULL, " +
                    "chapterIndex INTEGER NOT NULL, " +
                    "contentIndex INTEGER NOT NULL, " +
                    "id INTEGER NOT NULL, " +
                    "PRIMARY KEY(bookId, uid, chapter, content), " +
                    "FOREIGN KEY (uid) REFERENCES user(uid) ON DELETE CASCADE" +
                    ")"
            );

            database.execSQL("CREATE INDEX index_excerpt_uid ON excerpt(uid)");
        }
    };

    /**
     * Adds a `tag` table with no link to `user`.
     */
    public static final Migration T5 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS tag (" +
                    "id INTEGER NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "PRIMARY KEY(id)" +
                    ")"
            );
        }
    };

    /**
     * Adds `purify`, keyed by key, url and uid. KEY and REPLACE are SQL keywords; SQLite reads the
     * single-quoted forms as column names because they stand where an identifier is expected.
     */
    public static final Migration T6 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS purify (" +
                "'key' TEXT NOT NULL, " +
                "url TEXT NOT NULL, " +
                "'replace' TEXT NOT NULL, " +
                "isRegex INTEGER NOT NULL, " +
                "uid INTEGER NOT NULL, " +
                "PRIMARY KEY('key', url, uid), " +
                "FOREIGN KEY (uid) REFERENCES user(uid) ON DELETE CASCADE" +
                ")");

            database.execSQL("CREATE INDEX index_purify_uid ON purify(uid)");
        }
    };

    /**
     * Adds `polymeric`, keyed per url and user, and rebuilds `rank` with the key (url, title,
     * uid). Nothing is copied from the old `rank`, so its rows are lost.
     */
    public static final Migration T7 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS polymeric (" +
                "url TEXT NOT NULL, " +
                "name TEXT NOT NULL, " +
                "uid INTEGER NOT NULL, " +
                "version INTEGER NOT NULL, " +
                "authorization TEXT NOT NULL, " +
                "cookies TEXT NOT NULL, " +
                "content TEXT NOT NULL, " +
                "ranks TEXT NOT NULL, " +
                "profile TEXT NOT NULL, " +
                "extra TEXT NOT NULL, " +
                "searchable INTEGER NOT NULL, " +
                "rankable INTEGER NOT NULL, " +
                "PRIMARY KEY(url, uid), " +
                "FOREIGN KEY (uid) REFERENCES user(uid) ON DELETE CASCADE" +
                ")");

            database.execSQL("CREATE INDEX index_polymeric_uid ON polymeric(uid)");

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS temp_rank(" +
                "uid INTEGER NOT NULL, " +
                "name TEXT NOT NULL, " +
                "url TEXT NOT NULL, " +
                "title TEXT NOT NULL, " +
                "category TEXT NOT NULL, " +
                "updated INTEGER NOT NULL, " +
                "PRIMARY KEY(url, title, uid), " +
                "FOREIGN KEY (uid) REFERENCES user(uid) ON " +
                "DELETE CASCADE" +
                ")");

            database.execSQL("DROP TABLE rank");

            database.execSQL("ALTER TABLE temp_rank RENAME TO rank");

            database.execSQL("CREATE INDEX index_rank_uid ON rank(uid)");
        }
    };

    /**
     * Drops `tag` and `settings` with all their rows; nothing is moved elsewhere. Neither DROP has
     * IF EXISTS, so both tables must be present, as T5 and T3 leave them, or the step throws.
     */
    public static final Migration T8 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE tag");
            database.execSQL("DROP TABLE settings");
        }
    };

    /**
     * Instance getters for the static fields; each returns the same Migration object that
     * DatabaseModule registers.
     */
    public final Migration getT1() {
        return T1;
    }

    public final Migration getT2() {
        return T2;
    }

    public final Migration getT3() {
        return T3;
    }

    public final Migration getT4() {
        return T4;
    }

    public final Migration getT5() {
        return T5;
    }

    public final Migration getT6() {
        return T6;
    }

    public final Migration getT7() {
        return T7;
    }

    public final Migration getT8() {
        return T8;
    }

}
