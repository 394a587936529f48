package org.lorbedex.idart.myinventory.data

import java.io.File
import java.io.Serializable
import java.net.URI

data class ImageAndThumbnail(
    val imageUrl: String,
    val thumbnailUrl: String
) : Serializable {
    /**
     * Both URLs must be file URIs, or this throws. The thumbnail is deleted even when the image
     * delete fails.
     */
    fun delete(): Boolean {
        return File(URI.create(imageUrl)).delete() and File(URI.create(thumbnailUrl)).delete()
    }
}
