/*
 * Builds the app's Material 3 alert dialogs: a water dialog with apply and cancel actions, a help
 * dialog with an illustration and a body text, and a help dialog with privacy, feedback and OK
 * buttons. Each dialog is shown only while the caller composes it, so every close action just
 * invokes onDismissRequest, and the caller must stop composing the dialog for it to disappear.
 * Most inputs are resource ids resolved during composition. The only state the dialogs hold is
 * scroll position. The comparison dialog also starts other apps, through a view intent and through
 * feedbackEmail.
 */
package com.cydedex.goldtester.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import com.cydedex.goldtester.R
import com.cydedex.goldtester.ui.theme.AlloyTheme

/**
 * Takes helpTitle as an already resolved String, unlike the other dialogs, so a caller can pass a
 * computed name; the density unit label is appended after one space, so a title "Water" with a
 * unit string "g/cm³" shows as "Water g/cm³".
 */
@Composable
fun WaterDialog(
    onDismissRequest: () -> Unit,
    onConfirmation: () -> Unit,
    helpTitle: String,
    @StringRes helpText: Int
) {
    // The Cancel label sits in the confirmButton slot and calls onDismissRequest, while Apply sits
    // in the dismissButton slot and calls onConfirmation, so which lambda runs depends on the
    // label, not on the slot name.
    AlertDialog(
        title = {
            Text(
                text = helpTitle + " " + stringResource(R.string.ui_unit_density),
                textAlign = TextAlign.Center,
            )
        },
        text = {
            Text(
                text = stringResource(helpText),
                textAlign = TextAlign.Justify,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
            )
        },
        onDismissRequest = onDismissRequest,
        confirmButton = {
            TextButton(
                onClick = onDismissRequest
            ) { Text(text = stringResource(R.string.ui_button_cancel)) }
        },
        dismissButton = {
            TextButton(
                onClick = onConfirmation
            ) { Text(text = stringResource(R.string.ui_button_apply)) }
        },
        icon = {
            Icon(
                imageVector = Icons.Filled.Info,
                contentDescription = null
            )
        }
    )
}

/**
 * Shows a picture above a justified help text with a single Cancel button; the caller passes
 * isScreenHeight to say whether there is room for the header icon.
 */
@Composable
fun HelpDialog(
    onDismissRequest: () -> Unit,
    isScreenHeight: Boolean,
    @StringRes helpTitle: Int,
    @StringRes helpText: Int,
    @DrawableRes helpIcon: Int
) {
    // confirmButton is given an empty lambda because AlertDialog requires the slot, so Cancel in
    // the dismiss slot is the only button shown.
    AlertDialog(
        title = {
            Text(
                text = stringResource(helpTitle),
                textAlign = TextAlign.Center
            )
        },
        text = {
            Column(
                modifier = Modifier
                    .verticalScroll(state = rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 12 dp bottom padding separates the picture from the text below it.
                Image(
                    painter = painterResource(helpIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                )
                Text(
                    text = stringResource(helpText),
                    textAlign = TextAlign.Justify
                )
            }
        },
        onDismissRequest = onDismissRequest,
        confirmButton = {},
        dismissButton = {
            TextButton(
                onClick = onDismissRequest
            ) {
                Text(
                    text = stringResource(R.string.ui_button_cancel)
                )
            }
        },
        icon = {
            if (isScreenHeight) {
                Icon(imageVector = Icons.Filled.Info, contentDescription = null)
            }
        }
    )
}

/**
 * Same title, scrollable text and optional icon as HelpDialog, but with no picture; the button row
 * can also open the privacy page and send feedback by email.
 */
@Composable
fun HelpComparisonDialog(
    onDismissRequest: () -> Unit,
    isScreenHeight: Boolean,
    @StringRes helpTitle: Int,
    @StringRes helpText: Int,
) {
    // Read here during composition because the onClick lambdas below are not composable and cannot
    // read LocalContext themselves.
    val context: Context = LocalContext.current
    AlertDialog(
        title = {
            Text(
                text = stringResource(helpTitle),
                textAlign = TextAlign.Center
            )
        },
        text = {
            Text(
                text = stringResource(helpText),
                textAlign = TextAlign.Justify,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
            )
        },
        onDismissRequest = onDismissRequest,
        dismissButton = {},
        confirmButton = {
            FlowRow(
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                // Parses the privacy address from resources into a Uri and asks the system for an
                // activity that can view it, usually a browser.
                TextButton(
                    onClick = {
                        val privacyUrl = context.getString(R.string.app_url_privacy)
                        val uriUrl: Uri = Uri.parse(privacyUrl)
                        val privacyIntent = Intent(Intent.ACTION_VIEW, uriUrl)
                        context.startActivity(privacyIntent)
                    }
                ) {
                    // The primary colour is set explicitly on this label only, while the other two
                    // labels use the TextButton default.
                    Text(
                        text = stringResource(R.string.ui_button_privacy),
                        color = MaterialTheme.colorScheme.primary
                    )
                }
                // Hands the captured context to feedbackEmail, which builds and launches the send
                // intent.
                TextButton(
                    onClick = { feedbackEmail(context) }
                ) {
                    Text(
                        text = stringResource(R.string.ui_button_feedback)
                    )
                }
                TextButton(
                    onClick = onDismissRequest
                ) {
                    Text(
                        text = stringResource(R.string.ui_button_ok)
                    )
                }
            }
        },
        icon = {
            if (isScreenHeight) {
                Icon(imageVector = Icons.Outlined.Info, contentDescription = null)
            }
        }
    )
}

/**
 * Opens the system chooser for sending a feedback message addressed to the app's mail address.
 */
private fun feedbackEmail(context: Context) {
    val emailIntent = Intent(Intent.ACTION_SEND)
        .apply {
            // The rfc822 MIME type limits the handlers offered to apps that declare they send
            // email.
            type = "message/rfc822"
            // EXTRA_EMAIL expects a String array, so the single address is wrapped in one.
            val email = arrayOf(context.getString(R.string.app_mail))
            putExtra(Intent.EXTRA_EMAIL, email)
            putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.email_sabject))
        }
    // createChooser with a null title lets the user pick the mail app each time, using the
    // system's default chooser heading.
    context.startActivity(Intent.createChooser(emailIntent, null))
}

