/*
 * Shows the saved collections as a list under a field for naming a new entry, and runs the add,
 * load, share, rename and delete actions on them. Library keeps three pieces of saveable state:
 * the new name, the id of the one row that is swiped open and the id of the one row being renamed.
 * It passes callbacks to SwipeableAndEditableItem and AlloyNewItemField that change this state.
 * Actions that touch the view model or database run in the given coroutine scope and then show a
 * snackbar through alloyUiState.snackbarHostState. For delete and rename, the snackbar's Cancel
 * action calls back into the view model with the collection that was read before the change.
 */
package com.cydedex.goldtester.ui

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Done
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material.icons.outlined.Pallet
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cydedex.goldtester.R
import com.cydedex.goldtester.data.Collection
import com.cydedex.goldtester.data.DOT_LOCALE
import com.cydedex.goldtester.data.MAX_SCREEN_HEIGHT
import com.cydedex.goldtester.data.MAX_SCREEN_WIDTH
import com.cydedex.goldtester.model.AlloyUiState
import com.cydedex.goldtester.model.AlloyViewModel
import com.cydedex.goldtester.model.HelpScreenIs
import com.cydedex.goldtester.model.calculateState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds the screen from the UI state. The row callbacks keep swipedCollectionId and
 * editedCollectionId from both being set by the same gesture, and any row being open or in editing
 * disables the add field and the other rows.
 */
