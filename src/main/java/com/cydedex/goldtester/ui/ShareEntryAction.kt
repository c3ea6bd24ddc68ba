/*
 * Binds a context and an entry so that shareEntry can be triggered as a plain () -> Unit callback.
 */
package com.cydedex.goldtester.ui

import android.content.Context
import com.cydedex.goldtester.data.Collection

internal class ShareEntryAction(
    private val context: Context,
    private val alloy: Collection,
) : () -> Unit {

    override fun invoke() {
        shareEntry(context, alloy)
    }
}
