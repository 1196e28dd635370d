/*
 * Stores Bookshelf rows in a Room SQLite table and reads them back, using the RoomDatabase given
 * to the constructor. Writes go through three statement adapters built once in the constructor:
 * insert-or-replace, delete by id and update by id. Each write runs in its own transaction. Reads
 * acquire a pooled RoomSQLiteQuery, run it through DBUtil and map each cursor row to a Bookshelf.
 * The cursor is closed and the statement released in a finally block, so both are freed even when
 * mapping throws. getAll differs: it returns LiveData that reruns the same query whenever the
 * bookshelf table changes.
 */
package cn.valtatra.old.model;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The unchecked suppression covers the whole class, including the anonymous adapter and Callable
 * subclasses below.
 */
@SuppressWarnings("unchecked")
public final class BookshelfDao_Impl implements BookshelfDao {
  /**
   * Shared by every adapter and query in this class; all transactions and cursor queries run
   * against this one database.
   */
  private final RoomDatabase db;

  /**
   * Holds the INSERT OR REPLACE statement text and the binding used by insert(); created once so
   * every insert call reuses it.
   */
  private final EntityInsertionAdapter<Bookshelf> __insertionAdapterOfBookshelf;

  /**
   * Deletes by primary key only, so the other fields of the Bookshelf passed to remove() are
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<Bookshelf> __deletionAdapterOfBookshelf;

  /**
   * Rewrites every column of the row whose id matches the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<Bookshelf> __updateAdapterOfBookshelf;

  /**
   * Only wires up the adapters; no SQL runs here, and each statement is compiled later when an
   * adapter is first used.
   */
  public BookshelfDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfBookshelf = new EntityInsertionAdapter<Bookshelf>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique constraint (such as the same id) is
        // deleted and the new values are inserted, rather than the insert failing.
        return "INSERT OR REPLACE INTO `Bookshelf` (`id`,`name`,`layout`,`info`,`sort`,`preferred`,`synchronize`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookshelf value) {
        stmt.bindLong(1, value.getId());
        // SQLite binding needs an explicit bindNull for a null String, so a Bookshelf with no name
        // is stored as SQL NULL.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getLayout());
        stmt.bindLong(4, value.getInfo());
        stmt.bindLong(5, value.getSort());
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false; the read
        // methods turn any non-zero value back into true.
        _tmp = value.getPreferred() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSynchronize() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__deletionAdapterOfBookshelf = new EntityDeletionOrUpdateAdapter<Bookshelf>(__db) {
      @Override
      public String createQuery() {
        // A missing id makes the delete affect zero rows and raise no error.
        return "DELETE FROM `Bookshelf` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookshelf value) {
        // Only parameter 1 exists in the DELETE, so only the id is bound.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBookshelf = new EntityDeletionOrUpdateAdapter<Bookshelf>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash, such as setting the name to a value another row holds
        // uniquely, cancel the statement instead of replacing rows.
        return "UPDATE OR ABORT `Bookshelf` SET `id` = ?,`name` = ?,`layout` = ?,`info` = ?,`sort` = ?,`preferred` = ?,`synchronize` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Bookshelf value) {
        // Parameters 1 to 7 are bound exactly as in the insert adapter, so both writes store the
        // same column values.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getLayout());
        stmt.bindLong(4, value.getInfo());
        stmt.bindLong(5, value.getSort());
        final int _tmp;
        _tmp = value.getPreferred() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getSynchronize() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        // Parameter 8 is the WHERE id; because it and parameter 1 come from the same getId(), the
        // SET of id never moves the row to a new key.
        stmt.bindLong(8, value.getId());
      }
    };
  }

  /**
   * Returns an empty list because every column maps to a long, int, String or boolean, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final Bookshelf... bookshelves) {
    // Throws if called from inside a suspending (coroutine) transaction, where blocking calls on
    // this thread are not allowed.
    db.assertNotSuspendingTransaction();
    // Wrapping the batch in one transaction makes a multi-element insert all-or-nothing. If the
    // third of five bookshelves fails, the first two are rolled back too.
    db.beginTransaction();
    try {
      // Each element of the varargs array is bound and run in turn; an empty array runs nothing
      // and commits an empty transaction.
      __insertionAdapterOfBookshelf.insert(bookshelves);
      db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; an exception from the
      // adapter skips that call, so the changes are rolled back.
      db.endTransaction();
    }
  }

  @Override
  public void remove(final Bookshelf book) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Runs the DELETE once for this entity; a Bookshelf whose id is not in the table leaves the
      // table unchanged.
      __deletionAdapterOfBookshelf.handle(book);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final Bookshelf bookshelf) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Updates at most one row, since id is the match key; a missing id leaves the table
      // unchanged without error.
      __updateAdapterOfBookshelf.handle(bookshelf);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM bookshelf";
    // Acquire takes a statement from Room's shared pool with zero bind arguments; the release in
    // finally returns it for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, so the else branch is only a guard that reports an empty
      // result as 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Bookshelf get(final String name) {
    // LIMIT 1 means that if several rows share a name, only the first row the query yields is
    // mapped.
    final String _sql = "SELECT * FROM bookshelf WHERE name = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null name the query compares name = NULL, which in SQL matches no row, so get(null)
    // returns null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row is read, and the lookup throws
      // if the result lacks any expected column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfSynchronize = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronize");
      final Bookshelf _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        // Keeps a NULL name as a Java null instead of whatever getString would return for it.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLayout;
        _tmpLayout = _cursor.getInt(_cursorIndexOfLayout);
        final int _tmpInfo;
        _tmpInfo = _cursor.getInt(_cursorIndexOfInfo);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        // Any non-zero stored value counts as true, for example 1 or 2 both give true, and 0 gives
        // false.
        _tmpPreferred = _tmp != 0;
        final boolean _tmpSynchronize;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSynchronize);
        _tmpSynchronize = _tmp_1 != 0;
        // Builds the entity through its seven-argument constructor in table column order: id,
        // name, layout, info, sort, preferred, synchronize.
        _result = new Bookshelf(_tmpId,_tmpName,_tmpLayout,_tmpInfo,_tmpSort,_tmpPreferred,_tmpSynchronize);
      } else {
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Bookshelf get(final long id) {
    final String _sql = "SELECT * FROM bookshelf WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is a long key, so no null branch is needed, unlike the by-name lookup.
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfSynchronize = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronize");
      final Bookshelf _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLayout;
        _tmpLayout = _cursor.getInt(_cursorIndexOfLayout);
        final int _tmpInfo;
        _tmpInfo = _cursor.getInt(_cursorIndexOfInfo);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        _tmpPreferred = _tmp != 0;
        final boolean _tmpSynchronize;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSynchronize);
        _tmpSynchronize = _tmp_1 != 0;
        _result = new Bookshelf(_tmpId,_tmpName,_tmpLayout,_tmpInfo,_tmpSort,_tmpPreferred,_tmpSynchronize);
      } else {
        // An id that is not in the table returns null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean has(final String name) {
    // Counts the rows with this name instead of fetching them, so the cursor carries one integer
    // only.
    final String _sql = "SELECT COUNT(*) FROM bookshelf WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // A count of 3 gives true, and a count of 0 gives false; a null name always counts 0 and
        // so gives false.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Bookshelf>> getAll() {
    // Columns are listed with explicit aliases so the name lookups below match them; ORDER BY id
    // returns shelves in ascending id order.
    final String _sql = "SELECT `bookshelf`.`id` AS `id`, `bookshelf`.`name` AS `name`, `bookshelf`.`layout` AS `layout`, `bookshelf`.`info` AS `info`, `bookshelf`.`sort` AS `sort`, `bookshelf`.`preferred` AS `preferred`, `bookshelf`.`synchronize` AS `synchronize` FROM bookshelf ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes the bookshelf table and reruns call() whenever it is invalidated;
    // false means the query is not wrapped in a transaction.
    return db.getInvalidationTracker().createLiveData(new String[]{"bookshelf"}, false, new Callable<List<Bookshelf>>() {
      @Override
      public List<Bookshelf> call() throws Exception {
        // The acquired statement is reused on every rerun, so call() closes only the cursor and
        // keeps the statement.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
          final int _cursorIndexOfSynchronize = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronize");
          // Sizes the list from the cursor's row count, so an empty table yields an empty list,
          // never null.
          final List<Bookshelf> _result = new ArrayList<Bookshelf>(_cursor.getCount());
          // moveToNext starts before the first row, so this loop visits every row exactly once in
          // id order.
          while(_cursor.moveToNext()) {
            final Bookshelf _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpLayout;
            _tmpLayout = _cursor.getInt(_cursorIndexOfLayout);
            final int _tmpInfo;
            _tmpInfo = _cursor.getInt(_cursorIndexOfInfo);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final boolean _tmpPreferred;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPreferred);
            _tmpPreferred = _tmp != 0;
            final boolean _tmpSynchronize;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfSynchronize);
            _tmpSynchronize = _tmp_1 != 0;
            _item = new Bookshelf(_tmpId,_tmpName,_tmpLayout,_tmpInfo,_tmpSort,_tmpPreferred,_tmpSynchronize);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is shared across every rerun of call(), so it is released only when this
      // Callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Bookshelf> getAllImmediately() {
    // Runs the same ordered query as getAll, but on the calling thread, and returns a plain list
    // built once.
    final String _sql = "SELECT `bookshelf`.`id` AS `id`, `bookshelf`.`name` AS `name`, `bookshelf`.`layout` AS `layout`, `bookshelf`.`info` AS `info`, `bookshelf`.`sort` AS `sort`, `bookshelf`.`preferred` AS `preferred`, `bookshelf`.`synchronize` AS `synchronize` FROM bookshelf ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocks the caller, so it must not run inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfSynchronize = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronize");
      // An empty table returns an empty ArrayList rather than null.
      final List<Bookshelf> _result = new ArrayList<Bookshelf>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Bookshelf _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLayout;
        _tmpLayout = _cursor.getInt(_cursorIndexOfLayout);
        final int _tmpInfo;
        _tmpInfo = _cursor.getInt(_cursorIndexOfInfo);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        _tmpPreferred = _tmp != 0;
        final boolean _tmpSynchronize;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSynchronize);
        _tmpSynchronize = _tmp_1 != 0;
        _item = new Bookshelf(_tmpId,_tmpName,_tmpLayout,_tmpInfo,_tmpSort,_tmpPreferred,_tmpSynchronize);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Bookshelf getFirst() {
    // LIMIT 1 with no WHERE clause returns a single row whenever the table has any rows; an empty
    // table gives null.
    final String _sql = "SELECT `bookshelf`.`id` AS `id`, `bookshelf`.`name` AS `name`, `bookshelf`.`layout` AS `layout`, `bookshelf`.`info` AS `info`, `bookshelf`.`sort` AS `sort`, `bookshelf`.`preferred` AS `preferred`, `bookshelf`.`synchronize` AS `synchronize` FROM bookshelf LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfSynchronize = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronize");
      final Bookshelf _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLayout;
        _tmpLayout = _cursor.getInt(_cursorIndexOfLayout);
        final int _tmpInfo;
        _tmpInfo = _cursor.getInt(_cursorIndexOfInfo);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        _tmpPreferred = _tmp != 0;
        final boolean _tmpSynchronize;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSynchronize);
        _tmpSynchronize = _tmp_1 != 0;
        _result = new Bookshelf(_tmpId,_tmpName,_tmpLayout,_tmpInfo,_tmpSort,_tmpPreferred,_tmpSynchronize);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Bookshelf getPreferred() {
    // Matches rows whose preferred flag was stored as 1, the value the adapters write for true.
    final String _sql = "SELECT `bookshelf`.`id` AS `id`, `bookshelf`.`name` AS `name`, `bookshelf`.`layout` AS `layout`, `bookshelf`.`info` AS `info`, `bookshelf`.`sort` AS `sort`, `bookshelf`.`preferred` AS `preferred`, `bookshelf`.`synchronize` AS `synchronize` FROM bookshelf WHERE preferred = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLayout = CursorUtil.getColumnIndexOrThrow(_cursor, "layout");
      final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfPreferred = CursorUtil.getColumnIndexOrThrow(_cursor, "preferred");
      final int _cursorIndexOfSynchronize = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronize");
      final Bookshelf _result;
      // If no row has preferred = 1, this branch is skipped and null is returned.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpLayout;
        _tmpLayout = _cursor.getInt(_cursorIndexOfLayout);
        final int _tmpInfo;
        _tmpInfo = _cursor.getInt(_cursorIndexOfInfo);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final boolean _tmpPreferred;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPreferred);
        _tmpPreferred = _tmp != 0;
        final boolean _tmpSynchronize;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSynchronize);
        _tmpSynchronize = _tmp_1 != 0;
        _result = new Bookshelf(_tmpId,_tmpName,_tmpLayout,_tmpInfo,_tmpSort,_tmpPreferred,_tmpSynchronize);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int hasPreferred() {
    // Returns the number of preferred rows rather than a boolean: for example 0 when none is
    // flagged, or 2 when two rows carry preferred = 1.
    final String _sql = "SELECT COUNT(*) FROM bookshelf WHERE preferred = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column COUNT(*) returns.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
