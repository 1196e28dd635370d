/*
 * Stores and reads Theme rows in a SQLite table through Room, turning each Theme into fifteen
 * bound statement parameters and each result row back into a Theme. The constructor builds three
 * statement adapters once: insert-or-replace, delete by id and update by id. insert, remove and
 * update each wrap one adapter call in a transaction. get, isNotEmpty and isExistName run their
 * query at once on the calling thread and release the pooled statement in a finally block. getAll
 * and getOwnerAll instead return LiveData whose callable re-runs the query whenever Room's
 * invalidation tracker reports a change to the theme table.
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
 * Every operation goes through the single RoomDatabase passed to the constructor, and the three
 * adapters are bound to that same database, so writes made here trigger the invalidation that
 * refreshes the LiveData queries below.
 */
@SuppressWarnings("unchecked")
public final class ThemeDao_Impl implements ThemeDao {
  /**
   * Shared by the adapters, the transactions, the direct queries and the invalidation tracker used
   * for LiveData.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR REPLACE, so a row that conflicts with an inserted Theme is replaced rather than
   * making the insert fail.
   */
  private final EntityInsertionAdapter<Theme> __insertionAdapterOfTheme;

  /**
   * Binds only the id, so deletion ignores every other field of the Theme passed in.
   */
  private final EntityDeletionOrUpdateAdapter<Theme> __deletionAdapterOfTheme;

  /**
   * Uses UPDATE OR ABORT, so a constraint conflict aborts the statement instead of replacing
   * another row.
   */
  private final EntityDeletionOrUpdateAdapter<Theme> __updateAdapterOfTheme;

