/*
 * Renders a maker's detail screen in Compose. MakerRoute gets a MakerViewModel keyed by the maker
 * id, collects its uiState and passes it to MakerScreen. MakerScreen always draws the app bar and,
 * below it, a spinner, a message or the content. MakerContent stacks hero, contacts, description
 * and works in one vertical scroll, and a section returns early when it has nothing to show. A
 * saved photo index, set by the works row and cleared by the viewer, decides whether the
 * fullscreen photo viewer is composed.
 */
package com.calbelio.steels.ui.detail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.SubcomposeAsyncImage
import com.calbelio.steels.R
import com.calbelio.steels.data.repository.SteelRepository
import com.calbelio.steels.domain.maker.MakerLinks
import com.calbelio.steels.domain.model.MakerDetail
import com.calbelio.steels.domain.model.MakerPhoto
import com.calbelio.steels.ui.components.DetailAppBar
import com.calbelio.steels.ui.components.MakerAvatar
import com.calbelio.steels.ui.components.MarkdownText
import com.calbelio.steels.ui.components.SectionHeader
import com.calbelio.steels.ui.components.makerLocation
import com.calbelio.steels.ui.components.rememberMakerImageModel
import com.calbelio.steels.ui.theme.Dimens
import com.calbelio.steels.ui.theme.LocalSteelsColors
import com.calbelio.steels.ui.theme.SteelsType

@Composable
fun MakerRoute(
    repository: SteelRepository, makerId: String, contentPadding: PaddingValues,
    onBack: () -> Unit,
) {
    // The key gives each maker id its own ViewModel instance, so opening another maker does not
    // reuse the previous maker's state. The factory supplies both the repository and the id.
    val viewModel: MakerViewModel = viewModel(
        key = makerId,
        factory = MakerViewModel.factory(repository, makerId),
    )
    // Collection pauses while the lifecycle is below STARTED, and the last value is kept as the
    // screen state.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    MakerScreen(state = uiState, contentPadding = contentPadding, onBack = onBack)
}

@Composable
private fun MakerScreen(
    state: MakerUiState, contentPadding: PaddingValues, onBack: () -> Unit,
) {
    val colors = LocalSteelsColors.current
    // The cast yields null for every state except Success, so while loading or on failure the
    // title is an empty string and the subtitle is null.
    val maker = (state as? MakerUiState.Success)?.maker
    Column(modifier = Modifier.fillMaxSize().background(colors.background).padding(contentPadding)) {
        DetailAppBar(
            title = maker?.name.orEmpty(),
            subtitle = maker?.let { makerLocation(it.city, it.country) },
            onBack = onBack,
        )
        when (state) {
            MakerUiState.Loading -> LoadingState()
            MakerUiState.NotFound -> MessageState(stringResource(R.string.maker_not_found))
            is MakerUiState.Error -> MessageState(stringResource(R.string.error_title))
            is MakerUiState.Success -> MakerContent(state.maker)
        }
    }
}

@Composable
private fun MakerContent(detail: MakerDetail) {
    // Index of the work photo open in the fullscreen viewer, or null while none is open.
    var selectedIndex by rememberSaveable(detail.id) { mutableStateOf<Int?>(null) }
    // The delegated property cannot be smart cast, so it is copied into a local val to let the
    // null check below narrow it to Int.
    val photoIndex = selectedIndex

    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .padding(horizontal = Dimens.gutter).padding(top = 12.dp, bottom = 36.dp),
    ) {
        MakerHero(detail)
        ContactsSection(detail)
        DescriptionSection(detail)
        // The index is the tile's position in detail.photos, the same list handed to the viewer,
        // so both refer to the same photo.
        WorksSection(detail.photos, onOpenPhoto = { selectedIndex = it })
    }

    // The viewer's close callback resets the index to null, and the next recomposition drops the
    // viewer. Because the state is keyed by detail.id, showing a different maker also starts with
    // no viewer open.
    if (photoIndex != null) MakerPhotoViewer(detail.photos, photoIndex) { selectedIndex = null }
}

@Composable
private fun MakerHero(detail: MakerDetail) {
    val colors = LocalSteelsColors.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 6.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(18.dp), verticalAlignment = Alignment.CenterVertically,
    ) {
        MakerAvatar(detail.avatarPath, detail.name, 96.dp)
        // A weight of 1f gives the name column all the width left after the 96 dp avatar and the
        // 18 dp gap.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(detail.name, style = SteelsType.hero, color = colors.foreground)
            // When makerLocation returns null, the location line is left out and only the name
            // remains.
            makerLocation(detail.city, detail.country)?.let {
                Text(it.uppercase(), style = SteelsType.appBarSub, color = colors.muted)
            }
        }
    }
}

