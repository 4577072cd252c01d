/*
 * A no-argument callback that passes its fixed index to onOpenPhoto when called.
 */
package com.calbelio.steels.ui.detail

private class PhotoOpenAction(
    private val onOpenPhoto: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onOpenPhoto(index)
    }
}