  public ThemeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTheme = new EntityInsertionAdapter<Theme>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the parameter indices 1 to 15 used in bind below; reordering
        // one without the other would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `Theme` (`id`,`name`,`dark`,`background`,`foreground`,`control`,`content`,`secondary`,`horizontal`,`top`,`bottom`,`author`,`mipmap`,`owner`,`time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Theme value) {
        stmt.bindLong(1, value.getId());
        // A null name is bound as SQL NULL through bindNull rather than passed to bindString, and
        // the read paths turn NULL back into a Java null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers treat any
        // non-zero integer as true.
        _tmp = value.getDark() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The int fields from background to bottom are widened to long for binding and come back
        // through getInt, so values round-trip unchanged.
        stmt.bindLong(4, value.getBackground());
        stmt.bindLong(5, value.getForeground());
        stmt.bindLong(6, value.getControl());
        stmt.bindLong(7, value.getContent());
        stmt.bindLong(8, value.getSecondary());
        stmt.bindLong(9, value.getHorizontal());
        stmt.bindLong(10, value.getTop());
        stmt.bindLong(11, value.getBottom());
        if (value.getAuthor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuthor());
        }
        if (value.getMipmap() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMipmap());
        }
        final int _tmp_1;
        _tmp_1 = value.getOwner() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        stmt.bindLong(15, value.getTime());
      }
    };
    this.__deletionAdapterOfTheme = new EntityDeletionOrUpdateAdapter<Theme>(__db) {
      @Override
      public String createQuery() {
        // Only the id selects the row, so a Theme whose other fields differ from the stored row is
        // still deleted.
        return "DELETE FROM `Theme` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Theme value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTheme = new EntityDeletionOrUpdateAdapter<Theme>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites id too, but parameter 16 in the WHERE clause takes the same getId
        // value, so the row keeps its id and only the other fourteen columns change.
        return "UPDATE OR ABORT `Theme` SET `id` = ?,`name` = ?,`dark` = ?,`background` = ?,`foreground` = ?,`control` = ?,`content` = ?,`secondary` = ?,`horizontal` = ?,`top` = ?,`bottom` = ?,`author` = ?,`mipmap` = ?,`owner` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Theme value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        _tmp = value.getDark() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.getBackground());
        stmt.bindLong(5, value.getForeground());
        stmt.bindLong(6, value.getControl());
        stmt.bindLong(7, value.getContent());
        stmt.bindLong(8, value.getSecondary());
        stmt.bindLong(9, value.getHorizontal());
        stmt.bindLong(10, value.getTop());
        stmt.bindLong(11, value.getBottom());
        if (value.getAuthor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getAuthor());
        }
        if (value.getMipmap() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMipmap());
        }
        final int _tmp_1;
        _tmp_1 = value.getOwner() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        stmt.bindLong(15, value.getTime());
        // Fills the WHERE clause; because it repeats parameter 1, an update can never move a row
        // to a different id.
        stmt.bindLong(16, value.getId());
      }
    };
  }

  /**
   * All themes go in one transaction, so if any insert throws, none of them are committed. An
   * empty array commits an empty transaction.
   */
  @Override
  public void insert(Theme... themes) {
    // Room's guard against running a blocking call inside a suspending transaction from another
    // thread; it throws before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTheme.insert(themes);
      // Reached only if the adapter call did not throw; without it, endTransaction rolls the
      // changes back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure, so the transaction is never left open on this thread.
      __db.endTransaction();
    }
  }

  @Override
  public void remove(Theme theme) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, so removing a theme whose id has no row is
      // silently a no-op.
      __deletionAdapterOfTheme.handle(theme);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Theme theme) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A theme whose id matches no row updates nothing and raises no error.
      __updateAdapterOfTheme.handle(theme);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Theme get(long id) {
    // LIMIT 1 caps the result at one row even though the lookup is by id.
    final String _sql = "SELECT * FROM theme WHERE id = ? LIMIT 1";
    // The statement comes from Room's pool with room for one argument and must be released; the
    // finally block below does that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The false flag asks DBUtil not to copy the cursor into memory, and null means the query has
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read; a missing column
      // throws here instead of returning wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDark = CursorUtil.getColumnIndexOrThrow(_cursor, "dark");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "foreground");
      final int _cursorIndexOfControl = CursorUtil.getColumnIndexOrThrow(_cursor, "control");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary");
      final int _cursorIndexOfHorizontal = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontal");
      final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
      final int _cursorIndexOfBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfMipmap = CursorUtil.getColumnIndexOrThrow(_cursor, "mipmap");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final Theme _result;
      // With no row for this id, the method returns null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpDark;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDark);
        // Any non-zero value reads as true; for example a stored 2 would still give dark = true.
        _tmpDark = _tmp != 0;
        final int _tmpBackground;
        _tmpBackground = _cursor.getInt(_cursorIndexOfBackground);
        final int _tmpForeground;
        _tmpForeground = _cursor.getInt(_cursorIndexOfForeground);
        final int _tmpControl;
        _tmpControl = _cursor.getInt(_cursorIndexOfControl);
        final int _tmpContent;
        _tmpContent = _cursor.getInt(_cursorIndexOfContent);
        final int _tmpSecondary;
        _tmpSecondary = _cursor.getInt(_cursorIndexOfSecondary);
        final int _tmpHorizontal;
        _tmpHorizontal = _cursor.getInt(_cursorIndexOfHorizontal);
        final int _tmpTop;
        _tmpTop = _cursor.getInt(_cursorIndexOfTop);
        final int _tmpBottom;
        _tmpBottom = _cursor.getInt(_cursorIndexOfBottom);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final String _tmpMipmap;
        if (_cursor.isNull(_cursorIndexOfMipmap)) {
          _tmpMipmap = null;
        } else {
          _tmpMipmap = _cursor.getString(_cursorIndexOfMipmap);
        }
        final boolean _tmpOwner;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOwner);
        _tmpOwner = _tmp_1 != 0;
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        _result = new Theme(_tmpId,_tmpName,_tmpDark,_tmpBackground,_tmpForeground,_tmpControl,_tmpContent,_tmpSecondary,_tmpHorizontal,_tmpTop,_tmpBottom,_tmpAuthor,_tmpMipmap,_tmpOwner,_tmpTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Theme>> getAll(int dark) {
    // dark is compared as an integer, so passing 1 selects rows stored with dark true and 0 those
    // stored false; rows come out newest time first.
    final String _sql = "SELECT * FROM theme WHERE dark = ? ORDER BY time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once here; every later re-run of the callable reuses this bound
    // statement.
    _statement.bindLong(_argIndex, dark);
    // Watches only the theme table; the false flag means each re-run is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"theme"}, false, new Callable<List<Theme>>() {
      @Override
      public List<Theme> call() throws Exception {
        // Runs off the main thread each time the LiveData recomputes; only the cursor is closed
        // afterwards, because the statement is needed again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDark = CursorUtil.getColumnIndexOrThrow(_cursor, "dark");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "foreground");
          final int _cursorIndexOfControl = CursorUtil.getColumnIndexOrThrow(_cursor, "control");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary");
          final int _cursorIndexOfHorizontal = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontal");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfMipmap = CursorUtil.getColumnIndexOrThrow(_cursor, "mipmap");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          // The list is sized from the row count, and when no row matches it stays empty rather
          // than becoming null.
          final List<Theme> _result = new ArrayList<Theme>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once.
          while(_cursor.moveToNext()) {
            final Theme _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpDark;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDark);
            _tmpDark = _tmp != 0;
            final int _tmpBackground;
            _tmpBackground = _cursor.getInt(_cursorIndexOfBackground);
            final int _tmpForeground;
            _tmpForeground = _cursor.getInt(_cursorIndexOfForeground);
            final int _tmpControl;
            _tmpControl = _cursor.getInt(_cursorIndexOfControl);
            final int _tmpContent;
            _tmpContent = _cursor.getInt(_cursorIndexOfContent);
            final int _tmpSecondary;
            _tmpSecondary = _cursor.getInt(_cursorIndexOfSecondary);
            final int _tmpHorizontal;
            _tmpHorizontal = _cursor.getInt(_cursorIndexOfHorizontal);
            final int _tmpTop;
            _tmpTop = _cursor.getInt(_cursorIndexOfTop);
            final int _tmpBottom;
            _tmpBottom = _cursor.getInt(_cursorIndexOfBottom);
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpMipmap;
            if (_cursor.isNull(_cursorIndexOfMipmap)) {
              _tmpMipmap = null;
            } else {
              _tmpMipmap = _cursor.getString(_cursorIndexOfMipmap);
            }
            final boolean _tmpOwner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOwner);
            _tmpOwner = _tmp_1 != 0;
            final int _tmpTime;
            _tmpTime = _cursor.getInt(_cursorIndexOfTime);
            _item = new Theme(_tmpId,_tmpName,_tmpDark,_tmpBackground,_tmpForeground,_tmpControl,_tmpContent,_tmpSecondary,_tmpHorizontal,_tmpTop,_tmpBottom,_tmpAuthor,_tmpMipmap,_tmpOwner,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is held for as long as the callable lives and is given back only
        // when the callable is finalized, since every recompute reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Theme>> getOwnerAll() {
    // Lists the same fifteen columns as SELECT *, aliased to their own names so the lookups by
    // name below find them. owner = 1 matches the 1 that bind writes for true.
    final String _sql = "SELECT `theme`.`id` AS `id`, `theme`.`name` AS `name`, `theme`.`dark` AS `dark`, `theme`.`background` AS `background`, `theme`.`foreground` AS `foreground`, `theme`.`control` AS `control`, `theme`.`content` AS `content`, `theme`.`secondary` AS `secondary`, `theme`.`horizontal` AS `horizontal`, `theme`.`top` AS `top`, `theme`.`bottom` AS `bottom`, `theme`.`author` AS `author`, `theme`.`mipmap` AS `mipmap`, `theme`.`owner` AS `owner`, `theme`.`time` AS `time` FROM theme WHERE owner = 1 ORDER BY time DESC";
    // No arguments are bound, because the filter value 1 is written into the SQL text itself.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"theme"}, false, new Callable<List<Theme>>() {
      @Override
      public List<Theme> call() throws Exception {
        // Each re-run issues a fresh query on the shared statement, so the list always reflects
        // the table at the time of that run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDark = CursorUtil.getColumnIndexOrThrow(_cursor, "dark");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "foreground");
          final int _cursorIndexOfControl = CursorUtil.getColumnIndexOrThrow(_cursor, "control");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "secondary");
          final int _cursorIndexOfHorizontal = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontal");
          final int _cursorIndexOfTop = CursorUtil.getColumnIndexOrThrow(_cursor, "top");
          final int _cursorIndexOfBottom = CursorUtil.getColumnIndexOrThrow(_cursor, "bottom");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfMipmap = CursorUtil.getColumnIndexOrThrow(_cursor, "mipmap");
          final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final List<Theme> _result = new ArrayList<Theme>(_cursor.getCount());
          // Same row mapping as getAll, including null strings for NULL columns and non-zero
          // integers as true.
          while(_cursor.moveToNext()) {
            final Theme _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpDark;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDark);
            _tmpDark = _tmp != 0;
            final int _tmpBackground;
            _tmpBackground = _cursor.getInt(_cursorIndexOfBackground);
            final int _tmpForeground;
            _tmpForeground = _cursor.getInt(_cursorIndexOfForeground);
            final int _tmpControl;
            _tmpControl = _cursor.getInt(_cursorIndexOfControl);
            final int _tmpContent;
            _tmpContent = _cursor.getInt(_cursorIndexOfContent);
            final int _tmpSecondary;
            _tmpSecondary = _cursor.getInt(_cursorIndexOfSecondary);
            final int _tmpHorizontal;
            _tmpHorizontal = _cursor.getInt(_cursorIndexOfHorizontal);
            final int _tmpTop;
            _tmpTop = _cursor.getInt(_cursorIndexOfTop);
            final int _tmpBottom;
            _tmpBottom = _cursor.getInt(_cursorIndexOfBottom);
            final String _tmpAuthor;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmpAuthor = null;
            } else {
              _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            }
            final String _tmpMipmap;
            if (_cursor.isNull(_cursorIndexOfMipmap)) {
              _tmpMipmap = null;
            } else {
              _tmpMipmap = _cursor.getString(_cursorIndexOfMipmap);
            }
            final boolean _tmpOwner;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfOwner);
            _tmpOwner = _tmp_1 != 0;
            final int _tmpTime;
            _tmpTime = _cursor.getInt(_cursorIndexOfTime);
            _item = new Theme(_tmpId,_tmpName,_tmpDark,_tmpBackground,_tmpForeground,_tmpControl,_tmpContent,_tmpSecondary,_tmpHorizontal,_tmpTop,_tmpBottom,_tmpAuthor,_tmpMipmap,_tmpOwner,_tmpTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public boolean isNotEmpty() {
    // COUNT always yields exactly one row, so LIMIT 1 changes nothing; the result is true when the
    // count is above zero, for example 3 rows give 3 and so true, 0 rows give false.
    final String _sql = "SELECT COUNT(id) FROM theme LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The else branch covers a cursor with no row and falls back to false.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // The count is read by position 0 because the COUNT expression has no column name to look
        // up.
        _tmp = _cursor.getInt(0);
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
  public boolean isExistName(String name) {
    // In SQL, comparing with NULL is never true, so a null name binds NULL, counts zero rows and
    // returns false.
    final String _sql = "SELECT COUNT(id) FROM theme WHERE name =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Duplicate names give a count above 1, which still yields true; only a count of 0 yields
        // false.
        _result = _tmp == 0 ? false : true;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because no column of Theme needs a type converter; each field maps
   * straight to an integer or text column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