@Composable
fun Library(
    alloyUiState: AlloyUiState,
    alloyViewModel: AlloyViewModel,
    isScreenHeight: Boolean,
    scope: CoroutineScope,
    context: Context,
    focusManager: FocusManager,
    modifier: Modifier = Modifier
) {
    // The Scaffold is capped at MAX_SCREEN_WIDTH by MAX_SCREEN_HEIGHT dp. The help click lambda is
    // remembered with the view model as its key, so recompositions reuse one lambda instance while
    // the view model stays the same.
    Scaffold(
        modifier = modifier
            .sizeIn(
                maxWidth = MAX_SCREEN_WIDTH.dp,
                maxHeight = MAX_SCREEN_HEIGHT.dp
            ),
        floatingActionButton = {
            val onClickLibraryHelp = remember(alloyViewModel) {
                { alloyViewModel.changeAlertDialogState(HelpScreenIs.HelpLibrary) }
            }
            SmallFloatingActionButton(
                onClick = onClickLibraryHelp
            ) { LibraryInfoContent(alloyUiState, alloyViewModel, isScreenHeight)() }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .consumeWindowInsets(innerPadding)
                .fillMaxSize()
        ) {
            // Holds the draft text of the add field. It is emptied after a successful add or a
            // cancel, and rememberSaveable keeps it across configuration changes.
            val newEntryName = rememberSaveable { mutableStateOf("") }
            // Each id holds a single value, so at most one row can be open at a time. Null means
            // no row is open.
            val swipedCollectionId = rememberSaveable { mutableStateOf<Long?>(null) }
            // This is the id of the row shown as a text field. Setting it to a row's id puts that
            // row into editing, and onSwiped sets it back to null.
            val editedCollectionId = rememberSaveable { mutableStateOf<Long?>(null) }
            // Adding needs a selected scale and no row in use. For example, while any row is
            // swiped open the field and its Done button are disabled.
            val isEnabledNewItemAdd = alloyUiState.alloyScale != null
                    && editedCollectionId.value == null
                    && swipedCollectionId.value == null
            // Focus is cleared first so the keyboard closes. A blank name launches nothing.
            // Otherwise addEntry runs in a coroutine, because showing the snackbar suspends.
            AlloyNewItemField(
                isEnabled = isEnabledNewItemAdd,
                value = newEntryName.value,
                onValueChange = { newEntryName.value = it },
                onClickAddEntry = {
                    focusManager.clearFocus()
                    if (newEntryName.value.isNotEmpty())
                        scope.launch { addEntry(alloyViewModel, newEntryName, alloyUiState, context) }
                },
                onClickCancelEntry = {
                    focusManager.clearFocus()
                    newEntryName.value = ""
                }
            )
            // An empty collection list replaces the LazyColumn with a centred message.
            if (alloyUiState.collectionList.isNotEmpty()) {
                // The IME padding keeps rows above the on-screen keyboard while a row is being
                // renamed inline.
                LazyColumn(modifier = Modifier.imePadding()) {
                    val collectionList = alloyUiState.collectionList
                    // Each row is keyed by its collection id, so its saveable draft name and swipe
                    // offset stay with that collection when other items are inserted or removed,
                    // and animateItem can animate the move.
                    items(
                        items = collectionList,
                        key = { it.id }
                    ) { collection ->
                        var collectionName by rememberSaveable { mutableStateOf(collection.name) }
                        // Every callback below uses this id to address its collection, so the
                        // comparisons with swipedCollectionId and editedCollectionId decide the
                        // state of each row.
                        val collectionId = remember(collectionList) { collection.id }
                        // A row accepts swipes and taps only while no row is open or in editing.
                        // onEdited sends the current draft name to the view model before editing
                        // starts, and updateValue keeps the local draft and the view model in step
                        // on each keystroke.
                        SwipeableAndEditableItem(
                            value = collectionName,
                            updateValue = {
                                collectionName = it
                                alloyViewModel.updateCollectionEditedName(it, collectionId)
                            },
                            name = collection.name,
                            isEnableForSwipeOrLoad = swipedCollectionId.value == null
                                    && editedCollectionId.value == null,
                            isSwiped = swipedCollectionId.value == collectionId,
                            onSwiped = {
                                swipedCollectionId.value = collectionId
                                editedCollectionId.value = null
                            },
                            offSwiped = { swipedCollectionId.value = null },
                            isEditing = editedCollectionId.value == collectionId,
                            onEdited = {
                                editedCollectionId.value = collectionId
                                swipedCollectionId.value = null
                                alloyViewModel.updateCollectionEditedName(collectionName, collectionId)
                            },
                            offEdited = { editedCollectionId.value = null },
                            onClickShare = {
                                scope.launch {
                                    // Share reads the collection again from the database by id
                                    // instead of using the list element.
                                    val item = alloyViewModel.getCollectionFromDb(collectionId)
                                    shareEntry(context, item)
                                }
                            },
                            onClickDel = {
                                scope.launch {
                                    // The item is read, then deleted, then snackDel waits for the
                                    // snackbar. Its Cancel action receives this same read item, so
                                    // the undo works from the values stored before the delete.
                                    val item = alloyViewModel.getCollectionFromDb(collectionId)
                                    alloyViewModel.deleteItem(item)
                                    snackDel(alloyUiState, context, alloyViewModel, item)
                                }
                            },
                            onClickRename = {
                                scope.launch {
                                    // editedCollectionId is cleared only after snackEdit returns,
                                    // which is once the snackbar is dismissed or its action is
                                    // pressed. Until then the row stays a text field and the add
                                    // field stays disabled.
                                    val item = alloyViewModel.getCollectionFromDb(collectionId)
                                    alloyViewModel.renameCollectionInDb(item)
                                    snackEdit(alloyUiState, context, alloyViewModel, item)
                                    editedCollectionId.value = null
                                }
                            },
                            onClickLoad = {
                                scope.launch {
                                    // Load passes the collection object from the current list,
                                    // with no fresh database read.
                                    loadAlloyEntry(alloyViewModel, collection, alloyUiState, context)
                                }
                            },
                            modifier = Modifier.animateItem()
                        )
                    }
                    // Leaves 64 + 61.5 = 125.5 dp of scrollable space below the last row.
                    item { Spacer(modifier = Modifier.height(64.dp + 61.5.dp)) }
                }
            } else {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Center,
                    modifier = Modifier.fillMaxSize()
                ) {
                    Text(
                        text = stringResource(R.string.ui_text_empty_collection),
                        textAlign = TextAlign.Center
                    )
                    // The 72 dp spacer under the text is centred together with it. This places the
                    // message 36 dp above the vertical centre.
                    Spacer(modifier = Modifier.height(8.dp + 64.dp))
                }
            }
        }
    }
}

/**
 * The message shows the loaded item's name. The only action is OK, and the result is not
 * inspected.
 */
