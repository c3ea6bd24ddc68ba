/*
 * Builds the database-backed collection repository lazily on first access, then returns that same
 * instance.
 */
package com.cydedex.goldtester.data

import android.content.Context

class AppDataContainer(private val context: Context) : AppContainer {
    override val collectionRepository: CollectionRepository by lazy {
        CollectionOfflineRepository(CollectionDatabase.getDatabase(context).collectionDao())
    }
}
