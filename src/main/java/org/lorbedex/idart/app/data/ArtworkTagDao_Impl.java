/*
 * Implements the abstract tag DAO over SQLite: two insertion adapters write tags and translations,
 * and hand-built queries read tags by type and code, by a list of ids or by a missing parent, or
 * count them. Both tables store the tag type as text produced by the one converter instance, so
 * each lookup binds the type first. The inserts and most reads run inside a transaction that is
 * marked successful only after the work finishes, while fetchTranslations and getRootOfType query
 * without one. Each query acquires a pooled RoomSQLiteQuery and releases it in a finally block,
 * closing the cursor first.
 */
package org.lorbedex.idart.app.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lorbedex.idart.app.data.entity.ArtworkTagEntity;
import org.lorbedex.idart.app.data.entity.TranslationEntity;
import org.lorbedex.idart.search.domain.ArtworkTagType;

/**
 * Room DAO for the artwork_tag and translation tables. Tag types are stored by enum name through
 * the converter.
 */
@SuppressWarnings("unchecked")
public final class ArtworkTagDao_Impl extends ArtworkTagDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<ArtworkTagEntity> artworkTagInsertionAdapter;

  private final EntityInsertionAdapter<TranslationEntity> translationInsertionAdapter;

  /**
   * Maps ArtworkTagType to and from its stored text for both tables; it is created here rather
   * than supplied by Room, and getRequiredConverters lists none.
   */
  private final Converter converter = new Converter();

  /**
   * Each adapter pairs an insert statement with a bind method that fills its placeholders from one
   * entity, in column order.
   */
  public ArtworkTagDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.artworkTagInsertionAdapter = new EntityInsertionAdapter<ArtworkTagEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE keeps an existing (id, type) row unchanged.
        return "INSERT OR IGNORE INTO `artwork_tag` (`id`,`type`,`parentId`,`labelId`,`familyCode`,`internationalCode`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArtworkTagEntity value) {
        // Placeholders are 1-based and follow the column list above: id, type, parentId, labelId,
        // familyCode, internationalCode.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, converter.fromArtworkTagType(value.getType()));
        // A root tag has no parent, so a null parentId is stored as SQL NULL, which is what
        // getRootOfType searches for.
        if (value.getParentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParentId());
        }
        stmt.bindLong(4, value.getLabelId());
        stmt.bindString(5, value.getFamilyCode());
        stmt.bindString(6, value.getInternationalCode());
      }
    };
    this.translationInsertionAdapter = new EntityInsertionAdapter<TranslationEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE here too: a translation that collides with an existing row's key is skipped
        // and its text is not updated.
        return "INSERT OR IGNORE INTO `translation` (`id`,`description`,`upDescription`,`artworkTagId`,`artworkTagType`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslationEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getDescription());
        stmt.bindString(3, value.getUpDescription());
        stmt.bindLong(4, value.getArtworkTagId());
        // The owning tag is identified by id plus type, matching how fetchTranslations filters.
        stmt.bindString(5, converter.fromArtworkTagType(value.getArtworkTagType()));
      }
    };
  }

  @Override
  public long insert(final ArtworkTagEntity artworkTagEntity) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // -1 when the row was ignored.
      final long _result = artworkTagInsertionAdapter.insertAndReturnId(artworkTagEntity);
      // Marked successful only after the insert returns; if the insert throws, endTransaction in
      // the finally block rolls it back.
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public long insert(final TranslationEntity translation) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      final long _result = translationInsertionAdapter.insertAndReturnId(translation);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  protected ArtworkTagEntity findByCodes(final ArtworkTagType artworkTagType,
      final String artworkTagCode) {
    // With LIMIT 1, if several rows share the type and code, the query does not define which one
    // is returned.
    final String _sql = "SELECT * FROM artwork_tag WHERE type = ? AND internationalCode = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, converter.fromArtworkTagType(artworkTagType));
    _statement.bindString(2, artworkTagCode);
    this.db.assertNotSuspendingTransaction();
    // @Transaction: the read runs inside its own transaction.
    this.db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final ArtworkTagEntity _result;
        // No match yields null rather than an exception.
        if (_cursor.moveToFirst()) {
          _result = readArtworkTag(_cursor);
        } else {
          _result = null;
        }
        this.db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor and statement are released before endTransaction ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  protected List<ArtworkTagEntity> findByIds(final ArtworkTagType artworkTagType,
      final List<Integer> artworkTagIds) {
    // One placeholder per id in the IN list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For ids [3, 7] the SQL ends in "id IN (?,?)" and the query holds 3 arguments: the type at
    // index 1, then 3 and 7 at indexes 2 and 3.
    _stringBuilder.append("SELECT * FROM artwork_tag WHERE type = ? AND id IN (");
    final int _inputSize = artworkTagIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize);
    _statement.bindString(1, converter.fromArtworkTagType(artworkTagType));
    int _argIndex = 2;
    for (Integer _item : artworkTagIds) {
      // A null id is bound as NULL, which matches no row in an IN list.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        // Rows come back in SQLite's order, not in the order of the id list, and an id given twice
        // still matches its row once.
        final List<ArtworkTagEntity> _result = new ArrayList<ArtworkTagEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(readArtworkTag(_cursor));
        }
        this.db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  protected List<TranslationEntity> fetchTranslations(final ArtworkTagType artworkTagType,
      final int artworkTagId) {
    final String _sql = "SELECT * FROM translation WHERE artworkTagType = ? AND artworkTagId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, converter.fromArtworkTagType(artworkTagType));
    _statement.bindLong(2, artworkTagId);
    this.db.assertNotSuspendingTransaction();
    // This read runs without a transaction, unlike findByCodes, findByIds and the count.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, so the mapping does not
      // depend on column order in the table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfUpDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "upDescription");
      final int _cursorIndexOfArtworkTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "artworkTagId");
      final int _cursorIndexOfArtworkTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "artworkTagType");
      final List<TranslationEntity> _result = new ArrayList<TranslationEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new TranslationEntity(_cursor.getInt(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfDescription),
            _cursor.getString(_cursorIndexOfUpDescription),
            _cursor.getInt(_cursorIndexOfArtworkTagId),
            converter.toArtworkTagType(_cursor.getString(_cursorIndexOfArtworkTagType))));
      }
      // Empty list when the tag has no translations.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int fetchArtworkTagsCount() {
    // COUNT(*) always yields one row; the 0 fallback covers only a cursor with none.
    final String _sql = "SELECT COUNT(*) FROM artwork_tag";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final int _result;
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        this.db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  protected List<ArtworkTagEntity> getRootOfType(final ArtworkTagType artworkTagType) {
    // LIMIT 1 means at most one root per type comes back; the list is empty when that type has
    // none.
    final String _sql = "SELECT * FROM artwork_tag WHERE type = ? AND parentId IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, converter.fromArtworkTagType(artworkTagType));
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<ArtworkTagEntity> _result = new ArrayList<ArtworkTagEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readArtworkTag(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Reads the current row of a `SELECT *` on artwork_tag, columns looked up by name. */
  private ArtworkTagEntity readArtworkTag(final Cursor _cursor) {
    // Column indexes are looked up again for every row read.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
    final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
    final int _cursorIndexOfFamilyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "familyCode");
    final int _cursorIndexOfInternationalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "internationalCode");
    final Integer _tmpParentId;
    // Reading NULL with getInt would give 0, so this check keeps a root tag distinct from a tag
    // whose parent id is 0.
    if (_cursor.isNull(_cursorIndexOfParentId)) {
      _tmpParentId = null;
    } else {
      _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
    }
    return new ArtworkTagEntity(_cursor.getInt(_cursorIndexOfId),
        converter.toArtworkTagType(_cursor.getString(_cursorIndexOfType)), _tmpParentId,
        _cursor.getInt(_cursorIndexOfLabelId), _cursor.getString(_cursorIndexOfFamilyCode),
        _cursor.getString(_cursorIndexOfInternationalCode));
  }

  public static List<Class<?>> getRequiredConverters() {
    // Empty, because the converter is built by this class itself.
    return Collections.emptyList();
  }
}
