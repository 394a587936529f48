/*
 * Results the detail controller pushes to its relay: each load emits Loading, then either Success
 * with its data or Failure carrying the thrown error.
 */
package org.lorbedex.idart.stolenitem.domain.detail

import org.lorbedex.idart.app.data.WorkOfArtDetail
import org.lorbedex.idart.app.domain.Result
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail

sealed class StolenItemResult: Result {
    sealed class GetStolenItemResult: StolenItemResult() {
        data class Success(
            val stolenItem: WorkOfArtDetail,
        ) : GetStolenItemResult()
        /**
         * Emitted before the item fetch starts and carries no data.
         */
        data object Loading : GetStolenItemResult()
        data class Failure(val error: Throwable): GetStolenItemResult()
    }

    sealed class GetImagesResult: StolenItemResult() {
        data class Success(
            val imagesAndThumbnails: List<ImageAndThumbnail>
        ) : GetImagesResult()
        /**
         * Emitted before the image fetch starts, separate from the item's Loading.
         */
        data object Loading : GetImagesResult()
        data class Failure(val error: Throwable): GetImagesResult()
    }
}
