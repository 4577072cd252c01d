/*
 * Shared Compose pieces for the steel screens: plain helpers turn element symbols, hardness
 * readings and composition values into localized strings, and composables draw badges, chips, an
 * app bar, section headers, segmented controls and a composition bar. Every composable reads its
 * palette from LocalSteelsColors.current and its sizes from Dimens and SteelsType, so theme
 * changes flow through those objects rather than through parameters. CompositionBar draws on a
 * Canvas: a solid fill marks the amount that is certain and a hatched band marks the span that is
 * uncertain. SegmentedControl hands off to a slim variant that overlays a transparent row of touch
 * targets on a drawn row of pills.
 */
package com.calbelio.steels.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calbelio.steels.R
import com.calbelio.steels.domain.composition.CompositionDisplayValue
import com.calbelio.steels.domain.composition.CompositionValues
import com.calbelio.steels.domain.composition.PercentFormat
import com.calbelio.steels.domain.hardness.HardnessHrc
import com.calbelio.steels.domain.hardness.HardnessKind
import com.calbelio.steels.ui.theme.Dimens
import com.calbelio.steels.ui.theme.SteelsType
import com.calbelio.steels.ui.theme.LocalSteelsColors
import java.math.BigDecimal

@Composable
fun elementName(symbol: String, fallback: String?): String {
    val resource = when (symbol) {
        "B" -> R.string.element_B
        "C" -> R.string.element_C
        "H" -> R.string.element_H
        "N" -> R.string.element_N
        "O" -> R.string.element_O
        "P" -> R.string.element_P
        "S" -> R.string.element_S
        "V" -> R.string.element_V
        "W" -> R.string.element_W
        "Y" -> R.string.element_Y
        "Al" -> R.string.element_Al
        "As" -> R.string.element_As
        "Be" -> R.string.element_Be
        "Ca" -> R.string.element_Ca
        "Ce" -> R.string.element_Ce
        "Co" -> R.string.element_Co
        "Cr" -> R.string.element_Cr
        "Cu" -> R.string.element_Cu
        "Fe" -> R.string.element_Fe
        "La" -> R.string.element_La
        "Mg" -> R.string.element_Mg
        "Mn" -> R.string.element_Mn
        "Mo" -> R.string.element_Mo
        "Nb" -> R.string.element_Nb
        "Ni" -> R.string.element_Ni
        "Pb" -> R.string.element_Pb
        "Re" -> R.string.element_Re
        "Se" -> R.string.element_Se
        "Si" -> R.string.element_Si
        "Sn" -> R.string.element_Sn
        "Ta" -> R.string.element_Ta
        "Ti" -> R.string.element_Ti
        "Zr" -> R.string.element_Zr
        else -> null
    }
    // The order of precedence is resource, then the caller's fallback, then the raw symbol. For
    // example, "Fe" gives its localized name, while an unmapped "Xx" with a null fallback returns
    // "Xx" itself.
    return resource?.let { stringResource(it) } ?: fallback ?: symbol
}

/**
 * Each HardnessKind picks its own string template, and the bounds are formatted through
 * HardnessHrc.format. The !! calls set a precondition: Single and AtLeast need min, AtMost needs
 * max, and Range needs both. A missing bound throws NullPointerException during composition.
 */
@Composable
fun hardnessText(hardness: HardnessHrc): String =
    when (hardness.kind) {
        HardnessKind.Single -> stringResource(R.string.value_hrc, HardnessHrc.format(hardness.min!!))
        HardnessKind.Range -> stringResource(R.string.value_hrc_range, HardnessHrc.format(hardness.min!!), HardnessHrc.format(hardness.max!!))
        HardnessKind.AtLeast -> stringResource(R.string.value_hrc_min, HardnessHrc.format(hardness.min!!))
        HardnessKind.AtMost -> stringResource(R.string.value_hrc_max, HardnessHrc.format(hardness.max!!))
    }

/**
 * The numeric variants are formatted with PercentFormat and inserted into a template, with Range
 * filling two placeholders and Nominal used bare. The object variants map to fixed strings. The
 * when has no else branch, so any new CompositionDisplayValue variant must get its own branch
 * here.
 */
