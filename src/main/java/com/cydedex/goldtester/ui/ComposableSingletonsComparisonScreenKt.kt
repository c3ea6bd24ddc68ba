/*
 * Holds shared composable lambdas: spacer items for lazy lists and a sample AlloyCard for one
 * fixed alloy. Each card also has a variant that passes it as a Material3 Surface's content, so
 * the card draws with that Surface's background and content colour.
 */
package com.cydedex.goldtester.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydedex.goldtester.R
import com.cydedex.goldtester.data.FamousAlloy

// Shared composable lambdas used by ComparisonScreen.
@Suppress("unused")
internal object ComposableSingletonsComparisonScreenKt {
  /**
   * As a lazy list item, leaves a 4 dp gap.
   */
  internal val smallSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(4.0.dp))
  }

  /**
   * As a lazy list item, leaves 68 dp of empty space.
   */
  internal val tallSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(68.0.dp))
  }

  /**
   * The FamousAlloy is built inside the lambda, so each composition creates a new instance.
   */
  internal val sampleAlloyCard: @Composable () -> Unit = {
    AlloyCard(
      FamousAlloy(
        R.string.name_aurum, R.string.fineness_au750, "Au 75% Ag 12.5% Cu 12.5%", 15.45, null,
        R.color.alloy_bright_yellow, R.string.source_g99),
    )
  }

  internal val sampleAlloyCardSurface: @Composable () -> Unit = {
    Surface(content = sampleAlloyCard)
  }

  /**
   * Takes the same arguments as sampleAlloyCard, but editing one does not change the other.
   */
  internal val sampleAlloyCardCopy: @Composable () -> Unit = {
    AlloyCard(
      FamousAlloy(
        R.string.name_aurum, R.string.fineness_au750, "Au 75% Ag 12.5% Cu 12.5%", 15.45, null,
        R.color.alloy_bright_yellow, R.string.source_g99),
    )
  }

  internal val sampleAlloyCardCopySurface: @Composable () -> Unit = {
    Surface(content = sampleAlloyCardCopy)
  }
}
