/*
 * Stores search-criteria records in the single table searchByCriteriaParams and reads them back
 * through Room, splitting rows into history entries (searchName is NULL) and saved searches
 * (searchName is set). Every write runs inside its own transaction: begin, do the work, mark
 * success, then end, so a failure between begin and success rolls the change back. List-valued
 * criteria pass through the shared converter, turned into one string when bound and parsed back
 * into a list when read. The history count runs at once on the calling thread, while the two list
 * reads are wrapped in an RxJava Single that runs the query only when it is subscribed.
 */
package org.lorbedex.idart.app.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.lorbedex.idart.search.domain.SearchByCriteriaParams;

/**
 * Silences unchecked-cast warnings for the whole class, covering the anonymous adapters and
 * callables declared below.
 */
@SuppressWarnings("unchecked")
public final class SearchByCriteriaDAO_Impl implements SearchByCriteriaDAO {
  /**
   * Database handle shared by every adapter, shared statement and query below; all transactions
   * begin and end on it.
   */
  private final RoomDatabase db;

  /**
   * Writes a whole record with INSERT OR IGNORE, so a row that breaks a table constraint is
   * skipped without an exception and add() still completes normally.
   */
  private final EntityInsertionAdapter<SearchByCriteriaParams> insertionAdapter;

  /**
   * Overwrites every column of the row whose idKey matches the record's idKey; used only by
   * updateSavedSearch.
   */
  private final EntityDeletionOrUpdateAdapter<SearchByCriteriaParams> updateAdapter;

  /**
   * Shared statements hold fixed SQL that each call borrows with acquire() and must hand back with
   * release() in a finally block, or the statement is not returned for reuse.
   */
  private final SharedSQLiteStatement deleteFirstElementOfHistoryStatement;

  private final SharedSQLiteStatement deleteSavedSearchStatement;

  private final SharedSQLiteStatement deleteStatement;

  /**
   * One converter instance shared by both bind methods and both read callables; the list-valued
   * columns rely on fromListInt and toListInt being inverse so a record survives a write and a
   * read intact.
   */
  private final Converter converter = new Converter();

