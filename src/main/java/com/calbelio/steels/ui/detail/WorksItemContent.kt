/*
 * Draws the photo at a list index as a lazy-list item, and a click reports that same index to
 * onOpenPhoto.
 */
package com.calbelio.steels.ui.detail

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.calbelio.steels.domain.model.MakerPhoto

private class WorksItemContent(
    private val items: List<MakerPhoto>,
    private val onOpenPhoto: (Int) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within items.
        val photo = items[index]
        MakerWorkPhoto(photo = photo, onClick = { onOpenPhoto(index) })
    }
}
