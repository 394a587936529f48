/*
 * Holds a bitmap and a Uri together as one value.
 */
package org.lorbedex.idart.search.presentation.visual

import android.graphics.Bitmap
import android.net.Uri

data class VisualSearchImage(val bitmap: Bitmap, val uri: Uri)
