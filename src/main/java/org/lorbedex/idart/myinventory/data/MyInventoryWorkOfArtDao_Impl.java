/*
 * Reads and writes the user's own inventory of works of art through Room on SQLite: the work rows
 * themselves, the artwork tags attached to each work, and the image links joined to it. Each
 * insertion adapter compiles one INSERT and binds an entity's properties to its placeholders in
 * column order. The write methods wrap their statement in a transaction that commits only if no
 * exception escapes. insertMyInventoryWorkOfArt and editMyWOA run the parent class's own bodies
 * inside one such transaction. Every query takes a pooled statement, copies its cursor rows into
 * objects, and then closes the cursor and releases the statement in finally.
 */
package org.lorbedex.idart.myinventory.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lorbedex.idart.app.data.Converter;
import org.lorbedex.idart.search.domain.ArtworkTagType;

/**
 * Room DAO for my_inventory_work_of_art and its my_inventory_work_of_art_artwork_tag, link and
 * my_inventory_work_of_art_link rows. Every insert uses OR IGNORE.
 */
@SuppressWarnings("unchecked")
public final class MyInventoryWorkOfArtDao_Impl extends MyInventoryWorkOfArtDao {
  /**
   * All transactions and queries in this class run against this database.
   */
  private final RoomDatabase db;

  /**
   * Each adapter owns one compiled INSERT for its table and reuses it across calls; bind fills the
   * placeholders for each entity.
   */
  private final EntityInsertionAdapter<MyInventoryWorkOfArtEntity> workOfArtInsertionAdapter;

  private final EntityInsertionAdapter<MyInventoryWorkOfArtArtworkTagEntity> workOfArtArtworkTagInsertionAdapter;

  private final EntityInsertionAdapter<LinkEntity> linkInsertionAdapter;

  private final EntityInsertionAdapter<MyInventoryWorkOfArtLinkEntity> workOfArtLinkInsertionAdapter;

  /**
   * One compiled DELETE that deleteMyWOA borrows with acquire and gives back with release.
   */
  private final SharedSQLiteStatement deleteMyWOAStatement;

  /**
   * Turns ArtworkTagType and link type values into the strings stored in the tag and link tables.
   * It also gives tag types the string that the tag-id query filters by.
   */
  private final Converter converter = new Converter();

