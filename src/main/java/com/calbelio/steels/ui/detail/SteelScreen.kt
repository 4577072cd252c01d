/*
 * Renders the steel detail screen in Jetpack Compose, from state gathering down to the individual
 * heat-treatment lines. SteelRoute collects state from a per-steel SteelViewModel, the shared
 * CompareViewModel and the user preferences flow. It wires the favourite toggle to a snackbar and
 * hands SteelScreen nothing but plain values and callbacks. SteelScreen draws the app bar in every
 * state and then picks the loading, message or content body. SteelContent builds the comparison
 * model and bar maxima first, then stacks the about, heat-treatment, alternatives, similar,
 * variants and makers sections. Heat-treatment steps become localized lines joined with " · ", and
 * unknown operation or medium keys fall back to the raw key text.
 */
package com.calbelio.steels.ui.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star as OutlinedStar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.calbelio.steels.R
import com.calbelio.steels.data.preferences.UserPreferencesRepository
import com.calbelio.steels.data.repository.SteelRepository
import com.calbelio.steels.domain.catalog.PublicIds
import com.calbelio.steels.domain.catalog.SteelRecord
import com.calbelio.steels.domain.compare.ComparisonBuilder
import com.calbelio.steels.domain.compare.ScaleMode
import com.calbelio.steels.domain.heat.HeatQuantity
import com.calbelio.steels.domain.heat.HeatQuantityKind
import com.calbelio.steels.domain.heat.HeatTreatmentBlock
import com.calbelio.steels.domain.heat.HeatTreatmentGrouping
import com.calbelio.steels.domain.model.HeatTreatmentMode
import com.calbelio.steels.domain.model.HeatTreatmentStep
import com.calbelio.steels.domain.model.MakerSummary
import com.calbelio.steels.domain.model.RelatedSteel
import com.calbelio.steels.domain.model.SteelDetail
import com.calbelio.steels.domain.model.SteelVariant
import com.calbelio.steels.domain.text.HtmlText
import com.calbelio.steels.ui.compare.AddToComparisonSheet
import com.calbelio.steels.ui.compare.CompareViewModel
import com.calbelio.steels.ui.compare.ComparisonSection
import com.calbelio.steels.ui.components.Chip
import com.calbelio.steels.ui.components.DetailAppBar
import com.calbelio.steels.ui.components.MakerRowItem
import com.calbelio.steels.ui.components.SectionHeader
import com.calbelio.steels.ui.components.SelectableChip
import com.calbelio.steels.ui.components.hardnessText
import com.calbelio.steels.ui.components.steelDisplayName
import com.calbelio.steels.ui.theme.Dimens
import com.calbelio.steels.ui.theme.LocalSteelsColors
import com.calbelio.steels.ui.theme.SteelsType
import kotlinx.coroutines.launch

/**
 * Number of similar-steel chips shown before the expand toggle appears; SimilarSection compares
 * the list size against this limit.
 */
private const val SIMILAR_PREVIEW = 12

