package com.calbelio.steels.domain.text

import java.text.Normalizer
import java.util.Locale

/** In-memory search over catalog rows using normalized text. */
object SearchQuery {

  const val NO_MATCH: Int = 0

  private val DIACRITICS = Regex("\\p{M}+")

  private const val MATCH_ELSEWHERE: Int = 1

  private const val NAME_PART: Int = 2

  private const val EXACT_NAME: Int = 3

  private const val GRADE_CONTAINS: Int = 4

  private const val GRADE_PREFIX: Int = 5

  private const val EXACT_GRADE: Int = 6

  private const val NAME_SEPARATOR: Char = ' '

  /**
   * NFD splits accented letters into base letter plus combining marks, which are then removed, so
   * "é" matches "e".
   */
  fun normalize(raw: String): String {
    val decomposed = Normalizer.normalize(raw, Normalizer.Form.NFD)
    return DIACRITICS.replace(decomposed, "")
      .lowercase(Locale.ROOT)
      .replace('ё', 'е')
      .trim()
  }

  /** Keep only letters and digits (letters include Latin + Cyrillic). */
  fun compact(raw: String): String {
    val n = normalize(raw)
    return buildString {
      for (ch in n) {
        if (ch.isLetterOrDigit()) append(ch)
      }
    }
  }

  /**
   * True when the normalized query occurs in searchText, or its letters-and-digits form occurs
   * in searchKey. An empty query matches everything.
   */
  fun matches(query: String, searchText: String, searchKey: String): Boolean {
    val q = normalize(query)
    if (q.isEmpty()) return true
    if (searchText.contains(q)) return true
    // Dropping spaces and punctuation lets "x-12" find a searchKey containing "x12".
    val qCompact = q.filter { it.isLetterOrDigit() }
    return qCompact.isNotEmpty() && searchKey.contains(qCompact)
  }

  /**
   * Ranking against compact grade key, name parts, and search fields. Higher value = better,
   * 0 = no match.
   */
  fun rank(
    query: String,
    gradeKey: String,
    nameKey: String,
    searchText: String,
    searchKey: String,
  ): Int {
    val q = normalize(query)
    // A blank query ranks as no match here, although matches() treats it as matching everything.
    if (q.isEmpty()) return NO_MATCH
    val qCompact = compact(q)
    // A query of only punctuation can still match searchText literally, but never the compact
    // keys.
    if (qCompact.isEmpty()) {
      if (searchText.contains(q)) return MATCH_ELSEWHERE
      return NO_MATCH
    }

    // Checks run strongest first and the first hit wins. For query "X-12", a gradeKey "x12" gives
    // 6 and "x120" gives 5.
    if (gradeKey == qCompact) return EXACT_GRADE
    if (gradeKey.startsWith(qCompact)) return GRADE_PREFIX
    if (gradeKey.contains(qCompact)) return GRADE_CONTAINS

    val parts = nameKey.split(NAME_SEPARATOR).filter { it.isNotEmpty() }
    if (parts.any { it == qCompact }) return EXACT_NAME
    if (parts.any { it.startsWith(qCompact) }) return NAME_PART
    // Matching the middle of a name part ranks the same as a name-part prefix.
    if (nameKey.contains(qCompact)) return NAME_PART
    if (searchText.contains(q)) return MATCH_ELSEWHERE
    if (searchKey.contains(qCompact)) return MATCH_ELSEWHERE
    return NO_MATCH
  }

  /**
   * Backslash is escaped first so the escapes added for % and _ are not doubled. Fits a LIKE that
   * uses backslash as its escape character.
   */
  fun likePattern(normalized: String): String =
    "%" +
      normalized
        .replace("\\", "\\\\")
        .replace("%", "\\%")
        .replace("_", "\\_") +
      "%"
}
