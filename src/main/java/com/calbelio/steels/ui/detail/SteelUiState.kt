package com.calbelio.steels.ui.detail

import com.calbelio.steels.domain.model.SteelDetail

/** UI state of the detail screen. */
sealed interface SteelUiState {

    /** Loading in progress. */
    data object Loading : SteelUiState

    /** Data is ready. */
    data class Success(val steel: SteelDetail) : SteelUiState

    /** The repository returned no steel for this id. */
    data object NotFound : SteelUiState

    /** Loading failed. */
    data class Error(val message: String?) : SteelUiState
}
