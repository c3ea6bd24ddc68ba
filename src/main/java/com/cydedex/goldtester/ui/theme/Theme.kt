/*
 * Chooses a Material 3 colour scheme for the app and passes it to MaterialTheme around the given
 * content.
 */
package com.cydedex.goldtester.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

/**
 * Material theme of the app: the light or dark scheme, or the wallpaper's colours from Android 12
 * when dynamicColor is true.
 */
@Composable
fun AlloyTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Dynamic schemes need API 31 (S). Below that, dynamicColor is ignored and darkTheme alone
        // picks between the two fixed schemes.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // The context is read only in this branch, because only the dynamic schemes need it.
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        // These are the library's default colours; no custom palette is passed.
        darkTheme -> darkColorScheme()
        else -> lightColorScheme()
    }
    MaterialTheme(colorScheme = colorScheme, content = content)
}
