/*
 * Maps HistoryItem objects to rows of the EskiBarkodlar table, whose columns mid, barkodraw,
 * barkodtype and okumasure hold the id, raw text, type and scan time. insert and delete each run
 * one prepared statement inside its own transaction, and getAll reads every row into a fresh list.
 */
package app.history;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDaoImpl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistoryItem> __insertionAdapterOfHistoryItem;

  private final EntityDeletionOrUpdateAdapter<HistoryItem> __deletionAdapterOfHistoryItem;

  public HistoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR ABORT makes a constraint clash, such as a duplicate key, raise an error instead of
    // replacing or skipping the row.
    this.__insertionAdapterOfHistoryItem = new EntityInsertionAdapter<HistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `EskiBarkodlar` (`mid`,`barkodraw`,`barkodtype`,`okumasure`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final HistoryItem value) {
        // Parameters 1 to 4 follow the column order in the query; each nullable field is bound as
        // SQL NULL rather than unboxed.
        if (value.barcodeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.barcodeId);
        }
        if (value.getRawBarcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRawBarcode());
        }
        if (value.getBarcodeType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getBarcodeType());
        }
        if (value.getScanTime() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getScanTime());
        }
      }
    };
    // Rows are matched by mid alone, so other fields need not match; an item whose barcodeId is
    // null binds NULL, and since "mid = NULL" is never true in SQL, it deletes nothing.
    this.__deletionAdapterOfHistoryItem = new EntityDeletionOrUpdateAdapter<HistoryItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EskiBarkodlar` WHERE `mid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final HistoryItem value) {
        if (value.barcodeId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.barcodeId);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every stored field is a String, Integer or Long.
    return Collections.emptyList();
  }

  @Override
  public void insert(final HistoryItem value) {
    // If insert() throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryItem.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HistoryItem> getAll() {
    final String _sql = "SELECT * FROM EskiBarkodlar";
    // A pooled query with zero bind arguments; it is released in the finally block so it can be
    // reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, throwing if one is missing, so the SELECT * column
      // order does not matter.
      final int _cursorIndexOfBarcodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "mid");
      final int _cursorIndexOfRawBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barkodraw");
      final int _cursorIndexOfBarcodeType = CursorUtil.getColumnIndexOrThrow(_cursor, "barkodtype");
      final int _cursorIndexOfScanTime = CursorUtil.getColumnIndexOrThrow(_cursor, "okumasure");
      // Sized from the row count up front; an empty table returns an empty list, not null.
      final List<HistoryItem> _result = new ArrayList<HistoryItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpRawBarcode;
        if (_cursor.isNull(_cursorIndexOfRawBarcode)) {
          _tmpRawBarcode = null;
        } else {
          _tmpRawBarcode = _cursor.getString(_cursorIndexOfRawBarcode);
        }
        final Integer _tmpBarcodeType;
        if (_cursor.isNull(_cursorIndexOfBarcodeType)) {
          _tmpBarcodeType = null;
        } else {
          _tmpBarcodeType = _cursor.getInt(_cursorIndexOfBarcodeType);
        }
        final Long _tmpScanTime;
        if (_cursor.isNull(_cursorIndexOfScanTime)) {
          _tmpScanTime = null;
        } else {
          _tmpScanTime = _cursor.getLong(_cursorIndexOfScanTime);
        }
        // barcodeId is not a constructor argument, so it is set from mid after construction.
        final HistoryItem _item = new HistoryItem(_tmpRawBarcode,_tmpBarcodeType,_tmpScanTime);
        if (_cursor.isNull(_cursorIndexOfBarcodeId)) {
          _item.barcodeId = null;
        } else {
          _item.barcodeId = _cursor.getInt(_cursorIndexOfBarcodeId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final HistoryItem scannedBarcode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A missing row is not an error: the statement just affects no rows, and the count from
      // handle is discarded.
      __deletionAdapterOfHistoryItem.handle(scannedBarcode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
