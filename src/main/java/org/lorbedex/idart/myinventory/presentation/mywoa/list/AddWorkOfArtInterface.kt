/*
 * Declares one callback used to start adding a new work of art.
 */
package org.lorbedex.idart.myinventory.presentation.mywoa.list

interface AddWorkOfArtInterface {
    abstract fun addNewWorkOfArt()
}
