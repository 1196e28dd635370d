/*
 * Loads every row of the third table as ThirdAccount objects through the RoomDatabase given to the
 * constructor. loadAll runs one blocking query, maps each cursor row's five columns into a new
 * object and returns them in cursor order, then closes the cursor and releases the statement.
 */
package cn.valtatra.reader.entity;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ThirdAccountDao_Impl implements ThirdAccountDao {
  private final RoomDatabase __db;

  public ThirdAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<ThirdAccount> loadAll() {
    final String _sql = "SELECT `third`.`account` AS `account`, `third`.`password` AS `password`, `third`.`server` AS `server`, `third`.`category` AS `category`, `third`.`uid` AS `uid` FROM third";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread with no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column makes getColumnIndexOrThrow throw before any row is read.
      final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final List<ThirdAccount> _result = new ArrayList<ThirdAccount>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThirdAccount _item;
        final String _tmpAccount;
        // Account, password and server may be NULL in the table and are then passed on as null.
        if (_cursor.isNull(_cursorIndexOfAccount)) {
          _tmpAccount = null;
        } else {
          _tmpAccount = _cursor.getString(_cursorIndexOfAccount);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        final String _tmpServer;
        if (_cursor.isNull(_cursorIndexOfServer)) {
          _tmpServer = null;
        } else {
          _tmpServer = _cursor.getString(_cursorIndexOfServer);
        }
        final int _tmpCategory;
        // Numeric columns are read directly, so a NULL there comes back as 0 from the cursor.
        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        // Argument order must match the ThirdAccount constructor, where the three strings could be
        // swapped unnoticed.
        _item = new ThirdAccount(_tmpAccount,_tmpPassword,_tmpServer,_tmpCategory,_tmpUid);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping throws, so the cursor and statement are always released.
      _cursor.close();
      _statement.release();
    }
  }
}