/** Contacts shown only for the ones present; the whole section hides if there is none. */
@Composable
private fun ContactsSection(detail: MakerDetail) {
    val context = LocalContext.current
    // The insertion order sets the display order: phone, website, messenger. A null or blank value
    // such as "  " adds no entry.
    val contacts = buildList {
        detail.phone?.takeIf { it.isNotBlank() }?.let {
            // The URI built here may be null, because Contact.uri is checked for null when the
            // value is drawn.
            add(Contact(stringResource(R.string.label_phone), it, MakerLinks.telUri(it)))
        }
        detail.website?.takeIf { it.isNotBlank() }?.let {
            add(Contact(stringResource(R.string.label_website), it, MakerLinks.webUri(it)))
        }
        detail.messenger?.takeIf { it.isNotBlank() }?.let {
            add(Contact(stringResource(R.string.label_messenger), it, MakerLinks.messengerUri(it)))
        }
    }
    // The early return comes after the labels are resolved, so with no contacts neither the spacer
    // nor the header is emitted.
    if (contacts.isEmpty()) return
    Spacer(Modifier.height(Dimens.sectionGap))
    SectionHeader(stringResource(R.string.section_maker_contacts))
    // Each contact row is followed by a 1 dp divider, including the last row.
    contacts.forEach { contact ->
        val colors = LocalSteelsColors.current
        Column(
            modifier = Modifier.fillMaxWidth().padding(vertical = 13.dp),
            verticalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            Text(contact.label.uppercase(), style = SteelsType.metaLabel, color = colors.muted)
            Text(
                text = contact.value, style = SteelsType.metaValue,
                // Without a URI the value is plain foreground text and not clickable.
                color = if (contact.uri != null) colors.accent else colors.foreground,
                modifier = contact.uri?.let { uri ->
                    Modifier.clickable(role = Role.Button) { openUri(context, uri) }
                } ?: Modifier,
            )
        }
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(colors.border))
    }
}

@Composable
private fun DescriptionSection(detail: MakerDetail) {
    // The description is rendered as Markdown; no section at all when it is empty.
    val description = detail.description?.takeIf { it.isNotBlank() } ?: return
    Spacer(Modifier.height(Dimens.sectionGap))
    SectionHeader(stringResource(R.string.section_maker_about))
    // Leading and trailing whitespace is trimmed before rendering.
    MarkdownText(description.trim())
}

/** Works show all photos in the given order; the section hides when there are none. */
@Composable
private fun WorksSection(photos: List<MakerPhoto>, onOpenPhoto: (Int) -> Unit) {
    // An empty list emits nothing, not even the spacer.
    if (photos.isEmpty()) return
    Spacer(Modifier.height(Dimens.sectionGap))
    SectionHeader(stringResource(R.string.section_maker_works))
    LazyRow(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // Lazy list keys must be unique, so photo ids must be distinct within one maker. The index
        // passed on is the photo's position in the list.
        itemsIndexed(photos, key = { _, photo -> photo.id }) { index, photo ->
            MakerWorkPhoto(photo, onClick = { onOpenPhoto(index) })
        }
    }
}

/**
 * The fixed 170 by 200 dp size makes every tile taller than wide. The column uses the same width,
 * so a long caption wraps under the tile.
 */
private val WorkPhotoWidth = 170.dp
private val WorkPhotoHeight = 200.dp

/** A portfolio tile, taller than wide; the caption only if present. */
@Composable
internal fun MakerWorkPhoto(photo: MakerPhoto, onClick: () -> Unit) {
    val colors = LocalSteelsColors.current
    // The model may be null, and the check below skips image loading in that case.
    val model = rememberMakerImageModel(photo.imagePath)
    Column(modifier = Modifier.width(WorkPhotoWidth)) {
        Box(
            modifier = Modifier.width(WorkPhotoWidth).height(WorkPhotoHeight)
                .clip(RoundedCornerShape(Dimens.cardRadius))
                .background(colors.secondarySurface)
                .clickable(role = Role.Button, onClick = onClick),
        ) {
            // Without an image model the tile stays empty.
            if (model != null) {
                // Crop scales the image to cover the whole tile and cuts off the overflow. The
                // caption doubles as the content description and is null when absent.
                SubcomposeAsyncImage(
                    model = model,
                    contentDescription = photo.caption,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
        // Only a non-blank caption gets visible text, although a blank caption is still passed to
        // the image as its description.
        photo.caption?.takeIf { it.isNotBlank() }?.let {
            Spacer(Modifier.height(6.dp))
            Text(it, style = SteelsType.rowSub, color = colors.muted)
        }
    }
}

@Composable
private fun LoadingState() {
    val colors = LocalSteelsColors.current
    // The string is resolved here because stringResource is composable and cannot be called inside
    // the non-composable semantics block.
    val loading = stringResource(R.string.loading)
    Box(
        modifier = Modifier.fillMaxSize().semantics { contentDescription = loading },
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = colors.accent)
    }
}

@Composable
private fun MessageState(message: String) {
    val colors = LocalSteelsColors.current
    Box(
        modifier = Modifier.fillMaxSize().padding(Dimens.gutter),
        contentAlignment = Alignment.Center,
    ) {
        // The same muted centred text serves both the not-found and the error states, which differ
        // only in the string passed in.
        Text(message, style = SteelsType.rowTitle, color = colors.muted)
    }
}

/**
 * Opens a contact link: a `tel:` URI goes to the dialer (ACTION_DIAL), everything else uses
 * ACTION_VIEW. If no app can handle the URI, nothing happens.
 */
private fun openUri(context: Context, uri: String) {
    // The prefix check is case-sensitive, so "tel:123" opens the dialer while "TEL:123" goes
    // through ACTION_VIEW. ACTION_DIAL only pre-fills the number and needs no call permission.
    val intent = if (uri.startsWith("tel:")) {
        Intent(Intent.ACTION_DIAL, Uri.parse(uri))
    } else {
        Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    }
    try {
        // The context comes from LocalContext at composition time and is captured by the click
        // lambda.
        context.startActivity(intent)
    } catch (_: ActivityNotFoundException) {
        // No handler: silently ignored.
    }
}
