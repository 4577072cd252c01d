/*
 * Returns null for every index, yet still reads items at it.
 */
package com.calbelio.steels.ui.catalog

class CatalogItemContentType(
  private val items: List<Any?>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    items[index]
    return null
  }
}
