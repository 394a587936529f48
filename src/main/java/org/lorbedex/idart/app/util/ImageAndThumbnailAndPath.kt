/*
 * Keeps a full image and its thumbnail together with the path of each.
 */
package org.lorbedex.idart.app.util

import android.graphics.Bitmap

data class ImageAndThumbnailAndPath (
    val image: Bitmap,
    val imagePath: String,
    val thumbnail: Bitmap,
    val thumbnailPath: String
)
