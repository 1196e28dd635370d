/*
 * Builds the storage objects the providers hand out: an in-memory LRU cache and two Room databases
 * kept in separate files, the older one carrying the eight step-by-step upgrades from Migrations.
 */
package app.session;

import android.content.Context;

import androidx.collection.LruCache;
import androidx.room.Room;

import cn.valtatra.reader.db.AppDatabase;
import cn.valtatra.reader.db.OldDatabase;

import javax.inject.Singleton;

public final class DatabaseModule {
    public static final DatabaseModule INSTANCE = new DatabaseModule();

    @Singleton
    public final LruCache<String, Object> provideLruCache() {
        // LruCache counts one unit per entry unless sizeOf is overridden, so this limit is
        // 10,485,760 entries, not bytes.
        return new LruCache<>(10 * 1024 * 1024);
    }

    @Singleton
    public final OldDatabase provideOldDatabase(Context context) {
        // fallbackToDestructiveMigration makes Room wipe and recreate the file when no chain of
        // registered migrations reaches the current version.
        return Room.databaseBuilder(context, OldDatabase.class, "primary")
            .addMigrations(Migrations.T1, Migrations.T2, Migrations.T3, Migrations.T4)
            .addMigrations(Migrations.T5, Migrations.T6, Migrations.T7, Migrations.T8)
            .allowMainThreadQueries().fallbackToDestructiveMigration().build();
    }

    @Singleton
    public final AppDatabase provideAppDatabase(Context context) {
        return Room.databaseBuilder(context, AppDatabase.class, "valtatra")
            .allowMainThreadQueries().fallbackToDestructiveMigration().build();
    }

}
