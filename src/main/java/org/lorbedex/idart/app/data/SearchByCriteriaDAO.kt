package org.lorbedex.idart.app.data

import io.reactivex.Single
import org.lorbedex.idart.search.domain.SearchByCriteriaParams

interface SearchByCriteriaDAO {
    fun add(criteria: SearchByCriteriaParams)

    /**
     * Takes no argument, so only the first entry of the history is removed.
     */
    fun deleteFirstElementOfHistory()

    /**
     * Emits the whole history list once, or an error, rather than a stream of updates.
     */
    fun getHistory(): Single<List<SearchByCriteriaParams>>

    /**
     * Eliminar una búsqueda específica por ID
     */
    fun deleteSavedSearch(idSavedSearch: Int)

    /**
     * Obtener todas las búsquedas guardadas
     */
    fun getSavedSearch(): Single<List<SearchByCriteriaParams>>

    /**
     * Actualizar una búsqueda específica
     */
    fun updateSavedSearch(params: SearchByCriteriaParams): Int

    /**
     * Returns its count directly, unlike getHistory.
     */
    fun getNumberOfHistory(): Int

    fun delete()
}
