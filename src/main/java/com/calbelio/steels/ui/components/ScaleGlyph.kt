/*
 * Four glyph kinds with the same names as the ScaleMode cases.
 */
package com.calbelio.steels.ui.components

enum class ScaleGlyph { Catalog, Percent, Molar, Atomic }