@Composable
fun compositionValueText(value: CompositionDisplayValue): String =
    when (value) {
        is CompositionDisplayValue.Range ->
            stringResource(
                R.string.value_range,
                PercentFormat.format(value.min),
                PercentFormat.format(value.max),
            )
        is CompositionDisplayValue.Nominal -> PercentFormat.format(value.value)
        is CompositionDisplayValue.Minimum -> stringResource(R.string.value_min, PercentFormat.format(value.value))
        is CompositionDisplayValue.Maximum -> stringResource(R.string.value_max, PercentFormat.format(value.value))
        // Balance, Unknown, NotSpecified and Trace carry no number, so only a label can describe
        // them.
        CompositionDisplayValue.Balance -> stringResource(R.string.composition_balance)
        CompositionDisplayValue.Unknown -> stringResource(R.string.composition_unknown)
        CompositionDisplayValue.NotSpecified -> stringResource(R.string.composition_not_specified)
        CompositionDisplayValue.Trace -> stringResource(R.string.composition_trace)
    }

fun compositionIsZero(value: CompositionDisplayValue): Boolean = CompositionValues.isZero(value)

/**
 * This is a fixed 22dp pill. With prominent set, the fill, border and text switch to the accent
 * family, and the border uses 40% alpha. Padding is applied after background and border, so the
 * 8dp inset sits inside the outline and the text is centred within it.
 */
@Composable
fun Badge(text: String, modifier: Modifier = Modifier, prominent: Boolean = false) {
    val colors = LocalSteelsColors.current
    Box(
        modifier =
            modifier
                .height(22.dp)
                .background(
                    if (prominent) colors.accentSoft else colors.secondarySurface,
                    RoundedCornerShape(Dimens.badgeRadius),
                )
                .border(
                    1.dp,
                    if (prominent) colors.accent.copy(alpha = 0.4f) else colors.border,
                    RoundedCornerShape(Dimens.badgeRadius),
                )
                .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = if (prominent) colors.accent else colors.muted,
            style = SteelsType.badge,
        )
    }
}

/**
 * Selection changes the fill, text colour and border together, and it is also written to semantics
 * so accessibility services report the selected state. Surface(onClick) supplies the click
 * handling and ripple.
 */
@Composable
fun SelectableChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalSteelsColors.current
    Surface(
        onClick = onClick,
        modifier = modifier.semantics { this.selected = selected },
        shape = RoundedCornerShape(Dimens.chipRadius),
        color = if (selected) colors.accent else colors.surface,
        contentColor = if (selected) colors.onAccent else colors.foreground,
        border = BorderStroke(1.dp, if (selected) colors.accent else colors.border),
    ) {
        Text(
            label,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            style =
                SteelsType.value.copy(
                    fontWeight = FontWeight.Medium,
                ),
        )
    }
}

/**
 * Layout from left to right is back button, then a title column, then the caller's actions. The
 * actions lambda runs in RowScope, so callers may use weight or align on their own items.
 */
@Composable
fun DetailAppBar(
    title: String,
    subtitle: String?,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    actions: @Composable RowScope.() -> Unit = {},
) {
    val colors = LocalSteelsColors.current
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .heightIn(min = 60.dp)
                .padding(start = Dimens.gutter, top = 8.dp, end = 8.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.back),
                tint = colors.foreground,
            )
        }
        // weight(1f) gives the title column all the width left after the button and actions. A
        // long title therefore ellipsizes instead of pushing the actions off screen.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(
                title,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = colors.foreground,
                style = SteelsType.appBarTitle,
            )
            // Null and blank subtitles both leave out the second line completely. After this
            // check, subtitle is smart-cast to non-null for uppercase().
            if (!subtitle.isNullOrBlank()) {
                Text(
                    subtitle.uppercase(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = colors.muted,
                    style = SteelsType.appBarSub,
                )
            }
        }
        actions()
    }
}

/**
 * Unlike SelectableChip, this chip has no selected state or semantics. It always draws surface
 * colours with a border, using controlChipRadius and the rowSub text style.
 */
@Composable
fun Chip(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val colors = LocalSteelsColors.current
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(Dimens.controlChipRadius),
        color = colors.surface,
        border = BorderStroke(1.dp, colors.border),
    ) {
        Text(
            text,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            color = colors.foreground,
            style = SteelsType.rowSub,
        )
    }
}

/**
 * The stack runs top to bottom as divider, 14dp gap, marker row, then 12dp gap, so consecutive
 * sections are separated by a rule plus fixed spacing.
 */
