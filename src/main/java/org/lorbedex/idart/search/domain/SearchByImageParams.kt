/*
 * Immutable image-search input: an image Uri, tags grouped by their ArtworkTagType, and an
 * Activity reference.
 */
package org.lorbedex.idart.search.domain

import android.app.Activity
import android.net.Uri
import org.lorbedex.idart.app.data.ArtworkTag

data class SearchByImageParams(
    val imageUri: Uri,
    val criteria: Map<ArtworkTagType, List<ArtworkTag>>,
    val activity: Activity
)
