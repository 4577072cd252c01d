package com.calbelio.steels.ui.detail

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.calbelio.steels.R

/**
 * Белая иконка закрытия для полноэкранного просмотра фото.
 */
internal val closeButtonIcon: @Composable () -> Unit = @Composable {
    // The tint is fixed white rather than taken from the theme, and the description lets screen
    // readers announce the close action.
    Icon(
        Icons.Filled.Close,
        contentDescription = stringResource(R.string.photo_viewer_close),
        tint = Color.White,
    )
}
