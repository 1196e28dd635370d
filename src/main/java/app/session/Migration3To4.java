/*
 * Moves the schema from version 3 to 4. It drops `log`, creates `record` linked to `user`, indexes
 * the link and then runs the delete-table spec's post-migrate hook on the same database.
 */
package app.session;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration3To4 extends Migration {

    public final AutoMigrationSpec deleteLogSpec = new DeleteLogTableSpec();

    public Migration3To4() {
        super(3, 4);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // DROP without IF EXISTS throws when `log` is absent, aborting the step; no rows are
        // copied into `record`, so log data is lost.
        database.execSQL("DROP TABLE `log`");
        // Each `record` row is deleted with its `user` row through ON DELETE CASCADE.
        database.execSQL("CREATE TABLE IF NOT EXISTS `record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookId` TEXT NOT NULL, `uid` INTEGER NOT NULL, `chapterNumber` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `chapterCount` INTEGER NOT NULL, `chapterProgress` INTEGER NOT NULL, `count` INTEGER NOT NULL, `speed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `sign` TEXT NOT NULL, `valid` TEXT NOT NULL, FOREIGN KEY(`uid`) REFERENCES `user`(`uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_record_uid` ON `record` (`uid`)");

        deleteLogSpec.onPostMigrate(database);
    }
}
