package org.lorbedex.idart.search.presentation.manual

/**
 * saveSearch() takes no arguments, so implementers must already hold the criteria to save.
 */
interface SaveSearchInterface {
    /**
     * Saves the search started using the manual criteria
     */
    fun saveSearch()
}