/** Resolves the stable ID and profile into the steel detail screen. */
@Composable
fun SteelRoute(
    repository: SteelRepository,
    userPreferencesRepository: UserPreferencesRepository,
    compareViewModel: CompareViewModel,
    stableId: String,
    profileId: Long?,
    contentPadding: PaddingValues,
    snackbarHostState: SnackbarHostState,
    onOpenSteel: (String) -> Unit,
    onOpenMaker: (String) -> Unit,
    onBack: () -> Unit,
) {
    // The key joins the stable ID and profile, writing a missing profile as 0 (for example
    // "abc/0"), so each steel and profile pair gets its own instance. Without a distinct key, the
    // store would return the existing instance for this class, and the factory, which runs only on
    // first creation, would never see the new steel.
    val viewModel: SteelViewModel = viewModel(
        key = "$stableId/${profileId ?: 0L}",
        factory = SteelViewModel.factory(repository, stableId, profileId),
    )
    // These flows are collected only while the lifecycle is at least STARTED, so off-screen
    // collection pauses.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val records by compareViewModel.records.collectAsStateWithLifecycle()
    val selected by compareViewModel.selectedIds.collectAsStateWithLifecycle()
    val scaleMode by compareViewModel.scaleMode.collectAsStateWithLifecycle()
    // A synchronous snapshot seeds the preferences, so the favourite star is correct on the first
    // frame instead of waiting for the flow's first emission.
    val preferences by userPreferencesRepository.preferences
        .collectAsStateWithLifecycle(initialValue = userPreferencesRepository.snapshot())

    // Keep the comparison base on the displayed steel.
    LaunchedEffect(stableId) { compareViewModel.ensureBase(stableId) }

    // Recomputed on each recomposition from the latest preferences, so the star follows changes
    // made anywhere else in the app.
    val isFavorite = stableId in preferences.favorites
    val resources = LocalResources.current
    val scope = rememberCoroutineScope()
    // The lambda captures isFavorite from the current composition, and the new state is its
    // negation. The preference is written first. The snackbar runs in a coroutine because
    // showSnackbar suspends until the message is dismissed. The message is picked from nowFavorite
    // rather than re-read from preferences, so it matches the tap even before the flow emits.
    val onToggleFavorite: () -> Unit = {
        val nowFavorite = !isFavorite
        userPreferencesRepository.setFavorite(stableId, nowFavorite)
        scope.launch {
            // Resources are read from the LocalResources value captured during composition,
            // because stringResource is composable and cannot be called inside the coroutine.
            val message = resources.getString(
                if (nowFavorite) R.string.fav_added else R.string.fav_removed,
            )
            snackbarHostState.showSnackbar(message)
        }
    }

    SteelScreen(
        state = state,
        records = records,
        selectedIds = selected,
        scaleMode = scaleMode,
        isFavorite = isFavorite,
        contentPadding = contentPadding,
        onSelectProfile = viewModel::onProfileSelected,
        onToggleCompare = compareViewModel::toggle,
        onCycleScaleMode = compareViewModel::cycleScaleMode,
        onToggleFavorite = onToggleFavorite,
        onOpenSteel = onOpenSteel,
        onOpenMaker = onOpenMaker,
        onBack = onBack,
    )
}

@Composable
private fun SteelScreen(
    state: SteelUiState,
    records: List<SteelRecord>,
    selectedIds: List<String>,
    scaleMode: ScaleMode,
    isFavorite: Boolean,
    contentPadding: PaddingValues,
    onSelectProfile: (Long) -> Unit,
    onToggleCompare: (String) -> Unit,
    onCycleScaleMode: () -> Unit,
    onToggleFavorite: () -> Unit,
    onOpenSteel: (String) -> Unit,
    onOpenMaker: (String) -> Unit,
    onBack: () -> Unit,
) {
    val colors = LocalSteelsColors.current
    // Null for every state except Success; the title then falls back to an empty string and the
    // subtitle to null.
    val success = state as? SteelUiState.Success

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(contentPadding),
    ) {
        // The app bar sits outside the state switch, so back and favourite stay usable while
        // loading, on not-found and on error.
        DetailAppBar(
            title = success?.let { steelDisplayName(it.steel.name) }.orEmpty(),
            subtitle = success?.steel?.manufacturer,
            onBack = onBack,
            // Bookmark toggle: filled star when saved. selected→toggle state for TalkBack.
            actions = {
                IconButton(
                    onClick = onToggleFavorite,
                    modifier = Modifier.semantics { selected = isFavorite },
                ) {
                    // Icon, content description and tint all switch on isFavorite. The description
                    // names the action the next tap will take, so a saved steel reads as "remove".
                    Icon(
                        imageVector = if (isFavorite) Icons.Filled.Star else Icons.Outlined.OutlinedStar,
                        contentDescription = stringResource(
                            if (isFavorite) R.string.fav_remove else R.string.fav_add,
                        ),
                        tint = if (isFavorite) colors.accent else colors.foreground,
                    )
                }
            },
        )

        // NotFound and Error share the same centred message layout and differ only in the string
        // shown.
        when (state) {
            SteelUiState.Loading -> LoadingState()
            SteelUiState.NotFound -> MessageState(stringResource(R.string.material_not_found))
            is SteelUiState.Error -> MessageState(stringResource(R.string.error_title))
            is SteelUiState.Success -> SteelContent(
                detail = state.steel,
                records = records,
                selectedIds = selectedIds,
                scaleMode = scaleMode,
                onSelectProfile = onSelectProfile,
                onToggleCompare = onToggleCompare,
                onCycleScaleMode = onCycleScaleMode,
                onOpenSteel = onOpenSteel,
                onOpenMaker = onOpenMaker,
            )
        }
    }
}

/**
 * Derives the comparison model and bar maxima from the shared records and selection, then lays out
 * every section in one scrolling column.
 */
