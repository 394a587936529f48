/*
 * Holds an immutable snapshot of the detail screen. Its defaults form the scan seed: not loading,
 * no detail, no images and no error.
 */
package org.lorbedex.idart.stolenitem.presentation.detail

import org.lorbedex.idart.app.data.WorkOfArtDetail
import org.lorbedex.idart.app.presentation.ViewState
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail

data class StolenItemViewState(
  val loading: Boolean = false,
  val workOfArtDetail: WorkOfArtDetail? = null,
  val imagesAndThumbnailsLinks: List<ImageAndThumbnail> = listOf(),
  val error: Throwable? = null
) : ViewState