internal suspend fun snackLoad(alloyUiState: AlloyUiState, context: Context, itemName: String) {
    alloyUiState.snackbarHostState.showSnackbar(
        message = context.getString(R.string.ui_snackbar_load, itemName),
        actionLabel = context.getString(R.string.ui_button_ok),
        withDismissAction = false,
        duration = SnackbarDuration.Short,
    )
}

/**
 * The name is copied before the field is reset. createItem runs first, then the field empties at
 * once, and only then does the snackbar suspend.
 */
private suspend fun addEntry(
    alloyViewModel: AlloyViewModel,
    newEntry: MutableState<String>,
    alloyUiState: AlloyUiState,
    context: Context
) {
    val name = newEntry.value
    alloyViewModel.createItem(name)
    newEntry.value = ""
    snackAdd(alloyUiState, context, name)
}

/**
 * The message resource takes no format argument, and the result of showSnackbar is ignored.
 */
private suspend fun snackAdd(alloyUiState: AlloyUiState, context: Context, itemName: String) {
    alloyUiState.snackbarHostState.showSnackbar(
        message = context.getString(R.string.ui_snackbar_add),
        actionLabel = context.getString(R.string.ui_button_ok),
        withDismissAction = false,
        duration = SnackbarDuration.Short,
    )
}

/**
 * Suspends until the snackbar ends. Pressing Cancel gives ActionPerformed and hands the deleted
 * collection to returnItem. Dismissed, including the Short timeout, leaves the deletion as it is.
 * With withDismissAction false, no close icon is shown.
 */
internal suspend fun snackDel(
    alloyUiState: AlloyUiState,
    context: Context,
    viewModel: AlloyViewModel,
    collection: Collection
) {
    when (alloyUiState.snackbarHostState.showSnackbar(
        message = context.getString(R.string.ui_snackbar_del, collection.name),
        actionLabel = context.getString(R.string.ui_button_cancel),
        withDismissAction = false,
        duration = SnackbarDuration.Short,
    )) {
        SnackbarResult.ActionPerformed -> viewModel.returnItem(collection)
        SnackbarResult.Dismissed -> Unit
    }
}

/**
 * The collection here was read before renameCollectionInDb ran, so the message shows that earlier
 * name. Pressing Cancel passes that same object to renameItem.
 */
private suspend fun snackEdit(
    alloyUiState: AlloyUiState,
    context: Context,
    viewModel: AlloyViewModel,
    collection: Collection
) {
    when (alloyUiState.snackbarHostState.showSnackbar(
        message = context.getString(R.string.ui_snackbar_edit, collection.name),
        actionLabel = context.getString(R.string.ui_button_cancel),
        withDismissAction = false,
        duration = SnackbarDuration.Short,
    )) {
        SnackbarResult.ActionPerformed -> viewModel.renameItem(collection)
        SnackbarResult.Dismissed -> Unit
    }
}

/**
 * Computes the derived values with calculateState and formats each field with DOT_LOCALE. It fills
 * the seven arguments of ui_text_share in a fixed order and sends the text through a share
 * chooser.
 */
internal fun shareEntry(
    context: Context,
    measure: Collection
) {
    val calculateState = calculateState(
        measure.scale,
        measure.water,
        measure.dryWeighing,
        measure.wetWeighing
    )
    val itemName = measure.name
    // A collection without a scale throws a NullPointerException here. Water, the density and its
    // error instead fall back to "-" when absent.
    val scale = measure.scale!!
    // scale.text is used as the format pattern for the scale's own value, and the density below is
    // formatted with the same pattern.
    val scaleFormat = String.format(DOT_LOCALE, scale.text, scale.value)
    val water = measure.water
    val waterFormat = water?.let { String.format(DOT_LOCALE, it.text, it.value) } ?: "-"
    val dryWeighing = measure.dryWeighing
    // Prints "-" when the list is empty or every entry is empty. Otherwise each empty entry
    // becomes "-" and List.toString renders the list, so ["1.2", "", "3"] becomes "[1.2, -, 3]".
    val dryWeighingFormat = if (dryWeighing.isEmpty() || dryWeighing.all { it.isEmpty() }) "-"
    else dryWeighing.map { it.ifEmpty { "-" } }.toString()
    val wetWeighing = measure.wetWeighing
    val wetWeighingFormat = if (wetWeighing.isEmpty() || wetWeighing.all { it.isEmpty() }) "-"
    else wetWeighing.map { it.ifEmpty { "-" } }.toString()
    // The density uses scale.text and its error uses scale.nextText. A null result from
    // calculateState becomes "-".
    val alloyDensity = calculateState.alloyDensity
        ?.let { String.format(DOT_LOCALE, scale.text, it) } ?: "-"
    val alloyDensityError = calculateState.alloyDensityError
        ?.let { String.format(DOT_LOCALE, scale.nextText, it) } ?: "-"

    val shareText = context.getString(
        R.string.ui_text_share,
        itemName,
        scaleFormat,
        waterFormat,
        dryWeighingFormat,
        wetWeighingFormat,
        alloyDensity,
        alloyDensityError
    )

    // This is a plain-text ACTION_SEND intent. The chooser is created with a null title.
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, shareText)
    }
    context.startActivity(Intent.createChooser(shareIntent, null))
}

