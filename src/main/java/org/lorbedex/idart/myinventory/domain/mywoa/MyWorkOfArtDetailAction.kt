package org.lorbedex.idart.myinventory.domain.mywoa

import org.lorbedex.idart.app.domain.Action
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail

/**
 * Lists the two requests the detail controller handles: load one work of art by its id, or delete
 * one along with its list of images and thumbnails.
 */
sealed class MyWorkOfArtDetailAction : Action {
    data class LoadMyWOA(val id: Int) : MyWorkOfArtDetailAction()
    data class DeleteMyWOA(val idMyWOA: Int, val imagesAndThumbnails: List<ImageAndThumbnail>) : MyWorkOfArtDetailAction()
}
