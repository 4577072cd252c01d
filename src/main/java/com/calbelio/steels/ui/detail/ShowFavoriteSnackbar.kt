/*
 * Shows a snackbar saying a favorite was added when next is true or removed when it is false, and
 * suspends until the snackbar is dismissed.
 */
package com.calbelio.steels.ui.detail

import android.content.res.Resources
import androidx.compose.material3.SnackbarHostState
import com.calbelio.steels.R

private suspend fun showFavoriteSnackbar(
    snackbarHostState: SnackbarHostState,
    resources: Resources,
    next: Boolean,
) {
    snackbarHostState.showSnackbar(
        resources.getString(if (next) R.string.fav_added else R.string.fav_removed),
    )
}
