/*
 * Builds the catalog screen around a CatalogViewModel obtained through a factory that holds both
 * repositories. The route collects the view model's UI state, filter, filter options and
 * favourites, and renders from top to bottom: app bar, search field, the favourites chip and
 * filters button, a line with the count and reset, then the list or a loading, error or empty
 * message. Search, the chip and reset call the view model at once. The filter sheet instead starts
 * from the current filter, asks previewCount for live counts and hands its result back only
 * through onApply, which also closes it. Whether the sheet is open is local saveable state, not
 * view-model state.
 */
package com.calbelio.steels.ui.catalog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calbelio.steels.R
import com.calbelio.steels.data.preferences.UserPreferencesRepository
import com.calbelio.steels.data.repository.SteelRepository
import com.calbelio.steels.domain.catalog.CatalogRow
import com.calbelio.steels.ui.components.Badge
import com.calbelio.steels.ui.components.SelectableChip
import com.calbelio.steels.ui.filters.FilterSheet
import com.calbelio.steels.ui.theme.Dimens
import com.calbelio.steels.ui.theme.LocalSteelsColors
import com.calbelio.steels.ui.theme.SteelsType

/** Catalog list with search, favourites-only toggle and the filter sheet. */
@Composable
fun CatalogRoute(
    repository: SteelRepository,
    preferencesRepository: UserPreferencesRepository,
    contentPadding: PaddingValues,
    onOpenSteel: (stableId: String, profileId: Long?) -> Unit,
    onOpenSettings: () -> Unit,
) {
    // The factory is used only when no CatalogViewModel exists yet for this owner; later
    // compositions get the same instance back, along with its filter.
    val viewModel: CatalogViewModel = viewModel(
        factory = CatalogViewModel.factory(repository, preferencesRepository),
    )
    // Lifecycle-aware collection stops reading the flows while the screen is below STARTED and
    // resumes with their latest values.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val filter by viewModel.filter.collectAsStateWithLifecycle()
    val filterOptions by viewModel.filterOptions.collectAsStateWithLifecycle()
    val favorites by viewModel.favorites.collectAsStateWithLifecycle()
    // Saveable, so an open sheet stays open across rotation and activity recreation.
    var filtersOpen by rememberSaveable { mutableStateOf(false) }
    val colors = LocalSteelsColors.current

    // Background is applied before the padding, so it also fills the inset area while the content
    // stays inside contentPadding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(contentPadding),
    ) {
        CatalogAppBar(onOpenSettings = onOpenSettings)
        // The field is controlled by the filter: each keystroke goes to onQueryChange, and the
        // text shown is whatever query the filter flow emits back.
        SearchField(
            query = filter.query,
            onQueryChange = viewModel::onQueryChange,
            modifier = Modifier.padding(horizontal = Dimens.gutter),
        )
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.gutter, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SelectableChip(
                label = stringResource(R.string.favorites),
                selected = filter.onlyFavorites,
                onClick = viewModel::onToggleFavoritesFilter,
            )
            // The badge count comes from the filter. The button only flips the local flag that
            // composes the sheet below.
            FiltersButton(count = filter.activeFacetCount, onClick = { filtersOpen = true })
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.gutter),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The count is null while loading or on error, so the label becomes an empty string
            // there. pluralStringResource receives the size both as the quantity and as the format
            // argument: 1 picks the singular form and prints "1", 12 picks the plural form and
            // prints "12".
            val count = (state as? CatalogUiState.Success)?.rows?.size
            Text(
                text = count?.let { pluralStringResource(R.plurals.material_count, it, it) }.orEmpty(),
                color = colors.muted,
                style = SteelsType.metaLabel,
                modifier = Modifier.weight(1f),
            )
            // Reset is offered only while something narrows the list, the query included.
            if (!filter.isEmpty) {
                Text(
                    text = stringResource(R.string.reset_all),
                    color = colors.accent,
                    style = SteelsType.rowSub,
                    modifier = Modifier
                        .clickable(onClick = viewModel::onResetFilters, role = Role.Button)
                        .padding(vertical = 8.dp),
                )
            }
        }

        // Binding state to current lets the Error and Success branches use the smart-cast fields.
        when (val current = state) {
            CatalogUiState.Loading -> LoadingState()
            is CatalogUiState.Error -> MessageState(stringResource(R.string.error_title), current.message)
            is CatalogUiState.Success -> when {
                current.rows.isNotEmpty() -> CatalogList(current.rows, favorites, onOpenSteel)
                filter.onlyFavorites -> MessageState(
                    stringResource(R.string.fav_empty_title),
                    stringResource(R.string.fav_empty_text),
                )
                else -> MessageState(stringResource(R.string.empty_title), stringResource(R.string.empty_text))
            }
        }
    }

    // The sheet exists only while the flag is set. Dismissing clears the flag without calling the
    // view model, so edits made in the sheet are dropped.
    if (filtersOpen) {
        FilterSheet(
            initial = filter,
            options = filterOptions,
            previewCount = viewModel::previewCount,
            onDismiss = { filtersOpen = false },
            onApply = { applied ->
                viewModel.onFilterApplied(applied)
                filtersOpen = false
            },
        )
    }
}