@Composable
fun SectionHeader(title: String, modifier: Modifier = Modifier, hint: String? = null) {
    val colors = LocalSteelsColors.current
    Column(modifier = modifier.fillMaxWidth()) {
        HorizontalDivider(thickness = 1.dp, color = colors.border)
        Spacer(Modifier.height(14.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(9.dp),
        ) {
            Box(
                modifier =
                    Modifier
                        .size(7.dp)
                        .background(colors.accent, RoundedCornerShape(2.dp)),
            )
            Text(
                title.uppercase(),
                color = colors.foreground,
                style = SteelsType.sectionTitle,
            )
            // The hint takes the remaining row width through weight(1f) and aligns its text to the
            // end, which pushes it to the right edge. Without a hint, the title stays
            // left-aligned.
            if (hint != null) {
                Text(
                    hint,
                    modifier = Modifier.weight(1f),
                    color = colors.muted,
                    style = SteelsType.sectionHint,
                    textAlign = TextAlign.End,
                )
            }
        }
        Spacer(Modifier.height(12.dp))
    }
}

/**
 * barMax is the percentage that maps to the full bar width. If color is not given, the fill falls
 * back to the theme accent.
 */
@Composable
fun CompositionBar(
    value: CompositionDisplayValue,
    barMax: Double,
    modifier: Modifier = Modifier,
    color: Color? = null,
) {
    val colors = LocalSteelsColors.current
    // Written as a negated comparison, this also rejects NaN, because NaN > 0.0 is false. It
    // returns before the Canvas, so the composable emits nothing, not even the track.
    if (!(barMax > 0.0)) return
    val fillColor = color ?: colors.accent

    Canvas(
        modifier =
            modifier
                .fillMaxWidth()
                .height(Dimens.barHeight),
    ) {
        val barRadius = CornerRadius(Dimens.barRadius.toPx())
        // The track is drawn first across the whole canvas, so fills and hatches paint over it.
        drawRoundRect(color = colors.barTrack, size = size, cornerRadius = barRadius)

        // Percent is converted to a share of barMax and clamped to 0..1. For example, 1.5 with
        // barMax 6.0 gives 0.25, while 9.0 clamps to 1.0 and never overruns the track.
        fun fraction(pct: BigDecimal): Float = (pct.toDouble() / barMax).toFloat().coerceIn(0f, 1f)

        // The width runs from from to to, is floored at minPx and capped at the space left to the
        // right edge. The default floor of one bar height keeps a tiny value visible as a rounded
        // dot. For example, with width 200, height 6 and to 0.01, the width of 2px is raised to
        // 6px.
        fun fill(from: Float, to: Float, minPx: Float = size.height) {
            val startPx = size.width * from
            val widthPx = (size.width * to - startPx).coerceAtLeast(minPx).coerceAtMost(size.width - startPx)
            if (widthPx > 0f) {
                drawRoundRect(
                    color = fillColor,
                    topLeft = Offset(startPx, 0f),
                    size = Size(widthPx, size.height),
                    cornerRadius = barRadius,
                )
            }
        }

        fun hatch(from: Float, to: Float) {
            val startPx = size.width * from
            // Floored at 0.6 bar heights so a narrow range stays visible, and capped so it stops at
            // the bar's right edge.
            val widthPx =
                (size.width * to - startPx)
                    .coerceAtLeast(size.height * HATCH_MIN_WIDTH_FACTOR)
                    .coerceAtMost(size.width - startPx)
            if (widthPx <= 0f) return

            // Intersecting the rounded outline with the plain band makes the hatch follow the
            // bar's rounded corners only where the band reaches an end of the bar. Inner band
            // edges stay square.
            val outline = Path().apply { addRoundRect(RoundRect(0f, 0f, size.width, size.height, barRadius)) }
            val band = Path().apply { addRect(Rect(startPx, 0f, startPx + widthPx, size.height)) }
            val clip = Path().apply { op(outline, band, PathOperation.Intersect) }

            // The canvas state and drawContext.size are saved together. The finally block restores
            // both even if drawing throws, so the clip never leaks into later drawing.
            val saved = drawContext.size
            drawContext.canvas.save()
            try {
                drawContext.transform.clipPath(clip, ClipOp.Intersect)
                drawRect(color = fillColor.copy(alpha = HATCH_FILL_ALPHA))
                val step = HATCH_STEP.toPx()
                val strokeWidth = HATCH_STROKE.toPx()
                // Each line climbs one bar height over one bar height of horizontal travel.
                // Starting one height before the band and stopping one height past it lets partial
                // lines cover both edges, and the clip trims the excess.
                var x = startPx - size.height
                while (x < startPx + widthPx + size.height) {
                    drawLine(
                        color = fillColor,
                        start = Offset(x, size.height),
                        end = Offset(x + size.height, 0f),
                        strokeWidth = strokeWidth,
                    )
                    x += step
                }
            } finally {
                drawContext.canvas.restore()
                drawContext.size = saved
            }
        }

        // Range draws solid up to min and hatches min to max; minPx = 0 means a zero min draws no
        // solid part. Nominal is solid with a half-height floor. Minimum is solid to the value and
        // hatched to the end, because the true amount may be higher. Maximum hatches from zero to
        // the value. The remaining variants leave only the track.
        when (value) {
            is CompositionDisplayValue.Range -> {
                fill(0f, fraction(value.min), minPx = 0f)
                hatch(fraction(value.min), fraction(value.max))
            }
            is CompositionDisplayValue.Nominal -> fill(0f, fraction(value.value), minPx = size.height * 0.5f)
            is CompositionDisplayValue.Minimum -> {
                fill(0f, fraction(value.value))
                hatch(fraction(value.value), 1f)
            }
            is CompositionDisplayValue.Maximum -> hatch(0f, fraction(value.value))
            CompositionDisplayValue.Balance,
            CompositionDisplayValue.Unknown,
            CompositionDisplayValue.NotSpecified,
            CompositionDisplayValue.Trace,
            -> Unit
        }
    }
}

/**
 * This is the alpha of the translucent wash under the hatch lines, so the band reads as tinted
 * between the strokes.
 */
private const val HATCH_FILL_ALPHA = 0.18f
/**
 * This is the horizontal distance between the starts of neighbouring hatch lines.
 */
private val HATCH_STEP = 5.dp
private val HATCH_STROKE = 1.5.dp
/**
 * Multiplied by the bar height, this sets the minimum hatch width used in hatch().
 */
private const val HATCH_MIN_WIDTH_FACTOR = 0.6f

/**
 * Selection is found by equality (option.value == selected). If no option matches, no segment is
 * highlighted; if several match, all of them are. Each segment gets weight(1f), so widths are
 * equal whatever the label lengths.
 */
@Composable
fun <T> SegmentedControl(
    options: List<SegmentOption<T>>,
    selected: T,
    onSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
    slim: Boolean = false,
) {
    // The slim variant returns at once. The code below only runs for the full-size style.
    if (slim) {
        SlimSegmentedControl(options, selected, onSelect, modifier)
        return
    }
    val colors = LocalSteelsColors.current
    val shape = RoundedCornerShape(Dimens.chipRadius)
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .background(colors.secondarySurface, shape)
                .border(1.dp, colors.border, shape)
                .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        options.forEach { option ->
            val isSelected = option.value == selected
            // Each segment is a Surface with its own onClick, so click, ripple and Tab semantics
            // all sit on the same element that draws the selected pill.
            Surface(
                onClick = { onSelect(option.value) },
                modifier =
                    Modifier
                        .weight(1f)
                        .heightIn(min = 44.dp)
                        .semantics {
                            role = Role.Tab
                            this.selected = isSelected
                        },
                shape = RoundedCornerShape(9.dp),
                color = if (isSelected) colors.foreground else Color.Transparent,
                contentColor = if (isSelected) colors.onForeground else colors.muted,
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Text(
                        option.label,
                        style =
                            SteelsType.value.copy(
                                fontWeight = FontWeight.SemiBold,
                            ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/**
 * A Box stacks two rows. The first draws a 32dp strip of pills. The second is transparent, fills
 * the Box (at least 44dp high) and handles clicks. Because the second row is declared later, it
 * lies on top and gets touches, which gives each option a taller touch area than its visible pill.
 */
@Composable
private fun <T> SlimSegmentedControl(
    options: List<SegmentOption<T>>,
    selected: T,
    onSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalSteelsColors.current
    val shape = RoundedCornerShape(Dimens.smallRadius)
    val pillShape = RoundedCornerShape(6.dp)
    Box(
        modifier = modifier.fillMaxWidth().heightIn(min = 44.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .background(colors.secondarySurface, shape)
                    .border(1.dp, colors.border, shape)
                    .padding(2.dp),
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Top,
        ) {
            options.forEach { option ->
                val isSelected = option.value == selected
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .background(
                                if (isSelected) colors.foreground else Color.Transparent,
                                pillShape,
                            ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        option.label,
                        color = if (isSelected) colors.onForeground else colors.muted,
                        style =
                            SteelsType.value.copy(
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                            ),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
        // matchParentSize sizes this row to the Box without changing the Box's own measurement.
        // Each child gets an equal 1/n share of the width, which lines up closely with the padded
        // pills underneath.
        Row(
            modifier = Modifier.matchParentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            options.forEach { option ->
                val isSelected = option.value == selected
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clickable(role = Role.Tab) { onSelect(option.value) }
                            .semantics { this.selected = isSelected },
                )
            }
        }
    }
}

/**
 * The steel name is returned exactly as given.
 */
fun steelDisplayName(name: String): String = name
