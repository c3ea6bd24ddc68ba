/*
 * Storage contract for Collection items: suspend single and bulk writes, plus one Flow streaming
 * the whole list.
 */
package com.cydedex.goldtester.data

import kotlinx.coroutines.flow.Flow

interface CollectionRepository {
    suspend fun insertExampleUserItems(items: List<Collection>)

    suspend fun insertItem(item: Collection)

    suspend fun updateItem(item: Collection)

    suspend fun deleteItem(item: Collection)

    fun getAllItemsStream(): Flow<List<Collection>>
}
