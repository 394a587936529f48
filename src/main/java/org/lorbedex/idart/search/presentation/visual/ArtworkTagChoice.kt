/*
 * Row state for one artwork tag: the tag plus its selection and choice-mode flags.
 */
package org.lorbedex.idart.search.presentation.visual

import org.lorbedex.idart.app.data.ArtworkTag

data class ArtworkTagChoice(
    val artworkTag: ArtworkTag,
    val selected: Boolean,
    val isMainSelectedTag: Boolean,
    val isSingleChoice: Boolean
)
