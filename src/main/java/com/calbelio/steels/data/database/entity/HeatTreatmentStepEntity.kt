/*
 * Holds one step of a heat treatment as an immutable record, where heatTreatmentId ties the step
 * to its parent treatment and sequenceNo orders it among that treatment's steps. Being a data
 * class, two steps with equal fields compare as equal, and copy can derive a changed step.
 */
package com.calbelio.steels.data.database.entity

/**
 * Each measured quantity is stored as a nullable min and max, nullable flags for whether each
 * bound is inclusive, and a non-null approximate flag. Only hardness carries its own unit string,
 * and only holding time has a per-cycle flag.
 */
data class HeatTreatmentStepEntity(
    val id: Long,
    val heatTreatmentId: Long,
    val sequenceNo: Long,
    val operation: String,

    val temperatureMinC: Double?,
    val temperatureMaxC: Double?,
    val temperatureMinInclusive: Boolean?,
    val temperatureMaxInclusive: Boolean?,
    val temperatureApproximate: Boolean,

    val holdingTimeMin: Double?,
    val holdingTimeMax: Double?,
    val holdingTimeMinInclusive: Boolean?,
    val holdingTimeMaxInclusive: Boolean?,
    val holdingTimeApproximate: Boolean,
    val holdingTimePerCycle: Boolean,

    val heatingRateMinCPerH: Double?,
    val heatingRateMaxCPerH: Double?,
    val heatingRateMinInclusive: Boolean?,
    val heatingRateMaxInclusive: Boolean?,
    val heatingRateApproximate: Boolean,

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

    val coolingMedium: String?,

    val quenchPressureMinBar: Double?,
    val quenchPressureMaxBar: Double?,
    val quenchPressureMinInclusive: Boolean?,
    val quenchPressureMaxInclusive: Boolean?,
    val quenchPressureApproximate: Boolean,

    val hardnessAfterMin: Double?,
    val hardnessAfterMax: Double?,
    val hardnessAfterMinInclusive: Boolean?,
    val hardnessAfterMaxInclusive: Boolean?,
    val hardnessAfterApproximate: Boolean,
    val hardnessAfterUnit: String?,

    val repetitions: Long?
)
