/*
 * Opens one Room database per process and seeds it with example items when the file is first
 * created. The seeding runs on an IO coroutine through the repository, separate from the callback
 * itself.
 */
package com.cydedex.goldtester.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Database(entities = [Collection::class], version = 1, exportSchema = false)
abstract class CollectionDatabase : RoomDatabase() {
    abstract fun collectionDao(): CollectionDao

    companion object {
        @Volatile
        private var instance: CollectionDatabase? = null
        /**
         * Returns the cached instance when it is set; otherwise builds the database under the
         * companion lock and caches it.
         */
        fun getDatabase(context: Context): CollectionDatabase = instance ?: synchronized(this) {
            Room.databaseBuilder(context, CollectionDatabase::class.java, "collection.db")
                .fallbackToDestructiveMigration(false)
                .addCallback(CollectionDatabaseCallback(context))
                .build()
                .also { instance = it }
        }

        // Fills a freshly created database with the example items.
        private class CollectionDatabaseCallback(
            private val context: Context
        ) : Callback() {
            override fun onCreate(db: SupportSQLiteDatabase) {
                super.onCreate(db)
                // The insert runs asynchronously on the IO dispatcher, not inside this callback,
                // and reaches the DAO through getDatabase.
                CoroutineScope(Dispatchers.IO).launch {
                    val repository = CollectionOfflineRepository(getDatabase(context).collectionDao())
                    repository.insertExampleUserItems(Collection.createExampleUserItems(context))
                }
            }
        }
    }
}