@Composable
private fun SteelContent(
    detail: SteelDetail,
    records: List<SteelRecord>,
    selectedIds: List<String>,
    scaleMode: ScaleMode,
    onSelectProfile: (Long) -> Unit,
    onToggleCompare: (String) -> Unit,
    onCycleScaleMode: () -> Unit,
    onOpenSteel: (String) -> Unit,
    onOpenMaker: (String) -> Unit,
) {
    // Add-to-comparison sheet state, keyed by the displayed steel.
    val sheetOpen = rememberSaveable(detail.stableId) { mutableStateOf(false) }

    // The displayed steel's series shows the selected profile's composition, so picking a variant
    // changes it.
    val shownRecords = remember(records, detail) {
        // Only the record whose stableId matches the displayed steel is replaced. Its display map
        // becomes symbol to value from the profile's composition, and associate keeps the last
        // value if a symbol repeats. All other records pass through unchanged, and the mapping is
        // recomputed only when records or detail change.
        records.map { record ->
            if (record.summary.stableId != detail.stableId) record
            else record.copy(display = detail.composition.associate { it.symbol to it.value })
        }
    }
    // Catalog mode scales bars against all records; otherwise against the compared set.
    val model = remember(shownRecords, selectedIds, detail.stableId, scaleMode) {
        // Rebuilt whenever the shown records, the selection, the base steel or the scale mode
        // changes.
        ComparisonBuilder.build(shownRecords, selectedIds, detail.stableId, scaleMode)
    }
    // In catalog mode the maxima come from the unmodified records, so the displayed steel's
    // profile-specific values replace nothing in that pass.
    val maxima = remember(records, model, scaleMode) {
        if (scaleMode == ScaleMode.Catalog) ComparisonBuilder.catalogMaxima(records)
        else ComparisonBuilder.sharedMaxima(model)
    }
    // The whole body is one verticalScroll column of plain layouts rather than lazy lists, so
    // every section is composed at once. The horizontal gutter is applied before the top and
    // bottom padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Dimens.gutter)
            .padding(top = 12.dp, bottom = 36.dp),
    ) {
        // Comparison comes first, above the details.
        ComparisonSection(
            model = model,
            barMaxima = maxima,
            scaleMode = scaleMode,
            canAddMore = selectedIds.size < CompareViewModel.MAX_SERIES,
            onCycleScaleMode = onCycleScaleMode,
            onRemove = onToggleCompare,
            onAdd = { sheetOpen.value = true },
        )

        // About / technology stay hidden during compare — the table is the focus.
        if (selectedIds.size <= 1) {
            // These sections show only while at most one id is selected. Variants and makers below
            // them render in either case.
            AboutSection(detail)
            HeatTreatmentSection(detail.heatTreatment)
            AlternativesSection(detail.alternativeSteels)
            SimilarSection(detail.similarSteels, onOpenSteel)
        }
        // Kept visible during comparison so the profile can still be switched; changing it updates
        // the displayed steel's series through shownRecords.
        VariantsSection(detail.profiles, detail.selectedProfileId, onSelectProfile)
        MakersSection(detail.makers, onOpenMaker)
    }

    // The open flag is saved across configuration changes and keyed by stableId, so opening
    // another steel starts with the sheet closed. The sheet receives the raw records, not the
    // profile-adjusted ones.
    if (sheetOpen.value) {
        AddToComparisonSheet(
            records = records,
            selectedIds = selectedIds,
            baseId = detail.stableId,
            onToggle = onToggleCompare,
            onDismiss = { sheetOpen.value = false },
        )
    }
}

@Composable
private fun VariantsSection(
    profiles: List<SteelVariant>,
    selectedProfileId: Long,
    onSelect: (Long) -> Unit,
) {
    // Nothing to choose with fewer than two profiles.
    if (profiles.size < 2) return

    // The vertical spacers frame the chip row because this section has no sectionGap of its own.
    Spacer(Modifier.height(4.dp))
    SectionHeader(
        title = stringResource(R.string.section_variants),
        hint = stringResource(R.string.variants_hint),
    )
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each chip's resolved id is compared with selectedProfileId to mark it selected. For
        // example, a variant resolving to 7 while profile 7 is selected shows as selected, and
        // tapping any chip reports that chip's id.
        profiles.forEach { variant ->
            // Variants without a resolvable profile id are skipped.
            val id = PublicIds.profileId(variant.profilePublicId) ?: return@forEach
            SelectableChip(
                label = variant.resultLabel,
                selected = id == selectedProfileId,
                onClick = { onSelect(id) },
            )
        }
    }
    Spacer(Modifier.height(4.dp))
}

