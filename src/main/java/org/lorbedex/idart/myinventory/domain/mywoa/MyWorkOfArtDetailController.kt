/*
 * Turns detail actions into detail results for observers of resultRelay. Each action starts one
 * repository stream, and that stream's success or error is pushed to the relay as a result object.
 * Loading and deleting share a single disposable, so starting either request cancels whichever one
 * is still running.
 */
package org.lorbedex.idart.myinventory.domain.mywoa

import io.reactivex.disposables.Disposable

import org.lorbedex.idart.app.domain.BaseController
import org.lorbedex.idart.myinventory.data.ImageAndThumbnail
import org.lorbedex.idart.myinventory.data.MyInventoryRepository

import timber.log.Timber

class MyWorkOfArtDetailController(
    private val myInventoryRepository: MyInventoryRepository
) : BaseController<MyWorkOfArtDetailResult, MyWorkOfArtDetailAction>() {

    /**
     * This is the one pending load or delete subscription. Disposing it drops that request's
     * result.
     */
    private var loadingDisposable: Disposable? = null

    override fun processImpl(action: MyWorkOfArtDetailAction) {
        when (action) {
            is MyWorkOfArtDetailAction.LoadMyWOA -> loadMyWOA(action.id)
            is MyWorkOfArtDetailAction.DeleteMyWOA -> deleteMyWOA(action.idMyWOA, action.imagesAndThumbnails)
        }
    }

    private fun deleteMyWOA(idMyWOA: Int, imagesAndThumbnails: List<ImageAndThumbnail>) {
        loadingDisposable?.dispose()

        loadingDisposable = myInventoryRepository.deleteMyWOA(idMyWOA, imagesAndThumbnails)
            .subscribe({
                resultRelay.accept(MyWorkOfArtDetailResult.DeletedMyWOA.Success)
            }, {
                // The error reaches observers as a Failure and is also logged.
                resultRelay.accept(MyWorkOfArtDetailResult.DeletedMyWOA.Failure(it))
                Timber.e(it)
            })
    }


    private fun loadMyWOA(itemId: Int) {

        // Only loading announces a Loading state, and it is sent before the earlier stream is
        // dropped. Delete sends no such state.
        resultRelay.accept(MyWorkOfArtDetailResult.GetMyWOAResult.Loading)

        loadingDisposable?.dispose()

        loadingDisposable = myInventoryRepository.fetchWorksOfArtById(itemId)
            .subscribe({
                resultRelay.accept(MyWorkOfArtDetailResult.GetMyWOAResult.Success(it))
            }, {
                resultRelay.accept(MyWorkOfArtDetailResult.GetMyWOAResult.Failure(it))
                Timber.e(it)
            })
    }
}
