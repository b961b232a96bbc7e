/*
 * Implements the Room database for schema version 1, whose single table failed_messages is keyed
 * by a non-null text uid. The open delegate creates the table and marker row on a fresh file, runs
 * invalidation setup on each open, and on validation compares the table found on disk column by
 * column with the expected shape. The invalidation tracker and clearAllTables both cover only
 * failed_messages, and the DAO is created lazily once per database instance.
 */
package com.zalvevel.db;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import com.zalvevel.db.dao.FailedMessageDao;
import com.zalvevel.db.dao.FailedMessageDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Room implementation of AppDatabase, in the form Room's processor writes it. Room.databaseBuilder
 * finds it by name. Schema version 1 has one table, failed_messages, keyed by uid.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class AppDatabase_Impl extends AppDatabase {
  // Written into room_master_table on creation and compared with the stored value when the file is
  // opened again. A mismatch means the on-disk schema does not match this code.
  private static final String IDENTITY_HASH = "67073931e8d4778ffbe94ad915fd60a2";

  // Volatile so that a DAO published by one thread in failedMessageDao is seen fully built by
  // others reading outside the lock.
  private volatile FailedMessageDao _failedMessageDao;

  @Override
  @NonNull
  protected RoomOpenDelegate createOpenDelegate() {
    // The first argument is the schema version, 1. The same hash is given for both identity-hash
    // arguments.
    return new RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // IF NOT EXISTS makes a repeated call harmless. uid is the only NOT NULL column, and the
        // other seven TEXT columns accept null.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `failed_messages` (`uid` TEXT NOT NULL, `sender_id` TEXT, `sender_name` TEXT, `sender_pic_url` TEXT, `sender_type` TEXT, `message` TEXT, `posted_at` TEXT, `recipient_id` TEXT, PRIMARY KEY(`uid`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps one marker row, so recreating tables overwrites
        // the hash instead of adding a row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only failed_messages is dropped; room_master_table and its hash row are left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `failed_messages`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on every open so the invalidation tracker is ready before any observer of
        // failed_messages is notified.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(@NonNull final SQLiteConnection connection) {
        // Compares the table on disk with the one createAllTables makes.
        final Map<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(8);
        // Arguments are name, type, notNull, primary-key position and default. uid is non-null and
        // first in the key, while every other column uses position 0, meaning it is not part of
        // the key.
        _columns.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("sender_id", new TableInfo.Column("sender_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("sender_name", new TableInfo.Column("sender_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("sender_pic_url", new TableInfo.Column("sender_pic_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("sender_type", new TableInfo.Column("sender_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("posted_at", new TableInfo.Column("posted_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("recipient_id", new TableInfo.Column("recipient_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
        final TableInfo _info = new TableInfo("failed_messages", _columns, _foreignKeys, _indices);
        // Reads the live table through the same connection. A missing table reads back with no
        // columns, so it also fails the comparison.
        final TableInfo _existing = TableInfo.Companion.read(connection, "failed_messages");
        if (!_info.equals(_existing)) {
          // A failed result carries both descriptions, so the mismatching column or flag can be
          // read from the message.
          return new RoomOpenDelegate.ValidationResult(false, "failed_messages(com.zalvevel.db.entities.FailedMessage).\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views exist, so both maps are empty and only failed_messages is tracked
    // for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "failed_messages");
  }

  @Override
  public void clearAllTables() {
    // The false flag matches the empty foreign-key set in onValidateSchema. Only failed_messages
    // is cleared.
    super.performClear(false, "failed_messages");
  }

  @Override
  @NonNull
  protected Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
    final Map<KClass<?>, List<KClass<?>>> _typeConvertersMap = new HashMap<KClass<?>, List<KClass<?>>>();
    final List<KClass<?>> _converters = new ArrayList<KClass<?>>();
    // Each converter class the DAO declares is converted to a KClass and listed under
    // FailedMessageDao. An empty declaration yields an empty list, not a missing key.
    for (Class<?> _converter : FailedMessageDao_Impl.getRequiredConverters()) {
      _converters.add(Reflection.getOrCreateKotlinClass(_converter));
    }
    _typeConvertersMap.put(Reflection.getOrCreateKotlinClass(FailedMessageDao.class), _converters);
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
    // Version 1 has no auto-migrations, so both this set and the list below are empty.
    return new HashSet<KClass<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> createAutoMigrations(
      @NonNull final Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public FailedMessageDao failedMessageDao() {
    // Fast path with no lock once the DAO exists; the volatile read makes this check safe to skip
    // synchronization.
    if (_failedMessageDao != null) {
      return _failedMessageDao;
    }
    // Re-checking under the lock stops two threads that both saw null from building two DAO
    // instances.
    synchronized (this) {
      if (_failedMessageDao == null) {
        _failedMessageDao = new FailedMessageDao_Impl(this);
      }
      return _failedMessageDao;
    }
  }
}