@Composable
private fun AboutSection(detail: SteelDetail) {
    // The manufacturer row is always drawn, even when empty, in which case MetaRow shows the
    // generic absent label. The hardness row appears only when hardness is non-null.
    Spacer(Modifier.height(Dimens.sectionGap))
    SectionHeader(title = stringResource(R.string.section_about))
    MetaRow(stringResource(R.string.label_manufacturer), detail.manufacturer)
    detail.hardness?.let { hardness ->
        MetaRow(stringResource(R.string.label_hardness), hardnessText(hardness))
    }
    // The description is converted from HTML to plain text. When the result is null or blank, the
    // section-specific description_absent label replaces the generic one.
    MetaRow(
        label = stringResource(R.string.tech_label),
        value = HtmlText.toPlainText(detail.description),
        emptyLabel = stringResource(R.string.description_absent),
    )
}

@Composable
private fun HeatTreatmentSection(modes: List<HeatTreatmentMode>) {
    // Returning early means an empty list draws neither the gap nor the header.
    if (modes.isEmpty()) return

    Spacer(Modifier.height(Dimens.sectionGap))
    SectionHeader(title = stringResource(R.string.section_heat_treatment))

    // The grouping yields either Operation blocks, which gather modes under one operation name, or
    // Sequence blocks, which each hold a single multi-step mode. Each kind gets its own renderer.
    for (block in HeatTreatmentGrouping.group(modes)) {
        when (block) {
            is HeatTreatmentBlock.Operation -> HeatTreatmentOperationBlock(block)
            is HeatTreatmentBlock.Sequence -> HeatTreatmentSequenceBlock(block.mode)
        }
    }
}

@Composable
private fun HeatTreatmentOperationBlock(block: HeatTreatmentBlock.Operation) {
    val colors = LocalSteelsColors.current
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = 18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = operationName(block.operation),
            color = colors.foreground,
            style = SteelsType.rowTitle,
        )
        // Only modes with exactly one step become bullets. singleOrNull yields null for zero or
        // several steps, and those modes are skipped without any output.
        block.modes.forEach { mode ->
            val step = mode.steps.singleOrNull() ?: return@forEach
            HeatTreatmentRecommendationItem(step = step, mode = mode)
        }
    }
}

@Composable
private fun HeatTreatmentRecommendationItem(step: HeatTreatmentStep, mode: HeatTreatmentMode) {
    val colors = LocalSteelsColors.current
    // Copied to a mutable list so the target hardness can be appended after the step details.
    val values = stepDetails(step).toMutableList()
    targetHardnessText(mode)?.let { target ->
        values += stringResource(R.string.ht_value_target, target)
    }
    val line = values.joinToString(" · ")
    // When the step has no details and the mode has no target, the joined line is empty and no
    // bullet row is drawn.
    if (line.isBlank()) return

    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = "•",
            color = colors.muted,
            style = SteelsType.body,
        )
        Text(
            text = line,
            color = colors.foreground,
            style = SteelsType.body,
        )
    }
}

@Composable
private fun HeatTreatmentSequenceBlock(mode: HeatTreatmentMode) {
    val colors = LocalSteelsColors.current
    // Draws a fixed sequence heading, an optional target-hardness row, then every step in list
    // order.
    Column(
        modifier = Modifier.fillMaxWidth().padding(bottom = 18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = stringResource(R.string.ht_route_sequence),
            color = colors.foreground,
            style = SteelsType.rowTitle,
        )
        targetHardnessText(mode)?.let { target ->
            MetaRow(
                label = stringResource(R.string.ht_label_target),
                value = target,
            )
        }
        mode.steps.forEach { step -> HeatTreatmentStepItem(step) }
    }
}

/**
 * The number prefix is the step's stored sequenceNo, not its position in the list. The detail line
 * is omitted when stepDetails returns nothing.
 */
@Composable
private fun HeatTreatmentStepItem(step: HeatTreatmentStep) {
    val colors = LocalSteelsColors.current
    val values = stepDetails(step)

    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 10.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "${step.sequenceNo}.",
                color = colors.muted,
                style = SteelsType.metaLabel,
            )
            Text(
                text = operationName(step.operation),
                color = colors.foreground,
                style = SteelsType.rowTitle,
            )
        }
        if (values.isNotEmpty()) {
            Text(
                text = values.joinToString(" · "),
                color = colors.foreground,
                style = SteelsType.body,
            )
        }
    }
}

