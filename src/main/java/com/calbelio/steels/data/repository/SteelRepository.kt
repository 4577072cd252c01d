/*
 * Declares the queries over the steel catalog, makers and filter options; every one returns a
 * Flow, so callers collect a stream of values rather than a single result.
 */
package com.calbelio.steels.data.repository

import com.calbelio.steels.domain.catalog.FilterOptions
import com.calbelio.steels.domain.catalog.SteelRecord
import com.calbelio.steels.domain.catalog.VariantRecord
import com.calbelio.steels.domain.model.MakerDetail
import com.calbelio.steels.domain.model.SteelDetail
import kotlinx.coroutines.flow.Flow

/**
 * Контракт доступа к данным каталога и карточки марки.
 */
interface SteelRepository {
    fun observeCatalog(): Flow<List<SteelRecord>>
    /**
     * profileId defaults to null, so callers may omit it, and collectors must handle null
     * emissions.
     */
    fun observeSteel(stableId: String, profileId: Long? = null): Flow<SteelDetail?>
    fun observeMaker(makerId: String): Flow<MakerDetail?>
    fun observeVariants(): Flow<List<VariantRecord>>
    fun observeFilterOptions(): Flow<FilterOptions>
}
