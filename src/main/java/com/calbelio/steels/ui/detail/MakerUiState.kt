/*
 * Screen states for a maker's detail: loading, no such maker, a loaded maker, or an error with an
 * optional message.
 */
package com.calbelio.steels.ui.detail

import com.calbelio.steels.domain.model.MakerDetail

sealed interface MakerUiState {
    data object Loading : MakerUiState
    data object NotFound : MakerUiState
    data class Success(val maker: MakerDetail) : MakerUiState
    data class Error(val message: String?) : MakerUiState
}
