/*
 * Draws the lazy-list entry at an index: steel rows and variant rows each get their own item, a
 * favorite flag from the stable-id set, and a remembered open-steel callback.
 */
package com.calbelio.steels.ui.catalog

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calbelio.steels.domain.catalog.CatalogRow
import com.calbelio.steels.domain.catalog.PublicIds

class CatalogItemContent(
  private val items: List<CatalogRow>,
  private val rows: List<CatalogRow>,
  private val favorites: Set<String>,
  private val onOpenSteel: (String, Long?) -> Unit
) {
  @Composable
  fun invoke(scope: LazyItemScope, index: Int) {
    val row = items[index]
    // Last-in-section compares the index with the last index of rows, not of items.
    val isLastInSection = index == rows.lastIndex
    when (row) {
      is CatalogRow.Steel ->
        SteelRowItem(
          steel = row.summary,
          isFavorite = row.summary.stableId in favorites,
          isLastInSection = isLastInSection,
          openSteel = remember(onOpenSteel, row) {
            { onOpenSteel(row.summary.stableId, null) }
          },
        )
      is CatalogRow.Variant ->
        VariantRowItem(
          variant = row.variant,
          isFavorite = row.variant.steelStableId in favorites,
          isLastInSection = isLastInSection,
          openVariant = remember(onOpenSteel, row) {
            {
              // Variants pass a profile id derived from the variant's public id, while steel rows
              // pass null. Both lambdas are remembered per callback and row.
              onOpenSteel(
                row.variant.steelStableId,
                PublicIds.profileId(row.variant.profilePublicId),
              )
            }
          },
        )
    }
  }
}
