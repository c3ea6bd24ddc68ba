/*
 * Stores and reads Collection rows in the collection table of a RoomDatabase. Four statement
 * adapters are built once in init, and each suspending write hands its adapter to
 * performSuspending, which supplies a writable connection inside a transaction. Both inserts and
 * the update bind through __bindCollection, so parameters 1 to 6 always follow the same column
 * order. getAllUserItems goes the other way: it turns each row back into a Collection, restoring
 * the enum from its stored name and the weighing lists through the same Converters instance.
 */
package com.cydedex.goldtester.`data`

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.Int
import kotlin.String
import kotlin.Unit
import kotlin.collections.List
import kotlin.collections.MutableList
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"))
public class CollectionDao_Impl(
  __db: RoomDatabase,
) : CollectionDao {
  private val __db: RoomDatabase

  /**
   * With OR IGNORE, a row whose id already exists is left untouched and nothing is written.
   * insertIgnoresAnExistingIdAndExamplesReplace relies on this.
   */
  private val __insertAdapterOfCollection: EntityInsertAdapter<Collection>

  /**
   * A single instance serves both directions, fromList when binding and fromString when reading,
   * so the stored text form of a list stays consistent.
   */
  private val __converters: Converters = Converters()

  /**
   * With OR REPLACE, a clash on id deletes the old row and writes the new one, so
   * insertExampleUserItems overwrites entries that already exist.
   */
  private val __insertAdapterOfCollection_1: EntityInsertAdapter<Collection>

  /**
   * Only the primary key takes part. The other fields of the passed Collection have no effect on
   * which row is deleted.
   */
  private val __deleteAdapterOfCollection: EntityDeleteOrUpdateAdapter<Collection>

  private val __updateAdapterOfCollection: EntityDeleteOrUpdateAdapter<Collection>
  init {
    this.__db = __db
    this.__insertAdapterOfCollection = object : EntityInsertAdapter<Collection>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `collection` (`id`,`name`,`scale`,`water`,`dryWeighing`,`wetWeighing`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Collection) {
        __bindCollection(statement, entity)
      }
    }
    this.__insertAdapterOfCollection_1 = object : EntityInsertAdapter<Collection>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `collection` (`id`,`name`,`scale`,`water`,`dryWeighing`,`wetWeighing`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: Collection) {
        __bindCollection(statement, entity)
      }
    }
    this.__deleteAdapterOfCollection = object : EntityDeleteOrUpdateAdapter<Collection>() {
      protected override fun createQuery(): String = "DELETE FROM `collection` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Collection) {
        // An id that matches no row deletes nothing and does not throw.
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfCollection = object : EntityDeleteOrUpdateAdapter<Collection>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `collection` SET `id` = ?,`name` = ?,`scale` = ?,`water` = ?,`dryWeighing` = ?,`wetWeighing` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Collection) {
        // Parameters 1 to 6 set every column, id included, and parameter 7 is the id used in
        // WHERE. Both come from the same entity, so the row keeps its key.
        __bindCollection(statement, entity)
        statement.bindLong(7, entity.id)
      }
    }
  }

  // Columns 1 to 6 in table order: the lists go through Converters as JSON, Constants by name.
  private fun __bindCollection(statement: SQLiteStatement, entity: Collection) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.name)
    // A null Constants is stored as SQL NULL, and any other value as its enum name, such as
    // SCALE_THREE, which is what entriesSurviveReopeningTheDatabase reads back.
    val _tmpScale: Constants? = entity.scale
    if (_tmpScale == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpScale.name)
    }
    val _tmpWater: Constants? = entity.water
    if (_tmpWater == null) {
      statement.bindNull(4)
    } else {
      statement.bindText(4, _tmpWater.name)
    }
    // Each list becomes one text column. An empty string inside the list is kept as an element, so
    // ["1.5", ""] round-trips with both items.
    statement.bindText(5, __converters.fromList(entity.dryWeighing))
    statement.bindText(6, __converters.fromList(entity.wetWeighing))
  }

  /**
   * Because of OR IGNORE, a duplicate id is dropped silently rather than raising a constraint
   * error.
   */
  public override suspend fun insertUserItem(item: Collection): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfCollection.insert(_connection, item)
  }

  /**
   * All items go through the OR REPLACE adapter within one transaction.
   */
  public override suspend fun insertExampleUserItems(items: List<Collection>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCollection_1.insert(_connection, items)
  }

  public override suspend fun deleteUserItem(item: Collection): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfCollection.handle(_connection, item)
  }

  public override suspend fun updateUserItem(item: Collection): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfCollection.handle(_connection, item)
  }

  // The Flow runs the query again whenever the invalidation tracker reports a write to collection.
  public override fun getAllUserItems(): Flow<List<Collection>> {
    // Ordering by id descending puts the entry with the largest id first. The tests call this
    // newest first.
    val _sql: String = "SELECT * FROM collection ORDER BY id DESC"
    return createFlow(__db, false, arrayOf("collection")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before any row is stepped.
        // getColumnIndexOrThrow throws if the table lacks one of these columns.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfScale: Int = getColumnIndexOrThrow(_stmt, "scale")
        val _columnIndexOfWater: Int = getColumnIndexOrThrow(_stmt, "water")
        val _columnIndexOfDryWeighing: Int = getColumnIndexOrThrow(_stmt, "dryWeighing")
        val _columnIndexOfWetWeighing: Int = getColumnIndexOrThrow(_stmt, "wetWeighing")
        val _result: MutableList<Collection> = mutableListOf()
        while (_stmt.step()) {
          // NULL maps back to null. Any other text goes to Constants.valueOf, which throws
          // IllegalArgumentException for a name that has no matching entry.
          val _tmpScale: Constants? = if (_stmt.isNull(_columnIndexOfScale)) null
              else Constants.valueOf(_stmt.getText(_columnIndexOfScale))
          val _tmpWater: Constants? = if (_stmt.isNull(_columnIndexOfWater)) null
              else Constants.valueOf(_stmt.getText(_columnIndexOfWater))
          // The arguments are positional and must stay in the constructor's order: id, name,
          // scale, water, dryWeighing, wetWeighing.
          _result.add(Collection(
            _stmt.getLong(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName),
            _tmpScale,
            _tmpWater,
            __converters.fromString(_stmt.getText(_columnIndexOfDryWeighing)),
            __converters.fromString(_stmt.getText(_columnIndexOfWetWeighing))
          ))
        }
        _result
      } finally {
        // The statement is closed in finally, so it is also released when mapping a row throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because this class builds its own Converters instead of receiving one from
     * the database builder.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
