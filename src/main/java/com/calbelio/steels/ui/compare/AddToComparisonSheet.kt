/*
 * Shows a modal bottom sheet where the user ticks which steel records join a comparison. The
 * records are filtered by a typed query, and each tap is reported through onToggle. The sheet
 * keeps only the query text as its own state. The selection, the base id and the cap come from the
 * caller and CompareViewModel, so rows change only when the caller passes a new selectedIds.
 * AddToComparisonSheet lays out the header, the search field, the list and a done button, using
 * PickerSearchField to edit the query and PickerRow to draw each row.
 */
package com.calbelio.steels.ui.compare

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calbelio.steels.R
import com.calbelio.steels.domain.catalog.SteelRecord
import com.calbelio.steels.domain.text.SearchQuery
import com.calbelio.steels.ui.theme.Dimens
import com.calbelio.steels.ui.theme.LocalSteelsColors
import com.calbelio.steels.ui.theme.SteelsType

/**
 * Лист «Добавить к сравнению»: поиск, счётчик «N / 5» и чекбокс-строки.
 * Только одиночный toggle; база всегда выключена, при 5 выбранных
 * новые не добавляются.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddToComparisonSheet(
    records: List<SteelRecord>,
    selectedIds: List<String>,
    baseId: String,
    onToggle: (stableId: String) -> Unit,
    onDismiss: () -> Unit,
) {
    val c = LocalSteelsColors.current
    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no half-open
    // stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The query lives only while the sheet is in composition, so closing and reopening the sheet
    // starts with an empty search.
    var query by remember { mutableStateOf("") }
    // The counter text below shows the same cap. ">=" treats a list longer than the cap as full
    // too.
    val atMax = selectedIds.size >= CompareViewModel.MAX_SERIES

    // Runs on every recomposition over all records, so each keystroke filters the whole list
    // again. SearchQuery.matches alone decides what an empty query lets through.
    val filtered = records.filter { SearchQuery.matches(query, it.searchText, it.searchKey) }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(
            topStart = Dimens.sheetRadius,
            topEnd = Dimens.sheetRadius,
        ),
        containerColor = c.surface,
        scrimColor = c.scrim,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Шапка: заголовок, счётчик и кнопка закрытия.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = Dimens.gutter, top = 16.dp, end = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.add_sheet_title),
                    color = c.foreground,
                    style = SteelsType.sheetTitle,
                )
                // The resource takes two arguments, the current selection size and MAX_SERIES, so
                // the counter and the atMax check always use the same cap.
                Text(
                    text = stringResource(
                        R.string.add_sheet_count,
                        selectedIds.size,
                        CompareViewModel.MAX_SERIES,
                    ),
                    color = c.muted,
                    style = SteelsType.rowSub,
                    modifier = Modifier.padding(start = 10.dp).weight(1f),
                )
                // The close button and the done button both call only onDismiss. Selection changes
                // already reached the caller through onToggle, so there is nothing to confirm or
                // roll back on closing.
                IconButton(onClick = onDismiss) {
                    Icon(
                        Icons.Filled.Close,
                        contentDescription = stringResource(R.string.filters_close),
                        tint = c.muted,
                    )
                }
            }

            // The hint shows only while the selection is full. It disappears on the next
            // recomposition after a deselect drops the size below the cap.
            if (atMax) {
                Text(
                    text = stringResource(R.string.add_sheet_max_hint),
                    color = c.muted,
                    style = SteelsType.rowSub,
                    modifier = Modifier.padding(
                        horizontal = Dimens.gutter,
                        vertical = 4.dp,
                    ),
                )
            }

            PickerSearchField(
                query = query,
                onQueryChange = { query = it },
                modifier = Modifier.padding(horizontal = Dimens.gutter, vertical = 8.dp),
            )

            // weight(1f, fill = false) lets a short result list shrink to its content, while the
            // weight and the 520.dp cap stop a long list from pushing the done button off the
            // sheet.
            LazyColumn(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .heightIn(max = 520.dp),
                contentPadding = PaddingValues(
                    start = Dimens.gutter, end = Dimens.gutter, bottom = 16.dp,
                ),
            ) {
                // Keys are the stable ids, so rows keep their identity as the filter changes.
                // Stable ids must be unique within records, because LazyColumn rejects duplicate
                // keys.
                items(
                    count = filtered.size,
                    key = { filtered[it].summary.stableId },
                ) { i ->
                    val rec = filtered[i]
                    val id = rec.summary.stableId
                    // This is a linear scan of selectedIds for each row that gets composed.
                    val selected = id in selectedIds
                    val isBase = id == baseId
                    // Worked case: with the selection full, a ticked row stays enabled so it can
                    // be unticked, but an unticked row is disabled. The base row is disabled
                    // whether ticked or not. The subtitle joins the manufacturer and the base
                    // note, dropping nulls. A row with no manufacturer that is not the base gets
                    // an empty string, and PickerRow then omits the subtitle.
                    PickerRow(
                        name = rec.summary.name,
                        subtitle = listOfNotNull(
                            rec.summary.manufacturer,
                            if (isBase) stringResource(R.string.add_sheet_base_note) else null,
                        ).joinToString(" · "),
                        selected = selected,
                        // Базу и, при максимуме, невыбранные — выключены.
                        enabled = !isBase && (selected || !atMax),
                        onClick = { onToggle(id) },
                    )
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.gutter),
            ) {
                // Gives the done button at least a 48.dp tap height in the accent colours; it just
                // dismisses the sheet.
                Surface(
                    onClick = onDismiss,
                    modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                    shape = RoundedCornerShape(Dimens.chipRadius),
                    color = c.accent,
                    contentColor = c.onAccent,
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Text(text = stringResource(R.string.add_sheet_done))
                    }
                }
            }
            // Keeps clear space under the done button at the bottom edge of the sheet.
            Spacer(Modifier.height(24.dp))
        }
    }
}

/** Поле поиска пикера: плейсхолдер и BasicTextField в рамке. */
@Composable
private fun PickerSearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val c = LocalSteelsColors.current
    val shape = RoundedCornerShape(Dimens.controlChipRadius)
    // The background and border share one shape, so the fill and the outline line up at the
    // rounded corners.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .background(c.secondarySurface, shape)
            .border(1.dp, c.border, shape)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(Icons.Filled.Search, contentDescription = null, tint = c.muted)
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The placeholder and the text field are stacked in the same Box. The placeholder is
            // shown only while the query is empty, and the field is drawn after it, on top.
            if (query.isEmpty()) {
                Text(
                    text = stringResource(R.string.add_sheet_search),
                    color = c.muted,
                    style = SteelsType.rowSub,
                )
            }
            // The field holds no text of its own. It shows whatever query the caller passes back
            // through onQueryChange, so a change the caller does not store is not displayed.
            // singleLine keeps the field to one line.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                textStyle = SteelsType.rowSub.copy(color = c.foreground),
                singleLine = true,
                cursorBrush = SolidColor(c.accent),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/** Строка пикера: чекбокс-квадрат (акцент при выборе) + название/примечание. */