/**
 * The row has two modes. In editing it shows a text field whose save button and Done key act only
 * on non-empty text. Otherwise a Box stacks the Delete, Share and Edit buttons under a ListItem,
 * and shifting the ListItem right by offsetX uncovers the buttons.
 */
@Composable
fun SwipeableAndEditableItem(
    value: String,
    updateValue: (String) -> Unit,
    name: String,
    isEnableForSwipeOrLoad: Boolean,
    isSwiped: Boolean,
    onSwiped: () -> Unit,
    offSwiped: () -> Unit,
    isEditing: Boolean,
    onEdited: () -> Unit,
    offEdited: () -> Unit,
    onClickShare: () -> Unit,
    onClickDel: () -> Unit,
    onClickRename: () -> Unit,
    onClickLoad: () -> Unit,
    modifier: Modifier
) {
    if (isEditing) {
        OutlinedTextField(
            value = value,
            onValueChange = { updateValue(it) },
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            trailingIcon = {
                Row {
                    IconButton(
                        onClick = offEdited
                    ) {
                        Icon(
                            Icons.Outlined.Close,
                            contentDescription = stringResource(R.string.ui_description_cancel_changes)
                        )
                    }
                    // Saving an empty name is blocked here, and the onDone handler checks for it
                    // too.
                    IconButton(
                        onClick = onClickRename,
                        enabled = value.isNotEmpty()
                    ) {
                        Icon(
                            Icons.Outlined.Done,
                            contentDescription = stringResource(R.string.ui_description_save_changes)
                        )
                    }
                }
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = { if (value.isNotEmpty()) onClickRename() }
            ),
            singleLine = true,
        )
    } else {
        // The offset is stored as a plain float and applied as dp on the list item. Drag deltas
        // arrive in pixels, are added to it as dp and clamped to 0..144, so the row never slides
        // left of its rest position.
        var offsetX by rememberSaveable { mutableFloatStateOf(0f) }
        // The gesture block restarts only when isEnableForSwipeOrLoad changes. Opening a row flips
        // that flag for every row, so each row re-reads isSwiped. Only the open row keeps drag
        // detection, because the others now have both flags false.
        Box(
            modifier = modifier.pointerInput(isEnableForSwipeOrLoad) {
                // Disabled rows that are not open install no drag detector, so horizontal drags on
                // them do nothing.
                if (isEnableForSwipeOrLoad || isSwiped) {
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            when {
                                // Worked example: releasing a closed row at 30 snaps it to 144 and
                                // calls onSwiped. Releasing it at 10 returns it to 0.
                                !isSwiped && offsetX >= 24f -> { //swiped far enough to open the entry
                                    offsetX = 48f + 72f + 24f //48dp + 72dp + 24dp
                                    onSwiped()
                                }
                                !isSwiped && offsetX < 24f -> { //not swiped far enough
                                    offsetX = 0f //cancelled
                                }
                                // For an open row, a release anywhere from 120 to 144 snaps back
                                // open. Dragging it back to 100 falls to the else branch, which
                                // closes it and clears the swiped id.
                                isSwiped && (offsetX <= 48f + 72f + 24f && offsetX >= 48f + 72f) -> { //already opened entry stays open
                                    offsetX = 48f + 72f + 24f
                                }
                                else -> { //close the entry
                                    offsetX = 0f
                                    offSwiped()
                                }
                            }
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            offsetX += dragAmount.toDp().value
                            offsetX = offsetX.coerceIn(0f, 48f + 72f + 24f)
                            change.consume()
                        }
                    )
                }
            },
            contentAlignment = Alignment.CenterStart
        ) {
            // The button row is drawn first and the ListItem second, so the ListItem covers the
            // buttons until its offset moves it aside.
            Row {
                // Every button acts only while the row is open. After the action it resets the
                // offset and calls offSwiped. Delete launches a coroutine, so the row closes
                // before the database work finishes.
                IconButton(
                    onClick = {
                        if (isSwiped) {
                            onClickDel()
                            offsetX = 0f
                            offSwiped()
                        }
                    },
                    modifier = Modifier.background(MaterialTheme.colorScheme.error)
                ) {
                    Icon(
                        Icons.Outlined.Delete,
                        contentDescription = stringResource(R.string.ui_description_delete_entry)
                    )
                }
                IconButton(
                    onClick = {
                        if (isSwiped) {
                            onClickShare()
                            offsetX = 0f
                            offSwiped()
                        }
                    },
                    modifier = Modifier.background(MaterialTheme.colorScheme.tertiary)
                ) {
                    Icon(
                        Icons.Outlined.Share,
                        contentDescription = stringResource(R.string.ui_description_share_entry)
                    )
                }
                IconButton(
                    onClick = {
                        if (isSwiped) {
                            // onEdited already clears the swiped id and sets the edited id.
                            // Calling offSwiped afterwards sets the swiped id to null again.
                            onEdited()
                            offsetX = 0f
                            offSwiped()
                        }
                    },
                    modifier = Modifier.background(MaterialTheme.colorScheme.primary)
                ) {
                    Icon(
                        Icons.Outlined.Edit,
                        contentDescription = stringResource(R.string.ui_description_edit_entry)
                    )
                }
            }
            // The ListItem sits on top and is moved by offsetX dp. It is clickable only when
            // enabled, so tapping an open row does not load it.
            ListItem(
                headlineContent = {
                    Text(
                        text = name,
                        color = if (isEnableForSwipeOrLoad || isSwiped) {
                            LocalContentColor.current
                        } else {
                            LocalContentColor.current.copy(alpha = 0.38f)
                        }, //disabled entries are drawn with alpha 0.38f
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                },
                modifier = Modifier
                    .fillMaxSize()
                    .offset(x = offsetX.dp)
                    .clickable(enabled = isEnableForSwipeOrLoad, onClick = onClickLoad)
            )
        }
    }
}

