/*
 * Names the four bound shapes of HeatQuantity.kind, each giving its own display form in format.
 */
package com.calbelio.steels.domain.heat

enum class HeatQuantityKind { Single, Range, AtLeast, AtMost }
