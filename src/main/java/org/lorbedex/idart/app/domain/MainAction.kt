/*
 * Actions MainController handles: ask whether to show the tutorial, or record it as shown.
 */
package org.lorbedex.idart.app.domain

sealed class MainAction : Action {


    data object ShowTutorialApp : MainAction()

    data class SetShownTutorialApp(val shown: Boolean) : MainAction()
}