@Composable
private fun CatalogList(
    rows: List<CatalogRow>,
    favorites: Set<String>,
    onOpenSteel: (String, Long?) -> Unit,
) {
    // One content object serves every index of the lazy list below; it reads rows, favourites and
    // the open callback for the row it is asked to draw.
    val itemContent = CatalogItemContent(rows, rows, favorites, onOpenSteel)
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(start = Dimens.gutter, end = Dimens.gutter, bottom = 24.dp),
    ) {
        // Keys come from each row's rowKey, so rows keep their identity and scroll position when
        // the list changes. LazyColumn rejects a key used twice, so rowKey must be unique within
        // rows.
        items(
            count = rows.size,
            key = CatalogItemKey({ _, row -> (row as CatalogRow).rowKey }, rows),
            contentType = CatalogItemContentType(rows),
        ) { index -> itemContent.invoke(this, index) }
    }
}

/** Brandmark, app name and subtitle, and the settings button. */
@Composable
private fun CatalogAppBar(onOpenSettings: () -> Unit) {
    // The minimum height of 60 dp keeps the bar's height steady whatever the title's font scale
    // leaves to spare.
    val colors = LocalSteelsColors.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .padding(start = Dimens.gutter, top = 8.dp, end = 8.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The brandmark is decorative; the app name beside it already names the screen for screen
        // readers.
        Image(
            painter = painterResource(R.drawable.ic_brandmark),
            contentDescription = null,
            modifier = Modifier.size(36.dp),
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(stringResource(R.string.app_name), color = colors.foreground, style = SteelsType.appBarTitle)
            // Kotlin's uppercase() does not depend on the device locale, so the subtitle is cased
            // the same in every language.
            Text(
                stringResource(R.string.catalog_subtitle).uppercase(),
                color = colors.muted,
                style = SteelsType.appBarSub,
            )
        }
        IconButton(onClick = onOpenSettings) {
            Icon(
                Icons.Filled.Settings,
                contentDescription = stringResource(R.string.settings),
                tint = colors.foreground,
            )
        }
    }
}

@Composable
private fun SearchField(
    query: String,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalSteelsColors.current
    // One shape serves both the background and the border, so the fill and the 1 dp outline round
    // at the same radius.
    val shape = RoundedCornerShape(Dimens.controlChipRadius)
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 44.dp)
            .background(colors.secondarySurface, shape)
            .border(1.dp, colors.border, shape)
            .padding(start = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Search, contentDescription = null, tint = colors.muted)
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.CenterStart) {
            // The placeholder sits under the text field in the same Box and leaves as soon as the
            // query has a character.
            if (query.isEmpty()) {
                Text(stringResource(R.string.search_placeholder), color = colors.muted, style = SteelsType.rowSub)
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
        if (query.isNotEmpty()) {
            // Clearing sends an empty string through the same callback as typing, so the view
            // model sees it as an ordinary query change.
            IconButton(onClick = { onQueryChange("") }) {
                Icon(
                    Icons.Filled.Close,
                    contentDescription = stringResource(R.string.search_clear),
                    tint = colors.muted,
                )
            }
        } else {
            // With no clear button, this spacer keeps a 12 dp inset at the end that matches the 12
            // dp start padding.
            Spacer(Modifier.size(12.dp))
        }
    }
}

/** Opens the filter sheet; the number of active facets shows as a badge. */
@Composable
private fun FiltersButton(count: Int, onClick: () -> Unit) {
    val colors = LocalSteelsColors.current
    // Surface with onClick makes the whole pill, border included, one clickable target.
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(Dimens.chipRadius),
        color = colors.surface,
        contentColor = colors.foreground,
        border = BorderStroke(1.dp, colors.border),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                stringResource(R.string.filters_button),
                style = SteelsType.value.copy(fontWeight = FontWeight.Medium),
            )
            // No badge at zero facets, so an unfiltered state shows only the label.
            if (count > 0) Badge(count.toString(), prominent = true)
        }
    }
}

@Composable
private fun LoadingState() {
    val colors = LocalSteelsColors.current
    // The string is read outside the semantics block because stringResource must be called during
    // composition and the block is not composable.
    val description = stringResource(R.string.loading)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .semantics { contentDescription = description },
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = colors.accent)
    }
}

@Composable
private fun MessageState(title: String, text: String?) {
    val colors = LocalSteelsColors.current
    // A null text shows the title alone, without the 6 dp spacer.
    Column(
        modifier = Modifier.fillMaxSize().padding(Dimens.gutter),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text = title, color = colors.foreground, style = SteelsType.rowTitle, textAlign = TextAlign.Center)
        if (text != null) {
            Spacer(Modifier.height(6.dp))
            Text(text = text, color = colors.muted, style = SteelsType.rowSub, textAlign = TextAlign.Center)
        }
    }
}
