/*
 * Declares disk storage for bitmaps: saving one compressed image to a chosen directory, writing
 * inventory images and thumbnails to given paths, and reading a bitmap back from a Uri.
 */
package org.lorbedex.idart.app.data

import android.graphics.Bitmap
import android.net.Uri

import org.lorbedex.idart.app.util.ImageAndThumbnailAndPath
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail

interface DiskDataSource {

    fun saveBitmap(
        bitmap: Bitmap,
        compression: Pair<Bitmap.CompressFormat, Int>,
        container: FileContainer
    ): Uri?

    fun savePicturesMyInventory(
        imagesAndThumbnailsList: List<ImageAndThumbnailAndPath>,
        compression: Pair<Bitmap.CompressFormat, Int>
    ): List<ImageAndThumbnail>

    fun loadBitmap(uri: Uri, container: FileContainer): Bitmap?

    enum class FileContainer {
        Files,
        Cache
    }

}