/**
 * With an empty value the trailing slot shows a decorative pallet icon. Otherwise it shows clear
 * and add buttons. The Done key always calls onClickAddEntry, and the Library handler skips empty
 * names.
 */
@Composable
fun AlloyNewItemField(
    isEnabled: Boolean,
    value: String,
    onValueChange: (String) -> Unit,
    onClickAddEntry: () -> Unit,
    onClickCancelEntry: () -> Unit,
) {
    ListItem(
        headlineContent = {
            OutlinedTextField(
                value = value,
                onValueChange = { onValueChange(it) },
                modifier = Modifier
                    .fillMaxWidth(),
                enabled = isEnabled,
                placeholder = { Text(stringResource(R.string.ui_field_add)) },
                trailingIcon = {
                    if (value.isEmpty()) {
                        Icon(Icons.Outlined.Pallet, contentDescription = null)
                    } else {
                        // The clear button has no enabled flag, so it still works when isEnabled
                        // is false. The add button follows isEnabled.
                        Row {
                            //clear
                            IconButton(onClick = { onClickCancelEntry() }) {
                                Icon(Icons.Outlined.Close, contentDescription = null)
                            }
                            //ok
                            IconButton(onClick = { onClickAddEntry() }, enabled = isEnabled) {
                                Icon(
                                    Icons.Outlined.Done,
                                    contentDescription = stringResource(R.string.ui_description_add_entry)
                                )
                            }
                        }
                    }
                },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { onClickAddEntry() }
                ),
                singleLine = true
            )
        },
    )
}
