package com.calbelio.steels.ui.components

import androidx.compose.ui.graphics.Color

/** Source text and colors used while rendering markdown. */
internal class MarkdownContext(val text: String, val linkColor: Color, val codeBackground: Color)
