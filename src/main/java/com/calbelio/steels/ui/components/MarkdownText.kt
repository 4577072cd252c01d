/*
 * Turns a Markdown string into Compose UI. It parses the string with the GitHub-flavoured IntelliJ
 * markdown parser and maps the top-level AST nodes to MarkdownBlock values, which
 * MarkdownBlockView then draws as Text, rows and dividers. Inline content such as emphasis, code
 * spans and links becomes one AnnotatedString per block. That string carries span styles and URL
 * link annotations, and its text is read by node offsets into the MarkdownContext text. Parsing
 * runs inside remember, so it repeats only when the markdown or the accent and surface colours
 * change. Block and inline conversion both recurse, and syntax-only leaves are dropped along the
 * way.
 */
package com.calbelio.steels.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calbelio.steels.ui.theme.Dimens
import com.calbelio.steels.ui.theme.LocalSteelsColors
import com.calbelio.steels.ui.theme.SteelsType
import com.calbelio.steels.ui.theme.montserrat
import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.findChildOfType
import org.intellij.markdown.ast.getTextInNode
import org.intellij.markdown.flavours.gfm.GFMElementTypes
import org.intellij.markdown.flavours.gfm.GFMFlavourDescriptor
import org.intellij.markdown.flavours.gfm.GFMTokenTypes
import org.intellij.markdown.parser.MarkdownParser

/**
 * One parser instance at file level, reused by every MarkdownText call.
 */
private val MARKDOWN_PARSER = MarkdownParser(GFMFlavourDescriptor())

// Syntax-only leaf tokens that are left out of rendered inline text.
private val SKIPPED_LEAVES = setOf<IElementType>(
    MarkdownTokenTypes.EMPH,
    MarkdownTokenTypes.BACKTICK,
    MarkdownTokenTypes.ESCAPED_BACKTICKS,
    MarkdownTokenTypes.LBRACKET,
    MarkdownTokenTypes.RBRACKET,
    MarkdownTokenTypes.LPAREN,
    MarkdownTokenTypes.RPAREN,
    MarkdownTokenTypes.LT,
    MarkdownTokenTypes.GT,
    MarkdownTokenTypes.EXCLAMATION_MARK,
    MarkdownTokenTypes.LINK_ID,
    MarkdownTokenTypes.LINK_TITLE,
    MarkdownTokenTypes.URL,
    MarkdownTokenTypes.LIST_BULLET,
    MarkdownTokenTypes.LIST_NUMBER,
    MarkdownTokenTypes.ATX_HEADER,
    MarkdownTokenTypes.SETEXT_1,
    MarkdownTokenTypes.SETEXT_2,
    MarkdownTokenTypes.BLOCK_QUOTE,
    MarkdownTokenTypes.HORIZONTAL_RULE,
    MarkdownTokenTypes.FENCE_LANG,
    MarkdownTokenTypes.CODE_FENCE_START,
    MarkdownTokenTypes.CODE_FENCE_END,
    MarkdownTokenTypes.HTML_TAG,
    GFMTokenTypes.TILDE,
)

/**
 * Draws the top-level blocks in a Column with 10dp between them; style and color apply to body
 * text, and headings, code and quotes derive their own look from them.
 */
@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    style: TextStyle = SteelsType.body,
    color: Color = LocalSteelsColors.current.foreground,
) {
    val colors = LocalSteelsColors.current
    // Keyed on the markdown and both theme colours it copies, so a theme change produces a new
    // context and, through the key below, a fresh parse.
    val context = remember(markdown, colors.accent, colors.secondarySurface) {
        MarkdownContext(
            text = markdown,
            linkColor = colors.accent,
            codeBackground = colors.secondarySurface,
        )
    }
    val blocks = remember(context) {
        // Top-level leaves such as the EOL tokens between blocks have no children, so toBlock
        // returns null for them and mapNotNull drops them.
        MARKDOWN_PARSER.buildMarkdownTreeFromString(context.text)
            .children
            .mapNotNull { it.toBlock(context) }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        blocks.forEach { block -> MarkdownBlockView(block, style, color) }
    }
}

