package com.calbelio.steels.ui.compare

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.calbelio.steels.data.repository.SteelRepository
import com.calbelio.steels.domain.catalog.SteelRecord
import com.calbelio.steels.domain.compare.ScaleMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Состояние режима сравнения.
 *
 * Набор выбранных марок хранится в [SavedStateHandle], а не только в [MutableStateFlow], поэтому
 * переживает пересоздание процесса. В Bundle попадают только stableId — не сами записи.
 */
class CompareViewModel(
    repository: SteelRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** Все доступные марки. */
    val records: StateFlow<List<SteelRecord>> = repository.observeCatalog()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MS), emptyList())

    /**
     * Restores the selection after process recreation and starts empty when nothing was saved.
     * Read as ArrayList to match how update writes it.
     */
    private val _selectedIds = MutableStateFlow<List<String>>(savedStateHandle.get<ArrayList<String>>(KEY_SELECTED) ?: arrayListOf())

    /** Выбранные марки; первой идёт основа. */
    val selectedIds: StateFlow<List<String>> = _selectedIds.asStateFlow()

    /**
     * Not stored in SavedStateHandle, so after process recreation the mode returns to Catalog.
     */
    private val _scaleMode = MutableStateFlow(ScaleMode.Catalog)

    /** Режим шкалы. */
    val scaleMode: StateFlow<ScaleMode> = _scaleMode.asStateFlow()

    /**
     * Saved separately from the list so clear and ensureBase can tell the pinned base from an
     * ordinary first item.
     */
    private var baseId: String? = savedStateHandle.get<String>(KEY_BASE)

    /** Переключает режим по кругу `Catalog → Percent → Molar → Atomic → Catalog`. */
    fun cycleScaleMode() {
        _scaleMode.value = when (_scaleMode.value) {
            ScaleMode.Catalog -> ScaleMode.Percent
            ScaleMode.Percent -> ScaleMode.Molar
            ScaleMode.Molar -> ScaleMode.Atomic
            ScaleMode.Atomic -> ScaleMode.Catalog
        }
    }

    /**
     * Сбрасывает набор полностью и забывает зафиксированную основу.
     */
    fun clear() {
        baseId = null
        // Cleared in the handle too, otherwise a restore would bring the old base back.
        savedStateHandle[KEY_BASE] = null
        update(emptyList())
    }

    /**
     * Устанавливает основную (первую) серию. Идемпотентно: повторный вызов с тем же
     * [stableId] — no-op. Пустая строка не трактуется как валидный идентификатор.
     * Прежняя основа убирается из набора, сам набор обрезается до [MAX_SERIES].
     */
    fun ensureBase(stableId: String) {
        if (stableId.isBlank()) return
        val currentBase = baseId
        // Skips only when both the remembered base and the list head match; otherwise the base is
        // pinned to index 0 again.
        if (currentBase == stableId && _selectedIds.value.firstOrNull() == stableId) return
        val updated = _selectedIds.value.toMutableList()
        updated.remove(stableId)
        // The old base is dropped instead of staying in the list as an ordinary series.
        if (currentBase != null && currentBase != stableId) updated.remove(currentBase)
        updated.add(0, stableId)
        // Trims from the tail so the base at index 0 survives: five selected plus a new base gives
        // six, and the last one goes.
        while (updated.size > MAX_SERIES) updated.removeAt(updated.lastIndex)
        baseId = stableId
        savedStateHandle[KEY_BASE] = stableId
        update(updated)
    }

    /**
     * Переключает присутствие марки в наборе. Если снимаемая марка стоит на первой позиции (основа),
     * операция игнорируется; сверх [MAX_SERIES] марки не добавляются.
     */
    fun toggle(stableId: String) {
        val current = _selectedIds.value
        val updated = current.toMutableList()
        if (current.contains(stableId)) {
            // Index 0 is the base and can only be replaced through ensureBase.
            if (current.firstOrNull() == stableId) return
            updated.remove(stableId)
        } else {
            if (current.size >= MAX_SERIES) return
            updated.add(stableId)
        }
        update(updated)
    }

    private fun update(ids: List<String>) {
        _selectedIds.value = ids
        // Stored as an ArrayList copy, the type read back when the selection is restored.
        savedStateHandle[KEY_SELECTED] = ArrayList(ids)
    }

    companion object {
        const val MAX_SERIES = 5
        private const val STOP_TIMEOUT_MS = 5_000L

        // Ключи SavedStateHandle. Сами записи сюда не пишем — только идентификаторы.
        private const val KEY_SELECTED = "compare_selected_ids"
        private const val KEY_BASE = "compare_base_id"

        fun factory(repository: SteelRepository): ViewModelProvider.Factory = viewModelFactory {
            initializer { CompareViewModel(repository, createSavedStateHandle()) }
        }
    }
}
