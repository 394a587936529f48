/*
 * Turns list actions into results pushed onto the inherited resultRelay. Connectivity changes
 * become NetworkStateChanged, fetched pages become Success or Failure, and load-state updates
 * become LoadStateChanged. Construction subscribes to connectivity and fetches page 1 at once.
 */
package org.lorbedex.idart.stolenitem.domain.list

import io.reactivex.disposables.Disposable
import org.lorbedex.idart.app.data.ConnectivityRepository
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.domain.BaseController
import org.lorbedex.idart.stolenitem.data.StolenItemRepository
import timber.log.Timber

class StolenItemListController(
    private val stolenItemRepository: StolenItemRepository,
    private val prefs: PreferencesRepository,
    connectivityRepository: ConnectivityRepository
) : BaseController<StolenItemListResult, StolenItemListAction>() {

    /**
     * Holds the current fetch subscription so the next fetch can dispose it before starting.
     */
    private var fetchDisposable: Disposable? = null

    init {
        connectivityRepository.isNetworkConnected()
            .map {
                StolenItemListResult.GetStolenItemListResult.NetworkStateChanged(
                    isNetworkConnected = it
                )
            }
            .subscribe(resultRelay::accept)

        // initial action
        fetchStolenItems(page = 1, country = prefs.country!!)
    }

    override fun processImpl(action: StolenItemListAction) {
        when (action) {
            is StolenItemListAction.LoadStolenItemList -> {
                // "NT" means no country is set, so the carrier location is used instead
                val country =
                        if (prefs.country == "NT") prefs.carrierLocation else prefs.country
                // Whichever branch is chosen must be non-null. For example, country "NT" with a
                // null carrierLocation throws here.
                fetchStolenItems(action.page, country!!)
            }
            is StolenItemListAction.UpdateLoadingState -> {
                resultRelay.accept(StolenItemListResult.LoadStateChanged(action.loadingState))
            }
        }
    }

    private fun fetchStolenItems(page: Int, country: String) {
        // Disposing first stops an older, slower request from delivering a stale page after a
        // newer page was asked for.
        fetchDisposable?.dispose()

        fetchDisposable =
                this.stolenItemRepository.fetchStolenItems(page, country)
                    .map {
                        StolenItemListResult.GetStolenItemListResult.Success(
                            stolenItems = it
                        )
                    }
                    .subscribe({ resultRelay.accept(it) }) { error ->
                        Timber.e(error)
                        // Errors are logged and emitted as a Failure result instead of being
                        // thrown, and a later fetch starts a fresh subscription.
                        resultRelay.accept(
                            StolenItemListResult.GetStolenItemListResult.Failure(error)
                        )
                    }
    }
}
