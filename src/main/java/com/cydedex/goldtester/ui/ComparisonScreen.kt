/*
 * Shows how the user's measured alloy density compares with known alloys, as a list of cards.
 * Comparison reads the density and its error from AlloyUiState and passes them to
 * comparisonAlloys. It then shows either an empty-result message or a LazyColumn of AlloyCard rows
 * between two spacers. Whether the help dialog is visible is not kept locally: the floating button
 * and the dialog's dismiss both go through alloyViewModel.changeAlertDialogState, and the dialog
 * is shown whenever alertDialogState equals HelpComparison. Each AlloyCard keeps its own saveable
 * expanded flag, which a tap toggles to show the alloy's composition, and alloys whose density is
 * 0.0 are drawn disabled at 0.38 alpha.
 */
package com.cydedex.goldtester.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgeDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cydedex.goldtester.R
import com.cydedex.goldtester.data.DOT_LOCALE
import com.cydedex.goldtester.data.FamousAlloy
import com.cydedex.goldtester.data.MAX_ALLOY_DENSITY
import com.cydedex.goldtester.data.MAX_SCREEN_HEIGHT
import com.cydedex.goldtester.data.MAX_SCREEN_WIDTH
import com.cydedex.goldtester.model.AlloyUiState
import com.cydedex.goldtester.model.AlloyViewModel
import com.cydedex.goldtester.model.HelpScreenIs
import com.cydedex.goldtester.model.comparisonAlloys
import com.cydedex.goldtester.ui.theme.AlloyTheme

/**
 * Stateless apart from what it reads: every visible decision comes from alloyUiState, and every
 * user action is forwarded to alloyViewModel. The screen therefore redraws only when the view
 * model publishes a new state.
 */
@Composable
fun Comparison(
    alloyUiState: AlloyUiState,
    alloyViewModel: AlloyViewModel,
    isScreenHeight: Boolean,
    modifier: Modifier = Modifier
) {
    // When the density or its error is null, 0.0 is passed instead. comparisonAlloys is called on
    // every recomposition, even when the empty-result message below is shown and the list goes
    // unused.
    val alloysList =
        comparisonAlloys(
            density = alloyUiState.calculate.alloyDensity ?: 0.0,
            error = alloyUiState.calculate.alloyDensityError ?: 0.0
        )
    // sizeIn caps the whole screen at MAX_SCREEN_WIDTH by MAX_SCREEN_HEIGHT in dp, so on a larger
    // window the content stops growing at those bounds, while smaller windows are unaffected.
    Scaffold(
        modifier =
            modifier.sizeIn(
                maxWidth = MAX_SCREEN_WIDTH.dp,
                maxHeight = MAX_SCREEN_HEIGHT.dp
            ),
        floatingActionButton = {
            SmallFloatingActionButton(
                onClick = {
                    alloyViewModel.changeAlertDialogState(HelpScreenIs.HelpComparison)
                }
            ) {
                // The dialog is composed only while the shared state equals HelpComparison. A tap
                // on the button sets that value and the dialog's dismiss callback sets it back to
                // HelpScreenIs.No, so whether the dialog is open lasts as long as the view model's
                // state does.
                if (alloyUiState.alertDialogState == HelpScreenIs.HelpComparison) {
                    // The title and body are passed as resource ids, and isScreenHeight is
                    // forwarded unchanged from the caller.
                    HelpComparisonDialog(
                        onDismissRequest = {
                            alloyViewModel.changeAlertDialogState(HelpScreenIs.No)
                        },
                        isScreenHeight = isScreenHeight,
                        helpTitle = R.string.help_comparison_title,
                        helpText = R.string.help_comparison_text
                    )
                }
                // The content description comes from a string resource, so accessibility services
                // announce the button in the app's language.
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = stringResource(R.string.ui_description_hint)
                )
            }
        }
    ) { innerPadding ->
        if ((alloyUiState.calculate.alloyDensity == null) || (alloyUiState.calculate.alloyDensity == 0.0)) {
            // Сообщение про пустой результат сравнения
            Column(
                modifier =
                    Modifier
                        .padding(innerPadding)
                        .consumeWindowInsets(innerPadding)
                        .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Reached when the density is null or exactly 0.0, whatever the error value is. A
                // nonzero error with zero density still shows only this message.
                Text(
                    text = stringResource(R.string.ui_text_empty_result),
                    textAlign = TextAlign.Center
                )
            }
        } else {
            // padding applies the Scaffold's inner padding, and consumeWindowInsets marks those
            // insets as used, so inset-aware modifiers inside the list do not add the same space a
            // second time.
            LazyColumn(
                modifier =
                    Modifier
                        .padding(innerPadding)
                        .consumeWindowInsets(innerPadding)
                        .fillMaxSize()
            ) {
                // Отступ сверху
                item {
                    Spacer(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 4.dp, end = 4.dp)
                    )
                }
                // Without a key, LazyColumn ties each row to its position, so the saved expanded
                // state of an AlloyCard stays with the slot and not with the alloy. If
                // comparisonAlloys returns a different order after the density changes, the open
                // card at that index becomes whichever alloy now sits there.
                items(
                    items = alloysList,
                    key = null
                ) { item ->
                    AlloyCard(item)
                }
                // Отступ снизу
                item {
                    // An empty Spacer gets its height only from padding, so this one is 129 + 129
                    // = 258 dp tall. That lets the last card scroll well above the bottom edge,
                    // where the floating button sits.
                    Spacer(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 129.dp, bottom = 129.dp)
                    )
                }
            }
        }
    }
}

