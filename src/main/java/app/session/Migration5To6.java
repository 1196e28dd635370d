/*
 * Moves the schema from version 5 to 6 by adding an empty `book_group` table whose `id` SQLite
 * assigns through AUTOINCREMENT; IF NOT EXISTS leaves an existing table untouched.
 */
package app.session;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration5To6 extends Migration {
    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `book_group` (" +
                "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`sorted` INTEGER NOT NULL)"
        );
    }
}
