/*
 * Draws a modal bottom sheet for editing a catalog filter and parses the percentage text typed
 * into its composition fields. FilterSheet hosts the sheet, and FilterSheetContent keeps a local
 * draft of organizations, the heat-treatment flag and per-element min/max inputs, all keyed on the
 * incoming filter. On every composition the draft is rebuilt into a CatalogFilter, passed to
 * previewCount for the button label, and handed to onApply only when the show button is pressed.
 * The private composables below it are the header group, the search box, the number fields and the
 * buttons; they keep no state of their own and report edits back through callbacks.
 */
package com.calbelio.steels.ui.filters

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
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
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calbelio.steels.R
import com.calbelio.steels.domain.catalog.CatalogFilter
import com.calbelio.steels.domain.catalog.ElementOption
import com.calbelio.steels.domain.catalog.FilterOptions
import com.calbelio.steels.ui.components.SelectableChip
import com.calbelio.steels.ui.components.elementName
import com.calbelio.steels.ui.theme.Dimens
import com.calbelio.steels.ui.theme.LocalSteelsColors
import com.calbelio.steels.ui.theme.SteelsType
import java.math.BigDecimal

/**
 * Шторка фильтров, сверху вниз: заголовок с кнопкой закрытия, переключатель ТО,
 * поиск производителя, подбор состава, «Сбросить» и «Показать (N)».
 *
 * Состояние — локальный «черновик» фильтра; наружу через [onApply] он уходит,
 * только когда пользователь нажал «Показать (N)». [previewCount] вызывается
 * с черновиком на каждой композиции.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FilterSheet(
    initial: CatalogFilter,
    options: FilterOptions,
    previewCount: (CatalogFilter) -> Int,
    onDismiss: () -> Unit,
    onApply: (CatalogFilter) -> Unit,
) {
    val colors = LocalSteelsColors.current
    // Skipping the partially expanded state makes the sheet open straight to full height instead
    // of stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // A swipe-down or a scrim tap calls onDismiss without onApply, so any draft edits are dropped.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = Dimens.sheetRadius, topEnd = Dimens.sheetRadius),
        containerColor = colors.surface,
        scrimColor = colors.scrim,
    ) {
        FilterSheetContent(
            initial = initial,
            options = options,
            previewCount = previewCount,
            onDismiss = onDismiss,
            onApply = onApply,
        )
    }
}

@Composable
private fun FilterSheetContent(
    initial: CatalogFilter,
    options: FilterOptions,
    previewCount: (CatalogFilter) -> Int,
    onDismiss: () -> Unit,
    onApply: (CatalogFilter) -> Unit,
) {
    val colors = LocalSteelsColors.current
    // Every draft state is remembered with initial as the key, so a new initial filter resets all
    // of them, including the search query, to the incoming values.
    var organizations by remember(initial) { mutableStateOf(initial.organizations) }
    var onlyWithHeatTreatment by remember(initial) { mutableStateOf(initial.onlyWithHeatTreatment) }
    var manufacturerQuery by remember(initial) { mutableStateOf("") }
    // A snapshot state map, so writing one element's input recomposes only the rows that read that
    // entry; it is seeded from the constraints already in initial.
    val compositions = remember(initial) {
        mutableStateMapOf<String, CompositionInput>().apply {
            initial.elementConstraints.forEach { (symbol, constraint) ->
                put(symbol, CompositionInput.of(constraint))
            }
        }
    }

    // The draft is rebuilt from state on each composition and copied from initial, so
    // CatalogFilter fields not edited here pass through unchanged. Only constraints whose
    // converted min or max is non-null are kept; for example, a row with both fields empty is
    // dropped rather than sent as an open range.
    val draft = initial.copy(
        organizations = organizations,
        elementConstraints = compositions.mapValues { it.value.toConstraint() }
            .filterValues { it.min != null || it.max != null },
        onlyWithHeatTreatment = onlyWithHeatTreatment,
    )
    // previewCount runs synchronously on every recomposition, including each keystroke in any
    // field, so its cost lands on the UI thread.
    val count = previewCount(draft)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimens.gutter, end = 8.dp, top = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.filters_title),
                style = SteelsType.sheetTitle,
                color = colors.foreground,
                modifier = Modifier.weight(1f),
            )
            // The close button shares the dismissal path and also discards the draft.
            IconButton(onClick = onDismiss) {
                Icon(
                    Icons.Filled.Close,
                    contentDescription = stringResource(R.string.filters_close),
                    tint = colors.muted,
                )
            }
        }

        // With weight 1 and fill false, this middle section takes only the height it needs but
        // shrinks and scrolls when the content is taller. This keeps the header and the button row
        // on screen.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Dimens.gutter),
        ) {
            FilterGroup(stringResource(R.string.filter_heat_treatment)) {
                SelectableChip(
                    label = stringResource(R.string.filter_heat_treatment_only),
                    selected = onlyWithHeatTreatment,
                    onClick = { onlyWithHeatTreatment = !onlyWithHeatTreatment },
                )
            }

            FilterGroup(stringResource(R.string.filter_manufacturer)) {
                SearchInput(
                    query = manufacturerQuery,
                    placeholder = stringResource(R.string.filter_manufacturer_search),
                    onQueryChange = { manufacturerQuery = it },
                )
                Spacer(Modifier.height(10.dp))
                // The query only hides chips. Organizations that are already selected stay in the
                // set and are applied even while filtered out of view. Matching is a
                // case-insensitive substring test, so "ab" shows both "ABC" and "Cab", and a blank
                // query shows every option.
                val visibleOrganizations = options.organizations.filter { name ->
                    manufacturerQuery.isBlank() || name.contains(manufacturerQuery, ignoreCase = true)
                }
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    visibleOrganizations.forEach { name ->
                        SelectableChip(
                            label = name,
                            selected = name in organizations,
                            onClick = { organizations = organizations.toggle(name) },
                        )
                    }
                }
            }

            FilterGroup(stringResource(R.string.filter_composition)) {
                Text(
                    text = stringResource(R.string.filter_composition_hint),
                    style = SteelsType.sectionHint,
                    color = colors.muted,
                    modifier = Modifier.padding(bottom = 12.dp),
                )
                // Rows come from options.elements, not from the map. A constraint in initial for a
                // symbol missing from options therefore has no row but still reaches the draft.
                options.elements.forEach { element ->
                    val input = compositions[element.symbol] ?: CompositionInput()
                    CompositionFilterRow(
                        element = element,
                        input = input,
                        onInputChange = { compositions[element.symbol] = it },
                    )
                }
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Dimens.gutter, end = Dimens.gutter, top = 12.dp, bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Reset clears only the draft and neither applies nor closes the sheet. The search
            // query is left as typed, and fields copied from initial are untouched.
            SheetButton(
                text = stringResource(R.string.filter_reset),
                primary = false,
                onClick = {
                    organizations = emptySet()
                    onlyWithHeatTreatment = false
                    compositions.clear()
                },
                modifier = Modifier.weight(1f),
            )
            SheetButton(
                text = pluralStringResource(R.plurals.filter_show_count, count, count),
                primary = true,
                onClick = { onApply(draft) },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

@Composable
private fun FilterGroup(title: String, content: @Composable () -> Unit) {
    val colors = LocalSteelsColors.current
    Column(modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 8.dp)) {
        Text(
            text = title.uppercase(),
            style = SteelsType.mono.copy(fontSize = 11.sp, letterSpacing = 0.99.sp),
            color = colors.muted,
            modifier = Modifier.padding(bottom = 10.dp),
        )
        content()
    }
}

@Composable
private fun CompositionFilterRow(
    element: ElementOption,
    input: CompositionInput,
    onInputChange: (CompositionInput) -> Unit,
) {
    val colors = LocalSteelsColors.current
    val constraint = input.toConstraint()
    // Only one message is shown per row, chosen in this order: an invalid number first, then a
    // reversed range, then the out-of-domain check. Any of them marks both fields with the danger
    // border.
    val error = when {
        input.hasInvalidNumber -> R.string.filter_error_number
        constraint.isReversed -> R.string.filter_error_reversed
        constraint.isOutOfDomain -> R.string.filter_error_domain
        else -> null
    }
    Column(modifier = Modifier.padding(bottom = 10.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.width(72.dp)) {
                Text(element.symbol, style = SteelsType.elementSymbol, color = colors.foreground)
                Text(
                    text = elementName(element.symbol, null),
                    style = SteelsType.elementName,
                    color = colors.muted,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            NumberField(
                value = input.min,
                placeholder = stringResource(R.string.filter_min_placeholder),
                onValueChange = { onInputChange(input.copy(min = it)) },
                isError = error != null,
                modifier = Modifier.weight(1f),
            )
            // Both fields edit a copy of the same input, so changing max keeps the current min and
            // the other way round.
            NumberField(
                value = input.max,
                placeholder = stringResource(R.string.filter_max_placeholder),
                onValueChange = { onInputChange(input.copy(max = it)) },
                isError = error != null,
                modifier = Modifier.weight(1f),
            )
        }
        // The message row is added only when there is an error, so rows without errors stay
        // shorter.
        if (error != null) {
            Text(
                text = stringResource(error),
                style = SteelsType.elementName,
                color = colors.danger,
                modifier = Modifier.padding(top = 4.dp),
            )
        }
    }
}

@Composable
private fun SearchInput(
    query: String,
    placeholder: String,
    onQueryChange: (String) -> Unit,
) {
    val colors = LocalSteelsColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .background(colors.secondarySurface, RoundedCornerShape(Dimens.controlChipRadius))
            .border(
                width = 1.dp,
                color = colors.border,
                shape = RoundedCornerShape(Dimens.controlChipRadius),
            )
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Search, contentDescription = null, tint = colors.muted)
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            // The placeholder sits underneath the text field in the same Box and is drawn only
            // while the query is empty, so it disappears as soon as the first character is typed.
            if (query.isEmpty()) {
                Text(placeholder, style = SteelsType.rowSub, color = colors.muted)
            }
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                textStyle = SteelsType.rowSub.copy(color = colors.foreground),
                singleLine = true,
                cursorBrush = SolidColor(colors.accent),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

@Composable
private fun NumberField(
    value: String,
    placeholder: String,
    isError: Boolean,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalSteelsColors.current
    // BasicTextField is used without Material decoration, so the hint, background and error border
    // below are all drawn by hand.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        textStyle = SteelsType.value.copy(color = colors.foreground),
        singleLine = true,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Decimal,
            imeAction = ImeAction.Next,
        ),
        cursorBrush = SolidColor(colors.accent),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterStart) {
                // The placeholder shows only for an empty value; innerTextField is drawn after it
                // so the cursor and text appear on top.
                if (value.isEmpty()) {
                    Text(placeholder, style = SteelsType.value, color = colors.muted)
                }
                innerTextField()
            }
        },
        modifier = modifier
            .heightIn(min = 44.dp)
            .background(colors.secondarySurface, RoundedCornerShape(Dimens.controlChipRadius))
            .border(
                width = 1.dp,
                color = if (isError) colors.danger else colors.border,
                shape = RoundedCornerShape(Dimens.controlChipRadius),
            )
            .padding(horizontal = 12.dp, vertical = 12.dp),
    )
}

@Composable
private fun SheetButton(
    text: String,
    primary: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalSteelsColors.current
    // The Surface overload with onClick makes the whole button area clickable. Primary buttons are
    // filled with the accent colour, while secondary ones use the surface colour with an accent
    // label and a thin border.
    Surface(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        shape = RoundedCornerShape(Dimens.chipRadius),
        color = if (primary) colors.accent else colors.surface,
        contentColor = if (primary) colors.onAccent else colors.accent,
        border = if (primary) null else BorderStroke(1.dp, colors.border),
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                text = text,
                modifier = Modifier.padding(horizontal = 12.dp),
                style = SteelsType.value.copy(fontWeight = FontWeight.SemiBold),
                textAlign = TextAlign.Center,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Returns a new set with value removed if it is present, or added if it is not; for example,
 * {"A"}.toggle("A") gives {} and {}.toggle("A") gives {"A"}.
 */
private fun Set<String>.toggle(value: String): Set<String> =
    if (value in this) this - value else this + value

/**
 * Разбирает ввод процента в [BigDecimal]; пустая или некорректная строка даёт `null`.
 *
 * Принимает как `.`, так и `,` (русская клавиатура) как разделитель дроби.
 */
fun parsePercent(text: String): BigDecimal? {
    // Trimming happens before the comma is swapped, so " 12,5 " becomes "12.5" and parses as 12.5.
    val normalized = text.trim().replace(',', '.')
    // A whitespace-only string is empty after trimming and returns null here; any other text that
    // is not a valid number also yields null from toBigDecimalOrNull instead of throwing.
    if (normalized.isEmpty()) return null
    return normalized.toBigDecimalOrNull()
}
