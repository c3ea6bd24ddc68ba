/*
 * Deletes a stored entry through the view model, then calls snackDel with the same entry, UI state
 * and context. Being suspend, it must run inside a coroutine.
 */
package com.cydedex.goldtester.ui

import android.content.Context
import com.cydedex.goldtester.data.Collection
import com.cydedex.goldtester.model.AlloyUiState
import com.cydedex.goldtester.model.AlloyViewModel

internal suspend fun deleteAlloyItem(
    alloyViewModel: AlloyViewModel,
    alloy: Collection,
    alloyUiState: AlloyUiState,
    context: Context,
) {
    alloyViewModel.deleteItem(alloy)
    snackDel(
        alloyUiState = alloyUiState,
        context = context,
        viewModel = alloyViewModel,
        collection = alloy,
    )
}