@Composable
private fun MarkdownBlockView(
    block: MarkdownBlock,
    style: TextStyle,
    color: Color,
) {
    val colors = LocalSteelsColors.current
    // Quotes recurse into this same function with the muted colour, so nested quotes and their
    // lists are muted as well.
    when (block) {
        is MarkdownBlock.Paragraph -> Text(
            text = block.content,
            color = color,
            style = style,
        )

        is MarkdownBlock.Heading -> Text(
            text = block.content,
            color = color,
            style = headingStyle(block.level, style),
        )

        is MarkdownBlock.ListBlock -> MarkdownListView(block.items, style, color)

        is MarkdownBlock.Code -> Text(
            text = block.text,
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.secondarySurface, RoundedCornerShape(Dimens.smallRadius))
                .padding(horizontal = 12.dp, vertical = 10.dp),
            color = color,
            style = SteelsType.mono.copy(fontSize = 13.sp, lineHeight = 19.sp),
        )

        MarkdownBlock.Rule -> HorizontalDivider(thickness = 1.dp, color = colors.border)

        is MarkdownBlock.Quote -> Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
        ) {
            // This 3dp bar uses fillMaxHeight, and it matches the quote text only because the Row
            // is measured at IntrinsicSize.Min height.
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .fillMaxHeight()
                    .background(colors.border, RoundedCornerShape(2.dp)),
            )
            Spacer(Modifier.width(12.dp))
            Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                block.blocks.forEach { MarkdownBlockView(it, style, colors.muted) }
            }
        }
    }
}

/**
 * Each item is a Row: the marker in the muted colour, an 8dp gap, then the content with any nested
 * blocks below it. A bullet item has an empty marker but still keeps the gap.
 */
@Composable
private fun MarkdownListView(
    items: List<MarkdownListItem>,
    style: TextStyle,
    color: Color,
) {
    val colors = LocalSteelsColors.current
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        items.forEach { item ->
            Row(modifier = Modifier.fillMaxWidth()) {
                Text(item.marker, color = colors.muted, style = style)
                Spacer(Modifier.width(8.dp))
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    Text(item.content, color = color, style = style)
                    item.nested.forEach { MarkdownBlockView(it, style, color) }
                }
            }
        }
    }
}

/**
 * Levels 1 to 3 get Montserrat bold at 21, 18 and 16sp; any other level keeps the base size and
 * only becomes SemiBold, e.g. level 5 at body size.
 */
private fun headingStyle(level: Int, base: TextStyle): TextStyle = when (level) {
    1 -> base.copy(
        fontSize = 21.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montserrat,
        lineHeight = 26.sp,
    )

    2 -> base.copy(
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montserrat,
        lineHeight = 23.sp,
    )

    3 -> base.copy(
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = montserrat,
        lineHeight = 21.sp,
    )

    else -> base.copy(fontWeight = FontWeight.SemiBold)
}

/**
 * Maps one node to a block or to null; a null means the node renders nothing. Setext headings map
 * to levels 1 and 2 like their ATX equivalents.
 */
private fun ASTNode.toBlock(ctx: MarkdownContext): MarkdownBlock? = when (type) {
    MarkdownElementTypes.PARAGRAPH -> MarkdownBlock.Paragraph(inline(ctx).trimmed())
    MarkdownElementTypes.ATX_1, MarkdownElementTypes.SETEXT_1 -> MarkdownBlock.Heading(1, inline(ctx).trimmed())
    MarkdownElementTypes.ATX_2, MarkdownElementTypes.SETEXT_2 -> MarkdownBlock.Heading(2, inline(ctx).trimmed())
    MarkdownElementTypes.ATX_3 -> MarkdownBlock.Heading(3, inline(ctx).trimmed())
    MarkdownElementTypes.ATX_4 -> MarkdownBlock.Heading(4, inline(ctx).trimmed())
    MarkdownElementTypes.ATX_5 -> MarkdownBlock.Heading(5, inline(ctx).trimmed())
    MarkdownElementTypes.ATX_6 -> MarkdownBlock.Heading(6, inline(ctx).trimmed())
    MarkdownElementTypes.UNORDERED_LIST, MarkdownElementTypes.ORDERED_LIST -> {
        MarkdownBlock.ListBlock(listItems(ctx))
    }

    MarkdownElementTypes.BLOCK_QUOTE -> {
        MarkdownBlock.Quote(children.mapNotNull { it.toBlock(ctx) })
    }

    // Leaves out the fence markers and the language tag, then trims newlines. For "```kt", "val
    // x", "```", the remaining "\nval x\n" becomes "val x".
    MarkdownElementTypes.CODE_FENCE ->
        MarkdownBlock.Code(rawText(ctx, setOf(MarkdownTokenTypes.CODE_FENCE_START, MarkdownTokenTypes.FENCE_LANG, MarkdownTokenTypes.CODE_FENCE_END)).trim('\n'))

    MarkdownElementTypes.CODE_BLOCK -> MarkdownBlock.Code(rawText(ctx).trim('\n'))
    MarkdownTokenTypes.HORIZONTAL_RULE -> MarkdownBlock.Rule
    // Raw HTML blocks and link definitions render nothing.
    MarkdownTokenTypes.HTML_BLOCK_CONTENT, MarkdownElementTypes.LINK_DEFINITION -> null
    // Only HEADER and ROW children are kept. Cells are joined with " | " and rows with newlines
    // into plain unstyled text. Header cells a and b over a row 1 and 2 give "a | b\n1 | 2", and
    // markup inside a cell stays as source text.
    GFMElementTypes.TABLE -> {
        val text = children
            .filter { it.type == GFMElementTypes.HEADER || it.type == GFMElementTypes.ROW }
            .joinToString("\n") { row ->
                row.children
                    .filter { it.type == GFMTokenTypes.CELL }
                    .joinToString(" | ") { it.getTextInNode(ctx.text).toString().trim() }
            }
        MarkdownBlock.Paragraph(AnnotatedString(text))
    }

    // For an alert, only the first child that converts is shown.
    GFMElementTypes.ALERT -> children.mapNotNull { it.toBlock(ctx) }.firstOrNull()
    else -> {
        // Any other container passes through a block only when exactly one child converts; zero or
        // several give null.
        if (children.isEmpty()) null
        else children.mapNotNull { it.toBlock(ctx) }.singleOrNull()
    }
}

