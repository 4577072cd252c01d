package com.calbelio.steels.ui.detail

import com.calbelio.steels.domain.model.MakerPhoto

private class WorksItemContentType(
    private val items: List<MakerPhoto>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an out-of-range index, although its value is discarded.
        items[index]
        // All works items share the default content type.
        return null
    }
}