  /**
   * Builds the adapters and shared statements against the given database; nothing is executed
   * here, only the SQL and binding logic are set up.
   */
  public SearchByCriteriaDAO_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<SearchByCriteriaParams>(__db) {
      @Override
      public String createQuery() {
        // The column order in this statement fixes the bind indexes: objectType is 1, idKey is 16,
        // and bind() below must keep exactly this order.
        return "INSERT OR IGNORE INTO `searchByCriteriaParams` (`objectType`,`medium`,`description`,`country`,`material`,`shape`,`signatureState`,`title`,`author`,`signaturePosition`,`markingText`,`markingLocation`,`countryCode`,`searchName`,`date`,`idKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchByCriteriaParams value) {
        // The seven list-valued criteria are flattened to one string each; when the converter
        // yields null the column is bound as SQL NULL instead of a string.
        final String _tmp = converter.fromListInt(value.getObjectType());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = converter.fromListInt(value.getMedium());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = converter.fromListInt(value.getDescription());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        final String _tmp_3 = converter.fromListInt(value.getCountry());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_3);
        }
        final String _tmp_4 = converter.fromListInt(value.getMaterial());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_4);
        }
        final String _tmp_5 = converter.fromListInt(value.getShape());
        if (_tmp_5 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_5);
        }
        final String _tmp_6 = converter.fromListInt(value.getSignatureState());
        if (_tmp_6 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_6);
        }
        // Plain text fields are bound as they are, with Java null mapped to SQL NULL, because
        // bindString cannot take a null value.
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAuthor());
        }
        // signaturePosition is a nullable Integer, so the null check must come first; unboxing a
        // null for bindLong would throw a NullPointerException.
        if (value.getSignaturePosition() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSignaturePosition());
        }
        if (value.getMarkingText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMarkingText());
        }
        if (value.getMarkingLocation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMarkingLocation());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCountryCode());
        }
        if (value.getSearchName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSearchName());
        }
        if (value.getDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDate());
        }
        // idKey is bound like the other nullable integers; when it is null the inserted row gets
        // NULL in this position.
        if (value.getIdKey() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getIdKey());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SearchByCriteriaParams>(__db) {
      @Override
      public String createQuery() {
        // Sets all sixteen columns, idKey included, and locates the row through the seventeenth
        // placeholder in the WHERE clause; OR ABORT makes a constraint violation fail the
        // statement.
        return "UPDATE OR ABORT `searchByCriteriaParams` SET `objectType` = ?,`medium` = ?,`description` = ?,`country` = ?,`material` = ?,`shape` = ?,`signatureState` = ?,`title` = ?,`author` = ?,`signaturePosition` = ?,`markingText` = ?,`markingLocation` = ?,`countryCode` = ?,`searchName` = ?,`date` = ?,`idKey` = ? WHERE `idKey` = ?";
      }

      // Binds parameters 1 to 16 exactly as the insertion adapter does, so the two bind methods
      // must be changed together whenever a column is added or reordered.
      @Override
      public void bind(SupportSQLiteStatement stmt, SearchByCriteriaParams value) {
        final String _tmp = converter.fromListInt(value.getObjectType());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1 = converter.fromListInt(value.getMedium());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2 = converter.fromListInt(value.getDescription());
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
        final String _tmp_3 = converter.fromListInt(value.getCountry());
        if (_tmp_3 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_3);
        }
        final String _tmp_4 = converter.fromListInt(value.getMaterial());
        if (_tmp_4 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_4);
        }
        final String _tmp_5 = converter.fromListInt(value.getShape());
        if (_tmp_5 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_5);
        }
        final String _tmp_6 = converter.fromListInt(value.getSignatureState());
        if (_tmp_6 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_6);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitle());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAuthor());
        }
        if (value.getSignaturePosition() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getSignaturePosition());
        }
        if (value.getMarkingText() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMarkingText());
        }
        if (value.getMarkingLocation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getMarkingLocation());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCountryCode());
        }
        if (value.getSearchName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSearchName());
        }
        if (value.getDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getDate());
        }
        if (value.getIdKey() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getIdKey());
        }
        // idKey is bound a second time as parameter 17 for the WHERE clause. If it is null, the
        // test idKey = NULL is never true in SQL, so no row is updated and updateSavedSearch
        // returns 0.
        if (value.getIdKey() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getIdKey());
        }
      }
    };
    this.deleteFirstElementOfHistoryStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most one history row: the subquery picks one idKey whose searchName is NULL.
        // With no ORDER BY the chosen row is whichever SQLite reads first, and when the history is
        // empty nothing is deleted.
        final String query = "delete from searchByCriteriaParams where idKey IN (SELECT idKey FROM searchByCriteriaParams where searchName is null LIMIT 1)";
        return query;
      }
    };
    this.deleteSavedSearchStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder receives the idKey of the saved search to delete; a key that
        // matches no row deletes nothing and raises no error.
        final String query = "DELETE FROM searchByCriteriaParams WHERE idKey = ?";
        return query;
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so this empties the whole table, history rows and saved searches
        // together.
        final String query = "delete from searchByCriteriaParams";
        return query;
      }
    };
  }

  @Override
  public void add(final SearchByCriteriaParams criteria) {
    // Fails fast when called while a suspending transaction is open on this database, before any
    // transaction of its own is started.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      insertionAdapter.insert(criteria);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public int updateSavedSearch(final SearchByCriteriaParams params) {
    this.db.assertNotSuspendingTransaction();
    int _total = 0;
    this.db.beginTransaction();
    try {
      _total += updateAdapter.handle(params);
      this.db.setTransactionSuccessful();
      // The count is returned from inside the try block, but the finally block still ends the
      // transaction first, committing it because success was already marked.
      return _total;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteFirstElementOfHistory() {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteFirstElementOfHistoryStatement.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      deleteFirstElementOfHistoryStatement.release(_stmt);
    }
  }

  @Override
  public void deleteSavedSearch(final int idSavedSearch) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteSavedSearchStatement.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction begins; the bound value remains on the shared
    // statement until it is released.
    _stmt.bindLong(_argIndex, idSavedSearch);
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      deleteSavedSearchStatement.release(_stmt);
    }
  }

  @Override
  public void delete() {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public int getNumberOfHistory() {
    final String _sql = "select COUNT(*) from searchByCriteriaParams where searchName is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields exactly one row, so the 0 fallback applies only if the cursor has
      // no first row at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the query object are both freed in the finally block, so they are released
      // even if reading the count throws.
      _statement.release();
    }
  }

  @Override
  public Single<List<SearchByCriteriaParams>> getHistory() {
    final String _sql = "select * from searchByCriteriaParams where searchName is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SearchByCriteriaParams>>() {
      @Override
      public List<SearchByCriteriaParams> call() throws Exception {
        // Reads without a cancellation signal and without copying into a new cursor; the cursor is
        // closed in the finally block whether mapping succeeds or throws.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are resolved by name once per query rather than once per row; a
          // missing column throws here before any row is mapped.
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
          final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "medium");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "material");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfSignatureState = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureState");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfSignaturePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "signaturePosition");
          final int _cursorIndexOfMarkingText = CursorUtil.getColumnIndexOrThrow(_cursor, "markingText");
          final int _cursorIndexOfMarkingLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "markingLocation");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfSearchName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchName");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idKey");
          // The list is sized to the row count up front; an empty result gives an empty list, not
          // null.
          final List<SearchByCriteriaParams> _result = new ArrayList<SearchByCriteriaParams>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchByCriteriaParams _item;
            _item = new SearchByCriteriaParams();
            final String _tmp;
            // Each column is tested with isNull before reading, so a SQL NULL becomes a Java null
            // and the converter receives null rather than a string.
            if (_cursor.isNull(_cursorIndexOfObjectType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfObjectType);
            }
            _item.setObjectType(converter.toListInt(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMedium)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMedium);
            }
            _item.setMedium(converter.toListInt(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(converter.toListInt(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(converter.toListInt(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMaterial)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMaterial);
            }
            _item.setMaterial(converter.toListInt(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfShape);
            }
            _item.setShape(converter.toListInt(_tmp_5));
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSignatureState)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSignatureState);
            }
            _item.setSignatureState(converter.toListInt(_tmp_6));
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfAuthor);
            }
            _item.setAuthor(_tmp_8);
            // signaturePosition is read as a nullable Integer; the isNull test keeps a stored NULL
            // distinct from 0, which a bare getInt would not guarantee.
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSignaturePosition)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfSignaturePosition);
            }
            _item.setSignaturePosition(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMarkingText)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMarkingText);
            }
            _item.setMarkingText(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfMarkingLocation)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfMarkingLocation);
            }
            _item.setMarkingLocation(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _item.setCountryCode(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfSearchName)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfSearchName);
            }
            // For history rows searchName is always NULL because of the WHERE clause, so every
            // item in this list gets a null searchName.
            _item.setSearchName(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfDate);
            }
            _item.setDate(_tmp_14);
            // idKey is read the same nullable way, so a row whose key is NULL yields an item with
            // a null key, which later update or delete calls by key cannot match.
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfIdKey)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfIdKey);
            }
            _item.setIdKey(_tmp_15);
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
  public Single<List<SearchByCriteriaParams>> getSavedSearch() {
    // Same mapping as getHistory, but this filter keeps only rows with a searchName, which is the
    // split that getNumberOfHistory and deleteFirstElementOfHistory depend on.
    final String _sql = "select * from searchByCriteriaParams where searchName is not null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SearchByCriteriaParams>>() {
      @Override
      public List<SearchByCriteriaParams> call() throws Exception {
        // Each subscription opens a new cursor over the saved rows and closes it in the finally
        // block below, so resubscribing repeats the query against current data.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column lookup happens before the loop, so a schema mismatch fails the Single with an
          // error even when the table holds no saved rows.
          final int _cursorIndexOfObjectType = CursorUtil.getColumnIndexOrThrow(_cursor, "objectType");
          final int _cursorIndexOfMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "medium");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "material");
          final int _cursorIndexOfShape = CursorUtil.getColumnIndexOrThrow(_cursor, "shape");
          final int _cursorIndexOfSignatureState = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureState");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfSignaturePosition = CursorUtil.getColumnIndexOrThrow(_cursor, "signaturePosition");
          final int _cursorIndexOfMarkingText = CursorUtil.getColumnIndexOrThrow(_cursor, "markingText");
          final int _cursorIndexOfMarkingLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "markingLocation");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfSearchName = CursorUtil.getColumnIndexOrThrow(_cursor, "searchName");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfIdKey = CursorUtil.getColumnIndexOrThrow(_cursor, "idKey");
          // When no saved search exists, the Single succeeds with an empty list rather than
          // failing.
          final List<SearchByCriteriaParams> _result = new ArrayList<SearchByCriteriaParams>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchByCriteriaParams _item;
            _item = new SearchByCriteriaParams();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfObjectType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfObjectType);
            }
            // The list-valued columns are rebuilt through the same converter used when writing, so
            // a saved search reads back with the lists it was stored with.
            _item.setObjectType(converter.toListInt(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMedium)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMedium);
            }
            _item.setMedium(converter.toListInt(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(converter.toListInt(_tmp_2));
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCountry)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCountry);
            }
            _item.setCountry(converter.toListInt(_tmp_3));
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMaterial)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMaterial);
            }
            _item.setMaterial(converter.toListInt(_tmp_4));
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfShape)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfShape);
            }
            _item.setShape(converter.toListInt(_tmp_5));
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfSignatureState)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfSignatureState);
            }
            _item.setSignatureState(converter.toListInt(_tmp_6));
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmp_7);
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfAuthor)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfAuthor);
            }
            _item.setAuthor(_tmp_8);
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSignaturePosition)) {
              _tmp_9 = null;
            } else {
              // A non-NULL signaturePosition is read with getInt, so a stored value wider than an
              // int would not come back unchanged.
              _tmp_9 = _cursor.getInt(_cursorIndexOfSignaturePosition);
            }
            _item.setSignaturePosition(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfMarkingText)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfMarkingText);
            }
            _item.setMarkingText(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfMarkingLocation)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfMarkingLocation);
            }
            _item.setMarkingLocation(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfCountryCode)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfCountryCode);
            }
            _item.setCountryCode(_tmp_12);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfSearchName)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfSearchName);
            }
            // Here searchName is never null, because the WHERE clause only returns rows where it
            // is set.
            _item.setSearchName(_tmp_13);
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfDate);
            }
            _item.setDate(_tmp_14);
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfIdKey)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfIdKey);
            }
            // The idKey read here is the value to pass to deleteSavedSearch, or to keep on the
            // record passed to updateSavedSearch, to address this same row later.
            _item.setIdKey(_tmp_15);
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

  /**
   * Returns an empty list, so the database needs no converter instances supplied from outside;
   * this class builds its own Converter at construction.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
