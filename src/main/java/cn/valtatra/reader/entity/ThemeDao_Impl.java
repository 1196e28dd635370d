/*
 * Reads every row of the theme table through Room and turns each row into a Theme object. The
 * constructor keeps the RoomDatabase that loadAll queries. loadAll acquires a statement, runs it
 * on the calling thread, finds each column's position by name, then walks the cursor row by row.
 * Afterwards it always closes the cursor and releases the statement. No type converters are
 * needed, so getRequiredConverters reports an empty list.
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
public final class ThemeDao_Impl implements ThemeDao {
  private final RoomDatabase __db;

  public ThemeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Theme> loadAll() {
    final String _sql = "SELECT `theme`.`id` AS `id`, `theme`.`uid` AS `uid`, `theme`.`name` AS `name`, `theme`.`dark` AS `dark`, `theme`.`background` AS `background`, `theme`.`foreground` AS `foreground`, `theme`.`control` AS `control`, `theme`.`content` AS `content`, `theme`.`author` AS `author`, `theme`.`owner` AS `owner`, `theme`.`mipmap` AS `mipmap`, `theme`.`time` AS `time` FROM theme";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check that fails at once if this blocking query is issued inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The false flag asks Room not to copy the cursor into memory, and null means the query takes
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once, before the loop, and a missing column throws instead
      // of reading from the wrong slot.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDark = CursorUtil.getColumnIndexOrThrow(_cursor, "dark");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "foreground");
      final int _cursorIndexOfControl = CursorUtil.getColumnIndexOrThrow(_cursor, "control");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "owner");
      final int _cursorIndexOfMipmap = CursorUtil.getColumnIndexOrThrow(_cursor, "mipmap");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // The list is presized to the row count, and an empty table yields an empty list rather than
      // null.
      final List<Theme> _result = new ArrayList<Theme>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Theme _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpUid;
        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        final String _tmpName;
        // Nullable text columns map SQL NULL to a Java null instead of calling getString on it.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpDark;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDark);
        // SQLite stores booleans as integers, so any nonzero value becomes true: 1 gives true, 0
        // gives false.
        _tmpDark = _tmp != 0;
        final int _tmpBackground;
        _tmpBackground = _cursor.getInt(_cursorIndexOfBackground);
        final int _tmpForeground;
        _tmpForeground = _cursor.getInt(_cursorIndexOfForeground);
        final int _tmpControl;
        _tmpControl = _cursor.getInt(_cursorIndexOfControl);
        final int _tmpContent;
        _tmpContent = _cursor.getInt(_cursorIndexOfContent);
        final String _tmpAuthor;
        if (_cursor.isNull(_cursorIndexOfAuthor)) {
          _tmpAuthor = null;
        } else {
          _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
        }
        final boolean _tmpOwner;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfOwner);
        _tmpOwner = _tmp_1 != 0;
        final String _tmpMipmap;
        if (_cursor.isNull(_cursorIndexOfMipmap)) {
          _tmpMipmap = null;
        } else {
          _tmpMipmap = _cursor.getString(_cursorIndexOfMipmap);
        }
        final int _tmpTime;
        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
        // Arguments must follow the Theme constructor's parameter order. The several int columns
        // would still compile if swapped, but their values would be mixed up.
        _item = new Theme(_tmpId,_tmpUid,_tmpName,_tmpDark,_tmpBackground,_tmpForeground,_tmpControl,_tmpContent,_tmpAuthor,_tmpOwner,_tmpMipmap,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on success and on exception, so the cursor is closed and the acquired statement
      // is handed back to Room in both cases.
      _cursor.close();
      _statement.release();
    }
  }
}
