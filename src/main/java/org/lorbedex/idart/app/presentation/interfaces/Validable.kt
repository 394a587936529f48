/*
 * Lets callers turn the display of a validate-new-item control on or off.
 */
package org.lorbedex.idart.app.presentation.interfaces

interface Validable {
    fun displayValidateNewItem(value: Boolean)
}
