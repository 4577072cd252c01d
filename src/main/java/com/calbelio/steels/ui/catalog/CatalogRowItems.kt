/*
 * Draws the two kinds of catalog row: one for a steel summary and one for a variant. Both go
 * through a shared frame that makes the whole row clickable. The frame gives the title and
 * subtitle column the width left after the optional favourite star. It then draws a 1 dp hairline
 * under the row unless the caller marks it as the last of its section, so callers must pass
 * isLastInSection correctly or a section ends with a stray divider. Titles and subtitles are each
 * cut to one ellipsized line, so a row's height depends only on which parts are present.
 */
package com.calbelio.steels.ui.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.calbelio.steels.R
import com.calbelio.steels.domain.model.SteelSummary
import com.calbelio.steels.domain.model.SteelVariant
import com.calbelio.steels.ui.components.Badge
import com.calbelio.steels.ui.components.hardnessText
import com.calbelio.steels.ui.components.steelDisplayName
import com.calbelio.steels.ui.theme.LocalSteelsColors
import com.calbelio.steels.ui.theme.SteelsType

/** Steel-mode row: name, manufacturer, hardness and heat-treatment badges, favourite star. */
@Composable
fun SteelRowItem(
    steel: SteelSummary,
    isFavorite: Boolean,
    isLastInSection: Boolean,
    openSteel: () -> Unit,
) {
    // The lambda becomes the frame's column content, so the title, the optional subtitle and the
    // optional badge line are stacked with 3 dp between them.
    CatalogRowFrame(isFavorite, isLastInSection, openSteel) {
        RowTitle(steelDisplayName(steel.name))
        // A null manufacturer leaves the title alone in the column, with no empty subtitle line.
        steel.manufacturer?.let { RowSubtitle(it) }
        // The badge line is drawn only when the steel has a hardness or a heat treatment.
        if (steel.hardness != null || steel.hasHeatTreatment) {
            Row(
                modifier = Modifier.padding(top = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Hardness comes first and is prominent. For example, a steel with a hardness and
                // no heat treatment shows one prominent badge, and one with only a heat treatment
                // shows just the plain section-label badge.
                steel.hardness?.let { Badge(hardnessText(it), prominent = true) }
                if (steel.hasHeatTreatment) Badge(stringResource(R.string.section_heat_treatment))
            }
        }
    }
}

/** Variant-mode row: the variant's title and its source label, favourite star. */
@Composable
fun VariantRowItem(
    variant: SteelVariant,
    isFavorite: Boolean,
    isLastInSection: Boolean,
    openVariant: () -> Unit,
) {
    // Same frame as the steel row, so both modes share the click area, star and divider.
    CatalogRowFrame(isFavorite, isLastInSection, openVariant) {
        RowTitle(variant.resultTitle)
        // A variant without a source label shows only its title.
        variant.sourceLabel?.let { RowSubtitle(it) }
    }
}

/** Clickable row with the favourite star at its end and a hairline under all but the last row. */
@Composable
private fun CatalogRowFrame(
    isFavorite: Boolean,
    isLastInSection: Boolean,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = LocalSteelsColors.current
    // Clickable is applied before the vertical padding, so the 13 dp above and below the text is
    // part of the touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick, role = Role.Button)
            .padding(vertical = 13.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the column all width not taken by the star, so a long title ellipsizes
        // instead of pushing the star off the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
            content = content,
        )
        // Non-favourites get no placeholder here, so their text column reaches the row's end. The
        // star's description lets screen readers announce the favourite state.
        if (isFavorite) {
            Icon(
                Icons.Filled.Star,
                contentDescription = stringResource(R.string.fav_in),
                tint = colors.accent,
            )
        }
    }
    // The divider is emitted after the Row, outside the clickable modifier, so tapping the
    // hairline does not open the row.
    if (!isLastInSection) {
        Box(Modifier.fillMaxWidth().height(1.dp).background(colors.border))
    }
}

@Composable
private fun RowTitle(text: String) {
    // Single line with an ellipsis keeps every row's title the same height whatever the name's
    // length.
    Text(
        text = text,
        color = LocalSteelsColors.current.foreground,
        style = SteelsType.rowTitle,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
private fun RowSubtitle(text: String) {
    // The same single-line rule as the title, in the muted colour and the smaller row style.
    Text(
        text = text,
        color = LocalSteelsColors.current.muted,
        style = SteelsType.rowSub,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
