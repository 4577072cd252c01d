/*
 * Builds the Settings screen with Jetpack Compose. SettingsRoute gets a view model built from the
 * preferences repository, collects its preferences flow as state and hands the values and
 * remembered setter callbacks to the stateless SettingsScreen. SettingsScreen resolves the
 * effective language, then stacks the app bar, a scrolling column with language and theme
 * segmented controls, and a pinned footer. The footer sends an ACTION_VIEW intent for its link,
 * and the app bar's arrow calls the onBack passed in from the route.
 */
package com.calbelio.steels.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calbelio.steels.R
import com.calbelio.steels.data.preferences.UserPreferencesRepository
import com.calbelio.steels.domain.preferences.ThemeMode
import com.calbelio.steels.domain.preferences.UserPreferences
import com.calbelio.steels.ui.components.SectionHeader
import com.calbelio.steels.ui.components.SegmentOption
import com.calbelio.steels.ui.components.SegmentedControl
import com.calbelio.steels.ui.theme.Dimens
import com.calbelio.steels.ui.theme.LocalSteelsColors
import com.calbelio.steels.ui.theme.SteelsType

/** Page opened from the footer at the bottom of Settings. */
private const val KLINOTEKA_URL = "https://klinoteka.ru"

/** Settings is stateless: every value comes from the preferences flow, every change goes
 * to the view model right away. No "Save"/"OK" - changes take effect immediately. */
@Composable
fun SettingsRoute(
    userPreferencesRepository: UserPreferencesRepository,
    contentPadding: PaddingValues,
    onBack: () -> Unit,
) {
    // viewModel() scopes the instance to the current ViewModelStoreOwner, so recompositions reuse
    // one view model and the factory with the repository runs only when that instance is first
    // created.
    val viewModel: SettingsViewModel = viewModel(
        factory = SettingsViewModel.factory(userPreferencesRepository),
    )
    // Collection pauses while the lifecycle is below STARTED, and each new preferences value
    // triggers a recomposition with the updated state.
    val preferences by viewModel.preferences.collectAsStateWithLifecycle()
    // Keyed on the view model, so the same callback instance is passed down on every recomposition
    // until the view model itself changes.
    val onSelectLanguage = remember(viewModel) { viewModel::setLanguage }
    val onSelectTheme = remember(viewModel) { viewModel::setThemeMode }

    SettingsScreen(
        preferences = preferences,
        contentPadding = contentPadding,
        onSelectLanguage = onSelectLanguage,
        onSelectTheme = onSelectTheme,
        onBack = onBack,
    )
}

@Composable
fun SettingsScreen(
    preferences: UserPreferences,
    contentPadding: PaddingValues,
    onSelectLanguage: (String) -> Unit,
    onSelectTheme: (ThemeMode) -> Unit,
    onBack: () -> Unit,
) {
    val colors = LocalSteelsColors.current
    // With no explicit choice, Russian is selected when the system locale is
    // Russian, everything else shows English.
    val systemLanguage = LocalConfiguration.current.locales.let {
        // An empty locale list gives null, which fails the "ru" comparison below and so falls back
        // to English.
        if (it.isEmpty) null else it[0].language
    }
    // A stored choice always wins over the system locale. For example, with no stored value, fr-FR
    // gives "fr" and so "en", while ru-RU gives "ru". With "en" stored, English stays selected
    // even on a Russian system.
    val selectedLanguage = preferences.language ?: if (systemLanguage == "ru") "ru" else "en"

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(contentPadding),
    ) {
        SettingsAppBar(onBack = onBack)

        // Sections scroll among themselves; the footer stays pinned at
        // the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Dimens.gutter)
                .padding(top = 12.dp, bottom = 36.dp),
        ) {
            // Display language.
            SectionHeader(stringResource(R.string.lang_title))
            // Option keys are the same two codes that selectedLanguage can resolve to, so one
            // segment always matches the current selection.
            SegmentedControl(
                options = listOf(
                    SegmentOption("ru", stringResource(R.string.lang_ru)),
                    SegmentOption("en", stringResource(R.string.lang_en)),
                ),
                selected = selectedLanguage,
                onSelect = onSelectLanguage,
            )

            Spacer(Modifier.height(Dimens.sectionGap))

            // Color theme: a fixed light/dark palette, or follow the system.
            SectionHeader(stringResource(R.string.theme_title))
            // Unlike language, the stored theme mode is used as is, with no fallback derived from
            // the system configuration.
            SegmentedControl(
                options = listOf(
                    SegmentOption(ThemeMode.Light, stringResource(R.string.theme_light)),
                    SegmentOption(ThemeMode.Dark, stringResource(R.string.theme_dark)),
                    SegmentOption(ThemeMode.System, stringResource(R.string.theme_auto)),
                ),
                selected = preferences.themeMode,
                onSelect = onSelectTheme,
            )
            // Smaller gap than sectionGap, so the note reads as part of the theme section above
            // it.
            Spacer(Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.theme_note),
                color = colors.muted,
                style = SteelsType.rowSub,
            )
        }

        // Placed after the weighted column, so it takes its natural height and the scrolling area
        // gets all the remaining space.
        SettingsFooter()
    }
}

/** Link to [KLINOTEKA_URL], pinned at the bottom of Settings. */
@Composable
private fun SettingsFooter() {
    val colors = LocalSteelsColors.current
    val context = LocalContext.current
    // Keyed on the context, so the click lambda is rebuilt only when the context changes.
    val onClick = remember(context) {
        {
            // The intent is built on each click, so nothing is held between taps.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(KLINOTEKA_URL))
            // A missing browser must never crash the app over a link.
            try {
                context.startActivity(intent)
            } catch (_: ActivityNotFoundException) {
            }
        }
    }
    // clickable comes before padding in the modifier chain, so the full-width padded area accepts
    // taps, not just the glyphs of the text.
    Text(
        text = stringResource(R.string.settings_footer),
        color = colors.muted,
        style = SteelsType.rowSub,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = Dimens.gutter, vertical = 16.dp),
        textAlign = TextAlign.Center,
    )
}

/**
 * Back arrow + screen title.
 */
@Composable
private fun SettingsAppBar(onBack: () -> Unit) {
    val colors = LocalSteelsColors.current
    // The 60dp minimum keeps the bar height steady whatever the title's font metrics are.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 60.dp)
            .padding(start = 8.dp, top = 8.dp, end = Dimens.gutter, bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The arrow only calls the supplied onBack; what going back means is left to the caller.
        IconButton(onClick = onBack) {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = stringResource(R.string.back),
                tint = colors.foreground,
            )
        }
        Text(
            text = stringResource(R.string.settings),
            color = colors.foreground,
            style = SteelsType.appBarTitle,
        )
    }
}
