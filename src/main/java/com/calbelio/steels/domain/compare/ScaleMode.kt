/*
 * Enumerates the four scale modes available to composition comparison.
 */
package com.calbelio.steels.domain.compare

enum class ScaleMode { Catalog, Percent, Molar, Atomic }