/**
 * This stack of preview annotations renders the dialog once per preview screen size, light and
 * dark mode and font scale, plus one render with system UI. Each preview below uses the same
 * stack.
 */
@PreviewScreenSizes
@PreviewLightDark
@PreviewFontScale
@Preview(
    showSystemUi = true,
    showBackground = true
)
/**
 * Shows the library help text with the app icon and the header icon turned on.
 */
@Composable
private fun HelpLibraryDialogPreviewDarkTheme() {
    AlloyTheme(darkTheme = true, dynamicColor = false) {
        HelpDialog(
            onDismissRequest = {},
            isScreenHeight = true,
            helpTitle = R.string.help_library_title,
            helpText = R.string.help_library_text,
            helpIcon = R.drawable.icon_v1_0
        )
    }
}

@PreviewScreenSizes
@PreviewLightDark
@PreviewFontScale
@Preview(
    showSystemUi = true,
    showBackground = true
)
/**
 * Same layout as the library preview, with the measurement help strings.
 */
@Composable
private fun HelpMeasurementDialogPreviewDarkTheme() {
    AlloyTheme(darkTheme = true, dynamicColor = false) {
        HelpDialog(
            onDismissRequest = {},
            isScreenHeight = true,
            helpTitle = R.string.help_measurement_title,
            helpText = R.string.help_measurement_text,
            helpIcon = R.drawable.icon_v1_0
        )
    }
}

@PreviewScreenSizes
@PreviewLightDark
@PreviewFontScale
@Preview(
    showSystemUi = true,
    showBackground = true
)
/**
 * Renders the comparison dialog, whose buttons do nothing useful in a preview because no activity
 * can be started there.
 */
@Composable
private fun HelpComparisonDialogPreviewDarkTheme() {
    AlloyTheme(darkTheme = true, dynamicColor = false) {
        HelpComparisonDialog(
            onDismissRequest = {},
            isScreenHeight = true,
            helpTitle = R.string.help_comparison_title,
            helpText = R.string.help_comparison_text
        )
    }
}

@PreviewScreenSizes
@PreviewLightDark
@PreviewFontScale
@Preview(
    showSystemUi = true,
    showBackground = true
)
/**
 * Uses the app name as its title and the first step drawable to preview the dry step help.
 */
@Composable
private fun DryHelpDialogPreviewDarkTheme() {
    AlloyTheme(darkTheme = true, dynamicColor = false) {
        HelpDialog(
            onDismissRequest = {},
            isScreenHeight = true,
            helpTitle = R.string.app_name,
            helpText = R.string.help_dry_text,
            helpIcon = R.drawable.step_1
        )
    }
}

@PreviewScreenSizes
@PreviewLightDark
@PreviewFontScale
@Preview(
    showSystemUi = true,
    showBackground = true
)
/**
 * Wet step counterpart to the dry preview, with the second step drawable.
 */
@Composable
private fun WetHelpDialogPreviewDarkTheme() {
    AlloyTheme(darkTheme = true, dynamicColor = false) {
        HelpDialog(
            onDismissRequest = {},
            isScreenHeight = true,
            helpTitle = R.string.app_name,
            helpText = R.string.help_wet_text,
            helpIcon = R.drawable.step_2
        )
    }
}

@PreviewScreenSizes
@PreviewLightDark
@PreviewFontScale
@Preview(
    showSystemUi = true,
    showBackground = true
)
/**
 * WaterDialog needs a String title, so this preview resolves the resource itself before passing it
 * in.
 */
@Composable
private fun DrinkingWaterDialogPreviewDarkTheme() {
    AlloyTheme(darkTheme = true, dynamicColor = false) {
        WaterDialog(
            onDismissRequest = {},
            onConfirmation = {},
            helpTitle = stringResource(R.string.app_name),
            helpText = R.string.const_water_drinking_description
        )
    }
}

@PreviewScreenSizes
@PreviewLightDark
@PreviewFontScale
@Preview(
    showSystemUi = true,
    showBackground = true
)
/**
 * Previews the distilled water description under the first water menu label as its title.
 */
@Composable
private fun ChemicalWaterDialogPreviewDarkTheme() {
    AlloyTheme(darkTheme = true, dynamicColor = false) {
        WaterDialog(
            onDismissRequest = {},
            onConfirmation = {},
            helpTitle = stringResource(R.string.ui_menu_water_1),
            helpText = R.string.const_water_distilled_description
        )
    }
}
