package org.lorbedex.idart.splash.domain

import org.lorbedex.idart.app.domain.Action

/**
 * The actions for the splash screen
 */
sealed class SplashScreenAction : Action {
    /**
     * Answered by InitializedArtworkTags only when initialization succeeds.
     */
    object InitializeArtworkTags : SplashScreenAction()
    object GetCguAccepted : SplashScreenAction()
}