/**
 * Entries are appended in display order: temperature, holding time, heating rate, cooling rate,
 * cool-to temperature, cooling medium, quench pressure, hardness after and cycles. Heating and
 * cooling rates use the same string resource, so their text looks the same. Every field is
 * optional, and a null field adds nothing.
 */
@Composable
private fun stepDetails(step: HeatTreatmentStep): List<String> {
    val values = mutableListOf<String>()
    step.temperature?.let { temperature ->
        values += if (step.operation == "tempering" && isRoomTemperature(temperature)) {
            stringResource(R.string.ht_value_room_temperature)
        } else {
            stringResource(R.string.ht_value_temperature, temperature.format(true))
        }
    }
    step.holdingTime?.let { value ->
        values += stringResource(
            if (step.holdingTimePerCycle) R.string.ht_value_holding_per_cycle else R.string.ht_value_holding,
            value.format(),
        )
    }
    step.heatingRate?.let { value ->
        values += stringResource(R.string.ht_value_rate, value.format())
    }
    step.coolingRate?.let { value ->
        values += stringResource(R.string.ht_value_rate, value.format())
    }
    step.coolingTo?.let { value ->
        values += stringResource(R.string.ht_value_cool_to, value.format(true))
    }
    coolingText(step.coolingMedium)?.let(values::add)
    step.quenchPressure?.let { value ->
        values += stringResource(R.string.ht_value_pressure, value.format())
    }
    // A hardness value is listed only when its unit is also present; a value without a unit is
    // dropped.
    step.hardnessAfter?.let { value ->
        step.hardnessAfterUnit?.let { unit ->
            values += stringResource(R.string.ht_value_hardness, value.format(), unit)
        }
    }
    // A count of 1 or less adds nothing, so only real repeats such as 3 appear as cycles.
    step.repetitions?.let { repetitions ->
        if (repetitions > 1) values += stringResource(R.string.ht_value_cycles, repetitions)
    }
    return values
}

@Composable
private fun targetHardnessText(mode: HeatTreatmentMode): String? {
    // Returns null when the mode has no target. With a unit, the number and unit are filled into
    // the hardness template; without one, only the formatted number is returned.
    val target = mode.targetHardness ?: return null
    val unit = mode.targetHardnessUnit
    return unit
        ?.let { stringResource(R.string.ht_value_hardness, target.format(), it) }
        ?: target.format()
}

private const val ROOM_TEMPERATURE_C = 20.0

/**
 * Needs a Single quantity with min exactly equal to 20.0, so a range or a value like 20.5 is not
 * treated as room temperature.
 */
private fun isRoomTemperature(quantity: HeatQuantity): Boolean =
    quantity.kind == HeatQuantityKind.Single && quantity.min == ROOM_TEMPERATURE_C

@Composable
private fun operationName(operation: String): String {
    // 0 stands for "no string resource", since Android never assigns a resource ID of 0. An
    // unknown key such as "nitriding" is shown as-is.
    val resId = when (operation) {
        "quenching" -> R.string.ht_operation_quenching
        "tempering" -> R.string.ht_operation_tempering
        "stress_relief" -> R.string.ht_operation_stress_relief
        "annealing" -> R.string.ht_operation_annealing
        "normalizing" -> R.string.ht_operation_normalizing
        "austenitizing" -> R.string.ht_operation_austenitizing
        "hardening" -> R.string.ht_operation_hardening
        "solution_treatment" -> R.string.ht_operation_solution_treatment
        "aging" -> R.string.ht_operation_aging
        "cooling" -> R.string.ht_operation_cooling
        "preheating" -> R.string.ht_operation_preheating
        "cryogenic" -> R.string.ht_operation_cryogenic
        "other" -> R.string.ht_operation_other
        else -> 0
    }
    return if (resId != 0) stringResource(resId) else operation
}

@Composable
private fun coolingText(medium: String?): String? {
    // A null or blank medium contributes no entry at all, rather than a label with an empty value.
    if (medium.isNullOrBlank()) return null
    return "${stringResource(R.string.ht_label_cooling)}: ${coolingMediumText(medium)}"
}

@Composable
private fun coolingMediumText(medium: String): String = when (medium) {
    "oil" -> stringResource(R.string.ht_medium_oil)
    "water" -> stringResource(R.string.ht_medium_water)
    "air" -> stringResource(R.string.ht_medium_air)
    "furnace" -> stringResource(R.string.ht_medium_furnace)
    "gas" -> stringResource(R.string.ht_medium_gas)
    "salt_bath" -> stringResource(R.string.ht_medium_salt_bath)
    else -> medium
}

