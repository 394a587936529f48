/*
 * Holds the immutable screen state for the main view. isNetworkConnected defaults to true, and the
 * tutorial fields start as null.
 */
package org.lorbedex.idart.app.presentation

import org.lorbedex.idart.app.util.OneTimeEvent

data class MainViewState(
    val isNetworkConnected: Boolean = true,
    val tutorialPhotoIsRead: Boolean? = null,
    val showTutorialAppIsRead: OneTimeEvent<Boolean>? = null,
    val setTutorialAppIsRead: OneTimeEvent<Boolean>? = null,
) : ViewState
