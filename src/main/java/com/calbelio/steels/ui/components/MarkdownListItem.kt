/*
 * A list entry holds its marker text, styled content and nested blocks.
 */
package com.calbelio.steels.ui.components

import androidx.compose.ui.text.AnnotatedString

internal data class MarkdownListItem(val marker: String, val content: AnnotatedString, val nested: List<MarkdownBlock>)