/** Bottom-hairline meta row: small ALL-CAPS label above a body value; absent values are muted. */
@Composable
private fun MetaRow(label: String, value: String?, emptyLabel: String? = null) {
    val colors = LocalSteelsColors.current
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 13.dp),
        verticalArrangement = Arrangement.spacedBy(3.dp),
    ) {
        Text(
            text = label.uppercase(),
            color = colors.muted,
            style = SteelsType.metaLabel,
        )
        // A null or blank value shows the caller's emptyLabel if one is given, otherwise the
        // generic absent text, in the muted style.
        if (value.isNullOrBlank()) {
            Text(
                text = emptyLabel ?: stringResource(R.string.value_absent),
                color = colors.muted,
                style = SteelsType.metaValue,
            )
        } else {
            Text(text = value, color = colors.foreground, style = SteelsType.body)
        }
    }
    // The one-pixel hairline is drawn under every row, including the last one.
    Box(Modifier.fillMaxWidth().height(1.dp).background(colors.border))
}

@Composable
private fun AlternativesSection(items: List<RelatedSteel>) {
    if (items.isEmpty()) return
    val colors = LocalSteelsColors.current

    Spacer(Modifier.height(Dimens.sectionGap))
    SectionHeader(
        title = stringResource(R.string.section_alternatives),
        hint = stringResource(R.string.alternatives_hint),
    )
    // Alternatives are plain, non-clickable text rows, unlike the similar steels, which open on
    // tap.
    items.forEach { item ->
        Text(
            text = item.name,
            modifier = Modifier.fillMaxWidth().padding(vertical = 13.dp),
            color = colors.foreground,
            style = SteelsType.body,
        )
        Box(Modifier.fillMaxWidth().height(1.dp).background(colors.border))
    }
}

@Composable
private fun SimilarSection(items: List<RelatedSteel>, onOpenSteel: (String) -> Unit) {
    if (items.isEmpty()) return
    val colors = LocalSteelsColors.current
    // The expanded flag is saved across configuration changes.
    val showAll = rememberSaveable { mutableStateOf(false) }
    // With 30 similar steels, 12 chips show until the list is expanded, and then all 30 do.
    val shown = if (showAll.value) items else items.take(SIMILAR_PREVIEW)

    Spacer(Modifier.height(Dimens.sectionGap))
    SectionHeader(
        title = stringResource(R.string.section_similar),
        hint = stringResource(R.string.similar_hint),
    )
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        shown.forEach { item ->
            Chip(text = item.name, onClick = { onOpenSteel(item.stableId) })
        }
    }
    // The toggle appears only when the list exceeds the preview limit. Its expand label receives
    // the total count, for example 30.
    if (items.size > SIMILAR_PREVIEW) {
        Spacer(Modifier.height(10.dp))
        val toggleLabel = if (showAll.value) {
            stringResource(R.string.collapse)
        } else {
            stringResource(R.string.show_all, items.size)
        }
        Text(
            text = toggleLabel,
            modifier = Modifier.clickable { showAll.value = !showAll.value },
            style = SteelsType.rowSub.copy(color = colors.accent),
        )
    }
}

@Composable
private fun MakersSection(makers: List<MakerSummary>, onOpenMaker: (String) -> Unit) {
    if (makers.isEmpty()) return
    val colors = LocalSteelsColors.current

    Spacer(Modifier.height(Dimens.sectionGap))
    SectionHeader(
        title = stringResource(R.string.section_makers),
        hint = stringResource(R.string.makers_hint),
    )
    // Each row opens its maker by id and is followed by a hairline.
    makers.forEach { maker ->
        MakerRowItem(maker, onClick = { onOpenMaker(maker.id) })
        Box(Modifier.fillMaxWidth().height(1.dp).background(colors.border))
    }
}

@Composable
private fun LoadingState() {
    val colors = LocalSteelsColors.current
    // The spinner has no text, so the box carries the loading description for screen readers.
    val description = stringResource(R.string.loading)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .semantics { contentDescription = description },
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = colors.accent)
    }
}

@Composable
private fun MessageState(message: String) {
    val colors = LocalSteelsColors.current
    // Fills the remaining space and centres the message, padded by the gutter so long text does
    // not touch the edges.
    Box(
        modifier = Modifier.fillMaxSize().padding(Dimens.gutter),
        contentAlignment = Alignment.Center,
    ) {
        Text(text = message, color = colors.muted, style = SteelsType.rowTitle)
    }
}
