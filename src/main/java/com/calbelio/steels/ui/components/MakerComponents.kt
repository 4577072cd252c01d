/*
 * Compose pieces that show a maker. MakerRowItem lays out a clickable row with an avatar, the name
 * and an optional location line. MakerAvatar asks rememberMakerImageModel for an image model,
 * which memoizes resolveMakerMedia: that function probes the bundled assets and returns a file URL
 * or null. A null model, a loading image and a failed load all show the maker's initials instead
 * of a picture. makerLocation builds the subtitle line from city and country.
 */
package com.calbelio.steels.ui.components

import android.content.res.AssetManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.SubcomposeAsyncImage
import com.calbelio.steels.R
import com.calbelio.steels.domain.model.MakerSummary
import com.calbelio.steels.ui.theme.Dimens
import com.calbelio.steels.ui.theme.LocalSteelsColors
import com.calbelio.steels.ui.theme.SteelsType
import java.io.IOException

/** Resolves a maker's avatar to a Coil model (bundled asset only). `null` uses the initials fallback. */
@Composable
fun rememberMakerImageModel(path: String?): String? {
    val assets = LocalContext.current.assets
    // Keyed on path and AssetManager, so the asset probing, which opens files, runs again only
    // when either changes and not on every recomposition.
    return remember(path, assets) { resolveMakerMedia(assets, path) }
}

/** Returns the first existing asset among the path and its `.webp` variant, as a file URL. */
private fun resolveMakerMedia(assets: AssetManager, path: String?): String? {
    if (path.isNullOrBlank()) return null
    val candidates = buildList {
        add(path)
        // Adds a .webp fallback by swapping the extension. For example, "a/ana.png" becomes
        // "a/ana.webp", and "ana" with no dot becomes "ana.webp". The check ignores case, so
        // "ANA.WEBP" gets no second candidate.
        if (!path.endsWith(".webp", true)) add(path.substringBeforeLast('.', path) + ".webp")
    }
    // Candidates are tried in order, with the original path first. Each one is checked by opening
    // and closing the asset right away. An IOException counts as missing, and if every candidate
    // is missing the result is null.
    val found = candidates.firstOrNull { candidate ->
        try {
            assets.open(candidate).close()
            true
        } catch (e: IOException) {
            false
        }
    } ?: return null
    // The android_asset file URL points Coil at the app's bundled assets folder.
    return "file:///android_asset/$found"
}

/** Round maker avatar; falls back to initials when there is no image, while loading and on error. */
@Composable
fun MakerAvatar(avatarPath: String?, name: String, size: Dp, modifier: Modifier = Modifier) {
    val colors = LocalSteelsColors.current
    val imageModel = rememberMakerImageModel(avatarPath)
    val description = stringResource(R.string.maker_avatar, name)
    Box(
        modifier
            .size(size)
            .clip(CircleShape)
            .background(colors.secondarySurface),
        contentAlignment = Alignment.Center
    ) {
        // A null model makes no image request at all and shows the initials directly.
        if (imageModel == null) {
            Initials(name)
        } else {
            // The loading and error slots both show the initials, so the circle always has
            // content.
            SubcomposeAsyncImage(
                model = imageModel,
                contentDescription = description,
                modifier = Modifier.matchParentSize(),
                loading = { Initials(name) },
                error = { Initials(name) },
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/**
 * Trims the name and splits it on runs of whitespace, so "  ana  maría lópez" gives "AM". A blank
 * name splits into one empty part that has no first character, which yields an empty string.
 */
@Composable
private fun Initials(name: String) {
    val colors = LocalSteelsColors.current
    Text(
        text = name.initials(),
        color = colors.muted,
        style = SteelsType.rowTitle,
    )
}

/** First letter of the first one or two words of the maker's name. */
private fun String.initials(): String =
    trim()
        .split(Regex("\\s+"))
        .take(2)
        .mapNotNull { it.firstOrNull()?.uppercaseChar() }
        .joinToString("")

/** "City, Country" with empty parts dropped; null when both are blank. */
fun makerLocation(city: String?, country: String?): String? =
    listOfNotNull(city.orNull(), country.orNull())
        .joinToString(", ")
        .takeIf { it.isNotEmpty() }

/**
 * Blank strings become null so listOfNotNull drops them. For example, city " " and country "Peru"
 * produce "Peru".
 */
private fun String?.orNull(): String? = this?.takeIf { it.isNotBlank() }

/** A flat maker row with avatar, name and location. */
@Composable
fun MakerRowItem(
    maker: MakerSummary,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalSteelsColors.current
    Row(
        modifier
            .fillMaxWidth()
            .clickable(onClick = onClick, role = Role.Button)
            .padding(vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MakerAvatar(maker.avatarPath, maker.name, 44.dp)
        Column(
            Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = maker.name,
                color = colors.foreground,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SteelsType.value.copy(fontSize = 15.sp),
            )
            // When both city and country are blank the subtitle Text is skipped, leaving only the
            // name line.
            val location = makerLocation(maker.city, maker.country)
            if (location != null) {
                Text(
                    text = location,
                    color = colors.muted,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SteelsType.rowSub,
                )
            }
        }
        // This trailing spacer adds Dimens.rowGap on top of the 12 dp arrangement gap at the row's
        // end.
        Spacer(Modifier.width(Dimens.rowGap))
    }
}
