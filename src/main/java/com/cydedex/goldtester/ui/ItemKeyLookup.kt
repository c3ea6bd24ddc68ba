/*
 * Maps a list index to the key of the item there, and an out-of-range index throws.
 */
package com.cydedex.goldtester.ui

class ItemKeyLookup<T : Any>(
    private val key: (T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key.invoke(items[index])
}