/**
 * An item's content is its first paragraph only, and items without one get an empty string. All
 * other children, such as sub-lists, later paragraphs and code, become nested blocks.
 */
private fun ASTNode.listItems(ctx: MarkdownContext): List<MarkdownListItem> {
    return children
        .filter { it.type == MarkdownElementTypes.LIST_ITEM }
        .map { item ->
            val paragraph = item.children.firstOrNull { it.type == MarkdownElementTypes.PARAGRAPH }
            // Bullet markers are hidden; ordered-list numbers are kept.
            val marker = item.children
                .firstOrNull { it.type == MarkdownTokenTypes.LIST_BULLET || it.type == MarkdownTokenTypes.LIST_NUMBER }
                ?.getTextInNode(ctx.text)
                ?.toString()
                ?.trim()
                .orEmpty()
                .let {
                    // Bullet characters become an empty marker, while an ordered marker keeps its
                    // source text, e.g. "1." or "3)".
                    when (it) {
                        "-", "*", "+" -> ""
                        else -> it
                    }
                }
            // The identity check removes only the paragraph already used as content, so a second
            // paragraph in the same item still appears as a nested block.
            val nested = item.children
                .filter { it !== paragraph && it.type != MarkdownTokenTypes.LIST_BULLET && it.type != MarkdownTokenTypes.LIST_NUMBER }
                .mapNotNull { it.toBlock(ctx) }
            MarkdownListItem(marker, paragraph?.inline(ctx)?.trimmed() ?: AnnotatedString(""), nested)
        }
}

private fun ASTNode.inline(ctx: MarkdownContext): AnnotatedString = buildAnnotatedString {
    this@inline.appendInline(this, ctx)
}

/**
 * Trims whitespace from both ends without losing spans, because subSequence keeps styles and
 * links. "  hi " gives start 2 and end 4, so the result is "hi". Text that is empty or all
 * whitespace returns an empty string, and text with nothing to trim returns the same instance.
 */
private fun AnnotatedString.trimmed(): AnnotatedString {
    val start = indexOfFirst { !it.isWhitespace() }.takeIf { it >= 0 } ?: return AnnotatedString("")
    val end = indexOfLast { !it.isWhitespace() } + 1
    return if (start == 0 && end == length) this else subSequence(start, end)
}

/**
 * Walks the inline tree and appends text in source order, with style or link ranges pushed around
 * each child range.
 */
