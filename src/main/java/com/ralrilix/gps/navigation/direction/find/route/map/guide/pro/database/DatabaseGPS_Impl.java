/*
 * Room database implementation over four tables. It hands out one lazily built instance of each of
 * four DAOs. createOpenHelper wires a RoomOpenHelper whose delegate creates, drops and validates
 * the schema at version 2 and forwards create and open events to registered callbacks.
 * createInvalidationTracker names the same four tables so that observers are told when they
 * change. Each DAO getter uses double-checked locking on the database object, and the DAO
 * implementations also supply the converters reported by getRequiredTypeConverters.
 */
package com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import area.AreaDao;
import area.AreaDao_Impl;
import currency.CurrencyDao;
import currency.CurrencyDao_Impl;
import route.RouteDao;
import route.RouteDao_Impl;
import favorite.FavoriteDao;
import favorite.FavoriteDao_Impl;

public final class DatabaseGPS_Impl extends DatabaseGPS {
    /**
     * The DAO fields are volatile, so a thread that reads one as non-null outside the lock also
     * sees a fully constructed object.
     */
    public volatile CurrencyDao currencyDao;

    public volatile AreaDao translatorDao;

    public volatile FavoriteDao areaDao;

    public volatile RouteDao parkingDao;

    @Override
    public AreaDao getTranslatorDao() {
        // Double-checked locking: the unlocked read is the fast path once the DAO exists, and the
        // second check inside the lock stops two threads from each building an AreaDao_Impl.
        if (translatorDao != null) {
            return translatorDao;
        } else {
            synchronized (this) {
                if (translatorDao == null) {
                    translatorDao = new AreaDao_Impl(this);
                }

                return translatorDao;
            }
        }
    }

