/*
 * Markdown block tree of headings, paragraphs, lists, quotes, code and rules, with inline text
 * already styled as AnnotatedString.
 */
package com.calbelio.steels.ui.components

import androidx.compose.ui.text.AnnotatedString

internal sealed interface MarkdownBlock {
    data class Heading(val level: Int, val content: AnnotatedString) : MarkdownBlock
    data class Paragraph(val content: AnnotatedString) : MarkdownBlock
    data class ListBlock(val items: List<MarkdownListItem>) : MarkdownBlock
    /**
     * Quotes hold whole blocks, so the tree can nest to any depth.
     */
    data class Quote(val blocks: List<MarkdownBlock>) : MarkdownBlock
    data class Code(val text: String) : MarkdownBlock
    data object Rule : MarkdownBlock
}
