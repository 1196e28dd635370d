/*
 * Room auto-migration spec recording that the `log` table is dropped.
 */
package app.session;

import androidx.room.DeleteTable;
import androidx.room.migration.AutoMigrationSpec;

@DeleteTable(tableName = "log")
public final class DeleteLogTableSpec implements AutoMigrationSpec {}
