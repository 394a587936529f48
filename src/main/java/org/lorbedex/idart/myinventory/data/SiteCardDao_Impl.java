/*
 * Stores and reads site cards through Room. Each protected insert binds entities to a compiled
 * INSERT OR ABORT statement inside its own transaction and returns the new row ids. insertSiteCard
 * and editSiteCard run the inherited DAO bodies inside one transaction, so nested transactions
 * opened by writes in those bodies join it, and an exception escaping the body rolls all of them
 * back. Each read binds a pooled RoomSQLiteQuery, walks a cursor, then closes the cursor and
 * releases the query in finally, even when mapping throws; getSiteCardById and getAll share
 * readSiteCard to turn a site_card row into a SiteCardEntity. The one Converter instance handles
 * dates, tag types and link types for binding, and dates again when rows are read back.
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
import java.util.Date;
import java.util.List;

import org.lorbedex.idart.app.data.Converter;
import org.lorbedex.idart.search.domain.ArtworkTagType;

/**
 * Room DAO for site_card and its site_card_artwork_tag, link and site_card_link rows. The card's
 * coordinate is stored in the latitude and longitude columns, dates as epoch milliseconds.
 */
@SuppressWarnings("unchecked")
public final class SiteCardDao_Impl extends SiteCardDao {
  /**
   * All statements and transactions go through this database; the adapters and the shared delete
   * statement below are compiled against it.
   */
  private final RoomDatabase db;

  /**
   * Compiled once and reused for every card; its bind fills the ten placeholders in the column
   * order of the INSERT text.
   */
  private final EntityInsertionAdapter<SiteCardEntity> siteCardInsertionAdapter;

  private final EntityInsertionAdapter<SiteCardArtworkTagEntity> siteCardArtworkTagInsertionAdapter;

  /**
   * Its returned ids are link.id values, the kind a site_card_link row's linkId refers to.
   */
  private final EntityInsertionAdapter<LinkEntity> linkInsertionAdapter;

  private final EntityInsertionAdapter<SiteCardLinkEntity> siteCardLinkInsertionAdapter;

  /**
   * A pooled DELETE: deleteSiteCard acquires the compiled statement and must release it afterwards
   * so later calls can reuse it.
   */
  private final SharedSQLiteStatement deleteSiteCardStatement;

  /**
   * Converts Date, ArtworkTagType and link type values into column values for insert and query
   * binds, and turns column longs back into Date in readSiteCard.
   */
  private final Converter converter = new Converter();