@Composable
private fun PickerRow(
    name: String,
    subtitle: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val c = LocalSteelsColors.current
    // When enabled is false, the Surface ignores clicks, so onToggle is never called for the base
    // row or for unticked rows once the selection is full.
    Surface(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth(),
        color = c.surface,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 58.dp)
                .padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Чекбокс: квадрат 24×24 с радиусом 7.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(
                        if (selected) c.accent else Color.Transparent,
                        RoundedCornerShape(7.dp),
                    )
                    .border(
                        1.5.dp,
                        if (selected) c.accent else c.border,
                        RoundedCornerShape(7.dp),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The check mark is drawn only for ticked rows, in onAccent over the accent fill.
                if (selected) {
                    Icon(
                        Icons.Filled.Check,
                        contentDescription = null,
                        tint = c.onAccent,
                        modifier = Modifier.size(14.dp),
                    )
                }
            }
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The name is muted only for rows that are both disabled and unticked. A disabled
                // row that is ticked keeps the foreground colour. For example, the base row does
                // if its id is in selectedIds.
                Text(
                    text = name,
                    color = if (enabled || selected) c.foreground else c.muted,
                    style = SteelsType.rowTitle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                // An empty subtitle leaves out the second Text entirely, so the row holds only the
                // name within its 58.dp minimum height.
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        color = c.muted,
                        style = SteelsType.rowSub,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}
