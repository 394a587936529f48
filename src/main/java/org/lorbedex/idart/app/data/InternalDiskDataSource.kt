/*
 * Stores bitmaps as compressed files in the app's internal storage and reads them back. A single
 * save creates a uniquely named file under the files or cache directory and returns its file Uri,
 * or null when compression fails. Inventory saves write each image and its thumbnail to paths the
 * caller supplies. Reads decode a file Uri directly.
 */
package org.lorbedex.idart.app.data

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.core.net.toFile

import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.lorbedex.idart.app.util.AppContext
import org.lorbedex.idart.app.util.ImageAndThumbnailAndPath
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail

class InternalDiskDataSource(
    @AppContext private val context: Context
) : DiskDataSource {

    companion object {
        /**
         * Names start with fourteen digits, from the year down to the second; Locale.US keeps them
         * in ASCII digits on every device locale.
         */
        private val df: DateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
    }

    override fun saveBitmap(
        bitmap: Bitmap,
        compression: Pair<Bitmap.CompressFormat, Int>,
        container: DiskDataSource.FileContainer
    ): Uri? {
        // Files maps to context.filesDir and Cache to context.cacheDir, both private to the app.
        val filesDir = when (container) {
            DiskDataSource.FileContainer.Files -> context.filesDir
            DiskDataSource.FileContainer.Cache -> context.cacheDir
        }

        // createTempFile adds random digits, so two bitmaps saved in the same second get two files.
        val file = File.createTempFile(generateTempFileName(), "", filesDir)
        // use closes the stream whether compress succeeds, fails or throws.
        return FileOutputStream(file).use {
            if (bitmap.compress(compression.first, compression.second, it)) {
                Uri.fromFile(file)
            } else
                null
        }
    }

    /**
     * The output list keeps the input order with one entry per element, and image and thumbnail
     * share the same format and quality.
     */
    override fun savePicturesMyInventory(
        imagesAndThumbnailsList: List<ImageAndThumbnailAndPath>,
        compression: Pair<Bitmap.CompressFormat, Int>
    ): List<ImageAndThumbnail> =
        imagesAndThumbnailsList.map { imageAndThumbnailAndPath ->
            val file = File(imageAndThumbnailAndPath.imagePath)
            // FileOutputStream truncates any existing file at imagePath, so saving again replaces
            // the old picture.
            val imagePath = FileOutputStream(file).use {
                if (imageAndThumbnailAndPath.image.compress(
                        compression.first,
                        compression.second,
                        it
                    )
                ) {
                    Uri.fromFile(file)
                } else
                    null
            }

            val fileThumbnail = File(imageAndThumbnailAndPath.thumbnailPath)
            val thumbnailPath = FileOutputStream(fileThumbnail).use {
                if (imageAndThumbnailAndPath.thumbnail.compress(
                        compression.first,
                        compression.second,
                        it
                    )
                ) {
                    Uri.fromFile(fileThumbnail)
                } else
                    null
            }

            // A failed compress leaves a null Uri, stored as an empty path that callers filter out.
            return@map ImageAndThumbnail(imagePath?.toString().orEmpty(), thumbnailPath?.toString().orEmpty())

        }

    /**
     * uri must use the file scheme, since toFile rejects other schemes; decodeFile yields null
     * when the bytes are not an image.
     */
    override fun loadBitmap(uri: Uri, container: DiskDataSource.FileContainer): Bitmap? =
        if (!uri.toFile().exists())
            null
        else
            BitmapFactory.decodeFile(uri.path)

    /**
     * Fourteen-digit stamp of the current second, used as the createTempFile prefix, which must be
     * at least three characters long.
     */
    private fun generateTempFileName() = df.format(Date())

}
