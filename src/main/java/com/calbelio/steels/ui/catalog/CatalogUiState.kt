/*
 * Catalog screen states are loading, loaded rows, or failure with an optional message.
 */
package com.calbelio.steels.ui.catalog

import com.calbelio.steels.domain.catalog.CatalogRow

sealed interface CatalogUiState {
  data object Loading : CatalogUiState

  data class Success(val rows: List<CatalogRow>) : CatalogUiState

  data class Error(val message: String?) : CatalogUiState
}
