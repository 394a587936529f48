package org.lorbedex.idart.app.domain

import io.reactivex.Observable
import org.lorbedex.idart.app.data.ConnectivityRepository
import org.lorbedex.idart.app.data.repo.PreferencesRepository

/**
 * Controller holding the business logic of the main screen: network state and app tutorial.
 */
class MainController(
    connectivityRepository: ConnectivityRepository,
    private val prefs: PreferencesRepository
) :
    BaseController<MainResult, MainAction>() {

    /**
     * Network results are pushed from construction on, and states sent before the UI subscribes
     * are not delivered.
     */
    init {
        connectivityRepository.isNetworkConnected()
            .map { MainResult.NetworkStateChanged(it) }
            .subscribe { resultRelay.accept(it) }
    }

    /**
     *Process action sent by the UI.
     */
    override fun processImpl(action: MainAction) {
        when (action) {
            // The flag defaults to false, so the tutorial shows until it is marked read.
            MainAction.ShowTutorialApp -> resultRelay.accept(
                MainResult.ShouldShowTutorialApp(!prefs.tutorialAppIsRead)
            )
            is MainAction.SetShownTutorialApp -> setShowTutorialApp(action.shown)
        }
    }

    /**
     * Saves shown in shared preferences and launches repo action result
     *
     * @param shown true if tutorial has been shown
     */
    private fun setShowTutorialApp(shown: Boolean) {
        // Stored before the result is sent, so anyone reacting to it reads the new value.
        prefs.tutorialAppIsRead = shown
        resultRelay.accept(MainResult.SetShowTutorialApp)
    }
}
