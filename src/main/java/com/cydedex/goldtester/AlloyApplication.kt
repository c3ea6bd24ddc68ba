/*
 * Builds the application-wide AppDataContainer in onCreate; reading container before that throws,
 * as it is lateinit.
 */
package com.cydedex.goldtester

import android.app.Application
import com.cydedex.goldtester.data.AppContainer
import com.cydedex.goldtester.data.AppDataContainer

class AlloyApplication : Application() {
    // Dependency Injection container at the application level.
    lateinit var container: AppContainer

    override fun onCreate() {
        super.onCreate()
        container = AppDataContainer(this)
    }
}
