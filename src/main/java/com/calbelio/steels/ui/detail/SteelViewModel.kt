/*
 * Turns a chosen profile id into a stream of detail-screen states for one steel. The choice lives
 * in one MutableStateFlow seeded from the constructor, and each new value restarts the repository
 * observation, mapping null to NotFound and failures to Error. The result is shared as a StateFlow
 * that starts at Loading.
 */
package com.calbelio.steels.ui.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.calbelio.steels.data.repository.SteelRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Detail card of one steel. The selected profile is a single
 * MutableStateFlow, and the UI state is derived from it reactively
 * (flatMapLatest): each re-selection issues a new request and
 * cancels the previous one.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SteelViewModel(
    repository: SteelRepository,
    stableId: String,
    initialProfileId: Long?,
) : ViewModel() {

    private val selectedProfileId = MutableStateFlow(initialProfileId)

    /**
     * The catch is inside flatMapLatest, so a failure ends only the current profile's flow; a
     * later selection still issues a fresh request. Upstream stays active for five seconds after
     * the last subscriber leaves.
     */
    val uiState: StateFlow<SteelUiState> = selectedProfileId
        .flatMapLatest { profileId ->
            repository.observeSteel(stableId, profileId)
                .map { steel ->
                    if (steel == null) SteelUiState.NotFound else SteelUiState.Success(steel)
                }
                .catch { emit(SteelUiState.Error(it.message)) }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), SteelUiState.Loading)

    fun onProfileSelected(profileId: Long) {
        // Assigning the id already held emits nothing, because StateFlow skips equal values, so no
        // new request starts.
        selectedProfileId.value = profileId
    }

    companion object {
        private const val STOP_TIMEOUT_MS = 5_000L

        fun factory(
            repository: SteelRepository,
            stableId: String,
            profileId: Long?,
        ): ViewModelProvider.Factory = viewModelFactory {
            initializer { SteelViewModel(repository, stableId, profileId) }
        }
    }
}
