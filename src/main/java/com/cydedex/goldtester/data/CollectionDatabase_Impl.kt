/*
 * Implements the abstract database for Room. It creates and drops the collection table, records a
 * schema identity hash, and checks on open that the stored table matches the entity's columns. It
 * also hands out one lazily built DAO. Room calls createOpenDelegate when opening a connection,
 * uses onValidateSchema to compare layouts, and uses the tracker from createInvalidationTracker so
 * that Flow queries on collection emit again after writes.
 */
package com.cydedex.goldtester.data

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.Lazy
import kotlin.reflect.KClass

@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"))
public class CollectionDatabase_Impl : CollectionDatabase() {
  /**
   * The DAO is built on the first collectionDao call and shared afterwards.
   */
  private val _collectionDao: Lazy<CollectionDao> = lazy {
    CollectionDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database version. The first hash is the one written into
    // room_master_table below and is compared on later opens.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "3900db612bcb33078aeeab40f14d1557", "768675e05a945147b5bf671cb1916e40") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column types and NOT NULL flags mirror Collection: scale and water may be null, and the
        // two weighing lists are stored as TEXT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `collection` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `scale` TEXT, `water` TEXT, `dryWeighing` TEXT NOT NULL, `wetWeighing` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row 42 holds the schema hash, and INSERT OR REPLACE keeps exactly one such row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3900db612bcb33078aeeab40f14d1557')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity table is dropped; room_master_table stays.
        connection.execSQL("DROP TABLE IF EXISTS `collection`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Sets up change tracking on every open so that observers learn of writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears full-text-search sync triggers before any migration step runs.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsCollection: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, notNull, position in the primary key (1 for id, 0 for the
        // others), default value and origin.
        _columnsCollection.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("scale", TableInfo.Column("scale", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("water", TableInfo.Column("water", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("dryWeighing", TableInfo.Column("dryWeighing", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCollection.put("wetWeighing", TableInfo.Column("wetWeighing", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCollection: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCollection: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCollection: TableInfo = TableInfo("collection", _columnsCollection,
            _foreignKeysCollection, _indicesCollection)
        // Reads the table's actual layout from the open connection.
        val _existingCollection: TableInfo = read(connection, "collection")
        // Any difference in columns, foreign keys or indices fails validation, with a message
        // showing both the expected and the found layout.
        if (!_infoCollection.equals(_existingCollection)) {
          return ValidationResult(false, """
              |collection(com.cydedex.goldtester.data.Collection).
              | Expected:
              |""".trimMargin() + _infoCollection + """
              |
              | Found:
              |""".trimMargin() + _existingCollection)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only collection is tracked, since there are no shadow or view tables.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "collection")
  }

  public override fun clearAllTables() {
    // Deletes all rows of collection; false says there are no foreign keys to handle first.
    super.performClear(false, "collection")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The converter classes that the DAO requires are reported per DAO type.
    _typeConvertersMap.put(CollectionDao::class, CollectionDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // No auto-migrations are declared, so this set and the list below stay empty.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> = mutableListOf()

  /**
   * Reading value triggers the lazy build on the first call.
   */
  public override fun collectionDao(): CollectionDao = _collectionDao.value
}
