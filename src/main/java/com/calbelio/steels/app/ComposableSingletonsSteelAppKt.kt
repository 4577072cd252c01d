package com.calbelio.steels.app

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import com.calbelio.steels.ui.theme.Dimens

/**
 * A top-level value, so every caller shares one lambda instance; corners use chipRadius to match
 * chips.
 */
internal val snackbarContent: @Composable (SnackbarData) -> Unit = {
            data: SnackbarData ->
        Snackbar(
            snackbarData = data,
            shape = RoundedCornerShape(Dimens.chipRadius),
        )
}
