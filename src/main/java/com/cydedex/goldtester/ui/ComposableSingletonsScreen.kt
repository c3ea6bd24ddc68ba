package com.cydedex.goldtester.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

/**
 * Shared composable content lambdas of the screen.
 */
object ComposableSingletonsScreen {
    /**
     * Reads `lambda-1823281964` only when invoked, so that property must be assigned first or
     * UninitializedPropertyAccessException is thrown.
     */
    internal val `lambda-1272860601`: @Composable () -> Unit = {
        Surface(content = `lambda-1823281964`)
    }
    internal lateinit var `lambda-1823281964`: @Composable () -> Unit

    internal lateinit var `lambda-254213488`: @Composable () -> Unit

    internal lateinit var `lambda-974859832`: @Composable () -> Unit

    internal lateinit var `lambda-108413691`: @Composable () -> Unit

    internal lateinit var `lambda-1273544651`: @Composable () -> Unit

    internal lateinit var `lambda-1599552694`: @Composable () -> Unit
}
