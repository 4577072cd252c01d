/*
 * Renders the composition section of a `ComparisonModel` in Compose: a header, a Graph/Table
 * toggle with a scale button, then a bar chart or a value table, then hints, an add button and,
 * when there are several series, a rail of removable series chips. `ComparisonSection` picks each
 * series' color once, by index, and passes the same list to `Chart`, `Matrix` and `SeriesRail`, so
 * a series keeps one color in every view. The Graph/Table choice is local saved state. The scale
 * mode, bar maxima and whether more steels fit all come from the caller. User actions go back only
 * through the `onCycleScaleMode`, `onRemove` and `onAdd` callbacks. Chart and table read each
 * element's values by position, treating value i as belonging to series i.
 */
package com.calbelio.steels.ui.compare

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calbelio.steels.R
import com.calbelio.steels.domain.compare.ComparisonModel
import com.calbelio.steels.domain.compare.ScaleMode
import com.calbelio.steels.domain.composition.CompositionValues
import com.calbelio.steels.ui.components.CompositionBar
import com.calbelio.steels.ui.components.ScaleGlyph
import com.calbelio.steels.ui.components.ScaleGlyphIcon
import com.calbelio.steels.ui.components.SectionHeader
import com.calbelio.steels.ui.components.SegmentOption
import com.calbelio.steels.ui.components.SegmentedControl
import com.calbelio.steels.ui.components.compositionValueText
import com.calbelio.steels.ui.components.elementName
import com.calbelio.steels.ui.theme.Dimens
import com.calbelio.steels.ui.theme.LocalSteelsColors
import com.calbelio.steels.ui.theme.SteelsType

/**
 * The composition section. With one series it is the single-material composition
 * view; with more it compares them: per element, one bar per series, colored as in
 * the series rail.
 *
 * The Graph|Table toggle and the [ScaleButton] sit above the chart or table.
 */
@Composable
fun ComparisonSection(
    model: ComparisonModel,
    barMaxima: Map<String, Double>,
    scaleMode: ScaleMode,
    canAddMore: Boolean,
    onCycleScaleMode: () -> Unit,
    onRemove: (stableId: String) -> Unit,
    onAdd: () -> Unit,
) {
    val colors = LocalSteelsColors.current
    // Colors are taken by series index and wrap around the palette with a modulo, so with a
    // four-entry palette the fifth series (index 4) reuses the first color.
    val seriesColors = model.series.indices.map { colors.series[it % colors.series.size] }
    // rememberSaveable keeps the Graph/Table choice across recomposition and saved-state
    // restoration, such as a configuration change; false means the graph, which is where the
    // section starts.
    var showTable by rememberSaveable { mutableStateOf(false) }
    // The label is resolved here because stringResource is composable and cannot be called inside
    // the non-composable semantics lambda below.
    val viewMode = stringResource(R.string.view_mode)
    // This one flag picks the header title and decides whether the series rail is shown.
    val multi = model.series.size > 1
    SectionHeader(stringResource(if (multi) R.string.section_comparison else R.string.section_composition))
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Options are keyed by Boolean and feed showTable directly: false selects the graph and
        // true selects the table.
        SegmentedControl(
            options = listOf(
                SegmentOption(false, stringResource(R.string.tab_graph)),
                SegmentOption(true, stringResource(R.string.view_table)),
            ),
            selected = showTable,
            onSelect = { showTable = it },
            modifier = Modifier
                .weight(1f)
                .semantics { contentDescription = viewMode },
        )
        // The button only reports the tap; the caller advances the mode and passes the new
        // scaleMode back in.
        ScaleButton(scaleMode, onCycleScaleMode)
    }
    // This matches !multi, so the hint also appears when there are no series at all.
    if (model.series.size < 2) {
        Spacer(Modifier.height(10.dp))
        Hint(stringResource(R.string.comparison_one_hint))
    }
    when {
        // An empty element list wins over the toggle, so neither chart nor table is drawn and only
        // the empty hint shows.
        model.elements.isEmpty() -> {
            Spacer(Modifier.height(10.dp))
            Hint(stringResource(R.string.comparison_empty))
        }
        showTable -> Matrix(model, scaleMode, seriesColors)
        else -> Chart(model, barMaxima, seriesColors)
    }
    // The trace hint accompanies the chart or table and is skipped when there are no elements to
    // show.
    if (model.elements.isNotEmpty()) {
        Spacer(Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.trace_hint),
            color = colors.muted,
            style = SteelsType.sectionHint,
        )
    }
    // When the limit is reached the button below is still drawn, but disabled, and this hint
    // explains why.
    if (!canAddMore) {
        Spacer(Modifier.height(10.dp))
        Hint(stringResource(R.string.comparison_max_hint))
    }
    Spacer(Modifier.height(16.dp))
    AddSteelButton(canAddMore, onAdd)
    // The rail needs at least two series, so a lone series never shows a remove control.
    if (multi) {
        Spacer(Modifier.height(12.dp))
        SeriesRail(model = model, seriesColors = seriesColors, onRemove = onRemove)
    }
}

