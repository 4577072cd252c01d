/*
 * Chooses between a single-column navigation flow and a two-pane catalog/detail workbench from the
 * width left inside the Scaffold. Both layouts receive the same AppContainer repositories, one
 * CompareViewModel and one SnackbarHostState, all created in SteelApp above the width branch. The
 * phone path moves between catalog, settings, steel and maker screens through a NavHost back
 * stack. The wide path keeps the catalog always visible and picks the detail pane's content from
 * saveable selection state. The back gesture is handled differently in each.
 */
package com.calbelio.steels.app

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.calbelio.steels.R
import com.calbelio.steels.ui.catalog.CatalogRoute
import com.calbelio.steels.ui.compare.CompareViewModel
import com.calbelio.steels.ui.detail.MakerRoute
import com.calbelio.steels.ui.detail.SteelRoute
import com.calbelio.steels.ui.settings.SettingsRoute
import com.calbelio.steels.ui.theme.Dimens
import com.calbelio.steels.ui.theme.LocalSteelsColors
import com.calbelio.steels.ui.theme.SteelsType

/**
 * Widths at or above this use the two-pane layout, so 599dp gets PhoneLayout and 600dp gets
 * ExpandedLayout.
 */
private val ExpandedBreakpoint = 600.dp

/**
 * Shared snackbar renderer that gives every snackbar the chip corner radius; internal so other
 * hosts in the module can reuse the same look.
 */
internal val snackbarContent: @Composable (SnackbarData) -> Unit = { data ->
    Snackbar(
        snackbarData = data,
        shape = RoundedCornerShape(Dimens.chipRadius),
    )
}

/**
 * Root shell: a phone-width column (NavHost) below the breakpoint, or a
 * side-by-side two-pane workbench at >= 600dp.
 *
 * A single [CompareViewModel] instance is created here and shared through
 * both branches — not inside them; on the phone path it is cleared via
 * [CompareViewModel.clear] when leaving a SteelRoute.
 */
@Composable
fun SteelApp(
    container: AppContainer,
    modifier: Modifier = Modifier,
) {
    // Remembered once and passed to both layouts, so a message posted from SteelRoute appears in
    // this Scaffold's host whichever layout is showing.
    val snackbar = remember { SnackbarHostState() }
    val colors = LocalSteelsColors.current
    // Obtained before the width check, so both branches get the same instance and crossing the
    // breakpoint does not create a new one.
    val compareViewModel: CompareViewModel = viewModel(
        factory = CompareViewModel.factory(container.steelRepository),
    )

    Scaffold(
        modifier = modifier.fillMaxSize(),
        snackbarHost = {
            SnackbarHost(hostState = snackbar, snackbar = snackbarContent)
        },
        containerColor = colors.background,
    ) { paddingValues ->
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // maxWidth is measured after the Scaffold padding is applied, so it is the usable
            // content width and not the full window width.
            if (maxWidth >= ExpandedBreakpoint) {
                ExpandedLayout(
                    container = container,
                    compareViewModel = compareViewModel,
                    snackbar = snackbar,
                )
            } else {
                PhoneLayout(
                    container = container,
                    compareViewModel = compareViewModel,
                    snackbar = snackbar,
                )
            }
        }
    }
}

/** NavHost-based phone flow. */
@Composable
private fun PhoneLayout(
    container: AppContainer,
    compareViewModel: CompareViewModel,
    snackbar: SnackbarHostState,
) {
    // Remembered inside PhoneLayout, so this back stack is discarded when the width crosses into
    // ExpandedLayout; an open steel is not carried over into the pane selection.
    val navController = rememberNavController()

    NavHost(
        navController = navController,
        startDestination = Routes.Catalog,
    ) {
        // Start destination; opening a steel pushes a route built by Routes.steel with both ids,
        // and settings is pushed on top of the catalog.
        composable(Routes.Catalog) {
            CatalogRoute(
                repository = container.steelRepository,
                preferencesRepository = container.userPreferencesRepository,
                contentPadding = PaddingValues(),
                onOpenSteel = { stableId, profileId ->
                    navController.navigate(Routes.steel(stableId, profileId))
                },
                onOpenSettings = { navController.navigate(Routes.Settings) },
            )
        }
        // Back pops to whatever entry is below, normally the catalog.
        composable(Routes.Settings) {
            SettingsRoute(
                userPreferencesRepository = container.userPreferencesRepository,
                contentPadding = PaddingValues(),
                onBack = { navController.popBackStack() },
            )
        }
        // Each steel, including a related one opened from another steel, is a separate back-stack
        // entry; the profile argument is optional.
        composable(
            route = Routes.Steel,
            arguments = listOf(
                navArgument(Routes.StableIdArg) { type = NavType.StringType },
                navArgument(Routes.ProfileIdArg) {
                    // Nullable with a null default, so a route built without a profile, as the
                    // related-steel and maker links do, still matches this destination.
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },
            ),
        ) { backStackEntry ->
            val stableId = backStackEntry.arguments?.getString(Routes.StableIdArg).orEmpty()
            // The argument is stored as a string and parsed here; an absent or non-numeric value
            // such as "abc" becomes null, the same as no profile.
            val profileId = backStackEntry.arguments
                ?.getString(Routes.ProfileIdArg)
                ?.toLongOrNull()

            // The system back gesture calls clear on the shared CompareViewModel before popping,
            // matching the screen's own onBack, so both ways out of a steel behave alike.
            BackHandler {
                compareViewModel.clear()
                navController.popBackStack()
            }

            // Opening a maker pushes the maker route without clearing the compare state; only
            // leaving a steel entry clears it.
            SteelRoute(
                repository = container.steelRepository,
                userPreferencesRepository = container.userPreferencesRepository,
                compareViewModel = compareViewModel,
                stableId = stableId,
                profileId = profileId,
                contentPadding = PaddingValues(),
                snackbarHostState = snackbar,
                onOpenSteel = { relatedStableId ->
                    navController.navigate(Routes.steel(relatedStableId, profileId = null))
                },
                onOpenMaker = { makerId ->
                    navController.navigate(Routes.maker(makerId))
                },
                onBack = {
                    compareViewModel.clear()
                    navController.popBackStack()
                },
            )
        }
        // A missing maker id becomes an empty string through orEmpty, not a crash.
        composable(
            route = Routes.Maker,
            arguments = listOf(
                navArgument(Routes.MakerIdArg) { type = NavType.StringType },
            ),
        ) { backStackEntry ->
            val makerId = backStackEntry.arguments?.getString(Routes.MakerIdArg).orEmpty()

            // Same action as onBack: pop to the previous entry.
            BackHandler { navController.popBackStack() }

            MakerRoute(
                repository = container.steelRepository,
                makerId = makerId,
                contentPadding = PaddingValues(),
                onBack = { navController.popBackStack() },
            )
        }
    }
}

