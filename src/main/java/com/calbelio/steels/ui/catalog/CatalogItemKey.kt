/*
 * Adapts a two-argument key function to index-only lookup over items.
 */
package com.calbelio.steels.ui.catalog

class CatalogItemKey(
  private val key: (Int, Any?) -> Any,
  private val items: List<Any?>
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(index, items[index])
}
