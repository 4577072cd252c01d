/*
 * Produces each index's list key from the caller's key function, given the index and its photo.
 */
package com.calbelio.steels.ui.detail

import com.calbelio.steels.domain.model.MakerPhoto

private class WorksItemKey(
    private val key: (Int, MakerPhoto) -> Any,
    private val items: List<MakerPhoto>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
