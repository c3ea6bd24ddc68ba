package com.cydedex.goldtester.ui

import android.content.Context
import com.cydedex.goldtester.data.Collection
import com.cydedex.goldtester.model.AlloyUiState
import com.cydedex.goldtester.model.AlloyViewModel

internal suspend fun loadAlloyEntry(
    alloyViewModel: AlloyViewModel,
    alloy: Collection,
    alloyUiState: AlloyUiState,
    context: Context,
) {
    // The entry is loaded into the view model before snackLoad is called with its name.
    alloyViewModel.userAlloyLoad(alloy)
    snackLoad(
        alloyUiState,
        context,
        alloy.name
    )
}
