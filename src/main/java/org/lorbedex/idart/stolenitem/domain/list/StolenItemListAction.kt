/*
 * Controller inputs: request a stolen item page by number, or pass on a paging load state.
 */
package org.lorbedex.idart.stolenitem.domain.list

import androidx.paging.LoadState
import org.lorbedex.idart.app.domain.Action

sealed class StolenItemListAction : Action {
  data class LoadStolenItemList(val page: Int) : StolenItemListAction()
  data class UpdateLoadingState(val loadingState: LoadState) : StolenItemListAction()
}