/** The fixed control that cycles the whole comparison's scale. */
@Composable
private fun ScaleButton(scaleMode: ScaleMode, onClick: () -> Unit) {
    val colors = LocalSteelsColors.current
    // Both when expressions are used as values and have no else branch, so they must cover every
    // ScaleMode case; a new mode needs a string and a glyph here.
    val label = stringResource(
        when (scaleMode) {
            ScaleMode.Catalog -> R.string.scale_catalog
            ScaleMode.Percent -> R.string.scale_percent
            ScaleMode.Molar -> R.string.scale_molar
            ScaleMode.Atomic -> R.string.scale_atomic
        },
    )
    val glyph = when (scaleMode) {
        ScaleMode.Catalog -> ScaleGlyph.Catalog
        ScaleMode.Percent -> ScaleGlyph.Percent
        ScaleMode.Molar -> ScaleGlyph.Molar
        ScaleMode.Atomic -> ScaleGlyph.Atomic
    }
    // The spoken description is the scale_aria string formatted with the visible scale name as its
    // argument.
    val ariaLabel = stringResource(R.string.scale_aria, label)
    Surface(
        onClick = onClick,
        modifier = Modifier.semantics { contentDescription = ariaLabel },
        shape = RoundedCornerShape(Dimens.smallRadius),
        color = colors.surface,
        border = BorderStroke(1.dp, colors.border),
    ) {
        // The symbol shows the scale; the ariaLabel names it.
        Box(modifier = Modifier.size(52.dp, 32.dp), contentAlignment = Alignment.Center) {
            ScaleGlyphIcon(glyph = glyph, tint = colors.accent)
        }
    }
}

/**
 * The "add a steel" chip: transparent, with a dashed outline that is accented
 * while more steels can be added and disabled otherwise.
 */
@Composable
private fun AddSteelButton(canAddMore: Boolean, onAdd: () -> Unit) {
    val colors = LocalSteelsColors.current
    // The drawBehind lambda captures borderColor, so the outline color follows canAddMore on each
    // recomposition.
    val borderColor = if (canAddMore) colors.accent else colors.border
    Surface(
        onClick = onAdd,
        modifier = Modifier.drawBehind {
            // A BorderStroke has no dash option, so the outline is drawn by hand: a 1dp stroke,
            // 4dp on and 4dp off, with the same corner radius as the Surface shape so it traces
            // the chip's edge.
            drawRoundRect(
                color = borderColor,
                style = Stroke(
                    width = 1.dp.toPx(),
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx())),
                ),
                cornerRadius = CornerRadius(Dimens.controlChipRadius.toPx()),
            )
        },
        enabled = canAddMore,
        shape = RoundedCornerShape(Dimens.controlChipRadius),
        color = Color.Transparent,
    ) {
        Row(
            modifier = Modifier
                .heightIn(min = 44.dp)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The icon has no description because the text beside it already names the action.
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = if (canAddMore) colors.accent else colors.muted,
            )
            Text(
                text = stringResource(R.string.comparison_add),
                color = if (canAddMore) colors.accent else colors.muted,
                style = SteelsType.value.copy(fontWeight = FontWeight.SemiBold),
            )
        }
    }
}

// ----- Multi-grade rendering -----