private fun ASTNode.appendInline(builder: AnnotatedString.Builder, ctx: MarkdownContext) {
    when (type) {
        // Strong, emphasis and strikethrough recurse into their children; the marker tokens among
        // those children are leaves in SKIPPED_LEAVES and add no text.
        MarkdownElementTypes.STRONG -> builder.withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) { children.forEach { it.appendInline(builder, ctx) } }
        MarkdownElementTypes.EMPH -> builder.withStyle(SpanStyle(fontStyle = FontStyle.Italic)) { children.forEach { it.appendInline(builder, ctx) } }
        GFMElementTypes.STRIKETHROUGH -> builder.withStyle(SpanStyle(textDecoration = TextDecoration.LineThrough)) { children.forEach { it.appendInline(builder, ctx) } }
        // Takes the raw text of the span, backtick tokens included, and then strips backticks from
        // both ends: "`x`" gives "x", and inner spaces are kept.
        MarkdownElementTypes.CODE_SPAN -> builder.withStyle(
            SpanStyle(
                fontFamily = FontFamily.Monospace,
                fontSize = 13.sp,
                background = ctx.codeBackground,
            )
        ) { builder.append(rawText(ctx).trim('`')) }
        MarkdownElementTypes.INLINE_LINK -> appendLink(builder, ctx)
        // The brackets are skipped leaves; the URL or e-mail token inside makes the link below.
        MarkdownElementTypes.AUTOLINK -> children.forEach { it.appendInline(builder, ctx) }
        // For bare URL tokens the visible text and the link target are the same string.
        MarkdownTokenTypes.AUTOLINK,
        GFMTokenTypes.GFM_AUTOLINK,
        -> {
            val text = getTextInNode(ctx.text).toString()
            appendLink(builder, ctx, label = text, target = text)
        }
        MarkdownTokenTypes.EMAIL_AUTOLINK -> {
            val text = getTextInNode(ctx.text).toString()
            appendLink(builder, ctx, label = text, target = "mailto:$text")
        }
        // Reference links show only their label text; no link annotation is pushed, because the
        // definitions are never resolved.
        MarkdownElementTypes.FULL_REFERENCE_LINK,
        MarkdownElementTypes.SHORT_REFERENCE_LINK,
        -> {
            val text = findChildOfType(MarkdownElementTypes.LINK_TEXT)
            if (text != null) {
                text.appendInline(builder, ctx)
            } else {
                builder.append(getTextInNode(ctx.text))
            }
        }
        // Images, alt text included, and link definitions add nothing inline.
        MarkdownElementTypes.IMAGE,
        MarkdownElementTypes.LINK_DEFINITION,
        -> Unit
        else -> {
            if (children.isEmpty()) {
                when (type) {
                    // A soft line break becomes a space, so the lines of a paragraph join into one
                    // flowing line; a hard break keeps a newline.
                    MarkdownTokenTypes.EOL -> builder.append(" ")
                    MarkdownTokenTypes.HARD_LINE_BREAK -> builder.append("\n")
                    else -> if (type !in SKIPPED_LEAVES) builder.append(getTextInNode(ctx.text))
                }
            } else {
                children.forEach { it.appendInline(builder, ctx) }
            }
        }
    }
}

/**
 * Takes the URL from target, or else from the LINK_DESTINATION or URL child, trimmed and with
 * surrounding angle brackets removed. A missing or blank URL leaves the label as plain text. The
 * label comes from the LINK_TEXT child when there is one, whose brackets are skipped leaves;
 * otherwise it is the label string.
 */
private fun ASTNode.appendLink(
    builder: AnnotatedString.Builder,
    ctx: MarkdownContext,
    label: String = "",
    target: String? = null,
) {
    val labelNode = findChildOfType(MarkdownElementTypes.LINK_TEXT)
    val url = (
        target
            ?: (findChildOfType(MarkdownElementTypes.LINK_DESTINATION) ?: findChildOfType(MarkdownTokenTypes.URL))
                ?.getTextInNode(ctx.text)
                ?.toString()
                ?.trim()
                ?.removeSurrounding("<", ">")
        )
        ?.takeIf { it.isNotBlank() }
    if (url == null) {
        if (labelNode != null) labelNode.appendInline(builder, ctx) else builder.append(label)
        return
    }
    // pushLink must be paired with the pop below, so that only the label range carries the
    // accent-coloured, underlined link.
    builder.pushLink(
        LinkAnnotation.Url(
            url = url,
            styles = TextLinkStyles(SpanStyle(color = ctx.linkColor, textDecoration = TextDecoration.Underline)),
        )
    )
    if (labelNode != null) labelNode.appendInline(builder, ctx) else builder.append(label)
    builder.pop()
}

/**
 * Push and pop bracket the block, so styles nest: "**_x_**" gives x that is both SemiBold and
 * Italic.
 */
private inline fun AnnotatedString.Builder.withStyle(
    style: SpanStyle,
    block: () -> Unit,
) {
    pushStyle(style)
    block()
    pop()
}

/**
 * Joins the source text of every leaf under this node, in order, except the types in skip, and
 * adds no styling.
 */
private fun ASTNode.rawText(ctx: MarkdownContext, skip: Set<IElementType> = emptySet()): String {
    return buildString {
        collectRawText(ctx, skip, this)
    }
}

private fun ASTNode.collectRawText(
    ctx: MarkdownContext,
    skip: Set<IElementType>,
    out: StringBuilder,
) {
    // Only leaves append text, since a parent's range would repeat its children's text.
    if (children.isEmpty()) {
        if (type !in skip) out.append(getTextInNode(ctx.text))
    } else {
        children.forEach { it.collectRawText(ctx, skip, out) }
    }
}
