/*
 * Wraps the deletion of one entry as a plain () -> Unit callback, so callers without a coroutine
 * context can trigger it.
 */
package com.cydedex.goldtester.ui

import android.content.Context
import com.cydedex.goldtester.data.Collection
import com.cydedex.goldtester.model.AlloyUiState
import com.cydedex.goldtester.model.AlloyViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DeleteEntryAction(
    private val scope: CoroutineScope,
    private val alloyViewModel: AlloyViewModel,
    private val alloy: Collection,
    private val alloyUiState: AlloyUiState,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        // Each call launches a new coroutine in the supplied scope and returns at once, so the
        // deletion and snackDel run asynchronously.
        scope.launch {
            deleteAlloyItem(
                alloyViewModel = alloyViewModel,
                alloy = alloy,
                alloyUiState = alloyUiState,
                context = context,
            )
        }
    }
}
