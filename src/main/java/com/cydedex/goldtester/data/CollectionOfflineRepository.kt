/*
 * Implements CollectionRepository by forwarding every call unchanged to CollectionDao, with no
 * caching or mapping; writes run as suspend DAO calls, and reads return the DAO's own Flow of
 * Collection lists.
 */
package com.cydedex.goldtester.data

import kotlinx.coroutines.flow.Flow

class CollectionOfflineRepository(private val collectionDao: CollectionDao) : CollectionRepository {

    override suspend fun insertExampleUserItems(items: List<Collection>) =
        collectionDao.insertExampleUserItems(items)

    override suspend fun insertItem(item: Collection) =
        collectionDao.insertUserItem(item)

    override suspend fun updateItem(item: Collection) =
        collectionDao.updateUserItem(item)

    override suspend fun deleteItem(item: Collection) =
        collectionDao.deleteUserItem(item)

    override fun getAllItemsStream(): Flow<List<Collection>> =
        collectionDao.getAllUserItems()
}
