/*
 * Fixes compression settings on top of a DiskDataSource. Cached bitmaps go to the cache container
 * as JPEG at quality 80, and inventory pictures are written as JPEG at quality 100. Cache reads go
 * back through the same container.
 */
package org.lorbedex.idart.app.data

import android.graphics.Bitmap
import android.net.Uri

import org.lorbedex.idart.app.util.ImageAndThumbnailAndPath
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail

class DiskRepository(
    private val diskDataSource: DiskDataSource
) {

    companion object {
        const val compressionCacheBitmap = 80
        const val compressionMyInventoryBitmap = 100
    }

    fun cacheBitmap(bitmap: Bitmap) =
        diskDataSource.saveBitmap(
            bitmap,
            Pair(Bitmap.CompressFormat.JPEG, compressionCacheBitmap),
            DiskDataSource.FileContainer.Cache
        )

    /**
     * Yields null when the file behind the Uri is gone or cannot be decoded.
     */
    fun retrieveBitmapFromCache(
        uri: Uri
    ) = diskDataSource.loadBitmap(uri, DiskDataSource.FileContainer.Cache)

    fun savePicturesMyInventory(
        imagesAndThumbnailsList: List<ImageAndThumbnailAndPath>
    ) = diskDataSource.savePicturesMyInventory(
        imagesAndThumbnailsList,
        Pair(Bitmap.CompressFormat.JPEG, compressionMyInventoryBitmap)
    )

}
