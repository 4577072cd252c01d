/*
 * Turns block-closing tags into spaces, drops other tags, decodes a few entities, then collapses
 * whitespace.
 */
package com.calbelio.steels.domain.text

/** Converts stored HTML to plain text; returns null when nothing readable remains. */
object HtmlText {

  fun toPlainText(raw: String?): String? {
    if (raw.isNullOrBlank()) return null
    // Tags are stripped before entities are decoded, and &amp; is decoded last, so "&amp;lt;"
    // yields "&lt;" and encoded tags survive as text.
    var text =
      raw
        .replace(BLOCK_BREAK, " ")
        .replace(TAG, "")
        .replace("&nbsp;", " ")
        .replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&quot;", "\"")
        .replace("&#39;", "'")
        .replace("&amp;", "&")
    text = WHITESPACE.replace(text, " ").trim()
    return text.ifBlank { null }
  }

  private val BLOCK_BREAK = Regex("(?i)<br\\s*/?>|</p>|</div>|</li>")

  private val TAG = Regex("<[^>]+>")

  private val WHITESPACE = Regex("\\s+")
}
