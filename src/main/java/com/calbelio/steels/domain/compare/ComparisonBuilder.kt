/*
 * Builds a comparison model from steel records and a list of selected ids. Records are first
 * converted to the requested units. Each selected id that matches a record becomes a series, kept
 * in selection order. Each element with a positive upper bound in at least one series becomes a
 * row with one value per series. Two helpers give plotting axis maxima: one per element across the
 * whole catalog, or one shared value taken from a built model.
 */
package com.calbelio.steels.domain.compare

import com.calbelio.steels.domain.catalog.SteelRecord
import com.calbelio.steels.domain.composition.CompositionDisplayValue
import com.calbelio.steels.domain.composition.CompositionValues
import com.calbelio.steels.domain.composition.ElementOrder
import java.math.BigDecimal

object ComparisonBuilder {
    /**
     * The largest plotted value sits at 95% of the axis, so a maximum of 1.9 gives an axis of 2.0.
     */
    private const val HEADROOM = 0.95

    fun build(
        records: List<SteelRecord>,
        selectedIds: List<String>,
        baseId: String,
        scaleMode: ScaleMode = ScaleMode.Catalog,
    ): ComparisonModel {
        // Units are converted before indexing, so every later lookup sees values in the requested
        // units. Records that share a stableId collapse to the last one.
        val recordById = records
            .map { record -> record.withUnits(scaleMode) }
            .associateBy { it.summary.stableId }
        // Unknown ids are dropped without notice, and a repeated id yields a repeated series.
        // isBase is true for every series whose id equals baseId, and for none if baseId is not
        // selected.
        val series = selectedIds.mapNotNull { id ->
            recordById[id]?.let {
                ComparisonSeries(it.summary.stableId, it.summary.name, it.summary.stableId == baseId)
            }
        }
        if (series.isEmpty()) return ComparisonModel(emptyList(), emptyList())

        // Rows follow ElementOrder. Each row's values list runs parallel to series and holds null
        // where a series lacks the element. An element whose upper bound is zero or missing in
        // every series gets no row.
        val elements = series.asSequence()
            .flatMap { recordById.getValue(it.stableId).display.keys.asSequence() }
            .distinct()
            .filter { symbol -> series.any { seriesHasPositiveValue(recordById.getValue(it.stableId), symbol) } }
            .sortedBy(::orderIndex)
            .map { symbol ->
                ComparisonElement(
                    symbol = symbol,
                    values = series.map { recordById.getValue(it.stableId).display[symbol] },
                )
            }
            .toList()
        return ComparisonModel(series = series, elements = elements)
    }

    /** One catalog-wide scale per element. */
    fun catalogMaxima(records: List<SteelRecord>): Map<String, Double> {
        val maxima = mutableMapOf<String, Double>()
        records.forEach { record ->
            record.display.forEach { (symbol, value) ->
                val upperBound = CompositionValues.interval(value)?.max?.toDouble() ?: return@forEach
                /**
                 * Only positive bounds are stored, so an element that is never positive has no key
                 * in the result.
                 */
                if (upperBound > 0.0) {
                    if (upperBound > maxima.getOrDefault(symbol, 0.0)) {
                        maxima[symbol] = upperBound
                    }
                }
            }
        }
        return maxima
    }

    /** One shared scale for all elements, with headroom above the largest plotted value. */
    fun sharedMaxima(model: ComparisonModel): Map<String, Double> {
        // A Range contributes its max, while Balance, Trace and other non-numeric kinds map to
        // null and are ignored. If no value is positive, the result is an empty map.
        val sharedMaximum = model.elements.asSequence()
            .flatMap { it.values.asSequence() }
            .mapNotNull(::plottedValue)
            .filter { it > 0.0 }
            .maxOrNull() ?: return emptyMap()
        val axisMaximum = sharedMaximum / HEADROOM
        // Every row symbol maps to the same axis maximum.
        return model.elements.associate { it.symbol to axisMaximum }
    }

    private fun plottedValue(value: CompositionDisplayValue?): Double? = when (value) {
        is CompositionDisplayValue.Range -> value.max.toDouble()
        is CompositionDisplayValue.Nominal -> value.value.toDouble()
        is CompositionDisplayValue.Maximum -> value.value.toDouble()
        is CompositionDisplayValue.Minimum -> value.value.toDouble()
        else -> null
    }

    private fun SteelRecord.withUnits(scaleMode: ScaleMode): SteelRecord {
        // Other modes rebuild both display and composition from the converted values, so the two
        // stay in the same units.
        if (scaleMode == ScaleMode.Catalog || scaleMode == ScaleMode.Percent) return this
        val converted = CompositionUnits.convert(display, scaleMode)
        return copy(
            display = converted,
            composition = converted.mapNotNull { (symbol, value) -> CompositionValues.interval(value)?.let { symbol to it } }.toMap(),
        )
    }

    private fun seriesHasPositiveValue(record: SteelRecord, symbol: String): Boolean {
        val value = record.display[symbol] ?: return false
        val upperBound = CompositionValues.interval(value)?.max ?: return false
        return upperBound > BigDecimal.ZERO
    }

    private fun orderIndex(symbol: String): Int = ElementOrder.indexOf(symbol)
}