  /**
   * Only builds the adapters and the delete statement; no SQL runs until a method uses one of
   * them.
   */
  public MyInventoryWorkOfArtDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.workOfArtInsertionAdapter = new EntityInsertionAdapter<MyInventoryWorkOfArtEntity>(__db) {
      @Override
      public String createQuery() {
        // The twelve columns here line up with bind indexes 1 to 12 below; a column added or moved
        // must change both together.
        return "INSERT OR IGNORE INTO `my_inventory_work_of_art` (`id`,`title`,`artist`,`height`,`width`,`weight`,`depth`,`diameter`,`period`,`markingText`,`markingLocation`,`information`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every nullable property is either bound or bound as NULL, so a null property stores SQL
      // NULL in its column.
      @Override
      public void bind(SupportSQLiteStatement stmt, MyInventoryWorkOfArtEntity value) {
        // A null id lets SQLite assign the next one.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getArtist() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtist());
        }
        // Height, width, weight, depth and diameter are written with bindDouble and read back in
        // readWorkOfArt with getFloat, so they return at float precision.
        if (value.getHeight() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getHeight());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getWidth());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getWeight());
        }
        if (value.getDepth() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getDepth());
        }
        if (value.getDiameter() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getDiameter());
        }
        if (value.getPeriod() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPeriod());
        }
        if (value.getMarkingText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMarkingText());
        }
        if (value.getMarkingLocation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMarkingLocation());
        }
        if (value.getInformation() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getInformation());
        }
      }
    };
    // Writes one tag row linking a work to an artwork tag of a given type.
    this.workOfArtArtworkTagInsertionAdapter = new EntityInsertionAdapter<MyInventoryWorkOfArtArtworkTagEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `my_inventory_work_of_art_artwork_tag` (`id`,`myInventoryWorkOfArtId`,`artworkTagId`,`artworkTagType`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyInventoryWorkOfArtArtworkTagEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getMyInventoryWorkOfArtId());
        stmt.bindLong(3, value.getArtworkTagId());
        // The tag type is stored as the converter's string. getMyInventoryWorkOfArtArtworkTagIds
        // binds the same conversion, so a tag is found only under the type it was written with.
        stmt.bindString(4, converter.fromArtworkTagType(value.getArtworkTagType()));
      }
    };
    // Writes the link row itself; works are joined to it through my_inventory_work_of_art_link.
    this.linkInsertionAdapter = new EntityInsertionAdapter<LinkEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `link` (`id`,`url`,`thumbnailUrl`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // bindString throws IllegalArgumentException on null, so url and thumbnailUrl must both be
        // set.
        stmt.bindString(2, value.getUrl());
        stmt.bindString(3, value.getThumbnailUrl());
        stmt.bindString(4, converter.fromLinkType(value.getType()));
      }
    };
    // Joins a work to a link. Under OR IGNORE, a row that would break a table constraint is
    // skipped instead of throwing.
    this.workOfArtLinkInsertionAdapter = new EntityInsertionAdapter<MyInventoryWorkOfArtLinkEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `my_inventory_work_of_art_link` (`myInventoryWorkOfArtId`,`linkId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyInventoryWorkOfArtLinkEntity value) {
        stmt.bindLong(1, value.getMyInventoryWorkOfArtId());
        stmt.bindString(2, value.getLinkId());
      }
    };
    // Compiled once and shared; only the id parameter changes between calls.
    this.deleteMyWOAStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Tag and link join rows of the work go with it (ON DELETE CASCADE).
        final String query = "DELETE FROM my_inventory_work_of_art WHERE id=?";
        return query;
      }
    };
  }

  /**
   * If the insert throws, setTransactionSuccessful is skipped, and endTransaction rolls the
   * transaction back before the exception propagates.
   */
  @Override
  protected long insertMyInventoryWorkOfArtEntity(final MyInventoryWorkOfArtEntity myWOA) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // -1 when the row was ignored.
      final long _result = workOfArtInsertionAdapter.insertAndReturnId(myWOA);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Returns one row id per entity, in list order, with -1 for each ignored row; an empty list
   * gives an empty result.
   */
  @Override
  protected List<Long> insertMyInventoryWorkOfArtArtworkTagEntities(
      final List<MyInventoryWorkOfArtArtworkTagEntity> myInventoryWorkOfArtArtworkTag) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      final List<Long> _result = workOfArtArtworkTagInsertionAdapter.insertAndReturnIdsList(myInventoryWorkOfArtArtworkTag);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * A link row that is ignored gets -1 in its place in the list.
   */
  @Override
  protected List<Long> insertMyInventoryWorkOfArtLinks(final List<LinkEntity> links) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The ids come back in the order of the links given.
      final List<Long> _result = linkInsertionAdapter.insertAndReturnIdsList(links);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * The join table has no id column here, so each returned value is SQLite's rowid for the row, or
   * -1 if it was ignored.
   */
  @Override
  protected List<Long> insertMyInventoryWorkOfArtLinkEntities(
      final List<MyInventoryWorkOfArtLinkEntity> myInventoryWorkOfArtLinks) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      final List<Long> _result = workOfArtLinkInsertionAdapter.insertAndReturnIdsList(myInventoryWorkOfArtLinks);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Writes made inside the parent body join this transaction, so if that body throws, nothing it
   * wrote is committed.
   */
  @Override
  public long insertMyInventoryWorkOfArt(final MyInventoryWorkOfArt myInventoryWorkOfArt) {
    // @Transaction: the DAO's own body runs inside one transaction.
    this.db.beginTransaction();
    try {
      final long _result = MyInventoryWorkOfArtDao_Impl.super.insertMyInventoryWorkOfArt(myInventoryWorkOfArt);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * Runs the parent's edit body in one transaction, like insertMyInventoryWorkOfArt, and returns
   * whatever that body returns.
   */
  @Override
  public long editMyWOA(final MyInventoryWorkOfArt myInventoryWorkOfArt) {
    this.db.beginTransaction();
    try {
      final long _result = MyInventoryWorkOfArtDao_Impl.super.editMyWOA(myInventoryWorkOfArt);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  /**
   * An id with no row deletes nothing and raises no error.
   */
  @Override
  public void deleteMyWOA(final int idMyWOA) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteMyWOAStatement.acquire();
    // Bound before the transaction starts; the statement is held from acquire until its release in
    // finally.
    _stmt.bindLong(1, idMyWOA);
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      // Released after endTransaction so the statement can be acquired again on the next delete.
      deleteMyWOAStatement.release(_stmt);
    }
  }

  /**
   * There is no ORDER BY, so rows come in whatever order SQLite returns them; an empty table gives
   * an empty list.
   */
  @Override
  public List<MyInventoryWorkOfArtEntity> getAll() {
    final String _sql = "SELECT * from my_inventory_work_of_art";
    // A pooled query object with no arguments; release in finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    // false asks for the cursor without copying it, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Sized to the row count so the list does not grow while filling.
      final List<MyInventoryWorkOfArtEntity> _result = new ArrayList<MyInventoryWorkOfArtEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readWorkOfArt(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MyInventoryWorkOfArtEntity getWorkOfArtById(final int myInventoryWorkOfArtId) {
    final String _sql = "SELECT * from my_inventory_work_of_art WHERE my_inventory_work_of_art.id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, myInventoryWorkOfArtId);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // null when no work of art has this id.
      final MyInventoryWorkOfArtEntity _result;
      // Only the first row is read, even if more rows match.
      if (_cursor.moveToFirst()) {
        _result = readWorkOfArt(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns artworkTagId values in cursor order. No DISTINCT is applied, so repeated rows give
   * repeated ids.
   */
  @Override
  public List<Integer> getMyInventoryWorkOfArtArtworkTagIds(final int myInventoryWorkOfArtId,
      final ArtworkTagType type) {
    final String _sql = "SELECT artworkTagId from my_inventory_work_of_art_artwork_tag WHERE my_inventory_work_of_art_artwork_tag.myInventoryWorkOfArtId=? AND my_inventory_work_of_art_artwork_tag.artworkTagType=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, myInventoryWorkOfArtId);
    _statement.bindString(2, converter.fromArtworkTagType(type));
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // A NULL column becomes a null element rather than 0, so callers can tell the two apart.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The inner join keeps only join rows whose linkId matches a link row; any others are dropped
   * from the result.
   */
  @Override
  public List<ImageAndThumbnail> getImageAndThumbnailLinks(final int myInventoryWorkOfArtId) {
    final String _sql = "SELECT link.id, link.url AS imageUrl, link.thumbnailUrl FROM my_inventory_work_of_art_link INNER JOIN link ON link.id=my_inventory_work_of_art_link.linkId WHERE my_inventory_work_of_art_link.myInventoryWorkOfArtId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, myInventoryWorkOfArtId);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // The columns are known from the query: link.id (0) has no field, imageUrl is 1 and
      // thumbnailUrl is 2.
      final List<ImageAndThumbnail> _result = new ArrayList<ImageAndThumbnail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ImageAndThumbnail(_cursor.getString(1), _cursor.getString(2)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Reads the current row of a `SELECT *` on my_inventory_work_of_art, columns looked up by name. */
  private MyInventoryWorkOfArtEntity readWorkOfArt(final Cursor _cursor) {
    // Called once per row, so every column index is looked up again for each row.
    // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
    final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
    final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
    final int _cursorIndexOfDiameter = CursorUtil.getColumnIndexOrThrow(_cursor, "diameter");
    final int _cursorIndexOfPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "period");
    final int _cursorIndexOfMarkingText = CursorUtil.getColumnIndexOrThrow(_cursor, "markingText");
    final int _cursorIndexOfMarkingLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "markingLocation");
    final int _cursorIndexOfInformation = CursorUtil.getColumnIndexOrThrow(_cursor, "information");
    // Arguments go in the entity constructor's order, with each NULL column passed as null instead
    // of a default value.
    return new MyInventoryWorkOfArtEntity(
        _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId),
        _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle),
        _cursor.isNull(_cursorIndexOfArtist) ? null : _cursor.getString(_cursorIndexOfArtist),
        _cursor.isNull(_cursorIndexOfHeight) ? null : _cursor.getFloat(_cursorIndexOfHeight),
        _cursor.isNull(_cursorIndexOfWidth) ? null : _cursor.getFloat(_cursorIndexOfWidth),
        _cursor.isNull(_cursorIndexOfWeight) ? null : _cursor.getFloat(_cursorIndexOfWeight),
        _cursor.isNull(_cursorIndexOfDepth) ? null : _cursor.getFloat(_cursorIndexOfDepth),
        _cursor.isNull(_cursorIndexOfDiameter) ? null : _cursor.getFloat(_cursorIndexOfDiameter),
        _cursor.isNull(_cursorIndexOfPeriod) ? null : _cursor.getString(_cursorIndexOfPeriod),
        _cursor.isNull(_cursorIndexOfMarkingText) ? null : _cursor.getString(_cursorIndexOfMarkingText),
        _cursor.isNull(_cursorIndexOfMarkingLocation) ? null : _cursor.getString(_cursorIndexOfMarkingLocation),
        _cursor.isNull(_cursorIndexOfInformation) ? null : _cursor.getString(_cursorIndexOfInformation));
  }

  /**
   * No converter classes are reported for the database to supply; this DAO creates its own
   * Converter in a field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
