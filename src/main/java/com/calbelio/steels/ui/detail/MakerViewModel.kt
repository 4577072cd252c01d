/*
 * Exposes one maker's repository stream as screen state: Loading until the first value, NotFound
 * for a null maker, Success otherwise, and Error if the upstream flow throws.
 */
package com.calbelio.steels.ui.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.calbelio.steels.data.repository.SteelRepository
import com.calbelio.steels.domain.model.MakerDetail
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class MakerViewModel(
    repository: SteelRepository,
    makerId: String,
) : ViewModel() {

    /**
     * The catch comes after map, so exceptions from either step become Error; the flow then
     * completes, leaving Error as the final state.
     */
    val uiState: StateFlow<MakerUiState> = repository.observeMaker(makerId)
        .map<MakerDetail?, MakerUiState> { maker ->
            if (maker == null) MakerUiState.NotFound else MakerUiState.Success(maker)
        }
        .catch { e -> emit(MakerUiState.Error(e.message)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), MakerUiState.Loading)

    companion object {
        // Upstream stays collected for five seconds after the last subscriber leaves, so short
        // gaps reuse it instead of restarting it.
        private const val STOP_TIMEOUT_MS = 5_000L

        // Builds a factory that creates the view model for one maker id.
        fun factory(repository: SteelRepository, makerId: String): ViewModelProvider.Factory =
            viewModelFactory {
                initializer { MakerViewModel(repository, makerId) }
            }
    }
}
