/*
 * Lays out a measurement screen in two side-by-side columns: dry weighings on the left and
 * weighings in water on the right. Each column has a help step, a selection menu, a row of decimal
 * input fields and a result row, and a shared density row sits below both. Every value shown is
 * read from AlloyUiState, and every edit, selection, clear and dialog change goes back through
 * AlloyViewModel, so the screen keeps no measurement data of its own. Inputs unlock in order: the
 * scale first, then the water step and menu, then the wet fields once both are chosen. A wet field
 * is marked as an error when it parses to zero or, once a mass exists, when it is not lighter than
 * the dry reading at the same index.
 */
package com.cydedex.goldtester.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material.icons.rounded.Calculate
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.cydedex.goldtester.R
import com.cydedex.goldtester.data.Constants
import com.cydedex.goldtester.data.DOT_LOCALE
import com.cydedex.goldtester.data.MAX_SCREEN_HEIGHT
import com.cydedex.goldtester.data.MAX_SCREEN_WIDTH
import com.cydedex.goldtester.data.NUMBER_OF_MEASUREMENTS
import com.cydedex.goldtester.model.AlloyUiState
import com.cydedex.goldtester.model.AlloyViewModel
import com.cydedex.goldtester.model.HelpScreenIs
import com.cydedex.goldtester.ui.theme.AlloyTheme

/**
 * Screen for data input for measurement.
 * Divided into two parts: weighing in air (left) and in water (right).
 * Each part contains:
 * - a selection menu;
 * - text boxes with field names and input fields for each measurement;
 * - a "Result/Clear/Info" block.
 */
