/*
 * Immutable snapshot of a tag-choice screen: loading flag, tag type, listed tags, chosen tags, an
 * optional main pick, single-choice mode and any error.
 */
package org.lorbedex.idart.search.presentation.visual

import org.lorbedex.idart.app.data.ArtworkTag
import org.lorbedex.idart.app.presentation.ViewState
import org.lorbedex.idart.search.domain.ArtworkTagType

/**
 * Every field has a default, so the empty constructor gives an idle state of type NONE with
 * nothing listed or selected.
 */
data class ArtworkTagChoiceViewState(val loading: Boolean = false,
                                     val type: ArtworkTagType = ArtworkTagType.NONE,
                                     val listItems: List<ArtworkTag> = emptyList(),
                                     val selectedItems: Set<ArtworkTag> = emptySet(),
                                     val mainSelectedItem: ArtworkTag? = null,
                                     val isSingleChoice: Boolean = false,
                                     val error: Throwable? = null) : ViewState
