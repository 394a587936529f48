/*
 * Turns each splash-screen action into a result pushed on the inherited resultRelay: artwork-tag
 * initialization reports back asynchronously, while the cguAccepted preference is read and
 * reported at once.
 */
package org.lorbedex.idart.splash.domain

import android.content.Context
import org.lorbedex.idart.app.data.repo.PreferencesRepository
import org.lorbedex.idart.app.domain.BaseController
import org.lorbedex.idart.search.data.ArtworkTagRepository
import timber.log.Timber

data class SplashScreenController(
    private val appContext: Context,
    private val artworkTagRepository: ArtworkTagRepository,
    private val preferencesRepository: PreferencesRepository
) : BaseController<SplashScreenResult, SplashScreenAction>() {

    override fun processImpl(action: SplashScreenAction) {
        when (action) {
            is SplashScreenAction.InitializeArtworkTags -> {
                initializeArtworkTags()
            }

            is SplashScreenAction.GetCguAccepted -> {
                getCguAccepted()
            }
        }
    }

    private fun initializeArtworkTags() {
        // Emits InitializedArtworkTags only on success; a failure is only logged, so listeners get
        // no result for that action.
        artworkTagRepository.initializeArtworkTags().subscribe(
            {
                resultRelay.accept(SplashScreenResult.InitializedArtworkTags)
            },
            {
                Timber.e(it)
            }
        )
    }

    private fun getCguAccepted() {
        // The flag is read when the action arrives, so each GetCguAccepted yields one
        // GotCguAccepted carrying the current value.
        resultRelay.accept(SplashScreenResult.GotCguAccepted(preferencesRepository.cguAccepted))
    }

}
