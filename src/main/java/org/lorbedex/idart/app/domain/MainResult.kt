/*
 * Results MainController pushes to the UI after actions or connectivity changes.
 */
package org.lorbedex.idart.app.domain

/**
 * UI possible results after MainAction process.
 */
sealed class MainResult : Result {

    data object SetShowTutorialApp : MainResult()

    /**
     * Set to true when the tutorial flag is still unread.
     */
    data class ShouldShowTutorialApp(val show: Boolean) : MainResult()

    data class NetworkStateChanged(val isNetworkConnected: Boolean) : MainResult()

}
