/*
 * Sets out what the detail controller emits. For fetching one work of art it can report Loading,
 * Success with the item, or Failure with the error. For deleting it can report Success or Failure.
 */
package org.lorbedex.idart.myinventory.domain.mywoa

import org.lorbedex.idart.app.domain.Result
import org.lorbedex.idart.myinventory.data.MyInventoryWorkOfArt

sealed class MyWorkOfArtDetailResult : Result {
    sealed class GetMyWOAResult : MyWorkOfArtDetailResult() {
        data object Loading : GetMyWOAResult()
        data class Success(val myWOA: MyInventoryWorkOfArt) : GetMyWOAResult()
        data class Failure(val error: Throwable) : GetMyWOAResult()
    }

    sealed class DeletedMyWOA : MyWorkOfArtDetailResult() {
        data object Success : MyWorkOfArtDetailResult()
        data class Failure(val error: Throwable) : MyWorkOfArtDetailResult()
    }
}
