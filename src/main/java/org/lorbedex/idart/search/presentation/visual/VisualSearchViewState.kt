/*
 * Immutable snapshot of the visual search screen: the chosen image, three tag groups in fixed
 * order (OBJECT_TYPE, MEDIUM, MATERIAL) and a tutorial flag that stays null until set.
 */
package org.lorbedex.idart.search.presentation.visual

import org.lorbedex.idart.app.presentation.ViewState
import org.lorbedex.idart.search.domain.ArtworkTagType

data class VisualSearchViewState(
    val selectedImage: VisualSearchImage? = null,
    val listItems: List<ArtworkTagListGroup> = listOf(
        ArtworkTagListGroup(type = ArtworkTagType.OBJECT_TYPE),
        ArtworkTagListGroup(type = ArtworkTagType.MEDIUM),
        ArtworkTagListGroup(type = ArtworkTagType.MATERIAL)
    ),
    val tutorialIsRead: Boolean? = null
) : ViewState