  public SiteCardDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.siteCardInsertionAdapter = new EntityInsertionAdapter<SiteCardEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT: a constraint clash, such as a given id that already exists, makes the
        // insert throw instead of replacing the row.
        return "INSERT OR ABORT INTO `site_card` (`id`,`name`,`location`,`observation_date`,`event_date`,`cause`,`observations`,`additional_info`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiteCardEntity value) {
        // A null id lets SQLite assign the next one.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // bindString does not accept null, so a card's name has to be set; the other text columns
        // here are guarded.
        stmt.bindString(2, value.getName());
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        // Dates are bound as the Long the converter returns; readSiteCard turns them back with
        // toDate.
        final Long _tmp = converter.fromDate(value.getObservationDate());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1 = converter.fromDate(value.getEventDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        if (value.getCause() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCause());
        }
        if (value.getObservations() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getObservations());
        }
        if (value.getAdditionalInfo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdditionalInfo());
        }
        // The embedded coordinate: no coordinate leaves both columns NULL.
        final Location _tmpCoordinate = value.getCoordinate();
        if (_tmpCoordinate == null) {
          stmt.bindNull(9);
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(9, _tmpCoordinate.getLatitude());
          stmt.bindDouble(10, _tmpCoordinate.getLongitude());
        }
      }
    };
    this.siteCardArtworkTagInsertionAdapter = new EntityInsertionAdapter<SiteCardArtworkTagEntity>(__db) {
      @Override
      public String createQuery() {
        // The tag type goes into artworkTagType as the converter's string, the same form
        // getSiteCardArtworkTagIds binds when filtering.
        return "INSERT OR ABORT INTO `site_card_artwork_tag` (`id`,`siteCardId`,`artworkTagId`,`artworkTagType`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiteCardArtworkTagEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // Unlike id, the card and tag ids are bound without a null check, so each row must carry
        // both before it is inserted.
        stmt.bindLong(2, value.getSiteCardId());
        stmt.bindLong(3, value.getArtworkTagId());
        stmt.bindString(4, converter.fromArtworkTagType(value.getArtworkTagType()));
      }
    };
    this.linkInsertionAdapter = new EntityInsertionAdapter<LinkEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `link` (`id`,`url`,`thumbnailUrl`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // url, thumbnailUrl and type are bound unguarded and so must all be set;
        // getImageAndThumbnailLinks reads url back under the alias imageUrl.
        stmt.bindString(2, value.getUrl());
        stmt.bindString(3, value.getThumbnailUrl());
        stmt.bindString(4, converter.fromLinkType(value.getType()));
      }
    };
    this.siteCardLinkInsertionAdapter = new EntityInsertionAdapter<SiteCardLinkEntity>(__db) {
      @Override
      public String createQuery() {
        // The join row has no id of its own: it pairs one site card with one link row.
        return "INSERT OR ABORT INTO `site_card_link` (`siteCardId`,`linkId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiteCardLinkEntity value) {
        stmt.bindLong(1, value.getSiteCardId());
        stmt.bindLong(2, value.getLinkId());
      }
    };
    this.deleteSiteCardStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The card's site_card_artwork_tag and site_card_link rows go with it (ON DELETE CASCADE).
        final String query = "DELETE FROM site_card WHERE id = ?";
        return query;
      }
    };
  }

  @Override
  protected long insertSiteCardEntity(final SiteCardEntity siteCard) {
    // Throws if a coroutine Room transaction is active, since this blocking transaction must not
    // be mixed with it.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // Returns the rowid of the new row; with a null id that is the key SQLite picked, so the
      // caller learns the card's key here.
      final long _result = siteCardInsertionAdapter.insertAndReturnId(siteCard);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction commits only when setTransactionSuccessful ran first; if the insert throws,
      // the row is rolled back and the exception goes on to the caller.
      this.db.endTransaction();
    }
  }

  @Override
  protected List<Long> insertSiteCardArtworkTagEntities(
      final List<SiteCardArtworkTagEntity> siteCardArtworkTags) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // If any row of the list fails, the exception skips setTransactionSuccessful and none of the
      // list's rows are kept; an empty list inserts nothing and returns an empty list.
      final List<Long> _result = siteCardArtworkTagInsertionAdapter.insertAndReturnIdsList(siteCardArtworkTags);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  protected List<Long> insertSiteCardLinks(final List<LinkEntity> links) {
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

  @Override
  protected List<Long> insertSiteCardLinkEntities(final List<SiteCardLinkEntity> siteCardLinks) {
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      final List<Long> _result = siteCardLinkInsertionAdapter.insertAndReturnIdsList(siteCardLinks);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public long insertSiteCard(final SiteCard siteCard) {
    // @Transaction: the DAO's own body runs inside one transaction.
    this.db.beginTransaction();
    try {
      // The inherited body runs with this transaction open; nested beginTransaction calls made
      // during it join this one, so everything the body writes is committed together, or rolled
      // back together when an exception escapes.
      final long _result = SiteCardDao_Impl.super.insertSiteCard(siteCard);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public long editSiteCard(final SiteCard siteCard) {
    this.db.beginTransaction();
    try {
      // Same wrapping as insertSiteCard: the inherited edit body's writes share one transaction,
      // and its result is passed through unchanged.
      final long _result = SiteCardDao_Impl.super.editSiteCard(siteCard);
      this.db.setTransactionSuccessful();
      return _result;
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void deleteSiteCard(final int siteCardId) {
    this.db.assertNotSuspendingTransaction();
    // The id is bound before the transaction opens; the finally block both ends the transaction
    // and returns the statement to the pool, even if the delete throws.
    final SupportSQLiteStatement _stmt = deleteSiteCardStatement.acquire();
    _stmt.bindLong(1, siteCardId);
    this.db.beginTransaction();
    try {
      // The affected-row count is not used: an id with no card deletes nothing and raises no
      // error.
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      deleteSiteCardStatement.release(_stmt);
    }
  }

  @Override
  public SiteCardEntity getSiteCardById(final int siteCardId) {
    final String _sql = "SELECT * FROM site_card WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, siteCardId);
    this.db.assertNotSuspendingTransaction();
    // maybeCopy is false, so rows are read from the live cursor, which is why it is closed only
    // after mapping, in finally.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // null when no card has this id.
      final SiteCardEntity _result;
      // Only the first matching row is mapped; any further rows are left unread.
      if (_cursor.moveToFirst()) {
        _result = readSiteCard(_cursor);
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
  public List<SiteCardEntity> getAll() {
    final String _sql = "SELECT * FROM site_card";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Sized from getCount; an empty table gives an empty list, not null.
      final List<SiteCardEntity> _result = new ArrayList<SiteCardEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(readSiteCard(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Integer> getSiteCardArtworkTagIds(final int siteCardId, final ArtworkTagType type) {
    // Both conditions must hold: for IMPACT and card 3 it returns the artworkTagId of each
    // site_card_artwork_tag row with siteCardId 3 whose artworkTagType holds the converter's
    // string for IMPACT.
    final String _sql = "SELECT artworkTagId FROM site_card_artwork_tag WHERE artworkTagType = ? AND siteCardId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, converter.fromArtworkTagType(type));
    _statement.bindLong(2, siteCardId);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // Checked first because getInt cannot report NULL; such a row adds a null element to the
        // list.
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

  @Override
  public List<ImageAndThumbnail> getImageAndThumbnailLinks(final int siteCardId) {
    // The inner join keeps only link rows that a site_card_link row of this card points at; each
    // match gives one (url, thumbnailUrl) pair, and a card without links gives an empty list.
    final String _sql = "\n"
            + "        SELECT link.url AS imageUrl, link.thumbnailUrl FROM site_card_link \n"
            + "        INNER JOIN link ON link.id = site_card_link.linkId\n"
            + "        WHERE site_card_link.siteCardId = ?\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, siteCardId);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // The columns are known from the query: imageUrl is 0, thumbnailUrl is 1.
      final List<ImageAndThumbnail> _result = new ArrayList<ImageAndThumbnail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new ImageAndThumbnail(_cursor.getString(0), _cursor.getString(1)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /** Reads the current row of a `SELECT *` on site_card, columns looked up by name. */
  private SiteCardEntity readSiteCard(final Cursor _cursor) {
    // getColumnIndexOrThrow throws if a column is missing, so the cursor must come from a query
    // selecting all ten site_card columns, as the SELECT * queries here do.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
    final int _cursorIndexOfObservationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "observation_date");
    final int _cursorIndexOfEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "event_date");
    final int _cursorIndexOfCause = CursorUtil.getColumnIndexOrThrow(_cursor, "cause");
    final int _cursorIndexOfObservations = CursorUtil.getColumnIndexOrThrow(_cursor, "observations");
    final int _cursorIndexOfAdditionalInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "additional_info");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
    // Nullable columns are tested with isNull first so NULL becomes null instead of a typed
    // getter's default.
    final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
    final String _tmpLocation = _cursor.isNull(_cursorIndexOfLocation) ? null : _cursor.getString(_cursorIndexOfLocation);
    final Date _tmpObservationDate = converter.toDate(_cursor.isNull(_cursorIndexOfObservationDate) ? null : _cursor.getLong(_cursorIndexOfObservationDate));
    // observation_date is required: a NULL column, or a value the converter maps to null, aborts
    // the read, while event_date below may stay null.
    if (_tmpObservationDate == null) {
      throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
    }
    final Date _tmpEventDate = converter.toDate(_cursor.isNull(_cursorIndexOfEventDate) ? null : _cursor.getLong(_cursorIndexOfEventDate));
    final String _tmpCause = _cursor.isNull(_cursorIndexOfCause) ? null : _cursor.getString(_cursorIndexOfCause);
    final String _tmpObservations = _cursor.isNull(_cursorIndexOfObservations) ? null : _cursor.getString(_cursorIndexOfObservations);
    final String _tmpAdditionalInfo = _cursor.isNull(_cursorIndexOfAdditionalInfo) ? null : _cursor.getString(_cursorIndexOfAdditionalInfo);
    // The embedded coordinate is null only when both of its columns are NULL.
    final Location _tmpCoordinate;
    if (!(_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude))) {
      _tmpCoordinate = new Location(_cursor.getFloat(_cursorIndexOfLatitude), _cursor.getFloat(_cursorIndexOfLongitude));
    } else {
      _tmpCoordinate = null;
    }
    // The constructor takes the coordinate fourth, after location, unlike the column order used by
    // the insert.
    return new SiteCardEntity(_tmpId, _cursor.getString(_cursorIndexOfName), _tmpLocation,
        _tmpCoordinate, _tmpObservationDate, _tmpEventDate, _tmpCause, _tmpObservations,
        _tmpAdditionalInfo);
  }

  /**
   * Room asks the DAO for converter classes that must be supplied to the database; the list is
   * empty, so none has to be supplied for this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
