package org.lorbedex.idart.splash.domain

import org.lorbedex.idart.app.domain.Result

/**
 * The result for the splash screen actions
 */
sealed class SplashScreenResult : Result {
    object InitializedArtworkTags : SplashScreenResult()
    /**
     * Holds the preference value read when GetCguAccepted was processed.
     */
    data class GotCguAccepted(val accepted: Boolean) : SplashScreenResult()
}