/**
 * Renders one FamousAlloy as a tappable card: a header row with name, fineness, density, unit and
 * optional accuracy, and a composition text that is shown only when expanded.
 */
@Composable
internal fun AlloyCard(
    alloy: FamousAlloy,
    modifier: Modifier = Modifier
) {
    // Starts collapsed. rememberSaveable keeps the flag across configuration changes and while the
    // row is scrolled out of the LazyColumn and back.
    var expanded by rememberSaveable { mutableStateOf(value = false) }
    // enabled is false when the alloy's density is 0.0, and a disabled Card ignores clicks, so
    // such a card can never be toggled open.
    Card(
        onClick = {
            expanded = !expanded
        },
        modifier =
            modifier
                .fillMaxWidth()
                .padding(
                    start = 4.dp,
                    end = 4.dp,
                    bottom = 4.dp
                ),
        enabled = alloy.density != 0.0,
        colors =
            CardDefaults.cardColors(
                containerColor = colorResource(alloy.color)
            ),
        elevation =
            CardDefaults.cardElevation(
                defaultElevation = 2.dp
            )
    ) {
        // The padding comes before animateContentSize, so the animation measures only the inner
        // content. When the composition text appears or disappears, the height changes on a stiff,
        // non-bouncing spring with no overshoot.
        Column(
            modifier =
                Modifier.padding(start = 9.dp, end = 3.dp, top = 12.dp, bottom = 12.dp)
                    .animateContentSize(animationSpec = spring(stiffness = Spring.StiffnessHigh, dampingRatio = Spring.DampingRatioNoBouncy)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween together with the weighted name gives the name all the width the
            // right-hand cluster does not need, pushing that cluster to the end edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets a long name wrap onto more lines instead of pushing the density
                // off the card. The 24 sp line height keeps wrapped lines close for the 22 sp
                // text.
                Text(
                    text = stringResource(alloy.name),
                    modifier =
                        Modifier
                            .weight(weight = 1f),
                    style =
                        MaterialTheme.typography.headlineSmall.copy(
                            color =
                                Color.Black.copy(
                                    alpha = if (alloy.density == 0.0) 0.38f else 1F
                                ),
                            fontSize = 22.sp,
                            lineHeight = 24.sp
                        )
                )
                // Groups the fineness, density and unit/badge column so they stay together at
                // their natural width.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Like every text on the card, it is dimmed to 0.38 alpha when the density is
                    // 0.0 and is otherwise opaque black.
                    Text(
                        text = stringResource(alloy.fineness),
                        modifier =
                            Modifier
                                .padding(start = 6.dp, end = 6.dp),
                        style =
                            MaterialTheme.typography.bodySmall.copy(
                                color =
                                    Color.Black.copy(
                                        alpha = if (alloy.density == 0.0) 0.38f else 1F
                                    )
                            )
                    )
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Densities up to MAX_ALLOY_DENSITY are printed as they are. Anything
                        // larger is shown as ">" followed by the formatted cap, so an out-of-range
                        // value reads as a lower bound rather than an exact number.
                        Text(
                            text = if (alloy.density <= MAX_ALLOY_DENSITY) {
                                // Passing DOT_LOCALE explicitly means the formatted number does
                                // not follow the device's default locale.
                                String.format(
                                    locale = DOT_LOCALE,
                                    format = stringResource(R.string.ui_result_2),
                                    alloy.density
                                )
                            } else {
                                ">${
                                    String.format(
                                        locale = DOT_LOCALE,
                                        format = stringResource(R.string.ui_result_2),
                                        MAX_ALLOY_DENSITY
                                    )
                                }"
                            },
                            modifier =
                                Modifier
                                    .padding(end = 3.dp),
                            style =
                                MaterialTheme.typography.headlineMedium.copy(
                                    color =
                                        Color.Black.copy(
                                            alpha = if (alloy.density == 0.0) 0.38f else 1F
                                        ),
                                    fontSize = 26.sp
                                )
                        )
                        // Stacks the unit label above either the accuracy badge or an empty
                        // placeholder of a similar size.
                        Column(
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The unit label shares the 0.38 alpha rule, so the whole header fades
                            // together on a disabled card.
                            Text(
                                text = stringResource(R.string.ui_unit_density),
                                modifier =
                                    Modifier
                                        .padding(
                                            start = 3.dp,
                                            end = 3.dp
                                        ),
                                style =
                                    MaterialTheme.typography.labelSmall.copy(
                                        color =
                                            Color.Black.copy(
                                                alpha = if (alloy.density == 0.0) 0.38f else 1F
                                            )
                                    )
                            )

                            // accuracy is optional. Its presence decides between a badge and a
                            // fixed-size gap, which keeps the unit label in place whether or not a
                            // badge follows.
                            if (alloy.accuracy != null) {
                                // Only the badge's container is dimmed on a disabled card; its
                                // text keeps the labelSmall color.
                                Badge(
                                    modifier =
                                        Modifier
                                            .padding(
                                                top = 3.dp,
                                                end = 3.dp
                                            ),
                                    containerColor = if (alloy.density == 0.0) {
                                        // Uses the same 0.38 alpha as the card's texts, so the
                                        // badge matches the faded header.
                                        BadgeDefaults.containerColor.copy(alpha = 0.38f)
                                    } else {
                                        BadgeDefaults.containerColor
                                    }
                                ) {
                                    // The accuracy is capped against MAX_ALLOY_DENSITY, the same
                                    // limit as the density, and uses the ui_result_error_2 format.
                                    // Above the cap it shows ">" followed by the formatted cap.
                                    Text(
                                        text = if (alloy.accuracy <= MAX_ALLOY_DENSITY) {
                                            String.format(
                                                locale = DOT_LOCALE,
                                                format = stringResource(R.string.ui_result_error_2),
                                                alloy.accuracy
                                            )
                                        } else {
                                            ">${
                                                String.format(
                                                    locale = DOT_LOCALE,
                                                    format = stringResource(R.string.ui_result_error_2),
                                                    MAX_ALLOY_DENSITY
                                                )
                                            }"
                                        },
                                        style = MaterialTheme.typography.labelSmall
                                    )
                                }
                            } else {
                                // Padding applied after a fixed height and width sits inside those
                                // bounds, so this Spacer stays 41 by 20 dp and holds the place of
                                // a badge.
                                Spacer(
                                    modifier = Modifier
                                        .height(height = 20.dp)
                                        .width(width = 41.dp)
                                        .padding(
                                            top = 3.dp,
                                            end = 3.dp
                                        )
                                )
                            }
                        }
                    }
                }
            }
            // When collapsed, the composition is not composed at all, so animateContentSize sees
            // its height change from nothing to the full text block.
            if (expanded) {
                // Drawn in plain black without the 0.38 rule; it appears only after a tap has
                // expanded the card, and disabled cards do not react to taps.
                Text(
                    text = alloy.composition,
                    modifier =
                        Modifier
                            .padding(
                                top = 12.dp
                            ),
                    style =
                        MaterialTheme.typography.titleSmall.copy(
                            color = Color.Black
                        )
                )
            }
        }
    }
}

