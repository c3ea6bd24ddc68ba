/*
 * Gives Room access to the collection table: an observable newest-first list plus suspend insert,
 * update and delete.
 */
package com.cydedex.goldtester.data

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface CollectionDao {
    @Query("SELECT * FROM collection ORDER BY id DESC")
    fun getAllUserItems(): Flow<List<Collection>>

    /**
     * IGNORE keeps an existing row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertUserItem(item: Collection)

    /**
     * REPLACE overwrites rows with matching ids, so seeding again cannot duplicate examples.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertExampleUserItems(items: List<Collection>)

    @Update
    suspend fun updateUserItem(item: Collection)

    @Delete
    suspend fun deleteUserItem(item: Collection)
}
