/*
 * Reacts only to LoadObjectID by fetching the works of art from the repository and emitting them
 * as a list result. It ignores every other action. Each fetch first disposes the previous
 * subscription.
 */
package org.lorbedex.idart.myinventory.domain.mywoa

import io.reactivex.disposables.Disposable

import org.lorbedex.idart.app.domain.BaseController
import org.lorbedex.idart.myinventory.data.MyInventoryRepository

class MyWorkOfArtsListController(
    private val myInventoryRepository: MyInventoryRepository,
) : BaseController<MyWorkOfArtsListResult, MyInventoryAction>() {

    private var fetchDisposable: Disposable? = null

    override fun processImpl(action: MyInventoryAction) {
        when (action) {
            is MyInventoryAction.LoadObjectID -> fetchMyInventoryItems()
            else -> {
            }
        }
    }

    private fun fetchMyInventoryItems() {

        fetchDisposable?.dispose()

        fetchDisposable = myInventoryRepository.fetchWorksOfArt()
            .map<MyWorkOfArtsListResult> {
                MyWorkOfArtsListResult.LoadedMyWorkOfArtsListResult.Success(it)
            }
            .onErrorReturn {
                MyWorkOfArtsListResult.LoadedMyWorkOfArtsListResult.Failure(it)
            }
            .subscribe { result ->
                resultRelay.accept(result)
            }
    }
}