@Composable
fun Measurement(
    alloyUiState: AlloyUiState,
    alloyViewModel: AlloyViewModel,
    isScreenHeight: Boolean,
    focusManager: FocusManager,
    modifier: Modifier = Modifier
) {
    // The Scaffold is capped at MAX_SCREEN_WIDTH by MAX_SCREEN_HEIGHT dp, so on large displays the
    // screen stops growing instead of stretching. Its floating button does not open a dialog
    // itself. It only sets alertDialogState to HelpMeasurement, and the next recomposition shows
    // the dialog. Because alertDialogState holds a single HelpScreenIs value, at most one help
    // dialog on this screen is visible at a time.
    Scaffold(
        modifier = modifier.sizeIn(maxWidth = MAX_SCREEN_WIDTH.dp, maxHeight = MAX_SCREEN_HEIGHT.dp),
        floatingActionButton = {
            SmallFloatingActionButton(
                onClick = {
                    alloyViewModel.changeAlertDialogState(
                        HelpScreenIs.HelpMeasurement
                    )
                }
            ) {
                // The dialog is composed inside the button's content only while the view model's
                // state matches. Dismissing it writes HelpScreenIs.No back, which removes it from
                // composition again on the next pass.
                if (alloyUiState.alertDialogState == HelpScreenIs.HelpMeasurement) {
                    // HelpComparisonDialog gets the measurement title and text. isScreenHeight is
                    // passed through unchanged, so the dialog can adapt to the height class the
                    // caller already worked out.
                    HelpComparisonDialog(
                        onDismissRequest = {
                            alloyViewModel.changeAlertDialogState(HelpScreenIs.No)
                        },
                        isScreenHeight = isScreenHeight,
                        helpTitle = R.string.help_measurement_title,
                        helpText = R.string.help_measurement_text
                    )
                }
                // The icon's content description joins three string resources directly, with no
                // separator added here. Any spacing between the parts has to come from the
                // resources themselves.
                Image(
                    modifier = Modifier
                        .padding(12.dp),
                    painter = rememberVectorPainter(
                        image = Icons.Rounded.Calculate
                    ),
                    contentDescription = stringResource(R.string.ui_instruction)
                        + stringResource(R.string.ui_label_measurement_screen)
                        + stringResource(R.string.ui_fab_help)
                )
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .imePadding()
                .consumeWindowInsets(innerPadding)
                .verticalScroll(rememberScrollState())
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            /* Weighing block */
            Row(
                modifier = Modifier.fillMaxSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                /* Left (Air) */
                Column(
                    modifier = Modifier
                        .weight(0.5f)
                        .padding(horizontal = 3.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    /* Instruction with help */
                    HelpStep(
                        enabled = true,
                        textId = R.string.ui_text_step_first,
                        helpTitle = R.string.help_dry_title,
                        helpText = R.string.help_dry_text,
                        helpIcon = R.drawable.step_1,
                        onClick = {
                            alloyViewModel.changeAlertDialogState(
                                HelpScreenIs.InstructionFirstStep
                            )
                        },
                        offDialogDismiss = {
                            alloyViewModel.changeAlertDialogState(
                                HelpScreenIs.No
                            )
                        },
                        isScreenHeight = isScreenHeight,
                        isShowDialog = alloyUiState.alertDialogState
                                == HelpScreenIs.InstructionFirstStep
                    )

                    /* Selection menu for scale */
                    val defaultTextScale = listOf(
                        stringResource(R.string.ui_menu_scale_0),
                        stringResource(R.string.ui_menu_scale_1),
                        stringResource(R.string.ui_unit_mass)
                    )
                    // Only the Scale entries of the Constants enum are offered, in the enum's
                    // declaration order. Adding an entry to that group therefore adds a menu
                    // option here with no change to this screen.
                    val optionScale: List<Constants> = Constants.entries
                        .filter { it.group == Constants.Group.Scale }
                    // help is false for the scale menu, so a pick is applied to the view model at
                    // once, with no describing dialog. The menu is always enabled, because the
                    // scale is the first step and every later control depends on it.
                    SelectionMenu(
                        textOptions = defaultTextScale,
                        options = optionScale,
                        help = false,
                        selectedOptionText = alloyUiState.alloyScale?.let { constant ->
                            // The option text is a format pattern filled with the constant's
                            // value, formatted with DOT_LOCALE rather than the device locale.
                            // If nothing is selected, the select prompt is shown instead.
                            String.format(DOT_LOCALE, constant.text, constant.value)
                        }
                            ?: stringResource(R.string.ui_menu_select),
                        enable = true,
                        clearFocus = { focusManager.clearFocus() },
                        updateSelectedOption = {
                            alloyViewModel.updateSelectedOptionScale(
                                it
                            )
                        }
                    )

                    /* Dry weight text block */
                    AdaptiveText(
                        textOptions = listOf(
                            stringResource(R.string.ui_text_dry_weight_0),
                            stringResource(R.string.ui_text_dry_weight_1),
                        ),
                        enabled = alloyUiState.alloyScale != null,
                        maxLines = 2,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .padding(top = 16.dp),
                        align = TextAlign.Center
                    )
                    /* Input weight fields */
                    repeat(NUMBER_OF_MEASUREMENTS) { index ->
                        Weighing(
                            textOptions = listOf(
                                String.format(
                                    DOT_LOCALE,
                                    stringResource(R.string.ui_text_measure_0),
                                    index + 1
                                ),
                                String.format(
                                    DOT_LOCALE,
                                    stringResource(R.string.ui_text_measure_1),
                                    index + 1
                                ),
                                String.format(
                                    DOT_LOCALE,
                                    stringResource(R.string.ui_text_measure_2),
                                    index + 1
                                ),
                                String.format(
                                    DOT_LOCALE,
                                    stringResource(R.string.ui_text_measure_3),
                                    index + 1
                                ),
                                stringResource(R.string.ui_text_empty)
                            ),
                            num = index,
                            enabled = alloyUiState.alloyScale != null,
                            isError = alloyUiState.alloyDryWeighingString[index].toDoubleOrNull()
                                    == 0.0,
                            numField = index + 1,
                            value = alloyUiState.alloyDryWeighingString[index],
                            updateValue = { text, num ->
                                alloyViewModel.updateDryWeighing(
                                    text,
                                    num
                                )
                            }
                        )
                    }
                    /* Mass result block */
                    Result(
                        unitId = R.string.ui_unit_mass,
                        value = alloyUiState.calculate.alloyMass,
                        error = alloyUiState.calculate.alloyMassError,
                        scale = alloyUiState.alloyScale,
                        enableClear = alloyUiState.alloyDryWeighingString.any { it != "" },
                        hasResult = alloyUiState.calculate.alloyMass != null
                                && alloyUiState.calculate.alloyMassError != null,
                        tip = R.string.ui_description_clear_dry,
                        onClick = {
                            focusManager.clearFocus()
                            alloyViewModel.clearDry()
                        },
                        textOptions = listOf(
                            stringResource(R.string.ui_result_mass_0),
                            stringResource(R.string.ui_result_mass_1),
                            stringResource(R.string.ui_result_mass_2),
                            stringResource(R.string.ui_text_empty)
                        ),
                        modifier = Modifier.padding(vertical = 6.dp)
                    )
                }

                /* Right (Water) */
                Column(
                    modifier = Modifier
                        .weight(0.5f)
                        .padding(horizontal = 3.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    /* Instruction with help */
                    HelpStep(
                        enabled = alloyUiState.alloyScale != null,
                        textId = R.string.ui_text_step_second,
                        helpTitle = R.string.help_wet_title,
                        helpText = R.string.help_wet_text,
                        helpIcon = R.drawable.step_2,
                        onClick = {
                            alloyViewModel.changeAlertDialogState(
                                HelpScreenIs.InstructionSecondStep
                            )
                        },
                        offDialogDismiss = {
                            alloyViewModel.changeAlertDialogState(
                                HelpScreenIs.No
                            )
                        },
                        isScreenHeight = isScreenHeight,
                        isShowDialog = alloyUiState.alertDialogState
                                == HelpScreenIs.InstructionSecondStep
                    )

                    /* Selection menu for water */
                    val defaultTextWater = listOf(
                        stringResource(R.string.ui_menu_water_0),
                        stringResource(R.string.ui_menu_water_1),
                        stringResource(R.string.ui_menu_water_2),
                        stringResource(R.string.ui_unit_density)
                    )
                    // The water menu takes the Water group of Constants, again in declaration
                    // order. Each entry must carry a non-null description, because SelectionMenu
                    // unwraps it with !! when help is true.
                    val optionWater: List<Constants> = Constants.entries
                        .filter { it.group == Constants.Group.Water }
                    // With help true, a chosen water option reaches updateSelectedOptionWater only
                    // after the user confirms WaterDialog. The menu stays disabled until a scale
                    // is selected, keeping the left-to-right order of steps.
                    SelectionMenu(
                        textOptions = defaultTextWater,
                        options = optionWater,
                        help = true,
                        selectedOptionText = alloyUiState.alloyWater?.let { constant ->
                            String.format(DOT_LOCALE, constant.text, constant.value)
                        }
                            ?: stringResource(R.string.ui_menu_select),
                        enable = alloyUiState.alloyScale != null,
                        clearFocus = { focusManager.clearFocus() },
                        updateSelectedOption = {
                            alloyViewModel.updateSelectedOptionWater(
                                it
                            )
                        }
                    )

                    /* Wet weight text block */
                    AdaptiveText(
                        textOptions = listOf(
                            stringResource(R.string.ui_text_wet_weight_0),
                            stringResource(R.string.ui_text_wet_weight_1),
                        ),
                        enabled = alloyUiState.alloyScale != null && alloyUiState.alloyWater != null,
                        maxLines = 2,
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .padding(top = 16.dp),
                        align = TextAlign.Center
                    )
                    /* Input weight fields */
                    repeat(NUMBER_OF_MEASUREMENTS) { index ->
                        Weighing(
                            textOptions = listOf(
                                String.format(
                                    DOT_LOCALE,
                                    stringResource(R.string.ui_text_measure_0),
                                    index + 6
                                ),
                                String.format(
                                    DOT_LOCALE,
                                    stringResource(R.string.ui_text_measure_1),
                                    index + 6
                                ),
                                String.format(
                                    DOT_LOCALE,
                                    stringResource(R.string.ui_text_measure_2),
                                    index + 6
                                ),
                                String.format(
                                    DOT_LOCALE,
                                    stringResource(R.string.ui_text_measure_3),
                                    index + 6
                                ),
                                stringResource(R.string.ui_text_empty)
                            ),
                            num = index,
                            enabled = alloyUiState.alloyScale != null
                                    && alloyUiState.alloyWater != null,
                            isError = alloyUiState.alloyWetWeighingString[index].toDoubleOrNull()
                                    == 0.0 || (alloyUiState.calculate.alloyMass != null
                                    && alloyUiState.alloyWetWeighingString[index] != ""
                                    && (alloyUiState.alloyDryWeighingString[index].toDoubleOrNull()
                                    ?: Double.MAX_VALUE)
                                    <= (alloyUiState.alloyWetWeighingString[index].toDoubleOrNull()
                                    ?: 0.0)),
                            numField = index + 6,
                            value = alloyUiState.alloyWetWeighingString[index],
                            updateValue = { text, num ->
                                alloyViewModel.updateWetWeighing(
                                    text,
                                    num
                                )
                            }
                        )
                    }
                    /* Volume result block */
                    Result(
                        unitId = R.string.ui_unit_volume,
                        value = alloyUiState.calculate.alloyVolume,
                        error = alloyUiState.calculate.alloyVolumeError,
                        scale = alloyUiState.alloyScale,
                        enableClear = alloyUiState.alloyWetWeighingString.any { it != "" },
                        hasResult = alloyUiState.calculate.alloyVolume != null
                                && alloyUiState.calculate.alloyVolumeError != null,
                        tip = R.string.ui_description_clear_wet,
                        onClick = {
                            focusManager.clearFocus()
                            alloyViewModel.clearWet()
                        },
                        textOptions = listOf(
                            stringResource(R.string.ui_result_volume_0),
                            stringResource(R.string.ui_result_volume_1),
                            stringResource(R.string.ui_result_volume_2),
                            stringResource(R.string.ui_text_empty)
                        ),
                        modifier = Modifier.padding(vertical = 6.dp)
                    )
                }
            }
            // The divider separates the two weighing columns above from the density row below,
            // which belongs to neither column and spans the full width.
            HorizontalDivider(Modifier.padding(horizontal = 3.dp))
            /* Density result block */
            Result(
                unitId = R.string.ui_unit_density,
                value = alloyUiState.calculate.alloyDensity,
                error = alloyUiState.calculate.alloyDensityError,
                scale = alloyUiState.alloyScale,
                enableClear = alloyUiState.alloyScale != null,
                hasResult = alloyUiState.calculate.alloyDensity != null
                        && alloyUiState.calculate.alloyDensityError != null,
                tip = R.string.ui_description_reset_all,
                onClick = {
                    focusManager.clearFocus()
                    alloyViewModel.resetAll()
                },
                textOptions = listOf(
                    stringResource(R.string.ui_result_density_0),
                    stringResource(R.string.ui_result_density_1),
                    stringResource(R.string.ui_result_density_2),
                    stringResource(R.string.ui_text_empty)
                ),
                modifier = Modifier.padding(top = 6.dp)
            )
            // Leaves 68 dp of scroll room below the density row, so it can be scrolled clear of
            // the floating help button that overlays the bottom-end corner of the Scaffold.
            Spacer(Modifier.height(68.dp))
        }
    }
}

/**
 * Block with instruction word, help icon and corresponding AlertDialog displayed on click.
 */
@Composable
private fun HelpStep(
    enabled: Boolean,
    textId: Int,
    helpTitle: Int,
    helpText: Int,
    helpIcon: Int,
    onClick: () -> Unit,
    offDialogDismiss: () -> Unit,
    isScreenHeight: Boolean,
    isShowDialog: Boolean
) {
    // One row holds the info button, the step label and a trailing spacer, all centred vertically.
    // The 6 dp top padding separates the step from whatever sits above it in the column.
    Row(
        modifier = Modifier.padding(top = 6.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button only calls onClick, which in Measurement sets alertDialogState to this step's
        // value. When enabled is false the button cannot be pressed, so the help for a locked step
        // cannot be opened.
        IconButton(
            onClick = onClick,
            enabled = enabled
        ) {
            // Visibility is driven entirely by isShowDialog, which comes from the view model, so
            // the dialog survives recomposition and is closed only through offDialogDismiss.
            if (isShowDialog) {
                // HelpDialog receives the same title, text and image resource ids that this step
                // was given, plus the caller's isScreenHeight.
                HelpDialog(
                    onDismissRequest = offDialogDismiss,
                    isScreenHeight = isScreenHeight,
                    helpTitle = helpTitle,
                    helpText = helpText,
                    helpIcon = helpIcon
                )
            }
            // The content description is the ui_description_info pattern filled with the resolved
            // help title, so each step's button reads out its own topic.
            Icon(
                imageVector = Icons.Rounded.Info,
                contentDescription = stringResource(
                    R.string.ui_description_info,
                    stringResource(helpTitle)
                )
            )
        }

        // The label copies the disabled look by drawing the current content colour at 38 percent
        // alpha when the step is locked. maxLines is 1 with visible overflow, so a long label is
        // neither wrapped nor cut with an ellipsis.
        Text(
            text = stringResource(textId),
            color = if (enabled) LocalContentColor.current else LocalContentColor.current
                .copy(alpha = 0.38f),
            overflow = TextOverflow.Visible,
            maxLines = 1
        )
        // Keeps 40 dp empty after the label, as a counterweight to the icon button before it in
        // the centred row.
        Spacer(Modifier.width(40.dp))
    }
}

/**
 * Selection menu with instruction for scale and test type.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SelectionMenu(
    textOptions: List<String>,
    options: List<Constants>,
    help: Boolean,
    selectedOptionText: String,
    enable: Boolean,
    clearFocus: () -> Unit,
    updateSelectedOption: (Constants) -> Unit,
    modifier: Modifier = Modifier
) {
    // expanded is local UI state and is not stored in the view model. A recomposition keeps it,
    // but leaving the composition resets the menu to closed.
    var expanded by remember { mutableStateOf(false) }
    // With help, a picked option waits here while WaterDialog describes it.
    var describedOption by remember { mutableStateOf<Constants?>(null) }

    // The box toggles expanded on each anchor interaction. When the anchor is disabled, the
    // menuAnchor call below keeps the box from opening.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = { expanded = !expanded },
        modifier = modifier
    ) {
        // The anchor field is read-only and its onValueChange does nothing. The shown text always
        // comes from selectedOptionText, which the caller builds from the current selection or
        // from the select prompt.
        OutlinedTextField(
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable, enable),
            value = selectedOptionText,
            onValueChange = {},
            readOnly = true,
            enabled = enable,
            label = {
                AdaptiveText(
                    textOptions = textOptions,
                    enabled = enable,
                    maxLines = 1,
                    modifier = Modifier.padding(end = 4.dp)
                )
            },
            trailingIcon = {
                ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded)
            },
            singleLine = true,
            colors = ExposedDropdownMenuDefaults.textFieldColors()
        )
        // Dismissing the menu by tapping outside closes it and clears focus. Without clearFocus,
        // the anchor field could keep focus and a visible focus state.
        ExposedDropdownMenu(
            expanded = expanded,
            onDismissRequest = {
                expanded = false
                clearFocus()
            }
        ) {
            // Each option is labelled by formatting its text pattern with its value under
            // DOT_LOCALE, the same way the caller builds selectedOptionText. The label in the list
            // therefore matches the label shown once it is selected.
            options.forEach { selectionOption ->
                DropdownMenuItem(
                    text = {
                        Text(
                            String.format(DOT_LOCALE, selectionOption.text, selectionOption.value),
                            color = MaterialTheme.colorScheme.onSurface
                        )
                    },
                    onClick = {
                        if (help) describedOption = selectionOption
                        else updateSelectedOption(selectionOption)
                        expanded = false
                        clearFocus()
                    },
                    contentPadding = ExposedDropdownMenuDefaults.ItemContentPadding,
                    colors = MenuDefaults.itemColors(
                        textColor = MaterialTheme.colorScheme.onSurface
                    )
                )
            }
            /* Hint below the options */
            if (help) {
                // This hint is added after the options only in help mode. It is plain text, not a
                // DropdownMenuItem, so it cannot be picked.
                Text(
                    text = stringResource(R.string.ui_tip_help_water),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
    // The dialog is composed outside ExposedDropdownMenuBox, so it stays open after the menu
    // collapses. Confirming applies the stored option and clears it, while dismissing only clears
    // it, leaving the previous selection as it was.
    describedOption?.let { option ->
        WaterDialog(
            onDismissRequest = { describedOption = null },
            onConfirmation = {
                updateSelectedOption(option)
                describedOption = null
            },
            helpTitle = String.format(DOT_LOCALE, option.text, option.value),
            helpText = option.description!!
        )
    }
}

/**
 * Text field for input measurements, with a button that clears the value.
 */
@Composable
private fun Weighing(
    textOptions: List<String>,
    num: Int,
    enabled: Boolean,
    isError: Boolean,
    numField: Int,
    value: String,
    updateValue: (String, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // A remembered FocusRequester per field lets the clear button hand focus back to this field,
    // even though tapping the button would otherwise move focus to it.
    val focusRequester = remember { FocusRequester() }
    // The field passes the raw text and its index to updateValue on every keystroke, with no
    // parsing or filtering here. Validation such as the zero check shows up only through isError,
    // which the caller computes.
    OutlinedTextField(
        modifier = modifier.focusRequester(focusRequester),
        value = value,
        onValueChange = { updateValue(it, num) },
        readOnly = false,
        enabled = enabled,
        label = {
            AdaptiveText(
                textOptions = textOptions,
                enabled = enabled,
                maxLines = 1
            )
        },
        singleLine = true,
        trailingIcon = {
            if (value.isNotEmpty()) {
                // The clear button appears only while the field is non-empty. It sends an empty
                // string for this index and then refocuses the field, so typing can go on at once.
                IconButton(
                    onClick = {
                        updateValue("", num)
                        focusRequester.requestFocus()
                    }
                ) {
                    // The description joins the clear-field text, the one-based field number and
                    // the measure_3 string with no separators added. For example, wet field index
                    // 0 uses numField 6.
                    Icon(
                        imageVector = Icons.Outlined.Clear,
                        contentDescription =
                            stringResource(R.string.ui_description_clear_field) +
                                    numField + stringResource(R.string.ui_text_measure_3)
                    )
                }
            }
        },
        isError = isError,
        keyboardOptions = KeyboardOptions.Default.copy(
            keyboardType = KeyboardType.Decimal,
            imeAction = ImeAction.Next
        )
    )
}

/**
 * Block with measurement result and its error, and a clear button with a tooltip.
 * The values are dimmed until the result has been calculated.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Result(
    @StringRes unitId: Int,
    value: Double?,
    error: Double?,
    scale: Constants?,
    enableClear: Boolean,
    hasResult: Boolean,
    @StringRes tip: Int,
    onClick: () -> Unit,
    textOptions: List<String>,
    modifier: Modifier = Modifier
) {
    // The row is capped at 280 dp and fills up to that width. SpaceBetween pushes the label to the
    // start and the numbers and button to the end.
    Row(
        modifier = modifier
            .widthIn(max = 280.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The label takes all remaining width via weight(1f), so AdaptiveText measures its options
        // against what the numbers and the button leave over. It is dimmed until hasResult is
        // true.
        AdaptiveText(
            textOptions = textOptions,
            enabled = hasResult,
            maxLines = 1,
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
        )
        // The numbers and the clear button form one inner row at the end, so they stay together
        // however wide the label becomes.
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The value and error lines are right-aligned in a column, which lines up their unit
            // suffixes.
            Column(
                horizontalAlignment = Alignment.End
            ) {
                // The selected scale's nextText is the format pattern for both the error and the
                // value, so both show the same number of decimals. Without a scale, the plain
                // "0.0" placeholder is shown. A null error on its own is formatted as 0.
                val errorText = scale?.let {
                    // Example: if nextText were a pattern for two decimals, an error of 100.0
                    // would show as 100.00. The value uses the same pattern, so both numbers show
                    // the same precision.
                    String.format(
                        DOT_LOCALE,
                        it.nextText,
                        error ?: 0.0
                    )
                } ?: "0.0"
                // A null value is formatted as 0 in the same way as a null error. A dimmed row
                // with a scale selected therefore shows zeros in the scale's precision rather than
                // being blank.
                val result = scale?.let {
                    // DOT_LOCALE is used here, as everywhere on this screen, so the decimal
                    // separator does not depend on the device locale.
                    String.format(
                        DOT_LOCALE,
                        it.nextText,
                        value ?: 0.0
                    )
                } ?: "0.0"
                // The value line appends a space and the unit string. It uses the same 38 percent
                // alpha as the label when there is no result, so the row dims as one unit.
                Text(
                    text = result + " " + stringResource(unitId),
                    color = if (hasResult) LocalContentColor.current else LocalContentColor.current
                        .copy(alpha = 0.38f),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
                // The error line puts the ui_result_error prefix straight before the number, so
                // any space after the prefix must be part of that resource.
                Text(
                    text = stringResource(R.string.ui_result_error) + errorText +
                            " " + stringResource(unitId),
                    color = if (hasResult) LocalContentColor.current else LocalContentColor
                        .current.copy(alpha = 0.38f),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // enableUserInput follows enableClear, so the tooltip does not react to a long press
            // while the button is disabled, for example while no field on that side holds text.
            TooltipBox(
                positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                tooltip = {
                    PlainTooltip {
                        // The tooltip shows the same tip string that is used as the button's
                        // content description.
                        Text(
                            text = stringResource(tip),
                        )
                    }
                },
                state = rememberTooltipState(),
                enableUserInput = enableClear
            ) {
                // The button simply forwards onClick. In Measurement, each clear or reset action
                // first clears focus and then calls the matching view model method.
                IconButton(
                    onClick = onClick,
                    enabled = enableClear
                ) {
                    // The icon is chosen by comparing the tip resource id. Only the reset-all
                    // description gets the Calculate icon, and every other tip gets Clear, so the
                    // density row's reset button looks different from the two clear buttons.
                    Icon(
                        imageVector = if (tip == R.string.ui_description_reset_all) {
                            // The density row passes ui_description_reset_all and ends up here.
                            Icons.Rounded.Calculate
                        } else {
                            // The mass and volume rows pass their clear tips and end up here.
                            Icons.Outlined.Clear
                        },
                        contentDescription = stringResource(tip)
                    )
                }
            }
        }
    }
}

/**
 * Adaptive text fitting.
 * The first option in the list that fits is displayed; if none fits, the current one stays.
 */
@Composable
fun AdaptiveText(
    textOptions: List<String>,
    enabled: Boolean,
    maxLines: Int,
    modifier: Modifier = Modifier,
    align: TextAlign? = null
) {
    // The initial text is the first option, and textOptions.first() throws NoSuchElementException
    // on an empty list, so callers must pass at least one option. The state lives across
    // recompositions and is overwritten during layout whenever an option fits.
    var currentText by remember { mutableStateOf(textOptions.first()) }
    // Disabled text uses the current content colour at 38 percent alpha, the same dimming used by
    // HelpStep and Result.
    val color: Color =
        if (enabled) LocalContentColor.current else LocalContentColor.current.copy(alpha = 0.38f)

    // Labels allowed more than one line are tested by measuring each option twice at the available
    // width, once wrapped and cut at maxLines and once wrapped without a line limit, and then
    // comparing the two heights: an option fits when the cut does not shorten it.
    if (maxLines > 1) {
        // SubcomposeLayout is used so that trial Text nodes can be measured under the real
        // incoming constraints before the text to place is chosen, all within one layout pass.
        SubcomposeLayout(
            modifier = modifier
        ) { constraints ->
            for ((i, text) in textOptions.withIndex()) {
                // This is the capped trial. It wraps at the available width, stops at maxLines and
                // ends with an ellipsis, so its height is at most maxLines lines. Slot ids include
                // the index, so each option gets its own subcomposition slot.
                val minMeasurable = subcompose("TextMeasurement0_$i") {
                    Text(
                        text = text,
                        maxLines = maxLines,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = true
                    )
                }[0].measure(constraints)
                // This is the uncapped trial of the same option at the same width. Its height is
                // the full wrapped height of the text.
                val measurable = subcompose("TextMeasurement1_$i") {
                    Text(
                        text = text,
                        overflow = TextOverflow.Visible,
                        softWrap = true
                    )
                }[0].measure(constraints)
                // Example with maxLines 2: an option that wraps to 3 lines gives a capped height
                // of 2 lines against a full height of 3, so it is rejected. The next option,
                // wrapping to 2 lines, gives equal heights and is accepted.
                if (minMeasurable.height >= measurable.height) {
                    // The options are tried in list order and the loop stops at the first that
                    // fits, so earlier entries win over later ones even when several would fit.
                    currentText = text
                    break
                }
            }
            // The chosen text is measured under the incoming constraints with maxLines and an
            // ellipsis. If no option fitted, the previous or first text is still cut cleanly
            // instead of overflowing.
            val textPlaceable = subcompose("FinalText") {
                Text(
                    text = currentText,
                    color = color,
                    textAlign = align,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis
                )
            }[0].measure(constraints)

            // The layout takes exactly the size of the final text and places it at the origin.
            // Alignment inside that box therefore depends only on textAlign and the parent's
            // modifiers.
            layout(textPlaceable.width, textPlaceable.height) {
                textPlaceable.place(0, 0)
            }
        }
    } else {
        // The single-line branch checks width instead of height, because a text limited to one
        // line never grows taller.
        SubcomposeLayout(
            modifier = modifier
        ) { constraints ->
            for ((i, text) in textOptions.withIndex()) {
                // Each option is measured without wrapping under empty Constraints(), which are
                // unbounded, so the result is its natural one-line width rather than a width
                // clamped to the space available.
                val measurable = subcompose("TextMeasurement_$i") {
                    Text(
                        text = text,
                        maxLines = 1,
                        overflow = TextOverflow.Visible,
                        softWrap = false
                    )
                }[0].measure(
                    Constraints()
                ).width
                // Example: with maxWidth 200 px and options measuring 260 px and 180 px, the first
                // is rejected and the second is chosen. If the incoming maxWidth is unbounded, the
                // first option always fits.
                if (measurable <= constraints.maxWidth) {
                    // The fitting option is written to state and the search ends. If none fits,
                    // currentText keeps whatever it held before.
                    currentText = text
                    break
                }
            }
            // The final text is measured under the real constraints with maxLines and an ellipsis,
            // so a text that is still too wide is cut instead of drawn past the bounds.
            val textPlaceable = subcompose("FinalText") {
                Text(
                    text = currentText,
                    color = color,
                    textAlign = align,
                    maxLines = maxLines,
                    overflow = TextOverflow.Ellipsis
                )
            }[0].measure(constraints)

            // As in the multi-line branch, the layout size equals the final text's size and the
            // text is placed at the origin.
            layout(textPlaceable.width, textPlaceable.height) {
                textPlaceable.place(0, 0)
            }
        }
    }
}

// Previews region
/**
 * Result interface preview.
 */
@DevicesDefault
@Composable
private fun ResultPreview() {
    // This shared label list feeds the dimmed rows, while the first row in each column builds an
    // equal list inline.
    val textOptions = listOf(
        stringResource(R.string.ui_result_mass_0),
        stringResource(R.string.ui_result_mass_1),
        stringResource(R.string.ui_result_mass_2),
        stringResource(R.string.ui_text_empty)
    )
    // The preview is wrapped in the app theme, so colours and typography match what Result draws
    // at runtime.
    AlloyTheme {
        // Surface supplies a background and content colour, which Result's LocalContentColor reads
        // for both the normal and the dimmed look.
        Surface {
            // Two equal columns sit side by side, roughly matching the two weighing columns on the
            // measurement screen.
            Row(
                horizontalArrangement = Arrangement.SpaceEvenly,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(3.dp)
            ) {
                // The left column shows one computed row above three dimmed rows, all with the
                // same numbers and scale.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // One row with hasResult true comes before three dimmed rows, so both looks
                    // can be compared with the same long value formatted by the pattern of
                    // Constants.SCALE_TWO.
                    Result(
                        unitId = R.string.ui_unit_mass,
                        value = 5532.856336689714,
                        error = 100.0,
                        scale = Constants.SCALE_TWO,
                        enableClear = true,
                        hasResult = true,
                        tip = R.string.ui_description_clear_dry,
                        onClick = {},
                        textOptions = listOf(
                            stringResource(R.string.ui_result_mass_0),
                            stringResource(R.string.ui_result_mass_1),
                            stringResource(R.string.ui_result_mass_2),
                            stringResource(R.string.ui_text_empty)
                        ),
                        modifier = Modifier.padding(6.dp)
                    )
                    // The three rows pass hasResult false with non-null values, so they show
                    // formatted numbers at reduced alpha instead of zeros.
                    repeat(3) {
                        Result(
                            unitId = R.string.ui_unit_mass,
                            value = 5532.856336689714,
                            error = 100.0,
                            scale = Constants.SCALE_TWO,
                            enableClear = true,
                            hasResult = false,
                            tip = R.string.ui_description_clear_dry,
                            onClick = {},
                            textOptions = textOptions,

                            modifier = Modifier.padding(6.dp)
                        )
                    }
                }
                // The right column repeats the left one, so both halves of the two-column layout
                // can be seen at half width.
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // This row is the same as the first row of the left column: a computed result
                    // with its clear button enabled.
                    Result(
                        unitId = R.string.ui_unit_mass,
                        value = 5532.856336689714,
                        error = 100.0,
                        scale = Constants.SCALE_TWO,
                        enableClear = true,
                        hasResult = true,
                        tip = R.string.ui_description_clear_dry,
                        onClick = {},
                        textOptions = listOf(
                            stringResource(R.string.ui_result_mass_0),
                            stringResource(R.string.ui_result_mass_1),
                            stringResource(R.string.ui_result_mass_2),
                            stringResource(R.string.ui_text_empty)
                        ),
                        modifier = Modifier.padding(6.dp)
                    )
                    // These three dimmed rows mirror the ones in the left column.
                    repeat(3) {
                        // Each dimmed row keeps enableClear true, so the clear button stays active
                        // even though the values are drawn as not yet computed.
                        Result(
                            unitId = R.string.ui_unit_mass,
                            value = 5532.856336689714,
                            error = 100.0,
                            scale = Constants.SCALE_TWO,
                            enableClear = true,
                            hasResult = false,
                            tip = R.string.ui_description_clear_dry,
                            onClick = {},
                            textOptions = textOptions,

                            modifier = Modifier.padding(6.dp)
                        )
                    }
                }
            }
        }
    }
}
// Previews region end
