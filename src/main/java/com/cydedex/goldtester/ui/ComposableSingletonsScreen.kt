package com.cydedex.goldtester.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Shared composable content lambdas of the screen.
 */
object ComposableSingletonsScreen {
    /**
     * Reads surfaceContent only when invoked, so that property must be assigned first or
     * UninitializedPropertyAccessException is thrown.
     */
    internal val surface: @Composable () -> Unit = {
        Surface(content = surfaceContent)
    }
    internal lateinit var surfaceContent: @Composable () -> Unit

    internal lateinit var `lambda-254213488`: @Composable () -> Unit

    internal lateinit var `lambda-974859832`: @Composable () -> Unit

    internal lateinit var `lambda-108413691`: @Composable () -> Unit

    internal lateinit var `lambda-1273544651`: @Composable () -> Unit

    internal lateinit var `lambda-1599552694`: @Composable () -> Unit
}