    @Override
    public CurrencyDao getCurrencyDao() {
        // Same lazy pattern as getTranslatorDao, building a CurrencyDao_Impl at most once.
        if (currencyDao != null) {
            return currencyDao;
        } else {
            synchronized (this) {
                if (currencyDao == null) {
                    currencyDao = new CurrencyDao_Impl(this);
                }
                return currencyDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Rejects calls from the main thread unless the Room builder allowed main-thread queries,
        // because emptying every table and vacuuming can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All four deletes share one transaction, so on failure none of the tables is emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `translator_table`");
            _db.execSQL("DELETE FROM `area_table`");
            _db.execSQL("DELETE FROM `parking_table`");
            _db.execSQL("DELETE FROM `currency_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even if a delete failed. The full WAL checkpoint writes pending pages into the
            // main database file, then VACUUM shrinks it. VACUUM is skipped while an outer
            // transaction is still open, because SQLite cannot vacuum inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty. The trailing
        // arguments list the tables whose changes are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "translator_table",
                "area_table", "parking_table", "currency_table");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 2 is the schema version. The two strings after the delegate are the identity hashes that
        // Room checks against room_master_table on open to detect a schema change.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Columns declared NOT NULL here must match the notNull flags in onValidateSchema.
                // For example, fromFlag is INTEGER NOT NULL here and Column("fromFlag", "INTEGER",
                // true, 0, ...) below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `translator_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `mobileNumber` TEXT, `fromLang` TEXT, `fromText` TEXT, `fromFlag` INTEGER NOT NULL, `fromCode` TEXT, `fromSpeak` INTEGER NOT NULL, `toLang` TEXT, `toCode` TEXT, `toText` TEXT, `toFlag` INTEGER NOT NULL, `toSpeak` INTEGER NOT NULL, `dateTime` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `area_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `calculatedArea` TEXT, `dateTime` TEXT, `areaLatLngList` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `parking_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parking_lat` TEXT, `parking_lng` TEXT, `dateTime` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `currency_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_selected` INTEGER NOT NULL, `currency_drawable` INTEGER NOT NULL, `currency_name` INTEGER NOT NULL, `currency_drawable_res_name` TEXT, `currency_name_res_name` TEXT, `currency_request` TEXT)");
                // room_master_table holds a single row keyed 42 that stores the identity hash. The
                // same string is passed to RoomOpenHelper below, and the two must match on later
                // opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '47bfb241cd772bd5a0d133be04bb96b8')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration: all four tables are dropped, then each
                // registered callback is told through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `translator_table`");
                _db.execSQL("DROP TABLE IF EXISTS `area_table`");
                _db.execSQL("DROP TABLE IF EXISTS `parking_table`");
                _db.execSQL("DROP TABLE IF EXISTS `currency_table`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the database file is first created, after createAllTables has
                // built the schema.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker is initialised before user
                // callbacks run, so a callback that writes already has its changes tracked.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // Capacity 13 matches the thirteen columns put below. Column arguments are name,
                // declared type, notNull, primary-key position and default value. id alone is in
                // the key, at position 1, and 0 marks every other column as outside it.
                final HashMap<String, TableInfo.Column> _columnsTranslatorTable =
                        new HashMap<String, TableInfo.Column>(13);
                _columnsTranslatorTable.put("id",
                        new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTranslatorTable.put("mobileNumber",
                        new TableInfo.Column("mobileNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTranslatorTable.put("fromLang",
                        new TableInfo.Column("fromLang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTranslatorTable.put("fromText",
                        new TableInfo.Column("fromText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTranslatorTable.put("fromFlag",
                        new TableInfo.Column("fromFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTranslatorTable.put("fromCode",
                        new TableInfo.Column("fromCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTranslatorTable.put("fromSpeak",
                        new TableInfo.Column("fromSpeak", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTranslatorTable.put("toLang",
                        new TableInfo.Column("toLang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTranslatorTable.put("toCode",
                        new TableInfo.Column("toCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTranslatorTable.put("toText",
                        new TableInfo.Column("toText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTranslatorTable.put("toFlag",
                        new TableInfo.Column("toFlag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTranslatorTable.put("toSpeak",
                        new TableInfo.Column("toSpeak", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTranslatorTable.put("dateTime",
                        new TableInfo.Column("dateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTranslatorTable =
                        new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTranslatorTable =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTranslatorTable =
                        new TableInfo("translator_table", _columnsTranslatorTable, _foreignKeysTranslatorTable, _indicesTranslatorTable);
                final TableInfo _existingTranslatorTable =
                        TableInfo.read(_db, "translator_table");
                // TableInfo.equals compares columns, foreign keys and indices. The first table
                // that differs ends validation with a message showing the expected and found
                // schema, and later tables are not checked.
                if (!_infoTranslatorTable.equals(_existingTranslatorTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "translator_table(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.database.translatordatabase.TranslatorTable).\n"
                            + " Expected:\n" + _infoTranslatorTable + "\n"
                            + " Found:\n" + _existingTranslatorTable);
                }
                // Four columns: id plus three nullable TEXT columns, matching the CREATE statement
                // for area_table.
                final HashMap<String, TableInfo.Column> _columnsAreaTable =
                        new HashMap<String, TableInfo.Column>(4);
                _columnsAreaTable.put("id",
                        new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAreaTable.put("calculatedArea", new TableInfo.Column("calculatedArea",
                        "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAreaTable.put("dateTime",
                        new TableInfo.Column("dateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAreaTable.put("areaLatLngList",
                        new TableInfo.Column("areaLatLngList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAreaTable =
                        new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAreaTable =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAreaTable =
                        new TableInfo("area_table", _columnsAreaTable, _foreignKeysAreaTable, _indicesAreaTable);
                final TableInfo _existingAreaTable =
                        TableInfo.read(_db, "area_table");
                if (!_infoAreaTable.equals(_existingAreaTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "area_table(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.database.areadatabase.AreaTable).\n"
                            + " Expected:\n" + _infoAreaTable + "\n"
                            + " Found:\n" + _existingAreaTable);
                }
                // parking_lat and parking_lng are nullable TEXT in both the CREATE statement and
                // here, so any change of type must be made in both places.
                final HashMap<String, TableInfo.Column> _columnsParkingTable =
                        new HashMap<String, TableInfo.Column>(4);
                _columnsParkingTable.put("id",
                        new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParkingTable.put("parking_lat",
                        new TableInfo.Column("parking_lat", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParkingTable.put("parking_lng",
                        new TableInfo.Column("parking_lng", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsParkingTable.put("dateTime",
                        new TableInfo.Column("dateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysParkingTable =
                        new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesParkingTable =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoParkingTable =
                        new TableInfo("parking_table", _columnsParkingTable, _foreignKeysParkingTable, _indicesParkingTable);
                final TableInfo _existingParkingTable =
                        TableInfo.read(_db, "parking_table");
                // Compares the expected parking_table schema with the one read from the database;
                // a mismatch ends validation here.
                if (!_infoParkingTable.equals(_existingParkingTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "parking_table(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.database.parkingdatabase.ParkingTable).\n"
                            + " Expected:\n" + _infoParkingTable + "\n"
                            + " Found:\n" + _existingParkingTable);
                }
                // is_selected, currency_drawable and currency_name are INTEGER NOT NULL in the
                // CREATE statement, hence notNull true. The other three non-key columns are
                // nullable TEXT.
                final HashMap<String, TableInfo.Column> _columnsCurrencyTable =
                        new HashMap<String, TableInfo.Column>(7);
                _columnsCurrencyTable.put("id",
                        new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrencyTable.put("is_selected",
                        new TableInfo.Column("is_selected", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrencyTable.put("currency_drawable",
                        new TableInfo.Column("currency_drawable", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrencyTable.put("currency_name",
                        new TableInfo.Column("currency_name", "INTEGER", true, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrencyTable.put("currency_drawable_res_name",
                        new TableInfo.Column("currency_drawable_res_name", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrencyTable.put("currency_name_res_name",
                        new TableInfo.Column("currency_name_res_name", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                _columnsCurrencyTable.put("currency_request",
                        new TableInfo.Column("currency_request", "TEXT", false, 0, null,
                                TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCurrencyTable =
                        new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCurrencyTable =
                        new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCurrencyTable =
                        new TableInfo("currency_table", _columnsCurrencyTable, _foreignKeysCurrencyTable, _indicesCurrencyTable);
                final TableInfo _existingCurrencyTable =
                        TableInfo.read(_db, "currency_table");
                if (!_infoCurrencyTable.equals(_existingCurrencyTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "currency_table(com.ralrilix.gps.navigation.direction.find.route.map.guide.pro.database.currencydatabase.CurrencyTable).\n"
                            + " Expected:\n" + _infoCurrencyTable + "\n"
                            + " Found:\n" + _existingCurrencyTable);
                }
                // Reached only when all four tables matched their expected schema.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "47bfb241cd772bd5a0d133be04bb96b8", "a04063f6fbc05737838f2a8bfa9fef44");
        // The database file name comes from the configuration, and the factory set on the Room
        // builder creates the actual SQLite helper with the callback above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public RouteDao getParkingDao() {
        // Lazily builds a RouteDao_Impl at most once, with the same locking as the other getters.
        if (parkingDao != null) {
            return parkingDao;
        } else {
            synchronized (this) {
                if (parkingDao == null) {
                    parkingDao = new RouteDao_Impl(this);
                }
                return parkingDao;
            }
        }
    }

    @Override
    public FavoriteDao getAreaDao() {
        // Lazily builds a FavoriteDao_Impl at most once, with the same locking as the other
        // getters.
        if (areaDao != null) {
            return areaDao;
        } else {
            synchronized (this) {
                if (areaDao == null) {
                    areaDao = new FavoriteDao_Impl(this);
                }
                return areaDao;
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so only migrations added through the Room builder
        // apply.
        List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no auto-migration specs are required.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet =
                new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports, so Room can
        // check that any converters it needs have been provided.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getConverters());
        _typeConvertersMap.put(AreaDao.class, AreaDao_Impl.getConverters());
        _typeConvertersMap.put(RouteDao.class, RouteDao_Impl.getConverters());
        _typeConvertersMap.put(CurrencyDao.class, CurrencyDao_Impl.getConverters());
        return _typeConvertersMap;
    }
}