/** The compared grades, keyed to their bar colors. */
@Composable
private fun SeriesRail(
    model: ComparisonModel,
    seriesColors: List<Color>,
    onRemove: (stableId: String) -> Unit,
) {
    val colors = LocalSteelsColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The index i is the series' position in the model and picks the same color used by the
        // chart and the table.
        model.series.forEachIndexed { i, series ->
            Surface(
                shape = RoundedCornerShape(Dimens.controlChipRadius),
                color = colors.surface,
                border = BorderStroke(1.dp, colors.border),
            ) {
                Row(
                    modifier = Modifier
                        .heightIn(min = 44.dp)
                        .padding(start = 14.dp, end = if (series.isBase) 14.dp else 2.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Box(
                        Modifier
                            .size(10.dp)
                            .background(seriesColors[i], CircleShape),
                    )
                    Text(
                        text = series.name,
                        modifier = Modifier.widthIn(max = 140.dp),
                        color = colors.foreground,
                        style = SteelsType.value,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The base series cannot be removed; every other series gets a close button
                    // that reports its stableId, not its index or name.
                    if (series.isBase) {
                        Text(
                            text = stringResource(R.string.comparison_base).uppercase(),
                            color = colors.muted,
                            style = SteelsType.mono,
                        )
                    } else {
                        IconButton(onClick = { onRemove(series.stableId) }) {
                            Icon(
                                imageVector = Icons.Filled.Close,
                                contentDescription = stringResource(
                                    R.string.comparison_remove,
                                    series.name,
                                ),
                                tint = colors.muted,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** Per element, one value and bar per series, in the series' color. */
@Composable
private fun Chart(
    model: ComparisonModel,
    barMaxima: Map<String, Double>,
    seriesColors: List<Color>,
) {
    val colors = LocalSteelsColors.current
    Column(modifier = Modifier.padding(top = 16.dp)) {
        model.elements.forEach { element ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // A fixed 64dp label column keeps the bars of every element starting at the same x
                // position.
                Column(modifier = Modifier.width(64.dp)) {
                    Text(
                        text = element.symbol,
                        color = colors.foreground,
                        style = SteelsType.elementSymbol,
                    )
                    Text(
                        text = elementName(element.symbol, null),
                        color = colors.muted,
                        style = SteelsType.elementName,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // The index of the value is used as the series color index, so a values list
                    // longer than the series list would read past seriesColors.
                    element.values.forEachIndexed { i, value ->
                        // Only present, non-zero values with a span get a bar row.
                        val active = value != null &&
                            CompositionValues.span(value) != null &&
                            !CompositionValues.isZero(value)
                        // value != null is checked again because Kotlin cannot smart-cast through
                        // the separate active val; the check lets value be passed as non-null.
                        // Series with a missing or zero value get no row, so the number of bars
                        // varies per element and only the color tells which series a bar belongs
                        // to.
                        if (value != null && active) Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            Text(
                                text = compositionValueText(value),
                                modifier = Modifier.width(84.dp),
                                color = seriesColors[i],
                                style = SteelsType.chartValue,
                                textAlign = TextAlign.End,
                                maxLines = 1,
                            )
                            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                                CompositionBar(
                                    value = value,
                                    barMax = barMaxima[element.symbol] ?: 0.0,
                                    color = seriesColors[i],
                                )
                            }
                        }
                    }
                }
            }
            // A 1dp divider follows every element row, including the last.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colors.border),
            )
        }
    }
}

/**
 * Renders the table: a fixed left column of element symbols beside a horizontally scrolling grid
 * with one column per series. Both halves use the same minimum heights, 44dp for the header row
 * and 38dp per element, so their rows line up side by side. Unlike the chart, every value is given
 * a cell here: zeros are shown as text and missing values as a dash.
 */
@Composable
private fun Matrix(
    model: ComparisonModel,
    scaleMode: ScaleMode,
    seriesColors: List<Color>,
) {
    val colors = LocalSteelsColors.current
    val scrollState = rememberScrollState()
    // The header corner shows the unit for the current scale; Catalog and Percent share the weight
    // unit.
    val unit = stringResource(
        when (scaleMode) {
            ScaleMode.Catalog, ScaleMode.Percent -> R.string.unit_wt
            ScaleMode.Molar -> R.string.unit_mol
            ScaleMode.Atomic -> R.string.unit_mmol
        },
    )
    // Each series column is 92dp wide, so the grid's width grows with the series count, and
    // anything past the screen edge is reached by scrolling.
    val columnWidth = 92.dp
    val symbolWidth = 56.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Column(modifier = Modifier.background(colors.background)) {
            Box(
                modifier = Modifier
                    .width(symbolWidth)
                    .heightIn(min = 44.dp),
                contentAlignment = Alignment.BottomStart,
            ) { Text(text = unit, color = colors.muted, style = SteelsType.mono) }
            model.elements.forEach { element ->
                Box(
                    modifier = Modifier
                        .width(symbolWidth)
                        .heightIn(min = 38.dp),
                    contentAlignment = Alignment.CenterStart,
                ) { Text(text = element.symbol, color = colors.foreground, style = SteelsType.mono) }
            }
        }
        // Only the series columns scroll. The symbol column sits outside this scroll container, so
        // element labels stay in view while values move.
        Column(modifier = Modifier.horizontalScroll(scrollState)) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // The header cells are laid out in series order, which matches the order of each
                // element's values below, so column j always means series j.
                model.series.forEachIndexed { i, series ->
                    Column(
                        modifier = Modifier
                            .width(columnWidth)
                            .heightIn(min = 44.dp),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Box(
                            Modifier
                                .size(10.dp)
                                .background(seriesColors[i], RoundedCornerShape(3.dp)),
                        )
                        Text(
                            text = series.name,
                            color = colors.foreground,
                            style = SteelsType.mono,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
            model.elements.forEach { element ->
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Values are read in list order, one cell per entry, without checking that the
                    // count matches the number of series.
                    element.values.forEach { value ->
                        Box(
                            modifier = Modifier
                                .width(columnWidth)
                                .heightIn(min = 38.dp),
                            contentAlignment = Alignment.CenterEnd,
                        ) {
                            // A null value means the series has no entry for this element and
                            // shows the muted dash; any other value, including zero, goes through
                            // compositionValueText.
                            val text = when {
                                value == null ->
                                    Dash
                                else -> compositionValueText(value)
                            }
                            Text(
                                text = text,
                                color = if (value == null) colors.muted else colors.foreground,
                                style = SteelsType.mono,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * A shared placeholder for table cells whose series has no value for the element.
 */
private val Dash = "—"

/**
 * Muted hint text with its own 10dp top padding; callers also place a 10dp Spacer before it, so
 * each hint sits 20dp below the content above it.
 */
@Composable
private fun Hint(text: String) {
    val colors = LocalSteelsColors.current
    Text(
        text = text,
        modifier = Modifier.padding(top = 10.dp),
        color = colors.muted,
        style = SteelsType.rowSub,
    )
}
