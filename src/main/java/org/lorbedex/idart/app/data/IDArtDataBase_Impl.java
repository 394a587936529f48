/*
 * Defines the concrete Room database behind IDArtDataBase. It creates ten tables with their keys,
 * foreign keys and indices, checks an existing file against the same expected schema, and hands
 * out one lazily built instance per DAO. createOpenHelper connects a RoomOpenHelper delegate to
 * the configured SQLite open-helper factory. Room then calls createAllTables and onCreate for a
 * new file, the migration hooks or dropAllTables when the version changes, onValidateSchema to
 * compare, and onOpen for each opened connection. The same ten table names appear in creation,
 * dropping, validation, invalidation tracking and clearing, so any table change has to be made in
 * all of those places.
 */
package org.lorbedex.idart.app.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArtDao;
import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArtDao_Impl;
import org.lorbedex.idart.myinventory.data.SiteCardDao;
import org.lorbedex.idart.myinventory.data.SiteCardDao_Impl;

/**
 * The four DAO fields are volatile so that the double-checked getters at the end can publish a
 * fully built instance to other threads without taking the lock on every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IDArtDataBase_Impl extends IDArtDataBase {
  // Stays null until searchByCriteriaParamsDAO is first called; that single instance is then
  // returned for the life of the database object.
  private volatile SearchByCriteriaDAO _searchByCriteriaDAO;

  // Stays null until artworkTagDao first runs; it is shared by every caller after that.
  private volatile ArtworkTagDao _artworkTagDao;

  // Stays null until siteCardDao first runs; it is shared by every caller after that.
  private volatile SiteCardDao _siteCardDao;

  // Stays null until myInventoryWorkOfArtDao first runs; it is shared by every caller after that.
  private volatile MyInventoryWorkOfArtDao _myInventoryWorkOfArtDao;

  // Room calls this during database initialisation, passing the builder's configuration, which
  // carries the context, file name and helper factory. The result is the helper Room opens
  // connections through, and the anonymous delegate inside it holds every schema operation.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration configuration) {
    // The 7 is the schema version. RoomOpenHelper compares it with the file's stored version to
    // choose between creating, migrating or simply opening. The two strings passed after the
    // delegate are the expected schema hashes; the first one must equal the value written into
    // room_master_table below, or opening reports a schema mismatch.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs only when the file has no schema yet. Every statement uses IF NOT EXISTS, so a partly
      // created file does not fail on tables that already exist.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // None of these columns is NOT NULL, so any search field may be absent. Because idKey is
        // AUTOINCREMENT, SQLite never hands a deleted key out again.
        db.execSQL("CREATE TABLE IF NOT EXISTS `searchByCriteriaParams` (`objectType` TEXT, `medium` TEXT, `description` TEXT, `country` TEXT, `material` TEXT, `shape` TEXT, `signatureState` TEXT, `title` TEXT, `author` TEXT, `signaturePosition` INTEGER, `markingText` TEXT, `markingLocation` TEXT, `countryCode` TEXT, `searchName` TEXT, `date` TEXT, `idKey` INTEGER PRIMARY KEY AUTOINCREMENT)");
        // The primary key covers both id and type, so the same numeric id can exist once per type.
        // For that reason, every table that refers to a tag stores both artworkTagId and
        // artworkTagType.
        db.execSQL("CREATE TABLE IF NOT EXISTS `artwork_tag` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `parentId` INTEGER, `labelId` INTEGER NOT NULL, `familyCode` TEXT NOT NULL, `internationalCode` TEXT NOT NULL, PRIMARY KEY(`id`, `type`))");
        // Each translation is keyed by its own id together with its tag's two-column key. ON
        // DELETE CASCADE removes a tag's translations when the tag is deleted, but only on
        // connections where onOpen has turned foreign keys on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `translation` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `upDescription` TEXT NOT NULL, `artworkTagId` INTEGER NOT NULL, `artworkTagType` TEXT NOT NULL, PRIMARY KEY(`id`, `artworkTagId`, `artworkTagType`), FOREIGN KEY(`artworkTagId`, `artworkTagType`) REFERENCES `artwork_tag`(`id`, `type`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indexes the foreign-key columns so that cascades and lookups by tag don't scan all of
        // translation.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_translation_artworkTagId_artworkTagType` ON `translation` (`artworkTagId`, `artworkTagType`)");
        // url, thumbnailUrl and type are required; only id is filled by SQLite.
        db.execSQL("CREATE TABLE IF NOT EXISTS `link` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `url` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `type` TEXT NOT NULL)");
        // Dates are stored as INTEGER. observation_date is required and event_date may be null.
        // latitude and longitude are REAL and nullable, so a card can exist without a position.
        db.execSQL("CREATE TABLE IF NOT EXISTS `site_card` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT NOT NULL, `location` TEXT, `observation_date` INTEGER NOT NULL, `event_date` INTEGER, `cause` TEXT, `observations` TEXT, `additional_info` TEXT, `latitude` REAL, `longitude` REAL)");
        // Links site cards to tags through its own surrogate id. No constraint here makes a (card,
        // tag) pair unique, so the same pair can be stored more than once. Deleting either the
        // card or the tag cascades to these rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `site_card_artwork_tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `siteCardId` INTEGER NOT NULL, `artworkTagId` INTEGER NOT NULL, `artworkTagType` TEXT NOT NULL, FOREIGN KEY(`siteCardId`) REFERENCES `site_card`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`artworkTagId`, `artworkTagType`) REFERENCES `artwork_tag`(`id`, `type`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // One index per foreign key, so that cascades from site_card and from artwork_tag can find
        // their rows without a full scan.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_site_card_artwork_tag_siteCardId` ON `site_card_artwork_tag` (`siteCardId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_site_card_artwork_tag_artworkTagId_artworkTagType` ON `site_card_artwork_tag` (`artworkTagId`, `artworkTagType`)");
        // The composite primary key lets a card and link pair appear only once. Deleting the card
        // or the link removes the pairing row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `site_card_link` (`siteCardId` INTEGER NOT NULL, `linkId` INTEGER NOT NULL, PRIMARY KEY(`siteCardId`, `linkId`), FOREIGN KEY(`siteCardId`) REFERENCES `site_card`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`linkId`) REFERENCES `link`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The primary key already begins with siteCardId, but this separate index is still part of
        // the expected schema that onValidateSchema checks.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_site_card_link_siteCardId` ON `site_card_link` (`siteCardId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_site_card_link_linkId` ON `site_card_link` (`linkId`)");
        // Every column except id is nullable, so an inventory item can be saved with only some of
        // its details. The dimensions and weight are REAL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_inventory_work_of_art` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `artist` TEXT, `height` REAL, `width` REAL, `weight` REAL, `depth` REAL, `diameter` REAL, `period` TEXT, `markingText` TEXT, `markingLocation` TEXT, `information` TEXT)");
        // A join between inventory items and links, keyed by the pair. linkId is declared TEXT
        // here, and the validation block for this table expects that same type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_inventory_work_of_art_link` (`myInventoryWorkOfArtId` INTEGER NOT NULL, `linkId` TEXT NOT NULL, PRIMARY KEY(`myInventoryWorkOfArtId`, `linkId`), FOREIGN KEY(`myInventoryWorkOfArtId`) REFERENCES `my_inventory_work_of_art`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`linkId`) REFERENCES `link`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Indices on both join columns; onValidateSchema expects both of them by name.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_my_inventory_work_of_art_link_myInventoryWorkOfArtId` ON `my_inventory_work_of_art_link` (`myInventoryWorkOfArtId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_my_inventory_work_of_art_link_linkId` ON `my_inventory_work_of_art_link` (`linkId`)");
        // Has the same shape as site_card_artwork_tag: a surrogate id, a non-unique (item, tag)
        // pairing, and cascades from both parents.
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_inventory_work_of_art_artwork_tag` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `myInventoryWorkOfArtId` INTEGER NOT NULL, `artworkTagId` INTEGER NOT NULL, `artworkTagType` TEXT NOT NULL, FOREIGN KEY(`myInventoryWorkOfArtId`) REFERENCES `my_inventory_work_of_art`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`artworkTagId`, `artworkTagType`) REFERENCES `artwork_tag`(`id`, `type`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_my_inventory_work_of_art_artwork_tag_myInventoryWorkOfArtId` ON `my_inventory_work_of_art_artwork_tag` (`myInventoryWorkOfArtId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_my_inventory_work_of_art_artwork_tag_artworkTagId_artworkTagType` ON `my_inventory_work_of_art_artwork_tag` (`artworkTagId`, `artworkTagType`)");
        // Room's bookkeeping table. It holds a single row whose hash RoomOpenHelper reads on each
        // open to find a schema that changed without a version change.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '34936302eaa067b525eb77b35a8c3c70')");
      }

      // Used when Room discards the schema instead of migrating it. All ten user tables are
      // dropped, but room_master_table is not touched here.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `searchByCriteriaParams`");
        db.execSQL("DROP TABLE IF EXISTS `artwork_tag`");
        db.execSQL("DROP TABLE IF EXISTS `translation`");
        db.execSQL("DROP TABLE IF EXISTS `link`");
        db.execSQL("DROP TABLE IF EXISTS `site_card`");
        db.execSQL("DROP TABLE IF EXISTS `site_card_artwork_tag`");
        db.execSQL("DROP TABLE IF EXISTS `site_card_link`");
        db.execSQL("DROP TABLE IF EXISTS `my_inventory_work_of_art`");
        db.execSQL("DROP TABLE IF EXISTS `my_inventory_work_of_art_link`");
        db.execSQL("DROP TABLE IF EXISTS `my_inventory_work_of_art_artwork_tag`");
        // mCallbacks belongs to RoomDatabase and holds the builder's registered callbacks; it may
        // be null, hence the guard. Each callback is told that the data was thrown away.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables for a new file, and only forwards the event to the registered
      // callbacks in the order they were added.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs for every opened connection, after any creation, migration or validation. mDatabase
      // is set first so that the tracker setup and the callbacks work with this connection.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares change tracking on this connection so that InvalidationTracker can tell
        // observers which of the listed tables were written.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes Room's full-text-search sync triggers before migrations alter tables. None of the
      // tables created here is a full-text table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // No work is needed after a migration; validation happens separately in onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected description of each table and compares it with what TableInfo.read
      // finds in the file. The first table that differs returns a failed result naming the table
      // and its entity class, with both descriptions, and the tables after it are not checked.
      // Each expectation has to match the CREATE statements exactly, column by column.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column takes the name, type affinity, NOT NULL flag, position in the primary key (0
        // when outside it, otherwise counted from 1), default value and origin. The map's capacity
        // of 16 matches this table's column count.
        final HashMap<String, TableInfo.Column> _columnsSearchByCriteriaParams = new HashMap<String, TableInfo.Column>(16);
        _columnsSearchByCriteriaParams.put("objectType", new TableInfo.Column("objectType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchByCriteriaParams.put("medium", new TableInfo.Column("medium", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchByCriteriaParams.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchByCriteriaParams.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchByCriteriaParams.put("material", new TableInfo.Column("material", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchByCriteriaParams.put("shape", new TableInfo.Column("shape", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchByCriteriaParams.put("signatureState", new TableInfo.Column("signatureState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchByCriteriaParams.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchByCriteriaParams.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchByCriteriaParams.put("signaturePosition", new TableInfo.Column("signaturePosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchByCriteriaParams.put("markingText", new TableInfo.Column("markingText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchByCriteriaParams.put("markingLocation", new TableInfo.Column("markingLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchByCriteriaParams.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchByCriteriaParams.put("searchName", new TableInfo.Column("searchName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchByCriteriaParams.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // idKey is primary-key position 1 but is not marked NOT NULL, which matches its CREATE
        // definition. Changing only one of the two would make equals fail on open.
        _columnsSearchByCriteriaParams.put("idKey", new TableInfo.Column("idKey", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchByCriteriaParams = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchByCriteriaParams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchByCriteriaParams = new TableInfo("searchByCriteriaParams", _columnsSearchByCriteriaParams, _foreignKeysSearchByCriteriaParams, _indicesSearchByCriteriaParams);
        final TableInfo _existingSearchByCriteriaParams = TableInfo.read(db, "searchByCriteriaParams");
        if (!_infoSearchByCriteriaParams.equals(_existingSearchByCriteriaParams)) {
          // The message carries the table name, the entity class, and both descriptions, so a
          // mismatch can be traced to one entity.
          return new RoomOpenHelper.ValidationResult(false, "searchByCriteriaParams(org.lorbedex.idart.search.domain.SearchByCriteriaParams).\n"
                  + " Expected:\n" + _infoSearchByCriteriaParams + "\n"
                  + " Found:\n" + _existingSearchByCriteriaParams);
        }
        final HashMap<String, TableInfo.Column> _columnsArtworkTag = new HashMap<String, TableInfo.Column>(6);
        // The key positions 1 for id and 2 for type record the order of PRIMARY KEY(id, type);
        // swapping them would make validation fail.
        _columnsArtworkTag.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworkTag.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworkTag.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworkTag.put("labelId", new TableInfo.Column("labelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworkTag.put("familyCode", new TableInfo.Column("familyCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsArtworkTag.put("internationalCode", new TableInfo.Column("internationalCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysArtworkTag = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesArtworkTag = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoArtworkTag = new TableInfo("artwork_tag", _columnsArtworkTag, _foreignKeysArtworkTag, _indicesArtworkTag);
        final TableInfo _existingArtworkTag = TableInfo.read(db, "artwork_tag");
        if (!_infoArtworkTag.equals(_existingArtworkTag)) {
          return new RoomOpenHelper.ValidationResult(false, "artwork_tag(org.lorbedex.idart.app.data.entity.ArtworkTagEntity).\n"
                  + " Expected:\n" + _infoArtworkTag + "\n"
                  + " Found:\n" + _existingArtworkTag);
        }
        // The primary key positions are id as 1, artworkTagId as 2 and artworkTagType as 3,
        // following the order in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsTranslation = new HashMap<String, TableInfo.Column>(5);
        _columnsTranslation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("upDescription", new TableInfo.Column("upDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("artworkTagId", new TableInfo.Column("artworkTagId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTranslation.put("artworkTagType", new TableInfo.Column("artworkTagType", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTranslation = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the parent table, the on-delete action, the on-update action, the child
        // columns, and the parent columns paired in the same order. Here artworkTagId matches id
        // and artworkTagType matches type.
        _foreignKeysTranslation.add(new TableInfo.ForeignKey("artwork_tag", "CASCADE", "NO ACTION", Arrays.asList("artworkTagId", "artworkTagType"), Arrays.asList("id", "type")));
        final HashSet<TableInfo.Index> _indicesTranslation = new HashSet<TableInfo.Index>(1);
        // Index takes the name, a unique flag (false here), the columns, and one sort order per
        // column.
        _indicesTranslation.add(new TableInfo.Index("index_translation_artworkTagId_artworkTagType", false, Arrays.asList("artworkTagId", "artworkTagType"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoTranslation = new TableInfo("translation", _columnsTranslation, _foreignKeysTranslation, _indicesTranslation);
        final TableInfo _existingTranslation = TableInfo.read(db, "translation");
        if (!_infoTranslation.equals(_existingTranslation)) {
          return new RoomOpenHelper.ValidationResult(false, "translation(org.lorbedex.idart.app.data.entity.TranslationEntity).\n"
                  + " Expected:\n" + _infoTranslation + "\n"
                  + " Found:\n" + _existingTranslation);
        }
        // id is the only primary-key column and is not marked NOT NULL, as in its AUTOINCREMENT
        // definition.
        final HashMap<String, TableInfo.Column> _columnsLink = new HashMap<String, TableInfo.Column>(4);
        _columnsLink.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLink.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLink.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLink.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLink = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLink = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLink = new TableInfo("link", _columnsLink, _foreignKeysLink, _indicesLink);
        final TableInfo _existingLink = TableInfo.read(db, "link");
        if (!_infoLink.equals(_existingLink)) {
          return new RoomOpenHelper.ValidationResult(false, "link(org.lorbedex.idart.myinventory.data.LinkEntity).\n"
                  + " Expected:\n" + _infoLink + "\n"
                  + " Found:\n" + _existingLink);
        }
        // Ten columns; only id, name and observation_date differ from the nullable default, with
        // id as primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsSiteCard = new HashMap<String, TableInfo.Column>(10);
        _columnsSiteCard.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteCard.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteCard.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteCard.put("observation_date", new TableInfo.Column("observation_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteCard.put("event_date", new TableInfo.Column("event_date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteCard.put("cause", new TableInfo.Column("cause", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteCard.put("observations", new TableInfo.Column("observations", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteCard.put("additional_info", new TableInfo.Column("additional_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteCard.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteCard.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteCard = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteCard = new TableInfo("site_card", _columnsSiteCard, _foreignKeysSiteCard, _indicesSiteCard);
        final TableInfo _existingSiteCard = TableInfo.read(db, "site_card");
        if (!_infoSiteCard.equals(_existingSiteCard)) {
          return new RoomOpenHelper.ValidationResult(false, "site_card(org.lorbedex.idart.myinventory.data.SiteCardEntity).\n"
                  + " Expected:\n" + _infoSiteCard + "\n"
                  + " Found:\n" + _existingSiteCard);
        }
        // id is the surrogate key, and the three reference columns are required but are not part
        // of the primary key.
        final HashMap<String, TableInfo.Column> _columnsSiteCardArtworkTag = new HashMap<String, TableInfo.Column>(4);
        _columnsSiteCardArtworkTag.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteCardArtworkTag.put("siteCardId", new TableInfo.Column("siteCardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteCardArtworkTag.put("artworkTagId", new TableInfo.Column("artworkTagId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteCardArtworkTag.put("artworkTagType", new TableInfo.Column("artworkTagType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteCardArtworkTag = new HashSet<TableInfo.ForeignKey>(2);
        // There are two foreign keys, one to site_card through siteCardId and one to artwork_tag
        // through both tag columns. Both cascade on delete.
        _foreignKeysSiteCardArtworkTag.add(new TableInfo.ForeignKey("site_card", "CASCADE", "NO ACTION", Arrays.asList("siteCardId"), Arrays.asList("id")));
        _foreignKeysSiteCardArtworkTag.add(new TableInfo.ForeignKey("artwork_tag", "CASCADE", "NO ACTION", Arrays.asList("artworkTagId", "artworkTagType"), Arrays.asList("id", "type")));
        final HashSet<TableInfo.Index> _indicesSiteCardArtworkTag = new HashSet<TableInfo.Index>(2);
        _indicesSiteCardArtworkTag.add(new TableInfo.Index("index_site_card_artwork_tag_siteCardId", false, Arrays.asList("siteCardId"), Arrays.asList("ASC")));
        _indicesSiteCardArtworkTag.add(new TableInfo.Index("index_site_card_artwork_tag_artworkTagId_artworkTagType", false, Arrays.asList("artworkTagId", "artworkTagType"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoSiteCardArtworkTag = new TableInfo("site_card_artwork_tag", _columnsSiteCardArtworkTag, _foreignKeysSiteCardArtworkTag, _indicesSiteCardArtworkTag);
        final TableInfo _existingSiteCardArtworkTag = TableInfo.read(db, "site_card_artwork_tag");
        if (!_infoSiteCardArtworkTag.equals(_existingSiteCardArtworkTag)) {
          return new RoomOpenHelper.ValidationResult(false, "site_card_artwork_tag(org.lorbedex.idart.myinventory.data.SiteCardArtworkTagEntity).\n"
                  + " Expected:\n" + _infoSiteCardArtworkTag + "\n"
                  + " Found:\n" + _existingSiteCardArtworkTag);
        }
        // Both columns are in the primary key, with siteCardId at position 1 and linkId at
        // position 2, matching PRIMARY KEY(siteCardId, linkId).
        final HashMap<String, TableInfo.Column> _columnsSiteCardLink = new HashMap<String, TableInfo.Column>(2);
        _columnsSiteCardLink.put("siteCardId", new TableInfo.Column("siteCardId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteCardLink.put("linkId", new TableInfo.Column("linkId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteCardLink = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysSiteCardLink.add(new TableInfo.ForeignKey("site_card", "CASCADE", "NO ACTION", Arrays.asList("siteCardId"), Arrays.asList("id")));
        _foreignKeysSiteCardLink.add(new TableInfo.ForeignKey("link", "CASCADE", "NO ACTION", Arrays.asList("linkId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSiteCardLink = new HashSet<TableInfo.Index>(2);
        _indicesSiteCardLink.add(new TableInfo.Index("index_site_card_link_siteCardId", false, Arrays.asList("siteCardId"), Arrays.asList("ASC")));
        _indicesSiteCardLink.add(new TableInfo.Index("index_site_card_link_linkId", false, Arrays.asList("linkId"), Arrays.asList("ASC")));
        final TableInfo _infoSiteCardLink = new TableInfo("site_card_link", _columnsSiteCardLink, _foreignKeysSiteCardLink, _indicesSiteCardLink);
        final TableInfo _existingSiteCardLink = TableInfo.read(db, "site_card_link");
        if (!_infoSiteCardLink.equals(_existingSiteCardLink)) {
          return new RoomOpenHelper.ValidationResult(false, "site_card_link(org.lorbedex.idart.myinventory.data.SiteCardLinkEntity).\n"
                  + " Expected:\n" + _infoSiteCardLink + "\n"
                  + " Found:\n" + _existingSiteCardLink);
        }
        // Twelve columns, with every one except the id nullable.
        final HashMap<String, TableInfo.Column> _columnsMyInventoryWorkOfArt = new HashMap<String, TableInfo.Column>(12);
        _columnsMyInventoryWorkOfArt.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArt.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArt.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArt.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArt.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArt.put("weight", new TableInfo.Column("weight", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArt.put("depth", new TableInfo.Column("depth", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArt.put("diameter", new TableInfo.Column("diameter", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArt.put("period", new TableInfo.Column("period", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArt.put("markingText", new TableInfo.Column("markingText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArt.put("markingLocation", new TableInfo.Column("markingLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArt.put("information", new TableInfo.Column("information", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyInventoryWorkOfArt = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyInventoryWorkOfArt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyInventoryWorkOfArt = new TableInfo("my_inventory_work_of_art", _columnsMyInventoryWorkOfArt, _foreignKeysMyInventoryWorkOfArt, _indicesMyInventoryWorkOfArt);
        final TableInfo _existingMyInventoryWorkOfArt = TableInfo.read(db, "my_inventory_work_of_art");
        if (!_infoMyInventoryWorkOfArt.equals(_existingMyInventoryWorkOfArt)) {
          return new RoomOpenHelper.ValidationResult(false, "my_inventory_work_of_art(org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArtEntity).\n"
                  + " Expected:\n" + _infoMyInventoryWorkOfArt + "\n"
                  + " Found:\n" + _existingMyInventoryWorkOfArt);
        }
        // linkId is expected as TEXT at key position 2, the same as its CREATE statement; the type
        // has to be changed in both places together.
        final HashMap<String, TableInfo.Column> _columnsMyInventoryWorkOfArtLink = new HashMap<String, TableInfo.Column>(2);
        _columnsMyInventoryWorkOfArtLink.put("myInventoryWorkOfArtId", new TableInfo.Column("myInventoryWorkOfArtId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArtLink.put("linkId", new TableInfo.Column("linkId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyInventoryWorkOfArtLink = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysMyInventoryWorkOfArtLink.add(new TableInfo.ForeignKey("my_inventory_work_of_art", "CASCADE", "NO ACTION", Arrays.asList("myInventoryWorkOfArtId"), Arrays.asList("id")));
        _foreignKeysMyInventoryWorkOfArtLink.add(new TableInfo.ForeignKey("link", "CASCADE", "NO ACTION", Arrays.asList("linkId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMyInventoryWorkOfArtLink = new HashSet<TableInfo.Index>(2);
        _indicesMyInventoryWorkOfArtLink.add(new TableInfo.Index("index_my_inventory_work_of_art_link_myInventoryWorkOfArtId", false, Arrays.asList("myInventoryWorkOfArtId"), Arrays.asList("ASC")));
        _indicesMyInventoryWorkOfArtLink.add(new TableInfo.Index("index_my_inventory_work_of_art_link_linkId", false, Arrays.asList("linkId"), Arrays.asList("ASC")));
        final TableInfo _infoMyInventoryWorkOfArtLink = new TableInfo("my_inventory_work_of_art_link", _columnsMyInventoryWorkOfArtLink, _foreignKeysMyInventoryWorkOfArtLink, _indicesMyInventoryWorkOfArtLink);
        final TableInfo _existingMyInventoryWorkOfArtLink = TableInfo.read(db, "my_inventory_work_of_art_link");
        if (!_infoMyInventoryWorkOfArtLink.equals(_existingMyInventoryWorkOfArtLink)) {
          return new RoomOpenHelper.ValidationResult(false, "my_inventory_work_of_art_link(org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArtLinkEntity).\n"
                  + " Expected:\n" + _infoMyInventoryWorkOfArtLink + "\n"
                  + " Found:\n" + _existingMyInventoryWorkOfArtLink);
        }
        // Has the same expected structure as site_card_artwork_tag but points to
        // my_inventory_work_of_art.
        final HashMap<String, TableInfo.Column> _columnsMyInventoryWorkOfArtArtworkTag = new HashMap<String, TableInfo.Column>(4);
        _columnsMyInventoryWorkOfArtArtworkTag.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArtArtworkTag.put("myInventoryWorkOfArtId", new TableInfo.Column("myInventoryWorkOfArtId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArtArtworkTag.put("artworkTagId", new TableInfo.Column("artworkTagId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyInventoryWorkOfArtArtworkTag.put("artworkTagType", new TableInfo.Column("artworkTagType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyInventoryWorkOfArtArtworkTag = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysMyInventoryWorkOfArtArtworkTag.add(new TableInfo.ForeignKey("my_inventory_work_of_art", "CASCADE", "NO ACTION", Arrays.asList("myInventoryWorkOfArtId"), Arrays.asList("id")));
        _foreignKeysMyInventoryWorkOfArtArtworkTag.add(new TableInfo.ForeignKey("artwork_tag", "CASCADE", "NO ACTION", Arrays.asList("artworkTagId", "artworkTagType"), Arrays.asList("id", "type")));
        final HashSet<TableInfo.Index> _indicesMyInventoryWorkOfArtArtworkTag = new HashSet<TableInfo.Index>(2);
        _indicesMyInventoryWorkOfArtArtworkTag.add(new TableInfo.Index("index_my_inventory_work_of_art_artwork_tag_myInventoryWorkOfArtId", false, Arrays.asList("myInventoryWorkOfArtId"), Arrays.asList("ASC")));
        _indicesMyInventoryWorkOfArtArtworkTag.add(new TableInfo.Index("index_my_inventory_work_of_art_artwork_tag_artworkTagId_artworkTagType", false, Arrays.asList("artworkTagId", "artworkTagType"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoMyInventoryWorkOfArtArtworkTag = new TableInfo("my_inventory_work_of_art_artwork_tag", _columnsMyInventoryWorkOfArtArtworkTag, _foreignKeysMyInventoryWorkOfArtArtworkTag, _indicesMyInventoryWorkOfArtArtworkTag);
        final TableInfo _existingMyInventoryWorkOfArtArtworkTag = TableInfo.read(db, "my_inventory_work_of_art_artwork_tag");
        if (!_infoMyInventoryWorkOfArtArtworkTag.equals(_existingMyInventoryWorkOfArtArtworkTag)) {
          return new RoomOpenHelper.ValidationResult(false, "my_inventory_work_of_art_artwork_tag(org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArtArtworkTagEntity).\n"
                  + " Expected:\n" + _infoMyInventoryWorkOfArtArtworkTag + "\n"
                  + " Found:\n" + _existingMyInventoryWorkOfArtArtworkTag);
        }
        // Reached only when all ten tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "34936302eaa067b525eb77b35a8c3c70", "5f2f545801720adda876168cf5fa6ed0");
    // Packs the context, the file name and the callback built above. Room's builder uses a null
    // name for an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory comes from the configuration. The callback's hooks run when a connection is
    // first requested through the helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // There are no full-text shadow tables and no views, so both maps are empty. The table list must
  // match the created tables, because only listed tables are tracked for observers.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "searchByCriteriaParams","artwork_tag","translation","link","site_card","site_card_artwork_tag","site_card_link","my_inventory_work_of_art","my_inventory_work_of_art_link","my_inventory_work_of_art_artwork_tag");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because deleting every row can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through RoomDatabase rather than _db, so that Room's own
      // transaction handling and change tracking are kept in step.
      super.beginTransaction();
      // Puts off foreign-key checks until commit, so deleting parent tables before their children
      // cannot fail partway through. By commit every table is empty, so no violation remains.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // A plain DELETE with no WHERE clause removes every row but keeps the tables, indices and
      // room_master_table.
      _db.execSQL("DELETE FROM `searchByCriteriaParams`");
      _db.execSQL("DELETE FROM `artwork_tag`");
      _db.execSQL("DELETE FROM `translation`");
      _db.execSQL("DELETE FROM `link`");
      _db.execSQL("DELETE FROM `site_card`");
      _db.execSQL("DELETE FROM `site_card_artwork_tag`");
      _db.execSQL("DELETE FROM `site_card_link`");
      _db.execSQL("DELETE FROM `my_inventory_work_of_art`");
      _db.execSQL("DELETE FROM `my_inventory_work_of_art_link`");
      _db.execSQL("DELETE FROM `my_inventory_work_of_art_artwork_tag`");
      // Reached only if every DELETE succeeded. If one throws, this is skipped and endTransaction
      // rolls the whole clear back.
      super.setTransactionSuccessful();
    } finally {
      // Commits or rolls back depending on whether setTransactionSuccessful ran; being in finally,
      // it also ends the transaction when a statement fails.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open. Otherwise it rebuilds the file to free the pages left by the
      // deletes.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation requires, so Room can
  // check them against the converters supplied to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchByCriteriaDAO.class, SearchByCriteriaDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ArtworkTagDao.class, ArtworkTagDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SiteCardDao.class, SiteCardDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyInventoryWorkOfArtDao.class, MyInventoryWorkOfArtDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, so an empty set is returned.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // There are no auto-migrations, so version changes depend on migrations or fallback behaviour
  // configured on the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  // Uses double-checked locking. The unlocked read of the volatile field serves every call after
  // the first. On a miss the lock on this is taken and the field is checked again, so two racing
  // threads still create only one implementation.
  @Override
  public SearchByCriteriaDAO searchByCriteriaParamsDAO() {
    if (_searchByCriteriaDAO != null) {
      return _searchByCriteriaDAO;
    } else {
      synchronized(this) {
        if(_searchByCriteriaDAO == null) {
          _searchByCriteriaDAO = new SearchByCriteriaDAO_Impl(this);
        }
        return _searchByCriteriaDAO;
      }
    }
  }

  // Follows the same locking pattern as searchByCriteriaParamsDAO and shares the same lock on
  // this, so only one DAO is created at a time across all four getters.
  @Override
  public ArtworkTagDao artworkTagDao() {
    if (_artworkTagDao != null) {
      return _artworkTagDao;
    } else {
      synchronized(this) {
        if(_artworkTagDao == null) {
          _artworkTagDao = new ArtworkTagDao_Impl(this);
        }
        return _artworkTagDao;
      }
    }
  }

  // Uses the same double-checked creation. The returned object stays bound to this database
  // instance.
  @Override
  public SiteCardDao siteCardDao() {
    if (_siteCardDao != null) {
      return _siteCardDao;
    } else {
      synchronized(this) {
        if(_siteCardDao == null) {
          _siteCardDao = new SiteCardDao_Impl(this);
        }
        return _siteCardDao;
      }
    }
  }

  // Uses the same double-checked creation. Its implementation class lives in the myinventory
  // package, like SiteCardDao_Impl.
  @Override
  public MyInventoryWorkOfArtDao myInventoryWorkOfArtDao() {
    if (_myInventoryWorkOfArtDao != null) {
      return _myInventoryWorkOfArtDao;
    } else {
      synchronized(this) {
        if(_myInventoryWorkOfArtDao == null) {
          _myInventoryWorkOfArtDao = new MyInventoryWorkOfArtDao_Impl(this);
        }
        return _myInventoryWorkOfArtDao;
      }
    }
  }
}