/**
 * Preview with accuracy null, so it renders the placeholder Spacer branch rather than the badge.
 */
@Preview(name = "AlloyCard", showBackground = true)
@Composable
private fun AlloyCardPreview() {
    // Wrapped in AlloyTheme so the MaterialTheme typography and colors read by AlloyCard come from
    // the app theme.
    AlloyTheme {
        // density is nonzero, so the preview shows the enabled, fully opaque state.
        AlloyCard(
            alloy =
                FamousAlloy(
                    color = R.color.alloy_test,
                    name = R.string.name_test,
                    fineness = R.string.fineness_pure,
                    density = 19.0432,
                    accuracy = null,
                    reference = R.string.source_you,
                    composition = "1UMn94SuhOmP1QpjDqASJMp4KHJ85dSm0st7fdHHqZ0nbFFvqf2Y5WtH0nHqM/FaDR5+Tp49XHenHj1J/wwps3nE"
                )
        )
    }
}
/**
 * Same sample at font scale 1.768, for checking how the weighted name wraps and whether the
 * right-hand cluster still fits with very large text.
 */
@Preview(name = "AlloyCard", fontScale = 1.768f, showBackground = true)
@Composable
private fun AlloyCardPreviewBig() {
    AlloyTheme {
        // Uses the same data as the first preview, so any difference between the two previews
        // comes only from the font scale.
        AlloyCard(
            alloy =
                FamousAlloy(
                    color = R.color.alloy_test,
                    name = R.string.name_test,
                    fineness = R.string.fineness_pure,
                    density = 19.0432,
                    accuracy = null,
                    reference = R.string.source_you,
                    composition = "1UMn94SuhOmP1QpjDqASJMp4KHJ85dSm0st7fdHHqZ0nbFFvqf2Y5WtH0nHqM/FaDR5+Tp49XHenHj1J/wwps3nE"
                )
        )
    }
}
