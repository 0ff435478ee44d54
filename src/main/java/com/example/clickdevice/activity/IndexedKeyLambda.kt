/*
 * Maps an index to a key by calling key with items[index].
 */
package com.example.clickdevice.activity

class IndexedKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
