package com.calbelio.steels.data.database.view

/**
 * Плоская строка шага обработки.
 */
data class HeatTreatmentStepRow(
    val heatTreatmentId: Long,
    val sequenceNo: Int,
    val operation: String,

    // Температура
    val temperatureMinC: Double?,
    val temperatureMaxC: Double?,
    val temperatureMinInclusive: Boolean?,
    val temperatureMaxInclusive: Boolean?,
    val temperatureApproximate: Boolean,

    // Время выдержки
    val holdingTimeMin: Double?,
    val holdingTimeMax: Double?,
    val holdingTimeMinInclusive: Boolean?,
    val holdingTimeMaxInclusive: Boolean?,
    val holdingTimeApproximate: Boolean,
    val holdingTimePerCycle: Boolean,

    // Скорость нагрева
    val heatingRateMinCPerH: Double?,
    val heatingRateMaxCPerH: Double?,
    val heatingRateMinInclusive: Boolean?,
    val heatingRateMaxInclusive: Boolean?,
    val heatingRateApproximate: Boolean,

    // Скорость охлаждения
    val coolingRateMinCPerH: Double?,
    val coolingRateMaxCPerH: Double?,
    val coolingRateMinInclusive: Boolean?,
    val coolingRateMaxInclusive: Boolean?,
    val coolingRateApproximate: Boolean,
    val coolingToMinC: Double?,
    val coolingToMaxC: Double?,
    val coolingToMinInclusive: Boolean?,
    val coolingToMaxInclusive: Boolean?,
    val coolingToApproximate: Boolean,

    // Закалка
    val coolingMedium: String?,
    val quenchPressureMinBar: Double?,
    val quenchPressureMaxBar: Double?,
    val quenchPressureMinInclusive: Boolean?,
    val quenchPressureMaxInclusive: Boolean?,
    val quenchPressureApproximate: Boolean,

    // Твердость после шага
    val hardnessAfterMin: Double?,
    val hardnessAfterMax: Double?,
    val hardnessAfterMinInclusive: Boolean?,
    val hardnessAfterMaxInclusive: Boolean?,
    val hardnessAfterApproximate: Boolean,
    val hardnessAfterUnit: String?,

    // Повторения
    val repetitions: Int?
)
