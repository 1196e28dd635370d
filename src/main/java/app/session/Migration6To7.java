/*
 * Moves the schema from version 6 to 7 by adding `jwt` and `token` columns to `user`.
 */
package app.session;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration6To7 extends Migration {
    public Migration6To7() {
        super(6, 7);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // SQLite only accepts a NOT NULL added column with a default, which existing rows then
        // take.
        database.execSQL("ALTER TABLE `user` ADD COLUMN `jwt` TEXT NOT NULL DEFAULT ''");
        database.execSQL("ALTER TABLE `user` ADD COLUMN `token` TEXT NOT NULL DEFAULT ''");
    }
}
