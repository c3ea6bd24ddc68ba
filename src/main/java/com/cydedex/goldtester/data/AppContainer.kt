/*
 * Declares what the app-wide container provides: the collection repository.
 */
package com.cydedex.goldtester.data

interface AppContainer {
    val collectionRepository: CollectionRepository
}
