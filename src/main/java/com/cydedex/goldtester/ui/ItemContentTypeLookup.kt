/*
 * Maps a list index to its item's content type, and an out-of-range index throws.
 */
package com.cydedex.goldtester.ui

class ItemContentTypeLookup<T : Any>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType.invoke(items[index])
}
