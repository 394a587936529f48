/*
 * Screen state holding the acceptance flag, which stays null until the user answers.
 */
package org.lorbedex.idart.settings.presentation.cgu

import org.lorbedex.idart.app.presentation.ViewState

data class CguViewState(val isCguAccepted: Boolean? = null) : ViewState
