package com.calbelio.steels.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil3.compose.SubcomposeAsyncImage
import com.calbelio.steels.R
import com.calbelio.steels.domain.model.MakerPhoto
import com.calbelio.steels.ui.components.rememberMakerImageModel
import com.calbelio.steels.ui.theme.Dimens
import com.calbelio.steels.ui.theme.SteelsType

/**
 * Fullscreen viewer of the work photos, opened on [initialIndex]; swiping moves between the photos.
 * The close button and back both call [onClose].
 */
@Composable
fun MakerPhotoViewer(photos: List<MakerPhoto>, initialIndex: Int, onClose: () -> Unit) {
    val pagerState = rememberPagerState(initialPage = initialIndex) { photos.size }
    // A dialog window covers the whole screen, also over the side-by-side layout, and takes back.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Black backdrop, so the white close icon and texts stay readable in both themes.
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                val photo = photos[page]
                // May be null; the page is then an empty backdrop with its caption.
                val model = rememberMakerImageModel(photo.imagePath)
                Box(modifier = Modifier.fillMaxSize()) {
                    if (model != null) {
                        SubcomposeAsyncImage(
                            model = model,
                            contentDescription = photo.caption,
                            contentScale = ContentScale.Fit,
                            modifier = Modifier.fillMaxSize(),
                        )
                    }
                    photo.caption?.takeIf { it.isNotBlank() }?.let {
                        Text(
                            it, style = SteelsType.rowSub, color = Color.White,
                            modifier = Modifier.align(Alignment.BottomCenter).padding(Dimens.gutter),
                        )
                    }
                }
            }
            Text(
                stringResource(R.string.photo_position, pagerState.currentPage + 1, photos.size),
                style = SteelsType.appBarSub, color = Color.White,
                modifier = Modifier.align(Alignment.TopStart).padding(Dimens.gutter),
            )
            IconButton(
                onClick = onClose, modifier = Modifier.align(Alignment.TopEnd),
                content = closeButtonIcon,
            )
        }
    }
}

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