/**
 * The >= 600dp two-pane workbench. Panes are driven by local `rememberSaveable`
 * state (`selectedSteelId`, `selectedMakerId`) — no in-pane navigation to a second
 * SteelDetail/MakerDetail layer of nesting.
 */
@Composable
private fun ExpandedLayout(
    container: AppContainer,
    compareViewModel: CompareViewModel,
    snackbar: SnackbarHostState,
) {
    // Selections below use rememberSaveable, so the open pane survives configuration changes such
    // as rotation while the width stays at or above the breakpoint.
    val colors = LocalSteelsColors.current
    var selectedSteelId by rememberSaveable { mutableStateOf<String?>(null) }
    var selectedCatalogProfileId by rememberSaveable { mutableStateOf<Long?>(null) }
    var selectedMakerId by rememberSaveable { mutableStateOf<String?>(null) }
    var settingsOpen by rememberSaveable { mutableStateOf(false) }

    // The back handler is enabled only while something is open in the detail pane; with only the
    // catalog shown, back is handled by whatever is below in the dispatcher.
    val showingDetail = settingsOpen || selectedSteelId != null || selectedMakerId != null
    BackHandler(enabled = showingDetail) {
        // Closes one layer per back press, in the same precedence order as the detail pane: with a
        // steel open and then a maker, the first back shows the steel again and the second clears
        // it.
        when {
            settingsOpen -> settingsOpen = false
            selectedMakerId != null -> selectedMakerId = null
            else -> {
                // The profile is cleared with the steel so a later selection does not inherit a
                // stale profile id.
                selectedSteelId = null
                selectedCatalogProfileId = null
            }
        }
    }

    // Weights 2 and 3 split the width left after the 1dp divider; at 801dp that is 320dp and
    // 480dp.
    Row(modifier = Modifier.fillMaxSize()) {
        // Catalog pane: ~40% (weight 2 of 2+3).
        Box(
            modifier = Modifier
                .weight(2f)
                .fillMaxHeight(),
        ) {
            // Selecting a steel also clears the maker and settings, since either would otherwise
            // take precedence in the detail pane and hide the new steel.
            CatalogRoute(
                repository = container.steelRepository,
                preferencesRepository = container.userPreferencesRepository,
                contentPadding = PaddingValues(),
                onOpenSteel = { stableId, profileId ->
                    selectedSteelId = stableId
                    selectedCatalogProfileId = profileId
                    selectedMakerId = null
                    settingsOpen = false
                },
                onOpenSettings = { settingsOpen = true },
            )
        }

        // One-dp vertical divider drawn in the theme border color between the panes.
        Box(
            modifier = Modifier
                .width(1.dp)
                .fillMaxHeight()
                .background(colors.border),
        )

        // Detail pane: ~60% (weight 3 of 2+3).
        Box(
            modifier = Modifier
                .weight(3f)
                .fillMaxHeight(),
        ) {
            // Precedence is settings, then maker, then steel, then a placeholder prompt; the back
            // handler above unwinds in this same order.
            when {
                settingsOpen -> SettingsRoute(
                    userPreferencesRepository = container.userPreferencesRepository,
                    contentPadding = PaddingValues(),
                    onBack = { settingsOpen = false },
                )
                // selectedMakerId is a delegated property, so the null check does not smart-cast
                // it and the value is asserted here instead.
                selectedMakerId != null -> MakerRoute(
                    repository = container.steelRepository,
                    makerId = selectedMakerId!!,
                    contentPadding = PaddingValues(),
                    onBack = { selectedMakerId = null },
                )
                // Opening a maker from here keeps selectedSteelId, so closing the maker returns to
                // this steel.
                selectedSteelId != null -> SteelRoute(
                    repository = container.steelRepository,
                    userPreferencesRepository = container.userPreferencesRepository,
                    compareViewModel = compareViewModel,
                    stableId = selectedSteelId!!,
                    profileId = selectedCatalogProfileId,
                    contentPadding = PaddingValues(),
                    snackbarHostState = snackbar,
                    onOpenSteel = { relatedStableId ->
                        // A related steel swaps the detail pane only — never pushes another layer.
                        selectedSteelId = relatedStableId
                        selectedCatalogProfileId = null
                    },
                    onOpenMaker = { makerId ->
                        selectedMakerId = makerId
                    },
                    onBack = {
                        selectedSteelId = null
                        selectedCatalogProfileId = null
                    },
                )
                else -> Text(
                    text = stringResource(R.string.select_material),
                    modifier = Modifier.align(Alignment.Center),
                    color = colors.muted,
                    style = SteelsType.rowSub,
                )
            }
        }
    }
}
