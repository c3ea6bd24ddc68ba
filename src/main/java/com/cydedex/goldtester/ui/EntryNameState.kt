/*
 * Each call returns a new MutableState seeded with the entry's name, and edits to that state leave
 * alloy.name unchanged.
 */
package com.cydedex.goldtester.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cydedex.goldtester.data.Collection

internal class EntryNameState(
    private val alloy: Collection,
) : () -> MutableState<String> {

    override fun invoke() = mutableStateOf(alloy.name)
}
