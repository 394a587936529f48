/*
 * Wraps a value so that get returns it once and null afterwards, while peek always returns it.
 */
package org.lorbedex.idart.app.util

data class OneTimeEvent<T>(private val data: T) {
    private var doneBeenGot = false

    fun get(): T? {
        return if (doneBeenGot) {
            null
        } else {
            doneBeenGot = true
            data
        }
    }

    fun peek(): T = data
}
