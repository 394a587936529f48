/*
 * The two load requests the stolen-item detail controller handles, each carrying an item id.
 */
package org.lorbedex.idart.stolenitem.domain.detail

import org.lorbedex.idart.app.domain.Action

sealed class StolenItemAction: Action {
    data class LoadStolenItem(
        val id: Int,
    ) : StolenItemAction()
    data class LoadStolenItemImages(
        val id: Int
    ) : StolenItemAction()
}
