/*
 * Holds the catalog screen's state by turning repository and preference flows into StateFlows that
 * stay active while collected and for five seconds after the last collector leaves. It combines
 * them with a debounced filter into rows. The filter is the only state the view model owns: the
 * on-methods edit or replace it, and rows change once it has been quiet for 150 ms. Favorites are
 * written to the preferences repository and return through the favorites flow.
 */
package com.calbelio.steels.ui.catalog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.calbelio.steels.data.preferences.UserPreferencesRepository
import com.calbelio.steels.data.repository.SteelRepository
import com.calbelio.steels.domain.catalog.CatalogFilter
import com.calbelio.steels.domain.catalog.CatalogFilterEngine
import com.calbelio.steels.domain.catalog.CatalogRow
import com.calbelio.steels.domain.catalog.FilterOptions
import com.calbelio.steels.domain.catalog.SteelRecord
import com.calbelio.steels.domain.catalog.VariantRecord
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

/**
 * UI state for the catalog. Filtering runs in memory via [CatalogFilterEngine]; favorites are
 * stored through [UserPreferencesRepository].
 */
class CatalogViewModel(
    private val repository: SteelRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
) : ViewModel() {

    private val engine = CatalogFilterEngine()

    /**
     * Each write waits out the 150 ms debounce before uiState recomputes, so typing "a" then "ab"
     * quickly filters only once, for "ab".
     */
    private val _filter = MutableStateFlow(CatalogFilter())
    val filter: StateFlow<CatalogFilter> = _filter.asStateFlow()

    /**
     * Because these StateFlows start with empty values, uiState can show Success with no rows
     * before the repository's first emission.
     */
    val records: StateFlow<List<SteelRecord>> = repository.observeCatalog()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), emptyList())

    val variants: StateFlow<List<VariantRecord>> = repository.observeVariants()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), emptyList())

    val filterOptions: StateFlow<FilterOptions> = repository.observeFilterOptions()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), FilterOptions())

    /**
     * StateFlow drops equal values, so preference changes that leave the favorites set unchanged
     * do not refilter the rows.
     */
    val favorites: StateFlow<Set<String>> = userPreferencesRepository.preferences
        .map { it.favorites }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
            emptySet(),
        )

    /** Total steels in the snapshot, independent of any filter. */
    val catalogSize: StateFlow<Int> = records
        .map { it.size }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), 0)

    /** Rows matching the debounced [filter]. */
    val uiState: StateFlow<CatalogUiState> = combine(
        records,
        variants,
        _filter.debounce(DEBOUNCE_MS),
        favorites,
    ) { records, variants, filter, favorites ->
        CatalogUiState.Success(rows(records, variants, filter, favorites))
            as CatalogUiState
    }
        .catch { emit(CatalogUiState.Error(it.message)) }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS),
            CatalogUiState.Loading,
        )

    /**
     * The update is an atomic read-modify-write, so it changes only the query and keeps every
     * other field.
     */
    fun onQueryChange(value: String) = _filter.update { it.copy(query = value) }

    fun onFilterApplied(filter: CatalogFilter) {
        // Replaces the whole filter, including the query.
        _filter.value = filter
    }

    /**
     * Calling this twice restores the original setting.
     */
    fun onToggleFavoritesFilter() = _filter.update { it.copy(onlyFavorites = !it.onlyFavorites) }

    fun onResetFilters() {
        _filter.value = CatalogFilter()
    }

    fun onToggleFavorite(stableId: String, favorite: Boolean) {
        // The new state reaches favorites, and through it uiState, only when the preferences flow
        // emits.
        userPreferencesRepository.setFavorite(stableId, favorite)
    }

    /** Count of matches for an in-progress [filter]. */
    fun previewCount(filter: CatalogFilter): Int =
        rows(records.value, variants.value, filter, favorites.value).size

    /** A blank query lists the steels; otherwise the variants are searched. */
    private fun rows(
        records: List<SteelRecord>,
        variants: List<VariantRecord>,
        filter: CatalogFilter,
        favorites: Set<String>,
    ): List<CatalogRow> =
        if (filter.query.isBlank()) {
            // A query that is only whitespace, such as "  ", is blank and lists the steels.
            engine.filter(records, filter, favorites).map(CatalogRow::Steel)
        } else {
            // Records are passed along with the variants, so variant matching can also use the
            // steel data.
            engine.filterVariants(records, variants, filter, favorites).map(CatalogRow::Variant)
        }

    companion object {
        private const val STOP_TIMEOUT_MS = 5_000L
        /**
         * Short enough to feel immediate, yet long enough to merge bursts of keystrokes.
         */
        private const val DEBOUNCE_MS = 150L

        fun factory(
            repository: SteelRepository,
            userPreferencesRepository: UserPreferencesRepository,
        ): ViewModelProvider.Factory = viewModelFactory {
            // Builds a new instance each time the provider needs one, and each instance shares the
            // repositories that were passed in.
            initializer { CatalogViewModel(repository, userPreferencesRepository) }
        }
    }
}
